/*
 * Drives the journal invoice window, RepairTopComponent with its AssetInvoicePanel, against a
 * TestServer. The form is filled as a user would fill it and submitted, and the tests check the
 * JournalInvoiceMessage sent and the handling of VoucherMessage answers keyed "JInvoice". A
 * created voucher clears the form, a refused create or modify keeps it, and a completed modify
 * asks whether to close, answered through MessageDialogs.testAnswer. The local run only waits for
 * the event thread, so tests call TestServer.flush themselves where a reply must be handled first.
 */
package com.norrivio.asset;

import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.ClientModel;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.PopupMenuManager;
import com.as.client.asui.common.SearchComboBox;
import com.as.common.Asset;
import com.as.common.messages.AssetDetailsMessage;
import com.as.common.messages.InvoiceMessage;
import com.as.common.messages.JournalInvoiceMessage;
import com.as.common.messages.LedgerMessage;
import com.as.common.messages.VoucherMessage;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The journal (repair, expense) invoice window, RepairTopComponent with AssetInvoicePanel. */
class JournalInvoiceTest {

    private TestServer server;
    private RepairTopComponent window;
    private AssetInvoicePanel form;

    @BeforeEach
    void start() throws Exception {
        server = TestServer.start();
        ClientManager.getInstance().registerMessageHandler(5009, AssetMessageHandler.getInstance());
        // Each test gets a fresh server. The panel is found inside the window from findInstance,
        // and close() closes that window after each test.
        window = RepairTopComponent.findInstance();
        form = AssetPurchaseVoucherTest.find(window, AssetInvoicePanel.class);
    }

    @AfterEach
    void close() throws Exception {
        run(window::close);
    }

    @Test
    void addExpenseSendsTheInvoiceAndClearsTheFormWhenCreated() throws Exception {
        // The asset's id 102 is the account that Add Expense debits, shown as "Furniture" once the
        // window opens from the Asset Detail popup.
        Asset asset = new Asset();
        asset.setId(3);
        asset.setAssetId(102);
        asset.setSerialNo("CH-1");
        asset.setRate(new BigDecimal("4000"));
        asset.setStoreId(1);
        asset.setFailMessage("N");
        AssetDetailsMessage report = new AssetDetailsMessage();
        report.setCommand("GET_ASST_DETAILS");
        report.setFromDate(new Date());
        report.setToDate(new Date());
        report.setAssets(new Vector<>(List.of(asset)));
        server.reply(report);
        DataTable table = ((AsuiReportPanelTopComponent) AssetMessageHandler.getInstance()
                .findReportComponent("Asset Detail Report")).getContext().getTable();
        run(() -> {
            table.getTable().setRowSelectionInterval(0, 0);
            ((JMenuItem) PopupMenuManager.getInstance().getMenuItem("Add Expense", table.getPopupMenu())).doClick();
        });
        assertTrue(window.isOpened());
        assertEquals("Furniture", form.drAccountCombo.getSelectedText(), "the asset's account is debited");

        // Credit days are set on the shared cached ledger and reset to 0 in finally, since that
        // cache outlives this test.
        LedgerMessage provider = (LedgerMessage) ClientModel.getInstance().getAccountsByName().get("Sharma Traders");
        provider.setCreditDays(45);
        try {
            run(() -> {
                // The leading space in " RS-7" reaches the sent message unchanged, as the
                // assertion on the invoice number shows.
                fill(" RS-7", "Sharma Traders", "1000");
                choose(form.tax1Combo, "GST 18%");
                form.deliveryModeField.setText("Courier");
                form.remarksField.setText("Chair repaired");
            });
        } finally {
            provider.setCreditDays(0);
        }
        assertEquals("45", form.creditDaysField.getText(), "credit days follow the provider");
        assertEquals("1000.00", form.assessableValueField.getText(), "the assessable value follows the amount");
        // 18% of the assessable value 1000.00 gives 180.00; with tax 2 at 0.00 the invoice amount
        // is 1000.00 + 180.00 = 1180.00.
        assertEquals("180.00", form.tax1AmountField.getText(), "the chosen tax is computed");
        run(() -> form.submitButton.doClick());
        JournalInvoiceMessage sent = server.next(JournalInvoiceMessage.class);
        // Submit stays disabled from the send until an answer arrives, so a second click cannot
        // send the invoice twice.
        assertFalse(form.submitButton.isEnabled(), "no second submit before the answer");
        assertEquals("JInvoice", sent.getCommand(), "the key the window listens on");
        // 201 is the provider's account id, 1 the chosen tax's id, and 45 the credit days taken
        // from the provider.
        assertEquals(List.of(102L, 201L, 1L, 45, " RS-7"), List.of(sent.getDrAccountId(), sent.getProviderAccountId(),
                sent.getTax1Id(), sent.getCreditDays(), sent.getInvoiceNumber()));
        assertEquals(List.of("1000.00", "1000.00", "180.00", "0.00", "1180.00"), List.of(sent.getAmount().toString(),
                sent.getAssessableValue().toString(), sent.getTax1Amount().toString(), sent.getTax2Amount().toString(),
                sent.getInvoiceAmount().toString()));
        assertEquals("Courier", sent.getDeliveryMode());
        assertEquals("Chair repaired", sent.getRemarks());
        // The destination was never filled, and an empty field is sent as null rather than "".
        assertNull(sent.getDestination(), "an empty text goes as null");
        assertFalse(sent.isModifyRequest());

        // Another client's voucher leaves this user's form alone.
        VoucherMessage others = answer(ClientManager.VOUCHER_SAVED);
        // lastMessage is reset first so any dialog caused by this unasked delivery would show;
        // deliver hands the message to the client as if it had arrived by itself.
        others.setModuleName("ASTM");
        MessageDialogs.lastMessage = null;
        ClientManager.getInstance().deliver(others);
        TestServer.flush();
        assertNull(MessageDialogs.lastMessage);
        assertEquals(" RS-7", form.invoiceNumberField.getText());

        VoucherMessage created = answer(ClientManager.VOUCHER_SAVED);
        created.setVoucherNo(12);
        // The answer to this window's own send shows the voucher number and clears the form, the
        // tax combo falling back to "NA", and submit is enabled again.
        server.reply(created);
        assertTrue(MessageDialogs.lastMessage.startsWith("Voucher no : 12"));
        assertEquals(List.of("", "", "NA"), List.of(form.invoiceNumberField.getText(),
                form.drAccountCombo.getSelectedText(), form.tax1Combo.getSelectedText()), "the form is cleared");
        assertTrue(form.submitButton.isEnabled());
    }

