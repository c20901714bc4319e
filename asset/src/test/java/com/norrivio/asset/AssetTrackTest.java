/*
 * Drives the asset track report end to end through the Swing client against a TestServer. A menu
 * action or a server reply opens the report, and popup items on its table send received-date and
 * remarks requests; the replies are checked through MessageDialogs.lastMessage. Each test starts
 * its own server and routes message type 5009 to AssetMessageHandler, which window() also uses to
 * find the report. UI steps go through AssetTransferTest.run, which runs them on the event thread
 * and then calls TestServer.flush before the assertions read anything.
 */
package com.norrivio.asset;

import static com.norrivio.asset.AssetTransferTest.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.PopupMenuManager;
import com.as.client.asui.commonUI.RemarksDialog;
import com.as.client.asui.commonUI.ReportFilterDialog;
import com.as.common.SlipEntry;
import com.as.common.messages.AssetTransferRequest;
import com.as.common.messages.ReportMessage;
import com.as.common.messages.TrackRequest;
import com.as.interfaces.cellRenderer.ModuleTreeNode;

import java.awt.Window;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import javax.swing.JMenuItem;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The asset track report (716), its received date and remarks. */
class AssetTrackTest {

    /**
     * Captured once when the class loads, so every date built by entry, track and the
     * received-date test is relative to the same day.
     */
    private static final LocalDate TODAY = LocalDate.now();

    private TestServer server;

    /**
     * Each test gets a fresh server, and its handler registration makes AssetMessageHandler
     * receive type 5009 messages, the same handler window() asks for the open report.
     */
    @BeforeEach
    void start() throws Exception {
        server = TestServer.start();
        ClientManager.getInstance().registerMessageHandler(5009, AssetMessageHandler.getInstance());
    }

    @AfterEach
    void closeReport() throws Exception {
        run(() -> {
            // A null window means no report was opened, for example in the empty-result test;
            // window() is looked up again rather than kept.
            if (window() != null) {
                window().close();
            }
        });
    }

    @Test
    void trackReportFromTheMenuListsTheEntries() throws Exception {
        // Dispatching a node with action id 716 opens the filter dialog. Choosing the Computers
        // ledger and pressing OK sends command "IW" with account id 101.
        ModuleTreeNode node = new ModuleTreeNode("Asset Track");
        node.setActionId(716);
        run(() -> AssetResponseHandler.getInstance().dispatch(node));
        run(() -> {
            filterDialog().getAccountCombo().selectItem("Computers");
            filterDialog().getOkButton().doClick();
        });
        AssetTransferRequest asked = server.next(AssetTransferRequest.class);
        assertEquals("IW", asked.getCommand());
        assertEquals(101, asked.getAccountId());

        server.reply(track(entry(5, null)));
        JTable table = report().getTable();
        assertEquals(1, table.getRowCount());
        Object[] row = new Object[8];
        // Reads columns 2 to 9 of the first row as strings, keeping nulls, so the expected list
        // starts at slip "1/1". The amount 55000 shows as "55000.00", and item code 101 with
        // serial SN-1 shows as "101$SN-1".
        Arrays.setAll(row, i -> table.getValueAt(0, i + 2) == null ? null : table.getValueAt(0, i + 2).toString());
        assertEquals(Arrays.asList("1/1", "Computers", null, "Store", "Shifted", "Head Office", "101$SN-1", "55000.00"),
                Arrays.asList(row));
    }

    @Test
    void emptyResultSaysThereIsNoData() throws Exception {
        // A reply with no entries opens no table; only the no-data message appears.
        server.reply(track());
        assertEquals("There is no data to show\n", MessageDialogs.lastMessage);
    }

    @Test
    void receivedDateIsCheckedThenSent() throws Exception {
        // Row 1 is entry 6, which already has a received date, so it is refused, and with no
        // selection the client asks for a ledger row. Row 0 (entry 5) opens the date dialog, where
        // a date five days back is refused without sending anything.
        server.reply(track(entry(5, null), entry(6, "2024-05-02")));
        popup(-1, "Enter Received Date");
        assertEquals("Please select Ledger row only.", MessageDialogs.lastMessage, "no row selected");
        popup(1, "Enter Received Date");
        assertEquals("Received Date is Already Defined", MessageDialogs.lastMessage);

        popup(0, "Enter Received Date");
        run(() -> {
            filterDialog().getFromDateField().setDate(java.sql.Date.valueOf(TODAY.minusDays(5)));
            filterDialog().getOkButton().doClick();
        });
        assertEquals("Back Entry not allowed", MessageDialogs.lastMessage);
        assertTrue(server.quiet());

        run(() -> {
            filterDialog().getFromDateField().setDate(java.sql.Date.valueOf(TODAY));
            filterDialog().getOkButton().doClick();
        });
        AssetTransferRequest sent = server.next(AssetTransferRequest.class);
        assertEquals("ASST_REC_DT", sent.getCommand());
        assertEquals(5, sent.getEntryId());
        assertEquals(java.sql.Date.valueOf(TODAY), sent.getFromDate());
        // The outcome follows the response id alone: 179 gives the success text and 180 the
        // failure text, without the server's fail text for received dates.
        server.reply(answer("ASST_REC_DT", 179, null));
        assertEquals("Receive Date Enter Successfully", MessageDialogs.lastMessage);
        server.reply(answer("ASST_REC_DT", 180, "No transfer entry 5"));
        assertEquals("Receive Date Enter failed", MessageDialogs.lastMessage);
    }

