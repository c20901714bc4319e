/*
 * Drives the Asset Purchase voucher end to end through its Swing form and a test server. Each test
 * opens the form through the same dispatch the menu uses, fills it on the event thread, then reads
 * the message the form sends and answers it as the server would. Form actions run inside
 * invokeAndWait, so a check made after `run` sees the finished result of the click. The last test
 * walks the component tree and counts the listener classes that are built around the panel.
 */
package com.norrivio.asset;

import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.MessageDialogs;
import com.as.common.LineItem;
import com.as.common.messages.SaleVoucherMessage;
import com.as.common.messages.VoucherMessage;
import com.as.interfaces.cellRenderer.ModuleTreeNode;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Constructor;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.EventListener;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The Asset Purchase voucher (action 570). */
class AssetPurchaseVoucherTest {

    /** Opens the voucher as the menu leaf does and starts from a blank entry dated today. */
    private static AssetPurchasePanel open() throws Exception {
        ModuleTreeNode node = new ModuleTreeNode("Asset Purchase");
        // Action 570 is the number the dispatcher routes on to reach this voucher.
        node.setActionId(570);
        // Dispatch runs on the event thread, and invokeAndWait blocks until the window exists, so
        // the lookup on the next line can find it.
        SwingUtilities.invokeAndWait(() -> AssetResponseHandler.getInstance().dispatch(node));
        // Searches the window for the first AssetPurchasePanel in component order.
        AssetPurchasePanel panel = find(AssetPurchaseWindow.findInstance(), AssetPurchasePanel.class);
        SwingUtilities.invokeAndWait(() -> {
            // Reset first so an entry left by an earlier test cannot leak into this one, then date
            // it today so the financial-year check passes.
            panel.reset();
            panel.dateField.setDate(new Date());
        });
        return panel;
    }