    @Test
    void refusedCreateKeepsTheFormForAnotherTry() throws Exception {
        run(() -> {
            window.open();
            fill("RS-8", "Sharma Traders", "500");
            form.drAccountCombo.selectItem("Computers");
        });
        // Code 444 reports a duplicate invoice number and 442 the general failure. Both keep the
        // entered number and re-enable submit.
        for (int code : new int[] {444, 442}) {
            // The action bound to Ctrl+S on the submit button is invoked directly, so the shortcut
            // is tested without a real key event.
            run(() -> form.submitButton.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK))
                    .actionPerformed(new ActionEvent(form.submitButton, ActionEvent.ACTION_PERFORMED, "")));
            assertEquals("RS-8", server.next(JournalInvoiceMessage.class).getInvoiceNumber(), "Ctrl+S submits");
            server.reply(answer(code));
            assertEquals(code == 444 ? "Due to duplicate Invoice number voucher creation failed." : "Voucher creation failed.",
                    MessageDialogs.lastMessage);
            assertTrue(form.submitButton.isEnabled());
            assertEquals("RS-8", form.invoiceNumberField.getText());
        }
    }

    @Test
    void modifySendsTheLoadedInvoiceAndClosesWhenModified() throws Exception {
        // Loading this stored invoice with setResponse puts the form in modify mode, and its tax
        // id 1 shows as "GST 18%".
        InvoiceMessage stored = new InvoiceMessage();
        stored.setId(9);
        stored.setEntryDate(new Date());
        stored.setInvoiceDate(new Date());
        stored.setInvoiceNumber("RS-5");
        stored.setDrAccountId(101);
        stored.setProviderAccountId(201);
        stored.setTax1Id(1);
        stored.setTax1Amount(new BigDecimal("180.00"));
        stored.setTax2Amount(BigDecimal.ZERO);
        stored.setAssessableValue(new BigDecimal("1000"));
        stored.setAmount(new BigDecimal("1000"));
        stored.setDiscount(BigDecimal.ZERO);
        stored.setInvoiceAmount(new BigDecimal("1180"));
        stored.setGrossWeight(BigDecimal.ZERO);
        stored.setNetWeight(BigDecimal.ZERO);
        stored.setRemarks("Screen");
        stored.setModifyRequest(true);
        run(() -> {
            window.open();
            window.setResponse(stored);
            form.remarksField.setText("Screen and keyboard");
        });
        assertTrue(form.modifyMode);
        assertEquals("GST 18%", form.tax1Combo.getSelectedText());

        run(() -> form.submitButton.doClick());
        JournalInvoiceMessage sent = server.next(JournalInvoiceMessage.class);
        assertTrue(sent.isModifyRequest());
        assertEquals(List.of(9L, 1L, "180.00", "Screen and keyboard"), List.of(sent.getId(), sent.getTax1Id(),
                sent.getTax1Amount().toString(), sent.getRemarks()), "the invoice keeps its tax");
        // 542 reports a failed modify and keeps the form editable; 543 completes the modify and
        // asks whether to close, which testAnswer decides.
        server.reply(answer(542));
        assertEquals("Journal modify failed", MessageDialogs.lastMessage);
        assertTrue(form.submitButton.isEnabled(), "the user can correct and submit again");

        run(() -> form.submitButton.doClick());
        assertTrue(server.next(JournalInvoiceMessage.class).isModifyRequest());
        // testAnswer is reset to YES_OPTION in finally, so a failed assertion cannot leave later
        // dialogs answered No.
        MessageDialogs.testAnswer = javax.swing.JOptionPane.NO_OPTION;
        try {
            server.reply(answer(543));
            TestServer.flush();
        } finally {
            MessageDialogs.testAnswer = javax.swing.JOptionPane.YES_OPTION;
        }
        assertTrue(window.isOpened(), "kept on the user's no");
        assertEquals("Screen and keyboard", form.remarksField.getText());
        // With the answer back at yes, the second 543 closes the window and leaves modify mode.
        server.reply(answer(543));
        TestServer.flush();
        assertFalse(window.isOpened(), "closed on the user's yes");
        assertFalse(form.modifyMode);
    }

    @Test
    void checksRefuseWhatCannotBeSent() throws Exception {
        // Each step corrects the previous fault and introduces exactly one new one. Each message
        // therefore belongs to one check: ledger, financial-year date, invoice date after entry,
        // blank number, equal accounts, zero amount, and finally an unknown debit account.
        run(() -> {
            window.open();
            fill("RS-9", "", "250");
        });
        refused("Please enter Ledger");
        run(() -> {
            choose(form.serviceProviderCombo, "Sharma Traders");
            // The entry date is typed into the editor text rather than set, and it lies outside
            // the current financial year.
            form.entryDate.dateEditor.setText("01/04/2001");
        });
        refused("Enter Date Between the Current Finanicial Year ");
        run(() -> {
            form.entryDate.setDate(new Date());
            // 86400000 ms is one day, so the invoice date falls after the entry date.
            form.invoiceDate.setDate(new Date(System.currentTimeMillis() + 86400000L));
        });
        refused("Invoice generation date cannot be greater than date of entry.");
        run(() -> {
            form.invoiceDate.setDate(new Date());
            // A number made only of spaces counts as empty.
            form.invoiceNumberField.setText("  ");
        });
        refused("The Invoice No cannot be left empty");
        run(() -> {
            form.invoiceNumberField.setText("RS-9");
            form.drAccountCombo.selectItem("Sharma Traders");
        });
        refused("Both accounts cannot be same.");
        run(() -> {
            form.drAccountCombo.selectItem("Computers");
            form.amountField.setText("0.00");
        });
        refused("Total Amount cannot be Zero");
        run(() -> {
            form.amountField.setText("250");
            form.drAccountCombo.selectItem("Nobody");
        });
        refused("Error in data entry");
        assertTrue(server.quiet(), "nothing was sent");
    }

    @Test
    void valueLabelsStandBesideTheirOwnFields() throws Exception {
        run(window::open);
        for (Object[] pair : new Object[][] {{"Assessable Value", form.assessableValueField}, {"Tax-1 Amount", form.tax1AmountField}}) {
            JLabel label = AssetTransferTest.find(form, JLabel.class).stream()
                    .filter(l -> pair[0].equals(l.getText())).findFirst().get();
            Component field = (Component) pair[1];
            // The label's vertical middle must fall strictly inside the field's vertical span, so
            // a label placed on another row fails.
            int middle = label.getY() + label.getHeight() / 2;
            assertTrue(middle > field.getY() && middle < field.getY() + field.getHeight(), pair[0] + " beside its field");
        }
    }

    private void refused(String message) throws Exception {
        // Clearing lastMessage first keeps a message from an earlier step from passing; after each
        // refusal submit must be enabled again.
        MessageDialogs.lastMessage = null;
        run(() -> form.submitButton.doClick());
        assertEquals(message, MessageDialogs.lastMessage);
        assertTrue(form.submitButton.isEnabled());
    }

    /** Dates of today, the invoice number, the provider and the amount, as the user enters them. */
    private void fill(String invoiceNo, String provider, String amount) {
        form.entryDate.setDate(new Date());
        form.invoiceDate.setDate(new Date());
        form.invoiceNumberField.setText(invoiceNo);
        if (!provider.isEmpty()) {
            choose(form.serviceProviderCombo, provider);
        }
        form.amountField.setText(amount);
        // setText fires no focus event, so each focus listener is sent a synthetic FOCUS_LOST. The
        // assessable value follows the amount only after this, as the assertions show.
        for (FocusListener listener : form.amountField.getFocusListeners()) {
            listener.focusLost(new FocusEvent(form.amountField, FocusEvent.FOCUS_LOST));
        }
    }

    /** Picks the entry as Enter in the field's list does. */
    private static void choose(SearchComboBox combo, String entry) {
        // setValue alone does not complete the pick; posting an action on the editor does, as
        // Enter would.
        combo.setValue(entry);
        combo.editor.postActionEvent();
    }

    private static VoucherMessage answer(int code) {
        // Every answer carries "JInvoice", the command the sent invoice uses.
        VoucherMessage reply = new VoucherMessage();
        reply.setCommand("JInvoice");
        reply.setResponse_id(code);
        return reply;
    }

    private static void run(Runnable action) throws Exception {
        // No TestServer.flush follows, unlike AssetTransferTest.run.
        SwingUtilities.invokeAndWait(action);
    }
}
