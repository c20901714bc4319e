/*
 * Drives the Asset Sale voucher through its Swing form and a test server. Each test opens the form
 * as the menu does, fills it on the event thread, and then checks either the rate query and sale
 * message the form sends or the dialog message with which it refuses. Replies pushed back through
 * the test server update the form, which lets the tests follow rate lookups, saves and failures.
 * Ledger limits, rate mode and grade tables live in shared client caches, and some tests change
 * them in place.
 */
package com.norrivio.asset;

import com.as.client.asui.common.ClientContext;
import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.DateField;
import com.as.client.asui.common.MasterDataCache;
import com.as.client.asui.common.MessageDialogs;
import com.as.common.LineItem;
import com.as.common.messages.GradeRate;
import com.as.common.messages.ItemListMessage;
import com.as.common.messages.LedgerMessage;
import com.as.common.messages.MessageClient;
import com.as.common.messages.RateQuery;
import com.as.common.messages.SaleVoucherMessage;
import com.as.interfaces.cellRenderer.ModuleTreeNode;

import java.awt.Component;
import java.awt.Container;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import static com.norrivio.asset.AssetPurchaseVoucherTest.find;
import static org.junit.jupiter.api.Assertions.*;

/** The Asset Sale voucher (action 571). */
class AssetSaleVoucherTest {

    /**
     * Formatted once when the class loads, in the day/month/year pattern that is both typed into
     * the date editor and used to compare the sent date.
     */
    private static final String TODAY = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

    /** Opens the voucher as the menu leaf does, blank, with the date typed in the date field the user sees. */
    private static AssetSaleVoucher open() throws Exception {
        ModuleTreeNode node = new ModuleTreeNode("Asset Sale");
        node.setActionId(571);
        run(() -> AssetResponseHandler.getInstance().dispatch(node));
        // The form is looked up in the window returned by FieldStateHelper.findDefault.
        AssetSaleVoucher form = find(FieldStateHelper.findDefault(), AssetSaleVoucher.class);
        run(() -> {
            form.reset();
            // Credit mode is the starting point, so a ledger is required unless a test switches to
            // cash.
            form.creditRadio.setSelected(true);
            // The date is typed as text into the editor the user sees, not set as a Date object.
            find(form, DateField.class).editor.setText(TODAY);
        });
        // Cleared so that any message shown while opening does not satisfy a later assertion.
        MessageDialogs.lastMessage = null;
        return form;
    }

