/*
 * Supplies asset rows to a report panel's table and handles that table's popup menu and mouse
 * clicks. The constructor binds the model to the panel's table view and registers the popup menu
 * with actionHandler. refreshTable sends a GET_ASST_DETAILS request built from the stored filter
 * ids, date range and deletion-request flag. loadFromMessage takes an AssetDetailsMessage reply,
 * stores those values and the asset list, sets the title border, attaches attributes to their
 * assets and hands the list to the table view. getValueAt, the menu commands and click handling
 * all read that list or the first selected object.
 */
package com.norrivio.asset;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AttributeCache;
import com.as.client.asui.common.ClientSession;
import com.as.client.asui.common.DateFormatter;
import com.as.client.asui.common.DialogPlacement;
import com.as.client.asui.common.MenuRegistry;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.ReportPanel;
import com.as.common.Asset;
import com.as.common.BaseMessage;
import com.as.common.messages.AssetAttribute;
import com.as.common.messages.AssetDetailsMessage;
import com.as.common.messages.AttributeType;
import com.as.common.messages.Shelf;
import com.as.common.messages.TrackingMessage;
import com.as.common.utils.StringHelper;
import com.as.interfaces.UiFiles.ImageViewer;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.DateRenderer;
import com.as.interfaces.cellRenderer.IconRenderer;
import com.as.interfaces.cellRenderer.SerialNoRenderer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;
import java.util.function.Consumer;

import javax.swing.ComboBoxModel;
import javax.swing.JMenuItem;
import javax.swing.JTable;

public final class AssetDetailTableModel implements ReportTableModel {

    /**
     * Report panel whose table view shows this model; it also receives the title border and is the
     * parent of the no-selection warning.
     */
    private ReportPanel detailPanel = null;
    /**
     * Resolves account and provider names by id, reaches shelves through its client manager, and
     * supplies the asset dialog through its window manager.
     */
    private AssetMessageHandler messageHandler = null;
    /**
     * Date range copied from the last reply and resent by refreshTable; a null fromDate switches
     * the title to the item-name form.
     */
    private Date toDate, fromDate;
    /**
     * Session date formatter, used here only to print the range in the report title.
     */
    private DateFormatter formatter;
    /**
     * Assigned only by loadFromMessage, so it is null until the first AssetDetailsMessage arrives.
     */
    private String reportTitle;
    /**
     * Rows in display order, so row index equals element index; getValueAt calls size() on it
     * without a null check and needs a loaded list.
     */
    private Vector<Asset> assets;

    /**
     * Echoed from each reply and resent by refreshTable; filterId also picks the item whose name
     * heads the title when there is no from date.
     */
    private long filterId, filterSubId;
    /**
     * Copied from the reply and sent back unchanged on the next refresh.
     */
    private boolean includeDeletionRequests;

    /**
     * actionHandler is an instance field initializer, and those run before the constructor body,
     * so it is already non-null when passed to the registry here.
     */
    public AssetDetailTableModel(AssetMessageHandler messageHandler, ReportPanel panel) {
        this.messageHandler = messageHandler;
        detailPanel = panel;
        formatter = ClientSession.getInstance().getDateFormatter();
        detailPanel.getTableView().setModel(this);

        // Registers the table view's popup menu under menu id 574, so its item clicks arrive in
        // actionHandler.
        MenuRegistry.getInstance().register(574, detailPanel.getTableView().getPopupMenu(), actionHandler);
    }

    /**
     * Only column 0, the running row number, is totalled.
     */
    public final boolean showTotalForColumn(int colIndex) {
        return colIndex == 0;
    }

    /**
     * Sixteen names, matching getVisibleColumnCount, the getcolumnClass array and the getValueAt
     * cases index for index; 13 is the image column.
     */
    public final String[] getColumnNames() {
        return new String[] { "#", "Created On", "Expiry Date", "Inv Date", "Service Date", "Invoice No.", "Account", "Provider",
                        "Serial No.", "Rate", "Remarks", "New", "Shelf", "Image", "UID", "Attributes" };
    }

    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * Equals the sixteen column names, so every column is shown.
     */
    public final int getVisibleColumnCount() {
        return 16;
    }

