/*
 * Turns server messages for the ASTM module into UI feedback: report windows, dialogs, cache
 * updates, or forwarding to other modules. handleMessage dispatches first on module name, then on
 * message class, then on a query, update, report or request type string. It returns true for any
 * of its six handled classes once the module matches, even when no branch acts. Report windows are
 * looked up by report id and built when absent, and createReportView supplies table models for
 * those ids. One shared instance holds the window manager for dialogs and the client manager that
 * the remaining methods delegate to.
 */
package com.norrivio.asset;

import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.ClientCache;
import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.ModuleHandler;
import com.as.client.asui.common.ReportContext;
import com.as.client.asui.common.UiUtils;
import com.as.common.BaseMessage;
import com.as.common.Branch;
import com.as.common.ClientConfig;
import com.as.common.CodeEntry;
import com.as.common.Company;
import com.as.common.Customer;
import com.as.common.messages.AssetAttributeMessage;
import com.as.common.messages.Attribute;
import com.as.common.messages.Document;
import com.as.common.messages.Item;
import com.as.common.messages.LocationMessage;
import com.as.common.messages.MessageClient;
import com.as.common.messages.QueryMessage;
import com.as.common.messages.ReportMessage;
import com.as.common.messages.SettingsStore;
import com.as.common.messages.SlipEntry;
import com.as.common.messages.SlipListMessage;
import com.as.common.messages.SystemInfo;
import com.as.common.messages.UpdateMessage;
import com.as.interfaces.PurchaseDetailListener;
import com.as.interfaces.ResponseListener;
import com.as.interfaces.UiFiles.ReportView;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import org.openide.windows.TopComponent;

public final class AssetMessageHandler implements ModuleHandler {
    /**
     * The single shared handler, created on the first getInstance call and returned by every later
     * call.
     */
    private static AssetMessageHandler instance;
    /**
     * Builds and keeps this module's dialogs; handleMessage asks it for the location dialog and
     * the asset dialog.
     */
    private final AssetWindowManager helper;
    private final ClientManager clientManager;

    /**
     * Private, so getInstance is the only way to obtain a handler; the window manager gets a
     * reference back to this handler, and the client manager is fetched once and kept for every
     * later delegate call.
     */
    private AssetMessageHandler() {
        this.helper = new AssetWindowManager(this);
        this.clientManager = ClientManager.getInstance();
    }

    public static AssetMessageHandler getInstance() {
        if (instance == null) {
            instance = new AssetMessageHandler();
        }
        return instance;
    }

    /**
     * The AssetWindowManager that owns this module's dialogs.
     */
    public final AssetWindowManager getWindowManager() {
        return this.helper;
    }

    /**
     * Passes the message to the shared ClientManager with closeConnection unchanged and returns
     * nothing.
     */
    public final void sendRequest(BaseMessage message, boolean closeConnection) {
        ClientManager.getInstance().sendMessage(message, closeConnection);
    }