    @Test
    void modifiedRemarksAreSentForTheSelectedEntries() throws Exception {
        server.reply(track(entry(5, null)));
        // The remarks typed with surrounding spaces are sent trimmed, in a TrackRequest listing
        // the selected entry ids as longs.
        popup(0, "Modify Remarks");
        run(() -> {
            RemarksDialog.getInstance().getRemarksArea().setText(" Handed to S. Iyer ");
            RemarksDialog.getInstance().getSaveButton().doClick();
        });
        TrackRequest sent = server.next(TrackRequest.class);
        assertEquals("UPDATE_ASST_SLIP_REMARKS", sent.getCommand());
        assertEquals(List.of(5L), sent.getIds());
        assertEquals("Handed to S. Iyer", sent.getRemarks());
        server.reply(answer("UPDATE_ASST_SLIP_REMARKS", 179, null));
        assertEquals("Remarks Update Successfully", MessageDialogs.lastMessage);
        server.reply(answer("UPDATE_ASST_SLIP_REMARKS", 180, "No transfer entry 5"));
        // Unlike the received-date failure, this message appends the server's fail text after a
        // newline.
        assertEquals("Remarks Update failed\nNo transfer entry 5", MessageDialogs.lastMessage);
    }

    private void popup(int row, String label) throws Exception {
        DataTable table = report();
        run(() -> {
            // A negative row clears the selection; any other row becomes the only selected row
            // before the labelled popup item is clicked.
            if (row < 0) {
                table.getTable().clearSelection();
            } else {
                table.getTable().setRowSelectionInterval(row, row);
            }
            ((JMenuItem) PopupMenuManager.getInstance().getMenuItem(label, table.getPopupMenu())).doClick();
        });
    }

    /** The track report's table, once the reply has opened the report. */
    private static DataTable report() throws Exception {
        // Polls up to 50 times at 100 ms, about five seconds, flushing each time, because the
        // window exists only once the reply is handled. If it never appears, window() stays null
        // and getContext throws.
        for (int i = 0; i < 50 && window() == null; i++) {
            Thread.sleep(100);
            TestServer.flush();
        }
        return window().getContext().getTable();
    }

    private static AsuiReportPanelTopComponent window() {
        // Reports are found by title, so a window left from an earlier test would match too unless
        // closeReport had closed it.
        return (AsuiReportPanelTopComponent) AssetMessageHandler.getInstance().findReportComponent("Asset Track Report");
    }

    private static ReportFilterDialog filterDialog() {
        // Returns the first showing ReportFilterDialog; hidden dialogs from earlier steps are
        // skipped.
        for (Window window : Window.getWindows()) {
            if (window instanceof ReportFilterDialog && window.isShowing()) {
                return (ReportFilterDialog) window;
            }
        }
        throw new AssertionError("no filter dialog");
    }

    private static TrackRequest track(SlipEntry... entries) {
        TrackRequest reply = new TrackRequest();
        // Every track reply uses command "IW" and covers the thirty days up to TODAY.
        reply.setCommand("IW");
        reply.setEntries(new Vector<>(List.of(entries)));
        reply.setFromDate(java.sql.Date.valueOf(TODAY.minusDays(30)));
        reply.setToDate(java.sql.Date.valueOf(TODAY));
        return reply;
    }

    /** Asset SN-1 (ledger Computers) moved on slip 1/1 from Store to Head Office two days ago. */
    private static SlipEntry entry(long id, String received) {
        SlipEntry entry = new SlipEntry();
        entry.setId(id);
        entry.setEntryId(id);
        entry.setSlipId(1);
        entry.setSlipNo(1);
        entry.setFy_from_date(java.sql.Date.valueOf(TODAY.minusDays(2)));
        entry.setFromLocationId(1);
        entry.setToLocationId(2);
        entry.setAssetId(101);
        entry.setRemarks("Shifted");
        entry.setItemCode("101");
        entry.setSerialNo("SN-1");
        entry.setAmount(new BigDecimal("55000"));
        // Only a received entry gets a received date, and the same text also goes into oldName.
        if (received != null) {
            entry.setReceivedDate(java.sql.Date.valueOf(received));
            entry.setOldName(received);
        }
        return entry;
    }

    private static ReportMessage answer(String key, int code, String failure) {
        // The reply is keyed by the request's command, and its response id decides success or
        // failure; the fail text may be null.
        ReportMessage reply = new ReportMessage();
        reply.setCommand(key);
        reply.setResponse_id(code);
        reply.setFailMessage(failure);
        return reply;
    }
}