    /**
     * A fresh array is built on each call; an index outside 0 to 15 throws
     * ArrayIndexOutOfBoundsException.
     */
    public final Class getcolumnClass(int columnIndex) {
        return new Class[] { SerialNoRenderer.class, Date.class, Date.class, Date.class, Date.class, String.class,
                        String.class, String.class, String.class, BigDecimal.class, String.class, Boolean.class,
                        String.class, String.class, String.class, String.class }[columnIndex];
    }

    /**
     * Out-of-range rows and unmatched columns fall through to an empty string; column 0 is
     * 1-based, so row 4 shows 5.
     */
    public final Object getValueAt(int rowIndex, int columnIndex) {
        if (rowIndex >= 0 && rowIndex < assets.size()) {
            Asset asset = assets.elementAt(rowIndex);
            switch (columnIndex) {
            case 0:
                return rowIndex + 1;
            case 1:
                return asset.getCapitalDate();
            case 2:
                return asset.getExpiryDate();
            case 3:
                // When the asset has no invoice date, the session's current date is shown instead.
                return asset.getInvoiceDate() != null ? asset.getInvoiceDate() : ClientSession.getInstance().getCurrentDate();
            case 4:
                return asset.getFy_from_date();
            case 5:
                // A null invoice number shows as "OPENING"; the Modify command uses the same null
                // test to choose the opening page.
                return asset.getInvoiceNo() != null ? asset.getInvoiceNo() : "OPENING";
            case 6:
                // Ids of zero or below show blank; a positive id is looked up and its name read
                // directly from the result.
                return asset.getAccountId() > 0 ? messageHandler.getItemById(asset.getAccountId()).getName() : "";
            case 7:
                return asset.getProviderId() > 0 ? messageHandler.getItemById(asset.getProviderId()).getName() : "";

            case 8:
                return asset.getSerialNo();

            case 9:
                // The cell value is whatever the shared default AdcNumberFormatter returns from
                // setAmount for this rate.
                BigDecimal amount = asset.getRate();
                return AdcNumberFormatter.getDefault().setAmount(amount);
            case 10:
                return asset.getRemarks();
            case 11:
                // Column 11 holds the asset's deletion-request flag as a Boolean.
                return asset.isDeletionRequest();
            case 12:
                // Shelf id is looked up in the client manager's shelf map; an id missing from the
                // map shows blank.
                Shelf shelf = messageHandler.getClientManager().getShelvesById().get(asset.getShelfId());
                return shelf != null ? shelf.getName() : "";
            case 13:
                return asset.getImage();
            case 14:
                return asset.getUid();
            case 15:
                return buildAttributesText(asset.getAttributes());
            }
        }
        return "";
    }

    /**
     * Each attribute's parent id names an AttributeCache attribute whose own parent id names an
     * AttributeType; each entry becomes "TypeName-value; ". Types Color and Size with values Red
     * and L give "Color-Red; Size-L; ". A null or empty vector gives "".
     */
    private static String buildAttributesText(Vector attributes) {
        if (attributes != null && attributes.size() > 0) {
            StringBuilder sb = new StringBuilder();
            // The raw Vector's elements are treated as AssetAttribute through the Consumer cast.
            attributes.forEach((Consumer<AssetAttribute>) (att) -> {
                long attributeTypeId = ((AssetAttribute) AttributeCache.getInstance().getAttributesById()
                                .get(att.getParentId())).getParentId();
                AttributeType attributeType = (AttributeType) AttributeCache.getInstance().getAttributeTypesById()
                                .get(attributeTypeId);
                sb.append(attributeType.getName()).append("-").append(att.getValue()).append("; ");
            });
            return sb.toString();
        }
        return "";
    }

    /**
     * Edits are dropped, consistent with isCellEditable returning false for every cell.
     */
    public final void setValueAt(Object value, int rowIndex, int columnIndex) {
    }

