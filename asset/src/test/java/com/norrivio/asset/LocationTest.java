/*
 * Tests the location master dialog and the Asset Location Report. Action 712 opens a LocationPanel
 * in the window manager's dialog; its submitForm validates the fields and sends a trimmed
 * LocationMessage. Replies with status 239 or 240 show success or failure and clear the form,
 * while a location delivered unasked only reaches the client's location caches. Action 573 queries
 * GET_ASST_LOCATION_DET and shows the rows in a report whose Delete popup sends DELETE_ASSET_LOC.
 * The handler is registered once for the class, each test starts its own server, and closeDialog
 * disposes any dialog left open.
 */
package com.norrivio.asset;

import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.ClientContext;
import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.PopupMenuManager;
import com.as.common.messages.ActionMessage;
import com.as.common.messages.AssetLocation;
import com.as.common.messages.DataMessage;
import com.as.common.messages.LocationMessage;
import com.as.common.messages.UpdateMessage;
import com.as.interfaces.cellRenderer.ModuleTreeNode;

import java.awt.Component;
import java.util.Vector;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class LocationTest {

    private static void dispatch(int actionId) throws Exception {
        ModuleTreeNode node = new ModuleTreeNode("leaf");
        node.setActionId(actionId);
        // Runs the action on the event thread through AssetResponseHandler, as picking a leaf in
        // the module tree would.
        SwingUtilities.invokeAndWait(() -> AssetResponseHandler.getInstance().dispatch(node));
    }

    private static LocationPanel openMaster() throws Exception {
        dispatch(712);
        // The location dialog's content pane is the LocationPanel itself.
        return (LocationPanel) AssetMessageHandler.getInstance().getWindowManager().getLocationDialog(true).getContentPane();
    }

    /** The text field on the same row as the label with this text, as the user sees it. */
    private static JTextField beside(LocationPanel panel, String label) {
        // Searches only the panel's first child container. For a label with exactly this text, it
        // returns the first sibling text field whose top is within half that field's height of the
        // label's top, so the match follows layout rather than field order.
        for (Component c : ((java.awt.Container) panel.getComponent(0)).getComponents()) {
            if (c instanceof JLabel && ((JLabel) c).getText().equals(label)) {
                for (Component f : c.getParent().getComponents()) {
                    if (f instanceof JTextField && Math.abs(f.getY() - c.getY()) < f.getHeight() / 2) {
                        return (JTextField) f;
                    }
                }
            }
        }
        throw new AssertionError("no field beside " + label);
    }

    private static AssetLocation location(long id, String identity) {
        AssetLocation location = new AssetLocation();
        location.setId(id);
        location.setIdentity(identity);
        location.setStation("Delhi");
        return location;
    }

    @BeforeAll
    static void install() throws Exception {
        TestServer.start();
        ClientManager.getInstance().registerMessageHandler(5009, AssetMessageHandler.getInstance());
    }

    @AfterEach
    void closeDialog() throws Exception {
        // The field is read directly; it is null when no dialog is open, for example after
        // closeForm, as the close test checks.
        LocationDialog dialog = AssetMessageHandler.getInstance().getWindowManager().locationDialog;
        if (dialog != null) {
            SwingUtilities.invokeAndWait(dialog::dispose);
        }
    }

    @Test
    void createLocationFromTheMaster() throws Exception {
        TestServer server = TestServer.start();
        LocationPanel panel = openMaster();
        String[] labels = {"Identity", "Location", "Incharge", "Station", "Contact No.", "Description"};
        SwingUtilities.invokeAndWait(() -> {
            for (String label : labels) {
                // Each field gets its label wrapped in spaces, and the sent values come back
                // trimmed, for example " Identity A " as "Identity A".
                beside(panel, label).setText(" " + label + " A ");
            }
            beside(panel, "EmailId").setText("depot@example.com");
            panel.submitForm();
        });

        LocationMessage sent = server.next(LocationMessage.class);
        assertEquals("Identity A", sent.getIdentity());
        assertEquals("Location A", sent.getLocation());
        assertEquals("Incharge A", sent.getIncharge());
        assertEquals("Station A", sent.getStation());
        assertEquals("Contact No. A", sent.getContact());
        assertEquals("Description A", sent.getDescription());
        assertEquals("depot@example.com", sent.getEmail());
        assertEquals("ASTM", sent.getModuleName());

        // The sent message itself is echoed back as the server's answer, with id 7 and status 239.
        sent.setId(7);
        sent.setStatusCode(239);
        server.reply(sent);
        assertEquals("Location Successfully Created", MessageDialogs.lastMessage);
        assertEquals("", panel.identityField.getText());
        // The new location reaches both caches as the same object, keyed by id 7 in the location
        // map and by identity in the context.
        assertSame(ClientManager.getInstance().getLocationMap().get(7L), ClientContext.getInstance().getLocations().get("Identity A"));
        assertEquals("Station A", ((AssetLocation) ClientManager.getInstance().getLocationMap().get(7L)).getStation());
    }

    @Test
    void emptyIdentityAndBadEmailSendNothingAndCloseDisposes() throws Exception {
        TestServer server = TestServer.start();
        LocationPanel panel = openMaster();
        // An empty identity and then a malformed email are each refused before anything is sent.
        SwingUtilities.invokeAndWait(panel::submitForm);
        assertEquals("Identity cannot be Empty", MessageDialogs.lastMessage);
        SwingUtilities.invokeAndWait(() -> {
            panel.identityField.setText("Yard");
            panel.emailField.setText("not-an-email");
            panel.submitForm();
        });
        assertTrue(MessageDialogs.lastMessage.startsWith("Invalid email"));
        assertTrue(server.quiet());

        // closeForm shows the confirmation text, and afterwards the manager no longer holds a
        // dialog.
        SwingUtilities.invokeAndWait(panel::closeForm);
        TestServer.flush();
        assertEquals("Do You want to close this Form ", MessageDialogs.lastMessage);
        assertNull(AssetMessageHandler.getInstance().getWindowManager().locationDialog);
    }

    @Test
    void failedOrForeignRepliesLeaveTheFormAlone() throws Exception {
        TestServer server = TestServer.start();
        LocationPanel panel = openMaster();
        SwingUtilities.invokeAndWait(() -> {
            panel.identityField.setText("Store");
            panel.submitForm();
        });
        LocationMessage sent = server.next(LocationMessage.class);
        // Status 240 shows the failure but still clears the form, and the cached "Store" location
        // keeps id 1.
        sent.setStatusCode(240);
        server.reply(sent);
        assertEquals("Location Failed", MessageDialogs.lastMessage);
        assertEquals("", panel.identityField.getText());
        assertEquals(1L, ((AssetLocation) ClientContext.getInstance().getLocations().get("Store")).getId());

        // Another client's location: the caches take it, this user's form and boxes are untouched.
        MessageDialogs.lastMessage = null;
        // A handled success would clear this text, as the create test shows, so the text surviving
        // proves the unasked message was not taken as this form's reply.
        SwingUtilities.invokeAndWait(() -> panel.identityField.setText("Typing"));
        LocationMessage other = new LocationMessage();
        other.setId(8);
        other.setIdentity("Annexe");
        other.setStatusCode(239);
        other.setModuleName("ASTM");
        ClientManager.getInstance().deliver(other);
        TestServer.flush();
        assertNull(MessageDialogs.lastMessage);
        assertEquals("Typing", panel.identityField.getText());
        assertNotNull(ClientManager.getInstance().getLocationMap().get(8L));
    }

    @Test
    void locationDetailsShowRowsAndDelete() throws Exception {
        TestServer server = TestServer.start();
        // Action 573 queries the server at once. The reply echoes the query command as its query
        // type, and an empty row vector still opens the report.
        dispatch(573);
        DataMessage query = server.next(DataMessage.class);
        assertEquals("GET_ASST_LOCATION_DET", query.getCommand());
        DataMessage reply = new DataMessage();
        reply.setQueryType(query.getCommand());
        reply.setRows(new Vector());
        server.reply(reply);
        AsuiReportPanelTopComponent window = (AsuiReportPanelTopComponent) ClientManager.getInstance().findTopComponent("Asset Location Report");
        DataTable table = window.getContext().getTable();
        assertEquals(0, table.getTable().getRowCount());

        // Refresh sends the same query again, and the same reply object is reused with two rows.
        SwingUtilities.invokeAndWait(() -> window.getContext().getRefreshButton().doClick());
        assertEquals("GET_ASST_LOCATION_DET", server.next(DataMessage.class).getCommand());
        Vector rows = new Vector();
        rows.add(location(1, "Store"));
        rows.add(location(2, "Head Office"));
        reply.setRows(rows);
        server.reply(reply);
        assertEquals(2, table.getTable().getRowCount());
        // Column 1 holds the identity and column 5 the station.
        assertEquals("Head Office", table.getTable().getValueAt(1, 1));
        assertEquals("Delhi", table.getTable().getValueAt(1, 5));

        SwingUtilities.invokeAndWait(() -> {
            table.getTable().setRowSelectionInterval(1, 1);
            ((JMenuItem) PopupMenuManager.getInstance().getMenuItem("Delete", table.getPopupMenu())).doClick();
        });
        // Delete sends the selected row's location id, 2, as the record id; an UpdateMessage
        // repeating the command as its update type confirms it.
        ActionMessage delete = server.next(ActionMessage.class);
        assertEquals("DELETE_ASSET_LOC", delete.getCommand());
        assertEquals(2L, delete.getRecordId());
        UpdateMessage done = new UpdateMessage();
        done.setUpdateType(delete.getCommand());
        server.reply(done);
        assertEquals("Location Deleted Successfully.", MessageDialogs.lastMessage);
        SwingUtilities.invokeAndWait(window::close);
    }
}
