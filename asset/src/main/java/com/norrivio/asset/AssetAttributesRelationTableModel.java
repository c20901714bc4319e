/*
 * Shows the item-attribute relations held in ClientCache as a read-only report table with serial
 * number, asset name, attribute name and default value columns. The constructor attaches the model
 * to the panel's table and loads rows at once. loadRows fills a single shared Vector from the
 * cache and hands it to the table. getValueAt turns ids into names on each call by looking them up
 * in ClientCache. The menu listener acts on the first selected row: it opens a modify form, sends
 * a delete request after confirmation, or gathers rows that share its item id.
 */
package com.norrivio.asset;

import com.as.client.asui.common.ClientCache;
import com.as.client.asui.common.ClientContext;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.ReportTablePanel;
import com.as.common.BaseMessage;
import com.as.common.messages.AttributeBean;
import com.as.common.messages.ItemAttributeRelation;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.SerialNumberCell;
import com.as.services.WindowLauncher;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public final class AssetAttributesRelationTableModel implements ReportTableModel {

    /**
     * Panel whose table shows the rows; it is also the parent of the warning and confirm dialogs.
     */
    private ReportTablePanel tableView;
    private final AssetMessageHandler controller;
    /**
     * Raw Vector of ItemAttributeRelation, created on the first load and cleared and refilled on
     * each later load.
     */
    private Vector rows;
    private String reportTitle;

    public AssetAttributesRelationTableModel(AssetMessageHandler controller, ReportTablePanel tableView) {
        this.tableView = tableView;
        this.controller = controller;
        reportTitle = "Asset Attributes Relation Report";
        // The model is attached before the first load, so the table can query this model for the
        // rows that loadRows passes to it.
        this.tableView.getTable().setTableModel(this);
        loadRows();
    }

    @Override
    public void handleRowSelection(int columnId) {
    }

    @Override
    public void handleSelectionCleared(Boolean multipleSelection) {
    }

    @Override
    public void onRefreshRequested() {
    }

    @Override
    public ComboBoxModel getComboBoxModel() {
        return null;
    }

    @Override
    public void loadFromMessage(BaseMessage msg) {
        // Only relation messages cause a reload, and the message content itself is not read: rows
        // are taken again from the cache.
        if (msg instanceof ItemAttributeRelation) {
            loadRows();
        }
    }

    @Override
    public boolean showTotalForColumn(int columnIndex) {
        // Only the serial-number column gets a total.
        if (columnIndex == 0) {
            return true;
        }
        return false;
    }

    @Override
    public String[] getColumnNames() {
        String[] columnNames = {"S.No", "Asset", "Attribute", "Default Value"};
        return columnNames;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getVisibleColumnCount() {
        return getColumnNames().length;
    }

    @Override
    public Class getcolumnClass(int columnIndex) {
        Class[] types = {SerialNumberCell.class, String.class, String.class, String.class,
            String.class
        };
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int colIndex) {
        // The cast relies on loadRows putting only cache relation entries into rows.
        ItemAttributeRelation itemRef = (ItemAttributeRelation) rows.elementAt(rowIndex);

        switch (colIndex) {
            case 0:

                // Serial numbers start at 1, so row 0 shows 1 and row 4 shows 5.
                return rowIndex + 1;
            case 1:
                // An item id of zero or less gives an empty cell and skips the cache lookup.
                if (itemRef.getItemId() > 0) {
                    return ClientCache.getInstance().getAssetById(itemRef.getItemId()).getName();
                } else {
                    return "";
                }
            case 2:
                if (itemRef.getAttributeId() > 0) {
                    // The attribute map is keyed by attribute id, and its value is cast to
                    // AttributeBean to read the name.
                    AttributeBean attr = (AttributeBean) ClientCache.getInstance().getAttributeMap().get(itemRef.getAttributeId());
                    return attr.getName();
                } else {
                    return "";
                }

            case 3:
                return itemRef.getDefaultValue();

           
        }
        // Any column index other than 0 to 3 gives null.
        return null;

    }

    @Override
    public void tableMouseClickedAction(MouseEvent me) {
    }

    @Override
    public void setTableAttributes() {
        // Column 0 gets 45 for both width arguments, which keeps the serial-number column narrow.
        tableView.getTable().setColumnWidth(0, 45, 45);
    }

    @Override
    public void refreshTable() {
        loadRows();
    }

    private void loadRows() {
        // The first call creates the Vector. Later calls clear the same instance instead of making
        // a new one.
        if (rows == null) {
            rows = new Vector();
        } else {
            rows.clear();
        }

        // The cache is the only source of rows, so a reload shows whatever relations the cache
        // holds at that moment.
        rows.addAll(ClientCache.getInstance().getAttributeRelations());        
        tableView.getTable().setRows(rows);
    }

    @Override
    public String getReportTitle() {
        return reportTitle;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
    }

    @Override
    public String getParentName() {
        return this.getClass().getName();
    }

    @Override
    public void getAddBtnAction() {
        // The Add button opens the window registered under the key "Asset_Attribute".
        WindowLauncher.getInstance().open("Asset_Attribute");
    }
    /**
     * The listener dispatches on the trimmed menu text, ignoring case, and ignores sources that
     * are not JMenuItem.
     */
    private final ActionListener actionListener = (ActionEvent e) -> {
        if (e.getSource() instanceof JMenuItem) {
            JMenuItem item = (JMenuItem) e.getSource();
            if (item.getText().trim().equalsIgnoreCase("Modify")) {
                // A negative selected-row index means nothing is selected, which gives a warning
                // instead.
                if (tableView.getTable().getSelectedRow() >= 0) {
                    // Modify opens the form by key only and does not pass the selected relation.
                    AssetPurchaseReport report = AssetPurchaseReport.getInstance();
                    report.open("Modify_Item_Attributes_Relation");
                } else {
                    MessageDialogs.showWarning(tableView, "Please Select atleast one row");
                }
            } else if (item.getText().trim().equalsIgnoreCase("Delete")) {
                if (tableView.getTable().getSelectedRow() >= 0) {
                   // Only the first selected relation is deleted, even when several are selected.
                   ItemAttributeRelation bean = (ItemAttributeRelation) tableView.getTable().getSelectedItems().elementAt(0);
                    int selection = MessageDialogs.showConfirm(tableView, "Are you Sure want to delete ?", "Confirm");
                    // Only Yes sends the delete.
                    if (selection == JOptionPane.YES_OPTION) {
                        // The request carries only the relation id and the message key. No row is
                        // removed from the local table here.
                        ItemAttributeRelation request = new ItemAttributeRelation();
                        request.setId(bean.getId());
                        request.setMsg_key("DELETE_ITEM_ATTRIB_REL");
                        ClientContext.getInstance().sendMessage(request);
                    }
                } else {
                    MessageDialogs.showWarning(tableView, "Please Select atleast one row");
                }
            } else if (item.getText().trim().equalsIgnoreCase("Duplicate")) {
                duplicateSelected();
            }
        }
    };

    /**
     * Collects every row in the table whose item id equals that of the first selected row,
     * including that row itself. When nothing is selected, it shows a warning instead.
     */
    private void duplicateSelected() {
        if (tableView.getTable().getSelectedRow() >= 0) {

            Vector<ItemAttributeRelation> allItems = tableView.getTable().getAllItems();
            ItemAttributeRelation bean = (ItemAttributeRelation) tableView.getTable().getSelectedItems().elementAt(0);
            Vector<ItemAttributeRelation> sameItems = new Vector();
            for (int i = 0; i < allItems.size(); i++) {
                ItemAttributeRelation itemRelBean = allItems.elementAt(i);
                if (itemRelBean.getItemId() == bean.getItemId()) {
                    sameItems.add(itemRelBean);
                }
            }
        } else {
            MessageDialogs.showWarning(tableView, "Please Select atleast one row");
        }
    }
}