    /**
     * Only JMenuItem sources with a non-null command are handled; the command is trimmed and
     * matched case-insensitively, and each active branch acts on the first selected object.
     */
    private final ActionListener actionHandler = (final ActionEvent event) -> {
        if (event.getSource() instanceof JMenuItem) {
            if (event.getActionCommand() != null) {
                if (event.getActionCommand().trim().equalsIgnoreCase("Add Expense")) {
                    if (ensureRowSelected()) {
                        Asset sourceObject = (Asset) detailPanel.getTableView().getSelectedObjects().elementAt(0);
                        // The repair component is opened, given the asset and the ADD_ASST_EXPENSE
                        // key, then activated and shown.
                        RepairTopComponent component = RepairTopComponent.findInstance();
                        component.open();
                        component.setResponse(sourceObject);
                        component.setKey("ADD_ASST_EXPENSE");
                        component.requestActive();
                        component.setVisible(true);
                    }
                } else if (event.getActionCommand().trim().equalsIgnoreCase("Modify")) {
                    // Gathers every loaded asset sharing the selected one's invoice number,
                    // account and provider, including itself. Null and empty invoice numbers count
                    // as equal, so if rows 1, 3 and 7 share invoice INV-9, account 12 and provider
                    // 30, selecting row 3 passes all three.
                    if (ensureRowSelected()) {
                        Vector modifiedObjects = new Vector();
                        Asset sourceObject = (Asset) detailPanel.getTableView().getSelectedObjects().elementAt(0);
                        for (Asset candidate : assets) {
                            if (StringHelper.nullToEmpty(sourceObject.getInvoiceNo())
                                            .equals(StringHelper.nullToEmpty(candidate.getInvoiceNo()))
                                            && sourceObject.getAccountId() == candidate.getAccountId()
                                            && sourceObject.getProviderId() == candidate.getProviderId()) {
                                modifiedObjects.add(candidate);
                            }
                        }
                        AssetDialog dialog = messageHandler.getWindowManager().getAssetDialog(true);
                        // A real invoice opens the regular modify page; a null invoice number,
                        // shown as OPENING, opens the opening-asset page.
                        if (sourceObject.getInvoiceNo() != null) {
                            dialog.showPage("MODIFY_ASST_DETAILS");
                        } else {
                            dialog.showPage("MODIFY_OPENING_ASST_DETAILS");
                        }
                        dialog.setItems(modifiedObjects);
                        // Centered using the dialog's current size.
                        dialog.setLocation(DialogPlacement.centerFor(dialog.getSize()));
                        dialog.setVisible(true);
                    }
                } else if (event.getActionCommand().trim().equalsIgnoreCase("Transfer")) {
                    if (ensureRowSelected()) {
                        Asset sourceObject = (Asset) detailPanel.getTableView().getSelectedObjects().elementAt(0);
                        Vector selectedObjects = new Vector();
                        selectedObjects.add(sourceObject);
                        // The shelf comes from the selected asset's current shelf id; when that id
                        // is not in the map, nothing is sent and no message appears.
                        Shelf newShelf = messageHandler.getClientManager().getShelvesById()
                                        .get(sourceObject.getShelfId());
                        if (newShelf != null) {
                            // The request carries the single selected asset and that shelf's id.
                            AssetDetailsMessage stockTransferMessage = new AssetDetailsMessage();
                            stockTransferMessage.setAssets(selectedObjects);
                            stockTransferMessage.setShelfId(newShelf.getId());
                            stockTransferMessage.setCommand("GET_ASST_DETAILS_SHELF");
                            stockTransferMessage.setModuleName("ASTM");
                            ClientSession.getInstance().send(stockTransferMessage);
                        }
                    }
                } else if (event.getActionCommand().trim().equalsIgnoreCase("Renew Insurance")) {
                } else if (event.getActionCommand().trim().equalsIgnoreCase("Renew AMC")) {
                } else if (event.getActionCommand().trim().equalsIgnoreCase("Track Report")) {
                    // Unlike the other branches, this one returns early when no row is selected.
                    if (!ensureRowSelected()) {
                        return;
                    }
                    Asset asset = (Asset) detailPanel.getTableView().getSelectedObjects().elementAt(0);
                    // Only an asset with a positive account id is tracked; the request sends both
                    // dates as 0 with command "IW".
                    if (asset.getAccountId() > 0) {
                        TrackingMessage trackingMessage = new TrackingMessage();
                        trackingMessage.setAssetId(asset.getId());
                        trackingMessage.setToDate(0L);
                        trackingMessage.setFromDate(0L);
                        trackingMessage.setModuleName("ASTM");
                        trackingMessage.setCommand("IW");
                        ClientSession.getInstance().send(trackingMessage);
                    } else
                        MessageDialogs.showWarning(null, "No Data to Show");
                }
            }
        }
    };

