/*
 * Covers the Asset Detail Report, opened by action 574. The filter dialog sends an
 * AssetReportRequest, and its answer lists two opening assets with clickable Shelf and Image
 * columns. The tests also cover filter checks and the empty result, and adding an opening asset
 * through the report's Add button, which makes the open report ask again. They cover per-row
 * install dates in the add panel, and Delete and then Modify from the report's popup. One server
 * is started for the whole class and AssetMessageHandler is registered for module 5009. After each
 * test, asset and filter dialogs are disposed and TestServer.start() is called again. The helper
 * update() plays the server's UpdateMessage acknowledgement for an action key.
 */
package com.norrivio.asset;

import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.PopupMenuManager;
import com.as.client.asui.commonUI.ReportFilterDialog;
import com.as.common.Asset;
import com.as.common.AssetDetail;
import com.as.common.messages.AssetAttribute;
import com.as.common.messages.AssetDetailsMessage;
import com.as.common.messages.AssetReportRequest;
import com.as.common.messages.UpdateMessage;
import com.as.interfaces.cellRenderer.ModuleTreeNode;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigDecimal;
import java.sql.Date;
import java.util.Vector;
import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class AssetDetailReportTest {

    /**
     * Set once in install and used by every test to read sent messages and play replies.
     */
    private static TestServer server;

    @BeforeAll
    static void install() throws Exception {
        server = TestServer.start();
        // Registers AssetMessageHandler for module 5009, the module id these tests register it
        // under.
        ClientManager.getInstance().registerMessageHandler(5009, AssetMessageHandler.getInstance());
    }

    @AfterEach
    void closeWindows() throws Exception {
        // Each window is disposed on the event thread through invokeAndWait, one at a time.
        for (Window w : Window.getWindows()) {
            if (w instanceof AssetDialog || w instanceof ReportFilterDialog) {
                SwingUtilities.invokeAndWait(w::dispose);
            }
        }
        // Called again after the windows are gone; the returned server is not kept, and the static
        // field still holds the instance from install.
        TestServer.start();
    }

    /** The showing window of that class (with that title unless null), or null. */
    private static <T extends Window> T showing(Class<T> type, String title) {
        for (Window w : Window.getWindows()) {
            // The cast to JDialog happens only when a title is given, because && stops early. A
            // titled lookup on a window that is not a JDialog would throw ClassCastException.
            if (type.isInstance(w) && w.isShowing() && (title == null || title.equals(((JDialog) w).getTitle()))) {
                return type.cast(w);
            }
        }
        return null;
    }

    private static ReportFilterDialog filter() throws Exception {
        ModuleTreeNode node = new ModuleTreeNode("Assets Detail");
        node.setActionId(574);
        // invokeAndWait returns after dispatch has shown the filter dialog, so no polling is
        // needed.
        SwingUtilities.invokeAndWait(() -> AssetResponseHandler.getInstance().dispatch(node));
        return showing(ReportFilterDialog.class, null);
    }

    /**
     * Builds an opening asset under ledger 101 in store 1 at rate 10 with fail message "N". Only
     * the id and the image path vary.
     */
    private static Asset opening(long id, String image) {
        Asset asset = new Asset();
        asset.setId(id);
        asset.setAssetId(101);
        asset.setStoreId(1);
        asset.setInstallDate(Date.valueOf("2023-06-12"));
        asset.setRate(BigDecimal.TEN);
        asset.setFailMessage("N");
        asset.setImage(image);
        return asset;
    }

    /** Opens the report as the server answers the filter dialog's request: two opening laptops, one with a make. */
    private static DataTable openReport(String image) throws Exception {
        ReportFilterDialog dialog = filter();
        SwingUtilities.invokeAndWait(() -> {
            dialog.getIncludeOpeningCheckBox().setSelected(true);
            dialog.getOkButton().doClick();
        });
        AssetReportRequest request = server.next(AssetReportRequest.class);
        AssetDetailsMessage reply = new AssetDetailsMessage();
        reply.setCommand(request.getCommand());
        reply.setAssets(new Vector<>(java.util.List.of(opening(1, image), opening(2, null))));
        AssetAttribute make = new AssetAttribute();
        make.setAssetId(1);
        make.setParentId(1);
        make.setValue("Dell");
        reply.getAttributes().add(make);
        reply.setFilterSubId(request.getFilterSubId());
        reply.setIncludeDeletionRequests(true);
        reply.setFromDate(request.getFromDate());
        server.reply(reply);
        return ((AsuiReportPanelTopComponent) AssetMessageHandler.getInstance().findReportComponent("Asset Detail Report"))
                .getContext().getTable();
    }

    private static void popup(DataTable table, String label) throws Exception {
        SwingUtilities.invokeAndWait(() -> ((JMenuItem) PopupMenuManager.getInstance().getMenuItem(label, table.getPopupMenu())).doClick());
        // Flushes after the click so that any message the menu action sends is queued before the
        // test reads it.
        TestServer.flush();
    }

    private static void update(String key) throws Exception {
        UpdateMessage reply = new UpdateMessage();
        reply.setCommand(key);
        server.reply(reply);
    }

    /**
     * Fills the add dialog opened by the report's Add button. postActionEvent makes the account
     * selector act on "Furniture", which the later request shows as asset id 102.
     */
    private static AssetDetailPanel addDialog(DataTable report) throws Exception {
        AsuiReportPanelTopComponent tc = (AsuiReportPanelTopComponent) AssetMessageHandler.getInstance().findReportComponent("Asset Detail Report");
        SwingUtilities.invokeAndWait(() -> tc.getContext().getAddButton().doClick());
        AssetDetailPanel panel = (AssetDetailPanel) showing(AssetDialog.class, null).getContentPane();
        SwingUtilities.invokeAndWait(() -> {
            panel.accountSelector.textField.setText("Furniture");
            panel.accountSelector.textField.postActionEvent();
            panel.rateField.setText("15000");
        });
        return panel;
    }

    @Test
    void reportFromDispatchToRowsAndItsImageColumn() throws Exception {
        File image = File.createTempFile("asset", ".png");
        image.deleteOnExit();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", image);
        // A real 4x4 PNG is written to a temp file so that the viewer has a readable image; the
        // file is deleted on exit.
        DataTable table = openReport(image.getPath());
        JTable grid = table.getTable();
        assertEquals(2, grid.getRowCount());
        // Reads the model, not the view, so column moves do not matter. Row 0 joins columns 5, 6
        // and 15 into "OPENING Computers Make-Dell; ".
        assertEquals("OPENING Computers Make-Dell; ", grid.getModel().getValueAt(0, 5) + " "
                + grid.getModel().getValueAt(0, 6) + " " + grid.getModel().getValueAt(0, 15));

        // Shelf (12) shows the attributes as a tooltip; Image (13) opens the viewer on the asset's image.
        MouseEvent click = new MouseEvent(grid, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1);
        SwingUtilities.invokeAndWait(() -> {
            // Model column 12 is converted to its view index before it is selected, because the
            // click handler reads the selected view cell.
            grid.changeSelection(0, grid.convertColumnIndexToView(12), false, false);
            table.getProvider().tableMouseClickedAction(click);
        });
        assertTrue(grid.getToolTipText().contains("<b>Make:</b> Dell"));
        // After the Shelf click, only the tooltip changed and no viewer is open; the Image click
        // below opens a dialog titled with the file path.
        assertNull(showing(JDialog.class, image.getPath()));
        SwingUtilities.invokeAndWait(() -> {
            grid.changeSelection(0, grid.convertColumnIndexToView(13), false, false);
            table.getProvider().tableMouseClickedAction(click);
        });
        JDialog viewer = showing(JDialog.class, image.getPath());
        SwingUtilities.invokeAndWait(viewer::dispose);
    }

    /**
     * "Spaceships" is not a known account, so a message is shown and nothing is sent. "Furniture"
     * becomes filter id 102 with store 1. An answer with no assets gives the no-data message.
     */
    @Test
    void unknownAccountAndEmptyResult() throws Exception {
        ReportFilterDialog dialog = filter();
        SwingUtilities.invokeAndWait(() -> {
            dialog.getAccountCombo().setValue("Spaceships");
            dialog.getOkButton().doClick();
        });
        assertEquals("No Asset Found", MessageDialogs.lastMessage);
        assertTrue(server.quiet());

        SwingUtilities.invokeAndWait(() -> {
            dialog.getAccountCombo().setValue("Furniture");
            dialog.getOkButton().doClick();
        });
        AssetReportRequest request = server.next(AssetReportRequest.class);
        assertEquals(102, request.getFilterId());
        assertEquals(1, request.getFilterSubId(), "Store is chosen first");
        // No Include Opening tick here, and the request carries false.
        assertFalse(request.isIncludeDeletionRequests());
        AssetDetailsMessage reply = new AssetDetailsMessage();
        reply.setCommand(request.getCommand());
        server.reply(reply);
        assertEquals("There is no data to show.", MessageDialogs.lastMessage);
    }

    /**
     * Submitting at once from the Add dialog sends one ADD_ASST_DETAILS row. The transaction uid
     * is 0, since no purchase invoice is involved, and the fail message is "N". The rate is 15000,
     * the row keeps the remarks typed earlier, and it goes to store 2, "Head Office". Right after
     * the add, the open report resends GET_ASST_DETAILS with its last sub id 1 and
     * includeDeletionRequests true.
     */
    @Test
    void openingAssetSubmittedStraightAwayRefreshesTheReport() throws Exception {
        DataTable report = openReport(null);
        AssetDetailPanel panel = addDialog(report);
        SwingUtilities.invokeAndWait(() -> {
            // Remarks typed before any row exists (the user tabs on to the quantity) are kept for the rows.
            panel.remarksField.setText("Opening desk");
            // Calls every focusLost listener directly on the event thread, which acts like tabbing
            // away without needing real focus.
            for (FocusListener l : panel.remarksField.getFocusListeners()) {
                l.focusLost(new FocusEvent(panel.remarksField, FocusEvent.FOCUS_LOST));
            }
            assertTrue(panel.storeSelector.isVisible());
            panel.storeSelector.textField.setText("Head Office");
            panel.getSubmitButton().doClick();
        });
        AssetDetailsMessage add = server.next(AssetDetailsMessage.class);
        assertEquals("ADD_ASST_DETAILS 0 N 1", add.getAction() + " " + add.getTransactionUid() + " " + add.getFailMessage()
                + " " + add.getItems().size());
        AssetDetail row = (AssetDetail) add.getItems().get(0);
        // stripTrailingZeros alone would turn 15000 into 1.5E+4; toPlainString prints it as
        // "15000".
        assertEquals("102 15000 Opening desk 2", row.getAssetId() + " " + row.getRate().stripTrailingZeros().toPlainString()
                + " " + row.getRemarks() + " " + row.getStoreId());
        // The open report asks again with its last filter.
        AssetDetailsMessage refresh = server.next(AssetDetailsMessage.class);
        assertEquals("GET_ASST_DETAILS 1 true", refresh.getCommand() + " " + refresh.getFilterSubId() + " "
                + refresh.isIncludeDeletionRequests());
        update("ADD_ASST_DETAILS");
        assertEquals("Asset details added successfully.", MessageDialogs.lastMessage);
    }

    /**
     * Reads a private field of AssetDetailPanel by name through reflection, so owner must be an
     * AssetDetailPanel.
     */
    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = AssetDetailPanel.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /**
     * With install date 2020-04-01 and quantity 2, updateQuantity makes two rows with that date.
     * Editing row 0's date cell then changes row 0 only, and only once editing stops.
     */
    @Test
    void openingRowsTakeTheTypedDates() throws Exception {
        AssetDetailPanel panel = addDialog(openReport(null));
        JTable grid = panel.table.getTable();
        com.as.client.asui.common.DateField install = (com.as.client.asui.common.DateField) field(panel, "installDateField");
        JTextField quantity = (JTextField) field(panel, "quantityField");
        SwingUtilities.invokeAndWait(() -> {
            install.setDate(Date.valueOf("2020-04-01"));
            quantity.setText("2");
            panel.updateQuantity();
            assertEquals(2, panel.items.size());
            assertEquals(Date.valueOf("2020-04-01"), panel.items.get(1).getInstallDate());
            grid.editCellAt(0, 1);
            ((JTextField) grid.getEditorComponent()).setText("02/04/2020");
        });
        TestServer.flush();
        assertTrue(grid.isEditing(), "the cell editor stays open while the user types");
        SwingUtilities.invokeAndWait(() -> grid.getCellEditor().stopCellEditing());
        // "02/04/2020" is read as 2 April 2020, so the cell takes the day first.
        assertEquals(Date.valueOf("2020-04-02"), panel.items.get(0).getInstallDate());
        assertEquals(Date.valueOf("2020-04-01"), panel.items.get(1).getInstallDate());
    }

    /**
     * Track Report with no selected row only shows a message. Modify on the second report row
     * opens both opening laptops of ledger 101. Deleting dialog row 0 sends DELETE_ASST_DETAILS
     * for asset id 1, drops that row and disables the action button until the acknowledgement
     * arrives. The remaining row, id 2, is then modified alone.
     */
    @Test
    void modifyDeletesTheSelectedUnitOnly() throws Exception {
        DataTable report = openReport(null);
        popup(report, "Track Report");
        assertEquals("Please Select a row first", MessageDialogs.lastMessage, "no row selected");
        SwingUtilities.invokeAndWait(() -> report.getTable().setRowSelectionInterval(1, 1));
        popup(report, "Modify");
        AssetDialog dialog = showing(AssetDialog.class, null);
        AssetDetailPanel panel = (AssetDetailPanel) dialog.getContentPane();
        assertEquals(2, panel.items.size(), "both opening laptops of the account");

        SwingUtilities.invokeAndWait(() -> panel.table.getTable().setRowSelectionInterval(0, 0));
        popup(panel.table, "Delete");
        AssetDetailsMessage delete = server.next(AssetDetailsMessage.class);
        assertEquals("DELETE_ASST_DETAILS 101 1", delete.getAction() + " " + delete.getAssetId() + " "
                + ((Asset) delete.getItems().get(0)).getId());
        // The action button stays disabled until update("DELETE_ASST_DETAILS") is played below.
        assertFalse(dialog.getActionButton().isEnabled());
        assertEquals(1, panel.items.size());
        update("DELETE_ASST_DETAILS");
        assertEquals("Asset deleted successfully.", MessageDialogs.lastMessage);
        assertTrue(dialog.getActionButton().isEnabled());

        SwingUtilities.invokeAndWait(() -> {
            // Column 4 is the serial number; the sent Asset carries "SN-NEW" as its serialNo.
            panel.table.getTable().setValueAt("SN-NEW", 0, 4);
            dialog.getActionButton().doClick();
        });
        AssetDetailsMessage modify = server.next(AssetDetailsMessage.class);
        Asset kept = (Asset) modify.getItems().get(0);
        assertEquals("MODIFY_ASST_DETAILS 1 2 SN-NEW", modify.getAction() + " " + modify.getItems().size() + " "
                + kept.getId() + " " + kept.getSerialNo());
        // The dialog closes as soon as MODIFY is sent, before the acknowledgement.
        assertFalse(dialog.isDisplayable());
        update("MODIFY_ASST_DETAILS");
        assertEquals("Asset modified successfully.", MessageDialogs.lastMessage);
    }
}
