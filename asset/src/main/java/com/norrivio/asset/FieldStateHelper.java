/*
 * Hosts the asset sale voucher view in a NetBeans Platform top component that is kept as a lazily
 * created singleton. findDefault looks the component up by the same ID that preferredID returns,
 * and falls back to getDefault if the lookup fails. Serialization swaps the instance for an
 * AssetSaleSerializer, whose readResolve hands back that singleton. setAssetType creates the
 * voucher view on first use and puts it in the scroll pane, and componentOpened registers that
 * view with the shared AssetMessageHandler. Static helpers fill lookup fields from
 * LookupDataProvider and send a sale voucher and its accept request through ClientManager; the
 * last three methods are short aliases of them.
 */
package com.norrivio.asset;

import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.LookupDataProvider;
import com.as.client.asui.common.LookupField;
import com.as.common.messages.AcceptRequest;
import com.as.common.messages.MasterRecord;
import com.as.common.messages.PartyRecord;
import com.as.common.messages.VoucherRequest;
import com.as.common.utils.Validation;

import java.awt.BorderLayout;
import java.util.Date;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Top component which hosts the asset sale voucher.
 */
final class FieldStateHelper extends TopComponent {

    /**
     * The single shared instance, created on demand by getDefault while holding the class lock.
     */
    private static FieldStateHelper instance;
    /**
     * Created by the first setAssetType call and kept for later calls, so the same view survives
     * changes of asset type.
     */
    private AssetSaleVoucher contentView;
    private String assetType;
    private JScrollPane scrollPane;

    /**
     * Private so that instances come only from getDefault; the content view is not built here but
     * in setAssetType.
     */
    private FieldStateHelper() {
        scrollPane = new JScrollPane();

        // The GroupLayout lets scrollPane fill the component, with a preferred size of 400 by 300
        // and an upper bound of Short.MAX_VALUE.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE));

        final JScrollPane scrollPane1 = new JScrollPane();
        scrollPane1.setViewportView(this.contentView);
        add(scrollPane1, BorderLayout.CENTER);

        // Title and tooltip come from the package resource bundle keys; setAssetType may override
        // both later.
        setName(NbBundle.getMessage(FieldStateHelper.class, "CTL_AssetSaleTopComponent"));
        setToolTipText(NbBundle.getMessage(FieldStateHelper.class, "HINT_AssetSaleTopComponent"));
    }

    /**
     * Gets default instance. Do not use directly: reserved for *.settings files
     * only, i.e. deserialization routines; otherwise you could get a
     * non-deserialized instance. To obtain the singleton instance, use
     * {@link #findDefault}.
     */
    public static synchronized FieldStateHelper getDefault() {
        // Because the method is synchronized, concurrent first calls still create only one
        // instance.
        if (instance == null) {
            instance = new FieldStateHelper();
        }
        return instance;
    }