    /**
     * Reads the first selected object before any check, so a row must already be selected.
     */
    public final void tableMouseClickedAction(MouseEvent event) {
        Asset sourceObject = (Asset) detailPanel.getTableView().getSelectedObjects().elementAt(0);
        // The view column is mapped to the model so reordered columns still find image column 13;
        // view column 0 and no selection (-1) are excluded.
        if (detailPanel.getTableView().getTable().getSelectedColumn() > 0 &&
                        detailPanel.getTableView().getTable().convertColumnIndexToModel(
                                        detailPanel.getTableView().getTable().getSelectedColumn()) == 13) {
            ImageViewer.show(sourceObject.getImage());
        } else if (event.getClickCount() == 1 && event.getButton() == MouseEvent.BUTTON1) {
            // Any other single left click, with a row selected, replaces the table's tooltip with
            // that row's attributes.
            if (detailPanel.getTableView().getSelectedRow() >= 0) {
                JTable table = detailPanel.getTableView().getTable();
                String attributes = buildAttributesText(sourceObject.getAttributes());
                String formattedTooltip = "";
                if (attributes != null && !attributes.isEmpty()) {
                    // The joined text is split back on "; ", and each pair at its first "-" only.
                    // "Color-Red; Size-L; " becomes "<html><b>Color:</b> Red<br><b>Size:</b>
                    // L<br></html>"; split drops the trailing empty piece.
                    String[] attributePairs = attributes.split("; ");
                    StringBuilder tooltipBuilder = new StringBuilder();
                    tooltipBuilder.append("<html>");
                    for (String pair : attributePairs) {
                        String[] keyValue = pair.split("-", 2);
                        // With a limit of 2, length 1 occurs only when a pair has no "-", and it
                        // renders as a bare label.
                        if (keyValue.length == 2) {
                            tooltipBuilder.append("<b>").append(keyValue[0].trim()).append(":</b> ")
                                            .append(keyValue[1].trim()).append("<br>");
                        } else if (keyValue.length == 1) {
                            tooltipBuilder.append("<b>").append(keyValue[0].trim()).append(":</b><br>");
                        }
                    }
                    tooltipBuilder.append("</html>");
                    formattedTooltip = tooltipBuilder.toString();
                }
                // The tooltip is set on the whole table, not one cell, and stays until the next
                // click; rows without attributes clear it with an empty string.
                table.setToolTipText(formattedTooltip);
            }
        }
    }

    /**
     * Fixes the row-number column at 40 wide, puts date renderers on columns 1 to 4 and
     * IconRenderer(3) on image column 13.
     */
    public final void setTableAttributes() {
        this.detailPanel.getTableView().setColumnWidth(0, 40, 40);
        detailPanel.getTableView().setColumnRenderer(1, new DateRenderer());
        detailPanel.getTableView().setColumnRenderer(2, new DateRenderer());
        detailPanel.getTableView().setColumnRenderer(3, new DateRenderer());
        detailPanel.getTableView().setColumnRenderer(4, new DateRenderer());
        detailPanel.getTableView().setColumnRenderer(13, new IconRenderer(3));
    }

    /**
     * The reply is not read here; rows change only when loadFromMessage receives a response.
     */
    public final void refreshTable() {
        AssetDetailsMessage tableLoadMessage = new AssetDetailsMessage();
        // The stored java.util dates are converted to SQL dates for the message.
        tableLoadMessage.setFromDate(DateFormatter.toSqlDate(fromDate));
        tableLoadMessage.setToDate(DateFormatter.toSqlDate(toDate));
        tableLoadMessage.setFilterId(this.filterId);
        tableLoadMessage.setFilterSubId(this.filterSubId);
        tableLoadMessage.setIncludeDeletionRequests(this.includeDeletionRequests);
        tableLoadMessage.setCommand("GET_ASST_DETAILS");
        tableLoadMessage.setModuleName("ASTM");
        ClientSession.getInstance().send(tableLoadMessage);
    }

