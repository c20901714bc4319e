/*
 * Exercises the asset transfer slip. An Asset Detail reply opens a report, and its "Transfer"
 * popup item asks the server for the asset's shelf details. That reply opens
 * AssetTransferSlipTopComponent with the asset in its table. Submitting to a destination sends an
 * ASST_TRANSFER SlipMessage: a SLIP_DONE answer closes and empties the slip, while code 263 keeps
 * it. Components are found by walking the Swing tree with find, and run, shared with
 * AssetTrackTest, performs UI steps on the event thread and then calls TestServer.flush.
 */
package com.norrivio.asset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.PopupMenuManager;
import com.as.common.Asset;
import com.as.common.SlipEntry;
import com.as.common.messages.AssetDetailsMessage;
import com.as.common.messages.SlipListMessage;
import com.as.common.messages.SlipMessage;

import java.awt.Component;
import java.awt.Container;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The asset transfer from the Asset Detail popup "Transfer" through the slip window to the server's answer. */
class AssetTransferTest {

    private TestServer server;
    private AssetTransferSlipTopComponent slip;

    @BeforeEach
    void start() throws Exception {
        server = TestServer.start();
        ClientManager.getInstance().registerMessageHandler(5009, AssetMessageHandler.getInstance());
        // The slip window comes from findInstance before each test, and tests that leave it open
        // close it at the end.
        slip = AssetTransferSlipTopComponent.findInstance();
    }

    @Test
    void transferFromPopupMovesTheAssetAndClosesTheSlip() throws Exception {
        openSlip(asset(7, "SN-1", 1));
        // The only non-editable text field shows the source location, where store id 1 displays as
        // "Store".
        assertEquals("Store", find(slip, JTextField.class).stream().filter(f -> !f.isEditable()).findFirst().get().getText());
        assertEquals("SN-1", find(slip, JTable.class).get(0).getValueAt(0, 2));

        submitTo("Head Office");
        SlipMessage sent = server.next(SlipMessage.class);
        assertEquals("ASST_TRANSFER", sent.getCommand());
        assertEquals(2, sent.getLocationId());
        SlipEntry entry = (SlipEntry) sent.getRows().get(0);
        // Asset id 7 moves from location 1 to 2, and the asset's rate of 55000 is carried as the
        // entry amount.
        assertEquals(List.of(7L, 1L, 2L, "SN-1"), List.of(entry.getAssetId(), entry.getFromLocationId(),
                entry.getToLocationId(), entry.getSerialNo()));
        assertEquals(new BigDecimal("55000"), entry.getAmount());

        server.reply(answer(ClientManager.SLIP_DONE));
        assertEquals("Asset Transfered Succesfully", MessageDialogs.lastMessage);
        // After success the slip is closed and its table emptied, so the next test starts without
        // rows.
        assertFalse(slip.isOpened());
        assertEquals(0, find(slip, JTable.class).get(0).getRowCount());
    }

    @Test
    void refusedTransferShowsTheFailureAndKeepsTheSlip() throws Exception {
        openSlip(asset(8, "SN-2", 1));
        submitTo("Head Office");
        server.next(SlipMessage.class);
        // Response id 263 shows the failure message, and the slip stays open with its one row for
        // another try.
        server.reply(answer(263));
        assertEquals("Asset Transfer Failed", MessageDialogs.lastMessage);
        assertTrue(slip.isOpened());
        assertEquals(1, find(slip, JTable.class).get(0).getRowCount());
        run(slip::close);
    }

    @Test
    void slipFormRefusesWhatCannotBeSent() throws Exception {
        // The checks refuse in turn before anything is sent: an empty slip, no destination, names
        // that are not known locations, and a destination equal to the asset's current location.
        run(() -> {
            slip.open();
            button("Submit").doClick();
        });
        assertTrue(MessageDialogs.lastMessage.startsWith("No asset to transfer"));

        // The shelf reply alone, without the report step, puts the asset into the slip already
        // opened here.
        server.reply(shelfReply(asset(9, "SN-3", 1)));
        run(() -> button("Submit").doClick());
        assertEquals("Select the destination location.", MessageDialogs.lastMessage);
        // An unknown name is reported as soon as Enter is pressed, before any submit.
        run(() -> choose("Nowhere"));
        assertEquals("Unknown location: Nowhere", MessageDialogs.lastMessage);
        run(() -> choose("Godown"));
        assertEquals("Unknown location: Godown", MessageDialogs.lastMessage);
        submitTo("Store");
        assertEquals("Serial No. SN-3 is already at Store.", MessageDialogs.lastMessage);
        assertTrue(server.quiet());
        run(slip::close);
    }