    private static AbstractButton button(Container form, String text) {
        for (Component child : form.getComponents()) {
            // Depth-first search for the first button whose label equals the given text. It
            // returns null if none matches.
            AbstractButton found = child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())
                    ? (AbstractButton) child : child instanceof Container ? button((Container) child, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void run(Runnable action) throws Exception {
        SwingUtilities.invokeAndWait(action);
    }

    /** Picks the ledger as the user does (Enter in the lookup). */
    private static void ledger(AssetSaleVoucher form, String ledger) {
        form.ledgerField.setValue(ledger);
        form.ledgerField.editor.postActionEvent();
    }

    /** Picks the ledger and the item, which in rate mode 1 asks the server for the rate. */
    private static void pick(AssetSaleVoucher form, String ledger, String item) {
        ledger(form, ledger);
        form.itemField.setValue(item);
        // The Enter in the item lookup is what sends the rate query when rate mode is 1.
        form.itemField.editor.postActionEvent();
    }

    private static void line(AssetSaleVoucher form, String quantity, String rate) {
        form.quantityField.setText(quantity);
        form.rateField.setText(rate);
        form.addButton.doClick();
    }

    private static void assertAmount(String expected, BigDecimal actual) {
        assertEquals(0, new BigDecimal(expected).compareTo(actual), expected + " <> " + actual);
    }

    private static void assertRefused(AssetSaleVoucher form, TestServer server, String message) throws Exception {
        // Clicks submit, expects exactly this refusal and nothing sent to the server, then clears
        // the message so the next check starts clean.
        run(() -> form.submitButton.doClick());
        assertEquals(message, MessageDialogs.lastMessage);
        assertTrue(server.quiet(), "nothing sent");
        MessageDialogs.lastMessage = null;
    }

    @Test
    void saleFromDispatchToTheInvoiceNumber() throws Exception {
        TestServer server = TestServer.start();
        AssetSaleVoucher form = open();
        run(() -> pick(form, "Mehta Industries", "Laptop"));
        RateQuery query = server.next(RateQuery.class);
        // The query carries the ids of the chosen ledger and item.
        assertEquals("getRateTax", query.getCommand());
        assertEquals(301, query.getLedgerId());
        assertEquals(1001, query.getItemId());
        query.setRate(new BigDecimal("52000"));
        server.reply(query);
        // The rate from the server is shown with two decimal places.
        assertEquals("52000.00", form.rateField.getText(), "rate mode 1: the server's rate");
        run(() -> {
            form.quantityField.setText("2");
            // Adds the line at the server's rate: 2 × 52000 = 104000.
            form.addButton.doClick();
            form.tax1Combo.setSelectedItem("GST 18%");
            form.grVehicleField.setText("DL 1C 2345");
            form.remarksField.setText("Old laptops");
        });
        // 104000 plus 18% tax 1 (18720) gives 122720. No tax 2 is chosen.
        assertEquals("122720.00", form.invoiceAmountField.getText(), "item total + tax-1");
        run(() -> form.submitButton.doClick());
        SaleVoucherMessage sent = server.next(SaleVoucherMessage.class);
        assertFalse(form.submitButton.isEnabled(), "no second submit before the answer");
        assertEquals(TODAY, new SimpleDateFormat("dd/MM/yyyy").format(sent.getVoucherDate()), "the typed date");
        assertEquals(301, sent.getLedgerId());
        // The sale book id comes from master data and is not entered on the form.
        assertEquals(401, sent.getSaleBookId(), "the sale book of the master data");
        assertNull(sent.getCashFlag());
        assertEquals(1, sent.getLineItems().size());
        LineItem line = (LineItem) sent.getLineItems().get(0);
        assertEquals(1001, line.getItemId());
        assertAmount("2", line.getQuantity());
        assertAmount("52000", line.getRate());
        assertAmount("104000", line.getAmount());
        assertAmount("104000", sent.getItemTotal());
        assertEquals(1, sent.getTax1Id());
        assertAmount("18720", sent.getTax1Amount());
        // With no second tax selected, the id and amount are both sent as zero.
        assertEquals(0, sent.getTax2Id());
        assertAmount("0", sent.getTax2Amount());
        assertAmount("122720", sent.getInvoiceAmount());
        assertEquals("DL 1C 2345", sent.getDispatchDetails().getGrVehicleNo());
        assertEquals("Old laptops", sent.getRemarks());

        // The reply reuses the sent message with a saved response code and an invoice number.
        sent.setResponse_id(ClientManager.VOUCHER_SAVED);
        sent.setInvoiceNo(7);
        server.reply(sent);
        assertEquals("Voucher saved. Invoice No. 7", MessageDialogs.lastMessage);
        assertEquals(0, form.lineItems.size(), "the form is cleared for the next voucher");
        assertEquals("", form.ledgerField.getValue());
        assertTrue(form.submitButton.isEnabled());
    }

    @Test
    void refusalAndRepliesAfterCancelAndReopen() throws Exception {
        TestServer server = TestServer.start();
        AssetSaleVoucher form = open();
        run(() -> {
            pick(form, "Mehta Industries", "Laptop");
            line(form, "1", "50000");
            form.submitButton.doClick();
        });
        server.next(RateQuery.class);
        SaleVoucherMessage sent = server.next(SaleVoucherMessage.class);
        // Code 442 shows the server's fail message and keeps the line so it can be corrected.
        sent.setResponse_id(442);
        sent.setFailMessage("Only 0 of Laptop in stock");
        server.reply(sent);
        assertEquals("Voucher not saved: Only 0 of Laptop in stock", MessageDialogs.lastMessage);
        assertEquals(1, form.lineItems.size(), "the entry stays for correction");
        assertTrue(form.submitButton.isEnabled());

        run(() -> button(form, "Cancel").doClick());
        assertEquals("Do you want to close this Form ", MessageDialogs.lastMessage);
        assertFalse(FieldStateHelper.findDefault().isOpened());
        AssetSaleVoucher reopened = open();
        // Reopening gives back the same form instance, so replies must still reach it after
        // Cancel.
        assertSame(form, reopened, "the window keeps its form");
        run(() -> pick(form, "Mehta Industries", "Laptop"));
        RateQuery query = server.next(RateQuery.class);
        query.setRate(new BigDecimal("51000"));
        server.reply(query);
        assertEquals("51000.00", form.rateField.getText(), "the reopened form gets its replies");
    }

    @Test
    void headerChecks() throws Exception {
        TestServer server = TestServer.start();
        AssetSaleVoucher form = open();
        assertRefused(form, server, "Please enter Ledger");
        run(() -> ledger(form, "Nobody"));
        // Pressing Enter on an unknown ledger is refused by the lookup itself, before any submit.
        assertEquals("Not a valid account.", MessageDialogs.lastMessage);
        run(() -> {
            ledger(form, "Mehta Industries");
            find(form, DateField.class).editor.setText("01/01/2001");
        });
        // A date outside the current financial year is refused, and the expected text is matched
        // exactly as the form shows it.
        assertRefused(form, server, "Enter Date Between the Current Finanicial Year ");
        run(() -> find(form, DateField.class).editor.setText(TODAY));
        assertRefused(form, server, "No transactional data to submit.");
    }

    @Test
    void lineAndAmountChecks() throws Exception {
        TestServer server = TestServer.start();
        AssetSaleVoucher form = open();
        run(() -> {
            pick(form, "Mehta Industries", "Laptop");
            // A zero rate makes the amount zero, and Add refuses the line.
            line(form, "2", "0");
        });
        server.next(RateQuery.class);
        assertEquals("Amount cannot be zero", MessageDialogs.lastMessage);
        assertEquals(0, form.lineItems.size());
        // The credit limit of ledger 301 is changed in the shared client context and restored in
        // finally, so later tests see the original limit.
        LedgerMessage.CreditLimit limit = ((LedgerMessage) ClientContext.getInstance().getLedgersById().get(301L)).getCreditLimit();
        limit.setLimitEnabled(true);
        limit.setLimit(new BigDecimal("100000"));
        try {
            // 2 × 55000 = 110000 exceeds the 100000 limit, so submit is refused.
            run(() -> line(form, "2", "55000"));
            assertRefused(form, server, "Amount is more than Debit Limit.");
        } finally {
            limit.setLimitEnabled(false);
            limit.setLimit(null);
        }
        run(() -> {
            form.tax1Combo.setSelectedItem("GST 18%");
            form.tax2Combo.setSelectedItem("GST 18%");
        });
        // Choosing the same tax twice is refused at selection time, and tax 2 falls back to "NA".
        assertEquals("Both Taxes cannot be of same type", MessageDialogs.lastMessage);
        assertEquals("NA", form.tax2Combo.getSelectedItem());
        run(() -> form.creditDaysField.setText("ten"));
        assertRefused(form, server, "Enter no of days");
        run(() -> {
            // Credit days are cleared so that the next refusal can only come from the gross
            // weight.
            form.creditDaysField.setText("");
            form.grossWeightField.setText("heavy");
        });
        assertRefused(form, server, "The Gross Weight Can Be Numeric Only");
    }

    @Test
    void cashSaleNeedsNoLedger() throws Exception {
        TestServer server = TestServer.start();
        AssetSaleVoucher form = open();
        run(() -> {
            form.cashRadio.setSelected(true);
            // In cash mode the text of this field is sent as the cash description.
            form.grNoField.setText("Walk-in buyer");
            form.itemField.setValue("Laptop");
            form.itemField.editor.postActionEvent();
            line(form, "1", "50000");
            form.submitButton.doClick();
        });
        SaleVoucherMessage sent = server.next(SaleVoucherMessage.class);
        // A cash sale sends flag "Y" and ledger id 0, and still carries the master-data sale book.
        assertEquals(List.of("Y", "Walk-in buyer", 0L, 401L), List.of(sent.getCashFlag(), sent.getCashDescription(),
                sent.getLedgerId(), sent.getSaleBookId()));
    }

    @Test
    void orderLinkedVoucherKeepsItsLedger() throws Exception {
        TestServer server = TestServer.start();
        AssetSaleVoucher form = open();
        run(() -> ledger(form, "Mehta Industries"));
        // The customer's accepted order line, as the server answers SaleAccept.
        LineItem ordered = new LineItem();
        ordered.setItemId(1001);
        ordered.setOrderId(3);
        ordered.setQuantity(BigDecimal.ONE);
        ordered.setRate(new BigDecimal("50000"));
        ordered.setAmount(new BigDecimal("50000"));
        ItemListMessage orders = new ItemListMessage();
        orders.setCommand("SaleAccept");
        orders.setItems(new Vector<>(List.of(ordered)));
        // The accepted-order list is pushed without any request, as the server answers SaleAccept.
        server.reply(orders);
        run(() -> ledger(form, "Sharma Traders"));
        // Once the order is linked, another ledger is refused, and the voucher is submitted with
        // the order's customer.
        assertEquals("Not a valid account.", MessageDialogs.lastMessage);
        run(() -> form.submitButton.doClick());
        assertEquals(301, server.next(SaleVoucherMessage.class).getLedgerId(), "the order's customer");
    }

    @Test
    void rateMode5TakesTheGradeOfTheLedger() throws Exception {
        TestServer server = TestServer.start();
        AssetSaleVoucher form = open();
        // Rate mode is set on the shared handler settings and is not reset by this test.
        AssetMessageHandler.getInstance().getSettings().setRateMode(5);
        // Mehta Industries buys at grade 1: Laptop at 50000 with GST 18% (tax-1) and SGST 9% (tax-2).
        GradeRate link = new GradeRate();
        link.setLedgerId(301);
        link.setGradeId(1);
        GradeRate rate = new GradeRate();
        rate.setItemId(1001);
        rate.setGradeId(1);
        rate.setRate(new BigDecimal("50000"));
        rate.setDiscountAmount(BigDecimal.ZERO);
        rate.setDiscountPercent(BigDecimal.ZERO);
        rate.setLedgerId(1);
        rate.setTax2Id(2);
        ClientManager.getInstance().getSlipList().add(link);
        // Ledger 301 is linked to grade 1, and grade 1 prices item 1001 at 50000 with tax 2 id 2.
        ClientManager.getInstance().getGradeRates().add(rate);
        MasterDataCache.getInstance().getRows("MESSAGE_CLIENT").add(new MessageClient());
        run(() -> {
            form.cashRadio.setSelected(true);
            form.itemField.setValue("Laptop");
            form.itemField.editor.postActionEvent();
        });
        // In cash mode there is no ledger, so the grade tables are not used and the item's own
        // rate of 55000 applies.
        assertEquals("55000.00", form.rateField.getText(), "no ledger: the item's own rate");
        run(() -> {
            form.creditRadio.setSelected(true);
            pick(form, "Mehta Industries", "Laptop");
        });
        // With the ledger chosen, its grade's rate and tax pair replace the item's defaults.
        assertEquals("50000.00", form.rateField.getText(), "the grade's rate");
        assertEquals(List.of("GST 18%", "SGST 9%"), List.of(form.tax1Combo.getSelectedItem(), form.tax2Combo.getSelectedItem()));
        // In rate mode 5 the rate is taken from the local tables, so no query is sent to the
        // server.
        assertTrue(server.quiet());
    }
}
