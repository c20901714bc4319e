/*
 * Shows a transfer slip form, a SlipPanel inside a scroll pane, as a single window and routes
 * server callbacks into it. The window is a lazily created singleton found through the window
 * system by its preferred ID, with getDefault as the fallback. Opening reloads the panel and
 * registers this object with the asset message handler and the client manager; closing removes
 * both registrations and clears the form. Slip creation results from this client raise print or
 * error dialogs, while shelf, warehouse, tax, purchase and slip-item callbacks either reload the
 * panel or pass their data straight to it.
 */
package com.norrivio.asset;

import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.DialogUtil;
import com.as.common.BaseMessage;
import com.as.common.messages.CancelMessage;
import com.as.common.messages.MasterDataMessage;
import com.as.common.messages.ShelfMessage;
import com.as.common.messages.SlipMessage;
import com.as.common.messages.TransferSlipMessage;
import com.as.common.messages.WarehouseMessage;

import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;

import org.openide.ErrorManager;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Top component which displays slip generaton form.
 */
public final class AssetTransferSlipTopComponent extends TopComponent implements com.as.interfaces.SlipCreationListener, com.as.interfaces.ClientMessageListener ,com.as.interfaces.PurchaseDetailListener,com.as.interfaces.TaxMasterListener{

    /**
     * Singleton created on the first getDefault call; both static accessors synchronize on the
     * class, so only one instance is built.
     */
    private static AssetTransferSlipTopComponent instance;
    private AssetMessageHandler registry = null;
    private SlipPanel slipPanel = null;
    private JScrollPane scrollPane;

    /**
     * The registry and panel are set up before initComponents, but setViewportView must come after
     * it because initComponents creates scrollPane.
     */
    private AssetTransferSlipTopComponent() {
        registry = AssetMessageHandler.getInstance();
        slipPanel = new SlipPanel(this);
        initComponents();
        scrollPane.setViewportView(slipPanel);
        setName("Transfer Slip");
        setToolTipText("Transfer slip window.");
    }