    /**
     * Within each class branch the type string is checked for null before every comparison, so a
     * null or unknown type falls through to return true without any action.
     */
    public final boolean handleMessage(BaseMessage message) {
        if (!message.getModuleName().equals("ASTM")) {
            return false;
        } else if (message instanceof LocationMessage) {
            LocationMessage locMessage = (LocationMessage) message;
            // Status 239 means the location was created and 240 means it failed. Either way the
            // dialog fields are cleared. Any other status, or another client's copy, is consumed
            // without a dialog.
            if (locMessage.isOriginalClient() && locMessage.getStatusCode() == 239L) {
                MessageDialogs.showInfo(ClientManager.getInstance().getMainFrame(), "Location Successfully Created");
                this.helper.getLocationDialog(true).clearFields();
            } else if (locMessage.isOriginalClient() && locMessage.getStatusCode() == 240L) {
                MessageDialogs.showError(ClientManager.getInstance().getMainFrame(), "Location Failed");
                this.helper.getLocationDialog(true).clearFields();
            }
            return true;
        } else if (message instanceof QueryMessage) {
            QueryMessage evMessage = (QueryMessage) message;
            // Shared by the query branches that get no rows back.
            String errorMsg = "There is no data to show.";
            
            // Both detail queries open the same Asset Detail Report when rows come back; they
            // differ only when the result is empty.
            if (evMessage.getQueryType() != null && (evMessage.getQueryType().equals("GET_ASST_DETAILS") || evMessage.getQueryType().equals("GET_ASST_DETAILS_PUR"))) {
                if (evMessage.getRows() != null && !evMessage.getRows().isEmpty()) {
                    // Reuses a window already open under this id; only when the client manager
                    // finds none is a new one built and given the report type.
                    AsuiReportPanelTopComponent assetReport = (AsuiReportPanelTopComponent) this.findReportComponent("Asset Detail Report");
                    if (assetReport == null) {
                        assetReport = new AsuiReportPanelTopComponent();
                        assetReport.setReportType("Asset Detail Report");
                    }
                    // The window is opened, then filled with the query result, then activated and
                    // shown.
                    assetReport.open();
                    assetReport.setResponse(evMessage);
                    assetReport.requestActive();
                    assetReport.setVisible(true);
                } else if (evMessage.getQueryType().equals("GET_ASST_DETAILS")) {
                    MessageDialogs.showMessage((Frame) null, errorMsg);
                } else if (evMessage.getQueryType().equals("GET_ASST_DETAILS_PUR")) {
                    AssetDialog assetDialog = getInstance().helper.getAssetDialog(true);
                    assetDialog.setLocation(UiUtils.centerLocation(assetDialog.getSize()));
                    assetDialog.setVisible(true);
                }
            } else if (evMessage.getQueryType() != null && evMessage.getQueryType().equals("JIR_A")) {
                if (evMessage.getRows() != null && !evMessage.getRows().isEmpty()) {
                    AsuiReportPanelTopComponent purchaseReport = (AsuiReportPanelTopComponent) this.findReportComponent("Asset Purchase Report");
                    if (purchaseReport == null) {
                        purchaseReport = new AsuiReportPanelTopComponent();
                        purchaseReport.setReportType("Asset Purchase Report");
                    }
                    purchaseReport.open();
                    purchaseReport.setResponse(evMessage);
                    purchaseReport.requestActive();
                    purchaseReport.setVisible(true);
                } else {
                    // Here the no-data message is owned by the main frame, unlike the empty
                    // GET_ASST_DETAILS case above.
                    MessageDialogs.showMessage(ClientManager.getInstance().getMainFrame(), errorMsg);
                }
            } else if (evMessage.getQueryType() != null && evMessage.getQueryType().equals("GET_ASST_DETAILS_SHELF")) {
                if (evMessage.getRows() != null && !evMessage.getRows().isEmpty()) {
                    // Shelf query rows go to the single transfer slip window rather than a report:
                    // it is opened and activated, its items are refreshed from the rows, and then
                    // the whole message goes to its slip handler.
                    AssetTransferSlipTopComponent transferComponent = AssetTransferSlipTopComponent.findInstance();
                    transferComponent.open();
                    transferComponent.requestActive();
                    transferComponent.refreshSlipItems(evMessage.getRows());
                    transferComponent.handleSlipEvent(evMessage);
                } else {
                    MessageDialogs.showMessage(ClientManager.getInstance().getMainFrame(), errorMsg);
                }
            } else if (evMessage.getQueryType() != null && evMessage.getQueryType().equals("GET_ASST_LOCATION_DET")) {
                // Unlike the other report queries, this branch has no row check, so the location
                // report opens even for an empty or null result.
                AsuiReportPanelTopComponent locationReport = (AsuiReportPanelTopComponent) this.findReportComponent("Asset Location Report");
                if (locationReport == null) {
                    locationReport = new AsuiReportPanelTopComponent();
                    locationReport.setReportType("Asset Location Report");
                }
                locationReport.open();
                locationReport.setResponse(evMessage);
                locationReport.requestActive();
                locationReport.setVisible(true);
            } else if (evMessage.getQueryType() != null && evMessage.getQueryType().equals("GET_ASST_TRANSFER_DETAILS")) {
                if (evMessage.getRows() != null && !evMessage.getRows().isEmpty()) {
                    AsuiReportPanelTopComponent transferReport = (AsuiReportPanelTopComponent) this.findReportComponent("Asset Track Report");
                    if (transferReport == null) {
                        transferReport = new AsuiReportPanelTopComponent();
                        transferReport.setReportType("Asset Track Report");
                    }
                    transferReport.open();
                    transferReport.setResponse(evMessage);
                    transferReport.requestActive();
                    transferReport.setVisible(true);
                } else {
                    MessageDialogs.showMessage(ClientManager.getInstance().getMainFrame(), errorMsg);
                }
            } else if (evMessage.getQueryType() != null && (evMessage.getQueryType().equals("GET_ASST_ATTRIB_REL") || evMessage.getQueryType().equals("GET_ASST_ATTRIB") || evMessage.getQueryType().equals("ADD_ASST_ATTRIB_REL"))) {
                // Attribute requests are handed on to the FIN module as a copy
                QueryMessage relMessage = (QueryMessage) UiUtils.deepCopy(evMessage);
                // The module name is set on the copy, not on the received message, before the copy
                // goes to module 5001.
                relMessage.setModuleName("FIN");
                this.clientManager.sendToModule(relMessage, 5001);
            }
            return true;
        } else if (message instanceof UpdateMessage) {
            UpdateMessage dbMessage = (UpdateMessage) message;
            
            // Each update branch shows its confirmation only on the client that sent the update;
            // other clients consume the message with no dialog.
            if (dbMessage.getUpdateType() != null && dbMessage.getUpdateType().equals("MODIFY_ASSET_LOC")) {
                if (dbMessage.isOriginalClient()) {
                    MessageDialogs.showMessage(ClientManager.getInstance().getMainFrame(), "Location Modified Successfully.");
                }
            } else if (dbMessage.getUpdateType() != null && dbMessage.getUpdateType().equals("DELETE_ASSET_LOC")) {
                if (dbMessage.isOriginalClient()) {
                    MessageDialogs.showMessage(ClientManager.getInstance().getMainFrame(), "Location Deleted Successfully.");
                }
            } else if (dbMessage.getUpdateType() != null && dbMessage.getUpdateType().equals("ADD_ASST_DETAILS")) {
                if (dbMessage.isOriginalClient()) {
                    MessageDialogs.showMessage(ClientManager.getInstance().getMainFrame(), "Asset details added successfully.");
                }
            } else if (dbMessage.getUpdateType() != null && dbMessage.getUpdateType().equals("DELETE_ASST_DETAILS")) {
                if (dbMessage.isOriginalClient()) {
                    MessageDialogs.showMessage(ClientManager.getInstance().getMainFrame(), "Asset deleted successfully.");
                    // After a delete, the asset dialog's action button is enabled again.
                    AssetDialog dialog = getInstance().helper.getAssetDialog(true);
                    dialog.getActionButton().setEnabled(true);
                }
            } else if (dbMessage.getUpdateType() != null && dbMessage.getUpdateType().equals("MODIFY_ASST_DETAILS")) {
                if (dbMessage.isOriginalClient()) {
                    MessageDialogs.showMessage(ClientManager.getInstance().getMainFrame(), "Asset modified successfully.");
                }
            }
            return true;
        } else if (message instanceof SlipListMessage) {
            SlipListMessage slipListMessage = (SlipListMessage) message;
            
            // SLIP_DONE marks a completed transfer. The slip window is closed to end that slip (closing
            // also clears its form). Any other code is a refused transfer.
            if (slipListMessage.getResponse_id() == ClientManager.SLIP_DONE) {
                MessageDialogs.showInfo(ClientManager.getInstance().getMainFrame(), "Asset Transfered Succesfully");
                AssetTransferSlipTopComponent transferComponent = AssetTransferSlipTopComponent.findInstance();
                transferComponent.close();
            } else {
                MessageDialogs.showError(ClientManager.getInstance().getMainFrame(), "Asset Transfer Failed");
            }
            return true;
        } else if (message instanceof ReportMessage) {
            ReportMessage reportMessage = (ReportMessage) message;
            // Used only by the IW and BIW branch, where the server's fail message is appended on a
            // new line.
            String errorMsg = "There is no data to show";
            String failMsg;
            
            // Report types are trimmed before comparison, so a padded value such as " IW " still
            // matches.
            if (reportMessage.getReportType() != null && (reportMessage.getReportType().trim().equals("IW") || reportMessage.getReportType().trim().equals("BIW"))) {
                if (reportMessage.getRows() != null && !reportMessage.getRows().isEmpty()) {
                    // Only this branch queues its window work on the Swing event thread, and it
                    // sets the response before opening the window, the reverse of the query
                    // branches.
                    SwingUtilities.invokeLater(() -> {
                        AsuiReportPanelTopComponent transferReport = (AsuiReportPanelTopComponent) this.findReportComponent("Asset Track Report");
                        if (transferReport == null) {
                            transferReport = new AsuiReportPanelTopComponent();
                            transferReport.setReportType("Asset Track Report");
                        }
                        transferReport.setResponse(reportMessage);
                        transferReport.open();
                        transferReport.requestActive();
                        transferReport.setVisible(true);
                    });
                } else {
                    // Example: a fail message "X" gives "There is no data to show", a newline,
                    // then "X"; a null fail message leaves just the text and the newline.
                    failMsg = errorMsg + "\n";
                    failMsg = failMsg.concat(reportMessage.getFailMessage() != null ? reportMessage.getFailMessage() : "");
                    MessageDialogs.showWarning(ClientManager.getInstance().getMainFrame(), failMsg);
                }
            } else if (reportMessage.getReportType() != null && reportMessage.getReportType().trim().equals("ASST_PRINT_SLIP")) {
                // Print slip requests are rerouted by renaming this same message to WH and sending
                // it to module 5003; no copy is made here.
                reportMessage.setModuleName("WH");
                this.clientManager.sendToModule(reportMessage, 5003);
            } else if (reportMessage.getReportType() != null && reportMessage.getReportType().trim().equals("ASST_REC_DT")) {
                // Response id 179 counts as success for both the receive date and the remarks
                // update; the success note shows only on the sending client, but any other id
                // shows the failure on every client.
                if (reportMessage.getResponse_id() == 179) {
                    if (reportMessage.isOriginalClient()) {
                        MessageDialogs.showInfo(ClientManager.getInstance().getMainFrame(), "Receive Date Enter Successfully");
                    }
                } else {
                    MessageDialogs.showInfo(ClientManager.getInstance().getMainFrame(), "Receive Date Enter failed");
                }
            } else if (reportMessage.getReportType() != null && reportMessage.getReportType().trim().equals("UPDATE_ASST_SLIP_REMARKS")) {
                if (reportMessage.getResponse_id() == 179) {
                    if (reportMessage.isOriginalClient()) {
                        MessageDialogs.showInfo(ClientManager.getInstance().getMainFrame(), "Remarks Update Successfully");
                    }
                } else {
                    Frame frame = ClientManager.getInstance().getMainFrame();
                    // The warning joins a fixed prefix with the server's fail message.
                    MessageDialogs.showWarning(frame, UiUtils.join("Remarks Update failed\n", reportMessage.getFailMessage()));
                }
            }
            return true;
        } else if (message instanceof AssetAttributeMessage) {
            AssetAttributeMessage attributeMessage = (AssetAttributeMessage) message;
            
            // Only ADD_ASSET_ATTRIB requests are acted on, and only response ids 1256 and 1255;
            // any other id is consumed with no dialog.
            if (attributeMessage.getRequestType() != null && attributeMessage.getRequestType().equals("ADD_ASSET_ATTRIB")) {
                if (attributeMessage.getResponse_id() == 1256) {
                    // Neither attribute dialog has an owner frame.
                    MessageDialogs.showMessage((Frame) null, "Failed to add Asset Attribute");
                } if (attributeMessage.getResponse_id() == 1255) {
                    // On success the message itself is cached three ways, in the attribute list
                    // and in the maps by id and by name; a later attribute with the same id or
                    // name replaces the earlier map entry.
                    ClientCache.getInstance().getAssetAttributeList().add(attributeMessage);
                    ClientCache.getInstance().getAssetAttributesById().put(attributeMessage.getId(), attributeMessage);
                    ClientCache.getInstance().getAssetAttributesByName().put(attributeMessage.getName(), attributeMessage);
                    MessageDialogs.showMessage((Frame) null, "Asset Attribute added Successfully");
                }
            }
            return true;
        }
        return false;
    }