    public final String getReportTitle() {
        return reportTitle;
    }

    /**
     * Empty hook; refreshing goes through refreshTable or loadFromMessage(null).
     */
    public final void onRefreshRequested() {
    }

    public final String getParentName() {
        return this.getClass().getName();
    }

    /**
     * Row selection triggers nothing; the menu and click handlers query the selection themselves.
     */
    public final void handleRowSelection(int rowIndex) {
    }

    public final void handleSelectionCleared(Boolean bl) {
    }

    /**
     * No combo box model is supplied for this report.
     */
    public final ComboBoxModel getComboBoxModel() {
        return null;
    }

    /**
     * A null response resends the request from the current stored filters; a message that is not
     * an AssetDetailsMessage is ignored.
     */
    public final void loadFromMessage(BaseMessage response) {
        if (response == null) {
            refreshTable();
            return;
        }

        if (response instanceof AssetDetailsMessage) {
            AssetDetailsMessage loadTableResponse = (AssetDetailsMessage) response;
            this.filterId = loadTableResponse.getFilterId();
            this.filterSubId = loadTableResponse.getFilterSubId();
            this.assets = loadTableResponse.getAssets();
            this.includeDeletionRequests = loadTableResponse.isIncludeDeletionRequests();
            // The reply's SQL dates are stored directly in the java.util.Date fields, replacing
            // the previous range.
            java.sql.Date fromDate = loadTableResponse.getFromDate();
            java.sql.Date toDate = loadTableResponse.getToDate();
            this.fromDate = fromDate;
            this.toDate = toDate;
            // Without a from date the title names the item for filterId, as in "Asset Detail list
            // of <name>"; otherwise it becomes "Asset Detail list from <from> to <to>".
            if (this.fromDate == null) {
                reportTitle = "Asset Detail list of " + messageHandler.getItemsById().get(this.filterId).getName();
            } else {
                reportTitle = "Asset Detail list from " + formatter.format(fromDate)
                                + " to " + formatter.format(toDate);
            }
            // The title is shown as the panel's header border.
            detailPanel.setBorder(AssetMessageHandler.createHeaderBorder(reportTitle));
            // Attach each received attribute to the asset it belongs to.
            Vector<AssetAttribute> uidItems = loadTableResponse.getAttributes();
            // Each attribute is compared with every asset, so the cost is attributes times assets;
            // an attribute with no matching asset id is dropped, and an asset's attribute vector
            // is created only when first needed.
            uidItems.forEach((attribute) -> {
                final long assetId = attribute.getAssetId();
                assets.stream()
                                .filter((asset) -> (assetId == asset.getId()))
                                .map((asset) -> {
                                    if (asset.getAttributes() == null) {
                                        asset.setAttributes(new Vector<AssetAttribute>());
                                    }
                                    return asset;
                                })
                                .forEachOrdered((asset) -> {
                                    asset.getAttributes().add(attribute);
                                });
            });

            // Data is set after the attributes are attached, so column 15 and the click tooltips
            // see them.
            detailPanel.getTableView().setData(assets);
        }
    }

    /**
     * Opens the asset dialog through openAsset, as opposed to the Modify command's showPage and
     * setItems.
     */
    public final void getAddBtnAction() {
        AssetDialog dialog = messageHandler.getWindowManager().getAssetDialog(true);
        dialog.openAsset();
        dialog.setVisible(true);
    }

    /**
     * The warning is parented on detailPanel; callers proceed only on true.
     */
    private boolean ensureRowSelected() {
        if (detailPanel.getTableView().getSelectedRow() < 0) {
            MessageDialogs.showWarning(detailPanel, "Please Select a row first");
            return false;
        }
        return true;
    }
}