    /**
     * Obtain the AssetSaleTopComponent instance. Never call {@link #getDefault}
     * directly!
     */
    public static synchronized FieldStateHelper findDefault() {
        // This ID must match preferredID; otherwise the lookup fails and the fallback below is
        // used.
        TopComponent win = WindowManager.getDefault().findTopComponent("AssetSaleTopComponent");
        if (win == null) {
            Logger.getLogger(FieldStateHelper.class.getName()).warning(
                    "Cannot find AssetSaleTopComponent component. It will not be located properly in the window system.");
            // Returns the singleton so callers still get a usable component, even though the
            // window system does not know it under this ID.
            return getDefault();
        }
        if (win instanceof FieldStateHelper) {
            return (FieldStateHelper) win;
        }
        // Another component holds this ID, so a warning is logged and the singleton is returned
        // instead of that component.
        Logger.getLogger(FieldStateHelper.class.getName()).warning(
                "There seem to be multiple components with the 'AssetSaleTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // The window system never saves this component, so it is not restored at the next start.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
        // Cancel unregisters the reused view, so every opening registers it again for the server's replies.
        AssetMessageHandler.getInstance().registerHandler("sale dialog", contentView);
    }

    @Override
    public void componentClosed() {
    }

    /**
     * replaces this in object stream
     */
    @Override
    public Object writeReplace() {
        // Serialization writes an AssetSaleSerializer in place of this component; its readResolve
        // returns getDefault, so reading it back yields the shared singleton.
        return new AssetSaleSerializer();
    }

    @Override
    protected String preferredID() {
        // Must equal the ID that findDefault searches for.
        return "AssetSaleTopComponent";
    }

    /**
     * Call this before opening: componentOpened registers contentView, which exists only after the
     * first call here. assetType must not be null, because equals is called on it. Only
     * "Asset_Sale" changes the title and tooltip; any other value keeps the bundle texts.
     */
    public void setAssetType(String assetType) {
        this.assetType = assetType;
        if (contentView == null) {
            contentView = new AssetSaleVoucher(AssetMessageHandler.getInstance(), this);
        }
        if (this.assetType.equals("Asset_Sale")) {
            setName("Asset Sale");
            setToolTipText("This is Asset Sale");
        }
        // Each call sets the same view into the scroll pane again, so repeated calls do not stack
        // views.
        scrollPane.setViewportView(contentView);
    }

    public static void applyDefaultFilter(LookupField setting) {
        // Unlike applyDefaultSetting there is no null check here, so a null field throws
        // NullPointerException.
        setting.setEntries(LookupDataProvider.getInstance().getEntries(false));
    }

    public static void applyDefaultSetting(LookupField setting) {
        // A null field is skipped without any effect.
        if (setting != null) {
            setting.setEntries(LookupDataProvider.getInstance().getDefaultEntries());
        }
    }

    public static void postSaleVouchers(LookupField setting,
            JTextField saleFromText, LookupField saleToFilter, Date transactionDate) {
        // Looks up the record for the field's selected key; with no match, no field is filled and
        // nothing is sent.
        MasterRecord vSetting = (MasterRecord) ClientManager.getInstance().getSettingsMap().get(setting.getSelectedKey());
        if (vSetting != null) {
            // Only a positive party id is looked up; zero or below leaves the from text unchanged.
            if (vSetting.getPartyId() > 0) {
                PartyRecord ven = (PartyRecord) ClientManager.getInstance().getPartyMap().get(vSetting.getPartyId());
                saleFromText.setText(ven.getDisplayName());
            }
            // Likewise, only a positive asset id sets the to filter's text.
            if (vSetting.getAssetId() > 0) {
                MasterRecord area = (MasterRecord) ClientManager.getInstance().getAssetMap().get(vSetting.getAssetId());
                saleToFilter.setSelectedText(area.getName());
            }
            // The voucher request is sent before the accept request; both carry the record id and
            // the same converted transaction date.
            VoucherRequest voucher = new VoucherRequest();
            voucher.setRecordId(vSetting.getId());
            voucher.setDate(Validation.convertDate(transactionDate));
            voucher.setType("SVoucher");
            final AssetMessageHandler messageHandler = AssetMessageHandler.getInstance();
            ClientManager.getInstance().send(voucher);
            AcceptRequest acceptVoucher = new AcceptRequest();
            acceptVoucher.setRecordId(vSetting.getId());
            // The accept request also names the current user taken from ClientManager.
            acceptVoucher.setUserId(ClientManager.getInstance().getCurrentUser().getUserId());
            acceptVoucher.setDate(Validation.convertDate(transactionDate));
            acceptVoucher.setType("SaleAccept");
            final AssetMessageHandler acceptMessageHandler = AssetMessageHandler.getInstance();
            ClientManager.getInstance().send(acceptVoucher);
        }
    }
    /**
     * These three only delegate: setRequired to applyDefaultFilter, setOptional to
     * applyDefaultSetting, and applyLedgerState to postSaleVouchers.
     */
    static void setRequired(LookupField field) { applyDefaultFilter(field); }
    static void setOptional(LookupField field) { applyDefaultSetting(field); }
    static void applyLedgerState(LookupField ledger, JTextField text, LookupField agent, Date date) { postSaleVouchers(ledger, text, agent, date); }
}