    // This module resolves no values by name.
    public final Object findValueByName(String name, int type) {
        return null;
    }

    /**
     * Resolves nothing by id either: null comes back for every key and type.
     */
    @Override
    public final Object findValueById(Long key, int type) {
        return null;
    }

    /**
     * Maps a trimmed report id to its table model after naming the report panel and setting its
     * tooltip; four of the five ids are the report types handleMessage gives new report windows,
     * and any other id returns null and leaves the panel untouched.
     */
    public final ReportView createReportView(String reportId, ReportContext reportConfig) {
        ReportView reportView = null;
        
        if (reportId.trim().equals("Asset Detail Report")) {
            reportConfig.getPanel().setName("Asset Detail");
            reportConfig.getPanel().setToolTipText("This is Asset Detail Report");
            reportView = new AssetDetailTableModel(getInstance(), reportConfig);
        } else if (reportId.trim().equals("Asset Location Report")) {
            reportConfig.getPanel().setName("Asset Location");
            reportConfig.getPanel().setToolTipText("This is Asset Location Report");
            reportView = new AssetLocationTableModel(getInstance(), reportConfig);
        } else if (reportId.trim().equals("Asset Purchase Report")) {
            reportConfig.getPanel().setName("Asset Purchase");
            reportConfig.getPanel().setToolTipText("This is Asset Purchase Report");
            reportView = new AssetPurchaseTableModel(getInstance(), reportConfig);
        } else if (reportId.trim().equals("Asset Attributes Relation Report")) {
            reportConfig.getPanel().setName("Asset Attributes Relation");
            reportConfig.getPanel().setToolTipText("This is Asset Attributes Relation Report");
            reportView = new AssetAttributesRelationTableModel(getInstance(), reportConfig);
        } else if (reportId.trim().equals("Asset Track Report")) {
            // This id keeps its full text as the panel name, whereas the others drop the trailing
            // word Report.
            reportConfig.getPanel().setName("Asset Track Report");
            reportConfig.getPanel().setToolTipText("This is Asset Track Report");
            reportView = new TrackReportModel(getInstance(), reportConfig);
        }
        return reportView;
    }