    /**
     * Gets default instance. Do not use directly: reserved for *.settings files only,
     * i.e. deserialization routines; otherwise you could get a non-deserialized instance.
     * To obtain the singleton instance, use {@link #findInstance}.
     */
    public static synchronized AssetTransferSlipTopComponent getDefault() {
        if (instance == null) {
            instance = new AssetTransferSlipTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the AssetTransferSlipTopComponent instance. Never call {@link #getDefault} directly!
     */
    public static synchronized AssetTransferSlipTopComponent findInstance() {
        // The lookup ID must match preferredID; when no window or a different component type is
        // registered under it, a warning is logged and the lazily built singleton is returned.
        TopComponent win = WindowManager.getDefault().findTopComponent("AssetTransferSlipTopComponent");
        if (win == null) {
            ErrorManager.getDefault().log(ErrorManager.WARNING, "Cannot find WHTransferSlip component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof AssetTransferSlipTopComponent) {
            return (AssetTransferSlipTopComponent) win;
        }
        ErrorManager.getDefault().log(ErrorManager.WARNING, "There seem to be multiple components with the 'AssetTransferSlipTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    /**
     * The component is never persisted.
     */
    @Override
    public int getPersistenceType() {
        // The window system does not save this window between sessions.
        return TopComponent.PERSISTENCE_NEVER;
    }

    /** 
     * Initialize the slip related resources.
     */
    @Override
    public void componentOpened() {
        // Reloading runs before registration, so the panel is filled before any callback can reach
        // it.
        slipPanel.reloadData();
        // Registration happens on open and both registrations are removed on close, so callbacks
        // arrive only while the window is open.
        registry.registerHandler("AssetTransferSlip", this);
        ClientManager.getInstance().registerClientListener("BranchTransfer", this);
    }

    /**
     * Clear the resources before exiting.
     */
    @Override
    public void componentClosed() {
        // Remove the branch transfer and slip registrations.
        ClientManager.getInstance().removeClientListener("BranchTransfer");
        // The key must equal the one used in componentOpened for the registration to be removed.
        registry.removeItem("AssetTransferSlip");
        // Clearing on close means a reopened window starts with an empty form, then gets reloaded
        // data in componentOpened.
        slipPanel.clearForm();


    }

    /**
     * Replace the object with a resolver which in turn will replace
     * back with the serialized object, while deserializing.
     */
    @SuppressWarnings("static-access")
    public Object writeReplace() {
        return new TopComponentResolver();
    }

    @Override
    protected String preferredID() {
        return "AssetTransferSlipTopComponent";
    }

    @SuppressWarnings("static-access")
    public void creationSuccessfull(BaseMessage response) {
        // Only the client that sent the slip reacts; for it the form is cleared for any message
        // type, and the print dialog shows only for a TransferSlipMessage whose trimmed transfer
        // type is "T", so " T " also matches.
        if (response.isOriginalClient()) {
            if (response instanceof TransferSlipMessage) {
                TransferSlipMessage wslp = (TransferSlipMessage) response;
                if (wslp.getTransferType().trim().equals("T")) {
                    DialogUtil.showPrintMessage(this, "Transfer Slip- " + wslp.getSlipNumber() + " \n Generated Successfully ", "PRINT");
                }
            }
            slipPanel.clearForm();
        }

    }

    @SuppressWarnings("static-access")
    public void creationFailed(BaseMessage response) {
        // Unlike the success path, the type check comes first and the form is not cleared, so the
        // user's input stays for a retry.
        if (response instanceof TransferSlipMessage) {
            if (response.isOriginalClient()) {
                TransferSlipMessage wslp = (TransferSlipMessage) response;
                if (wslp.getTransferType().trim().equals("T")) {
                    
                    // Each listed response code picks its own text and every branch appends a
                    // newline and the fail message when that is non-null; for example code 170
                    // with fail message "lot 7" shows "Transfer Slip Failed as Stock not Enough
                    // \nlot 7", and a code not listed gets the generic text.
                    switch (wslp.getResponse_id()) {
                        case 253:
                            DialogUtil.showError(this, "Transfer Slip Failed as Shelf Capacity is not Enough " + (wslp.getFailMessage() != null ? "\n" + wslp.getFailMessage() : ""));
                            break;
                        case 256:
                            DialogUtil.showError(this, "Transfer Slip Failed as Item capacity not Enough " + (wslp.getFailMessage() != null ? "\n" + wslp.getFailMessage() : ""));
                            break;
                        case 259:
                            DialogUtil.showError(this, "Transfer Slip Failed as Shelf Item capacity not Found " + (wslp.getFailMessage() != null ? "\n" + wslp.getFailMessage() : ""));
                            break;
                        case 170:
                            DialogUtil.showError(this, "Transfer Slip Failed as Stock not Enough " + (wslp.getFailMessage() != null ? "\n" + wslp.getFailMessage() : ""));
                            break;
                        case 211:
                            DialogUtil.showError(this, "Transfer Slip Failed as Transfer not Found " + (wslp.getFailMessage() != null ? "\n" + wslp.getFailMessage() : ""));
                            break;
                        case 255:
                            DialogUtil.showError(this, "Transfer Slip Failed as Transfer not Complete " + (wslp.getFailMessage() != null ? "\n" + wslp.getFailMessage() : ""));
                            break;
                        case 260:
                            DialogUtil.showError(this, "Transfer Slip Failed as Input Output relation Not found " + (wslp.getFailMessage() != null ? "\n" + wslp.getFailMessage() : ""));
                            break;
                        default:
                            DialogUtil.showError(this, "Transfer Slip Creation Failed " + (wslp.getFailMessage() != null ? "\n" + wslp.getFailMessage() : ""));
                            break;
                    }
                }
            }
        }
    }

    public void addSlipListener() {
        
    }

    public void removeIssueSlipListener() {
    }

    public void updationSuccessfull(BaseMessage response) {
     
    }

    public void updationFailed(BaseMessage response) {
     
    }

    /**
     * Shelf creation, update and deletion and warehouse deletion all trigger a full panel reload;
     * the message each callback receives is not passed on.
     */
    public void CreateShelfSucessfully(ShelfMessage myShelf) {
        slipPanel.reloadData();
    }

    public void UpdateShelfSucessfully(ShelfMessage myShelf) {
        slipPanel.reloadData();
    }

    public void DeletedShelfSucessfully(CancelMessage cancelMessage) {
     
        slipPanel.reloadData();
    }

    public void WHDeletionSuccess(WarehouseMessage whMessage) {
       
        slipPanel.reloadData();
    }

    public void WHDeletionFailed(WarehouseMessage whMessage) {
       
    }

    /**
     * Warehouse relation rows go to the panel unchanged.
     */
    public void setWhRelInfo(Vector wreldata) {
        slipPanel.setWarehouseRelations(wreldata);
    }

    public void setBatchInfo(Vector batchdata) {

    }

    /**
     * Package-private entry points that forward slip items and slip messages to the panel.
     */
    void refreshSlipItems(Vector data) {
        slipPanel.setSlipItems(data);
    }

    void handleSlipEvent(SlipMessage slipMessage) {
        slipPanel.handleSlipMessage(slipMessage);
    }

    /**
     * Purchase item detail and purchase detail vectors are handed to the panel as received.
     */
    public void setPurchaseItmDetailData(Vector data) {
       slipPanel.setPurchaseItemDetailData(data);
    }

    public void setPurchaseDetailData(Vector data) {
       slipPanel.setPurchaseDetailData(data);
    }

    /**
     * Taxes reload on every tax master creation, with no original-client check, so an open window
     * also picks up taxes created by another client.
     */
    public void clienttaxmastercreatedreceived(MasterDataMessage response) {
        slipPanel.reloadTaxes();
    }

    
    @Override
    protected void componentDeactivated() {
        // The panel decides what to do when the window loses focus.
        slipPanel.handleDeactivation();
    }

    public void CreateShelfFailed(ShelfMessage myShelf) {
       
    }

    /**
     * Builds the scroll pane and makes it fill the component on both axes, preferring 400 by 300
     * and stretching up to Short.MAX_VALUE.
     */
    private void initComponents() {

        scrollPane = new JScrollPane();

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );
    }

 

}
