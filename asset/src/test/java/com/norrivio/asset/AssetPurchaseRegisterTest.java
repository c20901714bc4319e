/*
 * Drives the Assets Purchase register, opened by action 713. OK in its filter dialog sends a JIR_A
 * DataMessage, and an answer built by register() fills the "Asset Purchase Report" table. The
 * tests also cover the filter's account check and Refresh, and Add Asset Details from the popup,
 * which leads to an AssetDialog or to the Asset Detail Report. They cover Modify into the journal
 * window, generating and cancelling an e-invoice, Print, and the GST register from the report
 * combo. Each test calls start(), which starts the TestServer and registers AssetMessageHandler
 * for module 5009. After each test, asset, filter and report viewer windows are disposed and the
 * RepairTopComponent is closed.
 */
package com.norrivio.asset;

import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.PopupMenuManager;
import com.as.client.asui.common.ReportViewerFrame;
import com.as.client.asui.commonUI.ReportFilterDialog;
import com.as.common.Asset;
import com.as.common.AssetDetail;
import com.as.common.messages.AssetDetailsMessage;
import com.as.common.messages.DataMessage;
import com.as.common.messages.InvoiceMessage;
import com.as.common.messages.ReportMessage;
import com.as.common.messages.TransactionBean;
import com.as.interfaces.cellRenderer.ModuleTreeNode;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.List;
import java.util.Vector;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The Assets Purchase register (action 713, JIR_A) and its popup. */
class AssetPurchaseRegisterTest {

    /**
     * Taken once when the class loads; every purchase row uses it as both its entry date and its
     * invoice date.
     */
    private static final java.sql.Date TODAY = new java.sql.Date(System.currentTimeMillis());

    /**
     * invokeAndWait lets dispatch finish first, so the filter dialog is already showing when the
     * windows are scanned.
     */
    private static ReportFilterDialog openFilter() throws Exception {
        ModuleTreeNode node = new ModuleTreeNode("Assets Purchase");
        node.setActionId(713);
        SwingUtilities.invokeAndWait(() -> AssetResponseHandler.getInstance().dispatch(node));
        for (Window window : Window.getWindows()) {
            if (window instanceof ReportFilterDialog && window.isShowing()) {
                return (ReportFilterDialog) window;
            }
        }
        throw new AssertionError("no filter dialog");
    }

    /** A purchase line as the server lists it: 2 Computers for 90000 + 18% GST (in tax-1), supplier 201. */
    private static TransactionBean purchase(long id) {
        TransactionBean row = new TransactionBean();
        row.setId(id);
        row.setEntryDate(TODAY);
        row.setInvoiceDate(TODAY);
        row.setInvoiceNumber("SH-101");
        row.setDrAccountId(101);
        row.setProviderAccountId(201);
        row.setCreditDays(30);
        row.setTax1Id(1);
        row.setTax1Amount(new BigDecimal("16200.00"));
        row.setTax2Amount(new BigDecimal("0.00"));
        row.setAssessableValue(new BigDecimal("90000.00"));
        row.setAmount(new BigDecimal("106200.00"));
        row.setOldName("Purchase");
        return row;
    }

    /**
     * Copies the request's from and to dates, account id and selected ids into a JIR_A DataMessage
     * holding the given rows.
     */
    private static DataMessage register(ReportMessage request, TransactionBean... rows) {
        DataMessage reply = new DataMessage();
        reply.setCommand("JIR_A");
        reply.setRows(new Vector<>(List.of(rows)));
        reply.setFromDate(request.getFromDate());
        reply.setToDate(request.getToDate());
        reply.setAccountId(request.getAccountId());
        reply.setSelectedIds(request.getSelectedIds());
        return reply;
    }

    private static AsuiReportPanelTopComponent report(String type) {
        return (AsuiReportPanelTopComponent) AssetMessageHandler.getInstance().findReportComponent(type);
    }

    /** The register showing the rows, its first row selected. */
    private static DataTable showRegister(TestServer server, TransactionBean... rows) throws Exception {
        ReportFilterDialog filter = openFilter();
        SwingUtilities.invokeAndWait(() -> filter.getOkButton().doClick());
        server.reply(register(server.next(DataMessage.class), rows));
        DataTable table = report("Asset Purchase Report").getContext().getTable();
        SwingUtilities.invokeAndWait(() -> table.getTable().setRowSelectionInterval(0, 0));
        return table;
    }