    public final ClientManager getClientManager() {
        return this.clientManager;
    }

    /**
     * Looks up an open window by report id through the client manager; handleMessage treats a null
     * result as no window open.
     */
    public final TopComponent findReportComponent(String reportId) {
        return this.clientManager.findTopComponent(reportId);
    }

    /**
     * A null base border makes TitledBorder draw the look and feel's default border under the
     * title.
     */
    public static Border createHeaderBorder(String title) {
        // Bold at size 14, in dark blue.
        return BorderFactory.createTitledBorder(null, title, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 14), new Color(0, 0, 102));
    }

    /**
     * Returns null when no item has this id.
     */
    public final Item getItemById(long id) {
        return this.clientManager.getItemsById().get(id);
    }

    /**
     * From here on each method passes straight through to the client manager, so the maps and
     * lists returned are whatever the client manager holds; no copies are made here.
     */
    public final Hashtable<Long, Item> getItemsById() {
        return this.clientManager.getItemsById();
    }

    public final int getCount() {
        return this.clientManager.getCount();
    }

    public final ClientConfig getConfig() {
        return this.clientManager.getConfig();
    }

    public final Vector getList() {
        return this.clientManager.getList();
    }

    public final SystemInfo getSystemInfo() {
        return this.clientManager.getSystemInfo();
    }

    public final Hashtable<String, Item> getItemsByName() {
        return this.clientManager.getItemsByName();
    }

    /**
     * Hashtable rejects null keys, so a null name throws NullPointerException, while an unknown
     * name returns null.
     */
    public final Item getItemByName(String name) {
        return this.clientManager.getItemsByName().get(name);
    }

    public final Vector getPendingList() {
        return this.clientManager.getPendingList();
    }

    public final String getUserName() {
        return this.clientManager.getUserName();
    }

    public final boolean isAllowed(String permission) {
        return this.clientManager.isAllowed(permission);
    }

    public final Hashtable<String, CodeEntry> getCodeMap() {
        return this.clientManager.getCodeMap();
    }

    public final Hashtable<String, Attribute> getAttributesByName() {
        return this.clientManager.getAttributesByName();
    }

    public final Hashtable<Long, Company> getCompanyMap() {
        return this.clientManager.getCompanyMap();
    }

    /**
     * Returns the same store as getSettings below.
     */
    public final SettingsStore getSettingsStore() {
        return this.clientManager.getSettingsStore();
    }

    public final String getFormattedName(String name) {
        return this.clientManager.getFormattedName(name);
    }

    public final Hashtable<Long, Attribute> getAttributesById() {
        return this.clientManager.getAttributesById();
    }

    public final Hashtable<Long, CodeEntry> getCodesById() {
        return this.clientManager.getCodesById();
    }

    public final Hashtable<Long, Document> getDocumentMap() {
        return this.clientManager.getDocumentMap();
    }

    public final Vector<SlipEntry> getSlipEntries() {
        return this.clientManager.getSlipEntries();
    }

    public final Vector<SlipEntry> getSlipList() {
        return this.clientManager.getSlipList();
    }

    public final MessageClient getMessageClient() {
        return this.clientManager.getMessageClient();
    }

    public final int getTypeById(long id) {
        return this.clientManager.getTypeById(id);
    }

    public final void sendTo(Object obj, ResponseListener listener) {
        this.clientManager.sendTo(obj, listener);
    }

    public final void removeItem(Object obj) {
        this.clientManager.removeItem(obj);
    }

    public final String getCodeName(String code) {
        return this.clientManager.getCodeName(code);
    }

    public final Hashtable<Long, Branch> getBranchMap() {
        return this.clientManager.getBranchMap();
    }

    public final Hashtable<Long, Customer> getCustomerMap() {
        return this.clientManager.getCustomerMap();
    }

    public final void registerHandler(Object obj, PurchaseDetailListener listener) {
        this.clientManager.registerHandler(obj, listener);
    }
    
    /**
     * Further one-line delegates; several return raw Hashtable or Vector types, so callers must
     * cast the elements themselves.
     */
    public final Hashtable getTaxesById() { return this.clientManager.getTaxesById(); }
    public final Hashtable getTaxesByName() { return this.clientManager.getTaxesByName(); }
    public final Hashtable getLedgersByName() { return this.clientManager.getLedgersByName(); }
    public final Hashtable getGradesById() { return this.clientManager.getGradesById(); }
    public final Vector getGradeRates() { return this.clientManager.getGradeRates(); }
    public final SettingsStore getSettings() { return this.clientManager.getSettingsStore(); }
    public final String getLedgerHint(String name) { return this.clientManager.getLedgerHint(name); }
    public final String getItemHint(String name) { return this.clientManager.getItemHint(name); }
}