    static <T> T find(Container parent, Class<T> type) {
        for (Component child : parent.getComponents()) {
            // Depth-first search that returns the first match in child order. A container that
            // matches is returned without its children being searched, and a branch with no match
            // yields null so the loop moves on.
            T found = type.isInstance(child) ? type.cast(child) : child instanceof Container ? find((Container) child, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void run(Runnable action) throws Exception {
        SwingUtilities.invokeAndWait(action);
    }

    private static void header(AssetPurchasePanel panel, String supplier, String invoiceNo) {
        panel.ledgerField.setValue(supplier);
        // Posting the action event stands in for the user pressing Enter in the lookup, which is
        // what makes the form take up the supplier.
        panel.ledgerField.editor.postActionEvent();
        panel.invoiceNoField.setText(invoiceNo);
    }

    private static void line(AssetPurchasePanel panel, String account, String quantity, String rate) {
        panel.itemField.setValue(account);
        panel.quantityField.setText(quantity);
        panel.rateField.setText(rate);
        // The click adds the line to the table, or shows the form's refusal message and adds
        // nothing.
        panel.addButton.doClick();
    }

    private static void assertAmount(String expected, BigDecimal actual) {
        // Compares with compareTo rather than equals, so "2" matches 2.00. BigDecimal.equals also
        // checks scale and would fail there.
        assertEquals(0, new BigDecimal(expected).compareTo(actual), expected + " <> " + actual);
    }

    private static VoucherMessage reply(String key, int code) {
        VoucherMessage reply = new VoucherMessage();
        // The form matches the reply to its request by this command key. A reply with a different
        // key is ignored, as the last check of the refusal test shows.
        reply.setCommand(key);
        reply.setResponse_id(code);
        return reply;
    }

    private static TestServer start() throws Exception {
        TestServer server = TestServer.start();
        // Routes messages of type 5009 to the asset handler so that server replies reach the open
        // form.
        ClientManager.getInstance().registerMessageHandler(5009, AssetMessageHandler.getInstance());
        return server;
    }

    @Test
    void purchaseFromDispatchToItsVoucherNumber() throws Exception {
        TestServer server = start();
        AssetPurchasePanel panel = open();
        run(() -> {
            header(panel, "Sharma Traders", "SH-101");
            line(panel, "Computers", "2", "45000");
            line(panel, "Furniture", "3", "500");
            panel.tax1Combo.setSelectedItem("GST 18%");
            panel.tax2Combo.setSelectedItem("SGST 9%");
            panel.deliveryModeField.setText("Road");
            panel.noOfCasesField.setText("4");
            panel.remarksTextField.setText("Office setup");
            panel.submitButton.doClick();
        });
        // Blocks until the form has sent its voucher message.
        SaleVoucherMessage sent = server.next(SaleVoucherMessage.class);
        assertEquals("ADD_ASST_PURCHASE", sent.getCommand());
        assertEquals("ASTM", sent.getModuleName());
        assertEquals(201, sent.getLedgerId());
        assertEquals("SH-101", sent.getChallanNo());
        assertNull(sent.getCashFlag());
        LineItem first = (LineItem) sent.getLineItems().get(0);
        LineItem second = (LineItem) sent.getLineItems().get(1);
        assertEquals(101, first.getItemId());
        assertAmount("2", first.getQuantity());
        assertAmount("90000", first.getAmount());
        assertEquals(102, second.getItemId());
        assertAmount("1500", second.getAmount());
        // Item total is 2 × 45000 = 90000 plus 3 × 500 = 1500, giving 91500.
        assertAmount("91500", sent.getItemTotal());
        // Tax 1 is 18% of 91500, which is 16470.
        assertAmount("16470", sent.getTax1Amount());
        assertAmount("9717.30", sent.getTax2Amount()); // on A.value + tax-1
        // Invoice amount is 91500 + 16470 + 9717.30 = 117687.30, where 9717.30 is 9% of 107970.
        assertAmount("117687.30", sent.getInvoiceAmount());
        assertEquals("Road", sent.getDispatchDetails().getDeliveryMode());
        assertEquals("4", sent.getDispatchDetails().getNoOfCases());
        assertEquals("Office setup", sent.getRemarks());
        // The submit button stays disabled while the request is outstanding.
        assertFalse(panel.submitButton.isEnabled(), "no second submit before the answer");

        VoucherMessage created = reply(sent.getCommand(), ClientManager.VOUCHER_SAVED);
        created.setVoucherNo(7);
        // A saved reply shows the voucher number, clears the lines and invoice number, and enables
        // submit again.
        server.reply(created);
        assertEquals("Voucher no : 7\n Purchase entered successfully", MessageDialogs.lastMessage);
        assertTrue(panel.itemTable.getRows().isEmpty());
        assertEquals("", panel.invoiceNoField.getText());
        assertTrue(panel.submitButton.isEnabled());
    }

    @Test
    void refusedPurchaseKeepsTheEntry() throws Exception {
        TestServer server = start();
        AssetPurchasePanel panel = open();
        run(() -> {
            header(panel, "Sharma Traders", "SH-101");
            line(panel, "Computers", "1", "1000");
            panel.submitButton.doClick();
        });
        server.next(SaleVoucherMessage.class);
        // Code 444 produces the duplicate-invoice message. The lines are kept and submit is
        // enabled again, so the user can correct and resend.
        server.reply(reply("ADD_ASST_PURCHASE", 444));
        assertEquals("Due to duplicate Invoice number voucher creation failed.", MessageDialogs.lastMessage);
        assertTrue(panel.submitButton.isEnabled());
        assertEquals(1, panel.itemTable.getRows().size());

        run(() -> panel.submitButton.doClick());
        server.next(SaleVoucherMessage.class);
        VoucherMessage failed = reply("ADD_ASST_PURCHASE", 442);
        // With code 442 the server's fail message is appended to the generic failure text.
        failed.setFailMessage("Not an asset account: 201");
        server.reply(failed);
        assertEquals("Voucher creation failed.\nNot an asset account: 201", MessageDialogs.lastMessage);

        // A saved reply under another command key must not clear this form or announce a voucher.
        server.reply(reply("JInvoice", ClientManager.VOUCHER_SAVED));
        assertNotEquals("Voucher no : 0\n Purchase entered successfully", MessageDialogs.lastMessage);
        assertEquals(1, panel.itemTable.getRows().size(), "another voucher's answer is not this form's");
    }

    @Test
    void formChecksRefuseWhatTheyCheck() throws Exception {
        TestServer server = start();
        AssetPurchasePanel panel = open();
        // The steps run in order on the same form and build on each other. For example, the
        // supplier is filled in before the invoice check, and the invoice before the no-lines
        // check, so each submit reaches the next refusal.
        String[][] steps = {
            {"submit", "Please select the supplier account."},
            {"supplier", "Enter the Invoice Number"},
            {"invoice", "No transactional data to submit."},
            {"asset", "Not a valid asset account."},
            {"line:Sharma Traders:1:100", "Please select the asset account first"},
            {"line:Computers:0:100", "Quantity cannot be left Zero"},
            {"line:Computers:2:0", "Amount cannot be zero"},
            {"oldDate", "Enter Date Between the Current Financial Year "},
        };
        for (String[] step : steps) {
            // Cleared before each step so that a step showing no message fails instead of passing
            // on the previous step's text.
            MessageDialogs.lastMessage = null;
            run(() -> {
                if (step[0].equals("supplier")) {
                    header(panel, "Sharma Traders", "");
                } else if (step[0].equals("invoice")) {
                    panel.invoiceNoField.setText("SH-9");
                } else if (step[0].startsWith("line:")) {
                    String[] values = step[0].split(":");
                    line(panel, values[1], values[2], values[3]);
                } else if (step[0].equals("asset")) {
                    panel.itemField.setValue("Sharma Traders");
                    panel.itemField.editor.postActionEvent();
                    // Returns before the submit click, because the refusal comes from pressing
                    // Enter in the asset lookup itself.
                    return;
                } else if (step[0].equals("oldDate")) {
                    line(panel, "Computers", "1", "100");
                    panel.dateField.setDate(new Date(0));
                }
                // Line steps are refused by the Add click, so they are not followed by a submit.
                if (!step[0].startsWith("line:")) {
                    panel.submitButton.doClick();
                }
            });
            assertEquals(step[1], MessageDialogs.lastMessage, step[0]);
        }
        // Every refusal must stop at the form, so the server has received nothing.
        assertTrue(server.quiet(), "nothing refused is sent");
    }

    @Test
    void cancelAsksAndClosesTheWindow() throws Exception {
        start();
        AssetPurchasePanel panel = open();
        run(() -> {
            header(panel, "Sharma Traders", "SH-5");
            line(panel, "Computers", "1", "100");
            panel.cancelButton.doClick();
        });
        assertEquals("Do you want to close this Form ", MessageDialogs.lastMessage);
        // The close question is answered in a way that lets the window close, and the lines are
        // cleared along with it.
        assertFalse(AssetPurchaseWindow.findInstance().isOpened());
        assertTrue(panel.itemTable.getRows().isEmpty());
    }

    @Test
    void everyListenerFileIsRegistered() throws Exception {
        start();
        AssetPurchasePanel panel = open();
        Set<Class<?>> registered = new HashSet<>();
        collect(panel, registered);
        List<String> owned = new ArrayList<>();
        for (Class<?> type : registered) {
            for (Constructor<?> constructor : type.getDeclaredConstructors()) {
                // Counts a listener class once for each constructor that takes the panel, so a
                // class with two such constructors is counted twice.
                if (List.of(constructor.getParameterTypes()).contains(AssetPurchasePanel.class)) {
                    owned.add(type.getSimpleName());
                }
            }
        }
        // 53 files: the supplier and asset lookups hold PurchaseLedgerActionListener and PurchaseItemActionListener inside a listener of
        // their own (the checks test goes through the asset one), every other file is found on the form itself.
        assertEquals(51, owned.size(), owned.toString());
    }

    /** Every listener on the component tree, the keyboard actions included. */
    private static void collect(Component component, Set<Class<?>> into) {
        // Only these six listener kinds are gathered. Listeners of any other kind are not seen.
        for (Class<? extends EventListener> kind : List.of(java.awt.event.ActionListener.class,
                java.awt.event.FocusListener.class, java.awt.event.KeyListener.class, java.awt.event.MouseListener.class,
                java.awt.event.ItemListener.class, java.awt.event.ComponentListener.class)) {
            for (EventListener listener : component.getListeners(kind)) {
                into.add(listener.getClass());
            }
        }
        if (component instanceof JComponent) {
            for (KeyStroke stroke : ((JComponent) component).getRegisteredKeyStrokes()) {
                // Keyboard bindings are added to the set as the class of the Action bound to each
                // stroke.
                into.add(((JComponent) component).getActionForKeyStroke(stroke).getClass());
            }
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                // Recurses into every child, so listeners on nested components are gathered as
                // well.
                collect(child, into);
            }
        }
    }
}