    private static void menu(DataTable table, String label) throws Exception {
        SwingUtilities.invokeAndWait(() -> ((JMenuItem) PopupMenuManager.getInstance().getMenuItem(label, table.getPopupMenu())).doClick());
    }

    @AfterEach
    void closeWindows() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof AssetDialog || window instanceof ReportFilterDialog || window instanceof ReportViewerFrame) {
                    window.dispose();
                }
            }
            // Modify opens this journal window, so it is closed here along with the dialogs.
            RepairTopComponent.findInstance().close();
        });
    }

    /**
     * Registration is repeated in every test, together with the server start.
     */
    private static TestServer start() throws Exception {
        TestServer server = TestServer.start();
        ClientManager.getInstance().registerMessageHandler(5009, AssetMessageHandler.getInstance());
        return server;
    }

    /**
     * The default account "All" sends account id 0 and both asset accounts, 101 and 102, in the id
     * list. An answer with no module name still reaches the report. Row 0 shows the tax-1 name in
     * column 18 and the supplier 201's tax id in column 22.
     */
    @Test
    void registerFromDispatchToRows() throws Exception {
        TestServer server = start();
        ReportFilterDialog filter = openFilter();
        assertEquals("Asset Purchase Report", filter.getTitle());
        assertEquals("All", filter.getAccountCombo().getSelectedText());
        SwingUtilities.invokeAndWait(() -> filter.getOkButton().doClick());
        DataMessage sent = server.next(DataMessage.class);
        assertEquals("JIR_A", sent.getCommand());
        assertNull(sent.getModuleName(), "sent without a module name");
        assertEquals(0, sent.getAccountId());
        assertEquals(List.of(101L, 102L), sent.getIdList());

        // A journal invoice is listed as a purchase line is: its Amount with both taxes.
        TransactionBean invoice = purchase(8);
        invoice.setDrAccountId(102);
        // The journal invoice adds a tax-2 of 900, so its amount is 90000 + 16200 + 900 = 107100.
        invoice.setTax2Amount(new BigDecimal("900.00"));
        invoice.setAmount(new BigDecimal("107100.00"));
        invoice.setOldName("Journal Invoice");
        DataMessage reply = register(sent, purchase(7), invoice);
        reply.setModuleName(null);
        server.reply(reply);
        AsuiReportPanelTopComponent window = report("Asset Purchase Report");
        assertNotNull(window, "the answer reached the module");
        DataTable table = window.getContext().getTable();
        assertEquals(2, table.getTable().getRowCount());
        javax.swing.table.TableModel model = table.getTable().getModel();
        assertEquals("Computers", model.getValueAt(0, 4));
        assertEquals("GST 18%", model.getValueAt(0, 18));
        assertEquals("07AAACS1234F1Z5", model.getValueAt(0, 22));
        assertEquals("Furniture", model.getValueAt(1, 4));
        assertEquals("Journal Invoice", model.getValueAt(1, 20));
        // Column 21 is 107100 − 900 = 106200, the same After Tax-1 as an ordinary purchase line.
        assertEquals(new BigDecimal("106200.00"), model.getValueAt(1, 21), "After Tax-1 = amount - tax-2");
    }

    /**
     * "Nobody" matches no account, so a message is shown and nothing is sent. "Computers" sends
     * account 101. Refresh then sends a JIR_A ReportMessage with the same account, id list and
     * from date, and an empty answer shows the no-data message.
     */
    @Test
    void filterRulesAndRefresh() throws Exception {
        TestServer server = start();
        ReportFilterDialog filter = openFilter();
        SwingUtilities.invokeAndWait(() -> {
            filter.getAccountCombo().setSelectedText("Nobody");
            filter.getOkButton().doClick();
        });
        assertEquals("Selected Account not exist", MessageDialogs.lastMessage);
        assertTrue(server.quiet());

        SwingUtilities.invokeAndWait(() -> {
            filter.getAccountCombo().setSelectedText("Computers");
            filter.getOkButton().doClick();
        });
        DataMessage sent = server.next(DataMessage.class);
        assertEquals(101, sent.getAccountId());
        server.reply(register(sent, purchase(7)));
        SwingUtilities.invokeAndWait(() -> report("Asset Purchase Report").getContext().getRefreshButton().doClick());
        ReportMessage refresh = server.next(ReportMessage.class);
        assertEquals("JIR_A", refresh.getMessageKey());
        assertEquals(101, refresh.getAccountId(), "the account filter is kept");
        assertEquals(sent.getIdList(), refresh.getItems());
        assertEquals(sent.getFromDate(), refresh.getFromDate());
        server.reply(register(refresh));
        assertEquals("There is no data to show.", MessageDialogs.lastMessage);
    }

    /**
     * Add Asset Details asks GET_ASST_DETAILS_PUR for transaction 7 with reference 101, the debit
     * account. An empty answer opens the AssetDialog. A second answer holding one recorded asset,
     * under filter 101 with transaction uid 7, opens the Asset Detail Report instead.
     */
    @Test
    void addAssetDetailsBothWays() throws Exception {
        TestServer server = start();
        DataTable table = showRegister(server, purchase(7));
        menu(table, "Add Asset Details");
        ReportMessage query = server.next(ReportMessage.class);
        assertEquals("GET_ASST_DETAILS_PUR", query.getMessageKey());
        assertEquals(7, query.getTransactionId());
        assertEquals(101, query.getReferenceId());
        AssetDetailsMessage answer = new AssetDetailsMessage();
        answer.setCommand("GET_ASST_DETAILS_PUR");
        server.reply(answer);
        AssetDialog dialog = AssetMessageHandler.getInstance().getWindowManager().getAssetDialog(false);
        assertTrue(dialog.isShowing(), "none recorded: the dialog");
        SwingUtilities.invokeAndWait(() -> dialog.contentPanel.includeTaxCheckBox.doClick());
        // With taxes included the rate is the full amount, 106200. compareTo is used so that the
        // scale of the BigDecimal does not matter.
        assertEquals(0, new BigDecimal("106200").compareTo(dialog.contentPanel.items.get(0).getRate()), "with its taxes");
        // Clicked again so that the submit below carries the rate without taxes, 90000.
        SwingUtilities.invokeAndWait(() -> dialog.contentPanel.includeTaxCheckBox.doClick());

        // Ctrl+S while still in the remarks field: the typed remark is applied before the submit.
        JTextField remarks = dialog.contentPanel.remarksField;
        SwingUtilities.invokeAndWait(() -> {
            dialog.toFront();
            remarks.requestFocusInWindow();
        });
        // requestFocusInWindow only asks for focus, so the loop waits up to five seconds for the
        // field to become the focus owner.
        for (int i = 0; i < 50 && !remarks.isFocusOwner(); i++) {
            Thread.sleep(100);
        }
        assertTrue(remarks.isFocusOwner());
        SwingUtilities.invokeAndWait(() -> {
            remarks.setText("Rack 4");
            // Finds the action bound to Ctrl+S on the action button and calls it directly,
            // standing in for the key press while the remarks field has focus.
            dialog.getActionButton().getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK))
                    .actionPerformed(new ActionEvent(dialog.getActionButton(), ActionEvent.ACTION_PERFORMED, ""));
        });
        AssetDetailsMessage added = server.next(AssetDetailsMessage.class);
        assertEquals("ADD_ASST_DETAILS", added.getAction());
        assertEquals(7, added.getTransactionUid());
        AssetDetail unit = (AssetDetail) added.getItems().get(0);
        assertEquals(101, unit.getAssetId());
        assertEquals(0, new BigDecimal("90000").compareTo(unit.getRate()), "the amount without its taxes");
        assertEquals("Rack 4", unit.getRemarks());

        menu(table, "Add Asset Details");
        server.next(ReportMessage.class);
        Asset asset = new Asset();
        asset.setId(1);
        asset.setAssetId(101);
        asset.setTransactionUid(7);
        asset.setFailMessage("N");
        // The same answer object is reused, now with filter 101 and one recorded asset.
        answer.setFilterId(101);
        answer.setRows(new Vector<>(List.of(asset)));
        server.reply(answer);
        AsuiReportPanelTopComponent details = report("Asset Detail Report");
        assertEquals(1, details.getContext().getTable().getRows().size(), "recorded: the Asset Detail Report");
        SwingUtilities.invokeAndWait(details::close);
    }

    /**
     * Modify sends an InvoiceMessage of type "G" for uid 7 as a modify request, and opens the
     * journal window before any reply arrives. The stored invoice that comes back loads
     * AssetInvoicePanel in modify mode with account 101 shown as Computers.
     */
    @Test
    void modifyLoadsTheInvoiceInTheJournalWindow() throws Exception {
        TestServer server = start();
        DataTable table = showRegister(server, purchase(7));
        menu(table, "Modify");
        InvoiceMessage asked = server.next(InvoiceMessage.class);
        assertEquals("G", asked.getTransactionType());
        assertEquals(7, asked.getTransactionUid());
        assertTrue(asked.isModifyRequest());
        RepairTopComponent journal = RepairTopComponent.findInstance();
        assertTrue(journal.isOpened());

        InvoiceMessage stored = new InvoiceMessage();
        stored.setId(7);
        stored.setEntryDate(TODAY);
        stored.setInvoiceNumber("SH-101");
        stored.setDrAccountId(101);
        stored.setProviderAccountId(201);
        stored.setAmount(new BigDecimal("106200.00"));
        server.reply(stored);
        AssetInvoicePanel form = AssetPurchaseVoucherTest.find(journal, AssetInvoicePanel.class);
        assertTrue(form.modifyMode);
        assertEquals("Computers", form.drAccountCombo.getSelectedText());
    }

    /**
     * Generate EInvoice sends uid 7 with "EINVOICE_SER_INV" as the fail message. After Refresh
     * shows EI-1 in column 23, generating again only reports the existing number. Cancel EInvoice
     * then asks GET_SERVICE_IRN for reference 7 without print.
     */
    @Test
    void generatedEInvoiceIsShownAfterRefresh() throws Exception {
        TestServer server = start();
        DataTable table = showRegister(server, purchase(7));
        menu(table, "Generate EInvoice");
        InvoiceMessage generate = server.next(InvoiceMessage.class);
        assertEquals(List.of("G", 7L, "EINVOICE_SER_INV"), List.of(generate.getTransactionType(),
                generate.getTransactionUid(), generate.getFailMessage()));

        SwingUtilities.invokeAndWait(() -> report("Asset Purchase Report").getContext().getRefreshButton().doClick());
        TransactionBean generated = purchase(7);
        generated.setEInvoiceNo("EI-1");
        server.reply(register(server.next(ReportMessage.class), generated));
        assertEquals("EI-1", table.getTable().getModel().getValueAt(0, 23));
        // Row 0 is selected again after the refreshed rows arrive and before the popup is used.
        SwingUtilities.invokeAndWait(() -> table.getTable().setRowSelectionInterval(0, 0));
        menu(table, "Generate EInvoice");
        assertEquals("E-Invoice EI-1 has been generated for this invoice.", MessageDialogs.lastMessage);
        menu(table, "Cancel EInvoice");
        ReportMessage cancel = server.next(ReportMessage.class);
        assertEquals(List.of("GET_SERVICE_IRN", 7L, false), List.of(cancel.getMessageKey(), cancel.getReferenceId(),
                cancel.isPrintRequest()));
    }

    /**
     * Print sends a print request for uid 7, the first of two rows. Generate EInvoice is hidden.
     * Cancel on a row with no e-invoice shows a message and sends nothing. Choosing report combo
     * index 0 with both rows selected opens the GST register viewer. Modify with no selection is
     * refused with a message.
     */
    @Test
    void printEInvoiceAndGstRegisterItems() throws Exception {
        TestServer server = start();
        DataTable table = showRegister(server, purchase(7), purchase(9));
        menu(table, "Print");
        InvoiceMessage print = server.next(InvoiceMessage.class);
        assertTrue(print.isPrintRequest());
        assertEquals(7, print.getTransactionUid());
        assertFalse(((JMenuItem) PopupMenuManager.getInstance().getMenuItem("Generate EInvoice", table.getPopupMenu())).isVisible(),
                "only with feature 27");
        menu(table, "Cancel EInvoice");
        assertEquals("E-Invoice Not Generated for this invoice ", MessageDialogs.lastMessage);
        assertTrue(server.quiet());

        SwingUtilities.invokeAndWait(() -> {
            table.getTable().setRowSelectionInterval(0, 1);
            report("Asset Purchase Report").getContext().getReportCombo().setSelectedIndex(0);
        });
        ReportViewerFrame frame = null;
        for (Window window : Window.getWindows()) {
            // Keeps the last showing ReportViewerFrame found, or null if none is showing.
            frame = window instanceof ReportViewerFrame && window.isShowing() ? (ReportViewerFrame) window : frame;
        }
        assertNotNull(frame, "GST Register Report shown");
        assertTrue(frame.getTitle().startsWith("Assets Purchase list from "));

        SwingUtilities.invokeAndWait(() -> table.getTable().clearSelection());
        menu(table, "Modify");
        assertEquals("Please select at least One row", MessageDialogs.lastMessage);
    }
}