    /** Opens the Asset Detail report with the asset and chooses "Transfer" on it; the slip window shows the reply. */
    private void openSlip(Asset asset) throws Exception {
        // The report's date range is fixed; only its asset list matters to the steps below.
        AssetDetailsMessage report = new AssetDetailsMessage();
        report.setCommand("GET_ASST_DETAILS");
        report.setFromDate(java.sql.Date.valueOf("2024-04-01"));
        report.setToDate(java.sql.Date.valueOf("2025-03-31"));
        report.setAssets(new Vector<>(List.of(asset)));
        server.reply(report);
        DataTable table = ((AsuiReportPanelTopComponent) AssetMessageHandler.getInstance()
                .findReportComponent("Asset Detail Report")).getContext().getTable();
        run(() -> {
            table.getTable().setRowSelectionInterval(0, 0);
            ((JMenuItem) PopupMenuManager.getInstance().getMenuItem("Transfer", table.getPopupMenu())).doClick();
        });
        // Choosing Transfer sends GET_ASST_DETAILS_SHELF with the asset's shelf id, and the slip
        // opens only after the matching reply.
        AssetDetailsMessage asked = server.next(AssetDetailsMessage.class);
        assertEquals("GET_ASST_DETAILS_SHELF", asked.getCommand());
        assertEquals(asset.getShelfId(), asked.getShelfId());
        server.reply(shelfReply(asset));
        assertTrue(slip.isOpened());
    }

    private void submitTo(String destination) throws Exception {
        // Choosing the destination and clicking Submit run in one event-thread task, followed by a
        // single flush.
        run(() -> {
            choose(destination);
            button("Submit").doClick();
        });
    }

    /** Types the destination location and presses Enter. */
    private void choose(String destination) {
        // The first LookupField in the slip is the destination, and posting an action on its
        // editor stands in for Enter.
        LookupField to = find(slip, LookupField.class).get(0);
        to.setValue(destination);
        to.editor.postActionEvent();
    }

    private AbstractButton button(String text) {
        // Takes the first button whose text matches exactly; get() fails the test if there is
        // none.
        return find(slip, AbstractButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
    }

    private static AssetDetailsMessage shelfReply(Asset asset) {
        AssetDetailsMessage reply = new AssetDetailsMessage();
        reply.setCommand("GET_ASST_DETAILS_SHELF");
        reply.setAssets(new Vector<>(List.of(asset)));
        reply.setShelfId(asset.getShelfId());
        return reply;
    }

    private static SlipListMessage answer(int code) {
        SlipListMessage reply = new SlipListMessage();
        // Every slip answer is keyed "ASST_TRANSFER", and its response id alone decides the
        // outcome.
        reply.setCommand("ASST_TRANSFER");
        reply.setResponse_id(code);
        return reply;
    }

    private static Asset asset(long id, String serial, long location) {
        // Each test asset has asset id 101, rate 55000 and the given location as its store id.
        Asset asset = new Asset();
        asset.setId(id);
        asset.setAssetId(101);
        asset.setSerialNo(serial);
        asset.setRate(new BigDecimal("55000"));
        asset.setStoreId(location);
        asset.setFailMessage("N");
        return asset;
    }

    /**
     * Depth-first search of the whole tree: each child is checked against the type and, if it is a
     * Container, searched too. Results come in tree order, with a matching container listed before
     * its children.
     */
    static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }

    static void run(Runnable action) throws Exception {
        // invokeAndWait blocks until the action has run on the event thread, and it throws if the
        // action threw. TestServer.flush follows, so callers assert only after it.
        SwingUtilities.invokeAndWait(action);
        TestServer.flush();
    }
}
