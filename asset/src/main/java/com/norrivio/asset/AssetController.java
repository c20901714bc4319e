/*
 * A singleton controller owns one report-filter dialog and configures it for a mode string, then
 * turns the dialog's fields into a request message sent through ClientContext. showMode stores the
 * mode in action and rebuilds the dialog for it; submit reads that same action to choose which
 * message to build. For the two received-date modes, submit also reads the first record of the
 * Vector passed to setDetails, so setDetails and showMode must both run before submit. getInstance
 * builds and shows the dialog on its first call, and clearInstance drops the cached controller so
 * the next call builds a new one.
 */
package com.norrivio.asset;

import com.as.client.asui.common.ClientContext;
import com.as.client.asui.common.LedgerCache;
import com.as.client.asui.common.ListSorter;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.UiUtils;
import com.as.client.asui.commonUI.ReportFilterDialog;
import com.as.common.AssetRecord;
import com.as.common.Ledger;
import com.as.common.messages.AccountRecord;
import com.as.common.messages.AssetReportRequest;
import com.as.common.messages.AssetTransferRequest;
import com.as.common.messages.LocationRecord;
import com.as.common.utils.DateUtils;
import com.as.interfaces.ReportFilterListener;

import java.util.Date;
import java.util.Vector;

/**
 * The constructor passes this object to the dialog factory as the dialog's ReportFilterListener.
 */
public final class AssetController implements ReportFilterListener {

    private final AssetMessageHandler app;
    private final ClientContext context;
    private final ReportFilterDialog view;
    /**
     * This is null until showMode runs, and every branch of submit checks it against the exact
     * mode strings.
     */
    private String action;
    /**
     * This is created lazily by getInstance and set back to null by clearInstance.
     */
    private static AssetController instance = null;
    /**
     * submit in ENTER_REC_DATE or MODIFY_REC_DATE mode reads only element 0, which must be an
     * AssetRecord, so the Vector must not be empty by then.
     */
    private Vector details;

    /**
     * Only the first call, or the first call after clearInstance, runs the constructor, which also
     * creates the dialog and makes it visible.
     */
    public static AssetController getInstance() {
        if (instance == null) {
            instance = new AssetController(AssetMessageHandler.getInstance());
        }
        return instance;
    }

    private AssetController(AssetMessageHandler clientHandler) {
        this.app = clientHandler;
        context = ClientContext.getInstance();
        // ClientContext is initialized before its dialog factory is used on the next line, so the
        // dialog is built against an initialized context.
        ClientContext.getInstance().initialize();
        view = ClientContext.getInstance().getDialogFactory().createReportFilterDialog(this);
        // The dialog is centered using its current size and only then shown.
        view.setLocation(UiUtils.getCenteredLocation(view.getSize()));
        view.setVisible(true);
    }

    /**
     * Only the static reference is cleared; the existing dialog is left as it is, and the next
     * getInstance builds a fresh controller with a new dialog.
     */
    public final void clearInstance() {
        instance = null;
    }

    public final void onStart() {
    }

    public final void onStop() {
    }

    /**
     * Every control is first made visible and editable, the header is cleared and the from-date is
     * set to today (normalized), so whatever an earlier mode hid is restored. The branches below
     * then hide or relabel controls, and a mode that matches no branch keeps this reset state.
     */
    public final void showMode(String mode) {
        this.action = mode;
        view.requestFocus();
        view.getIncludeOpeningCheckBox().setVisible(true);
        view.getAccountCombo().setVisible(true);
        view.getLocationCombo().setVisible(true);
        view.getFromDateField().setVisible(true);
        view.getToDateField().setVisible(true);
        view.getAccountLabel().setVisible(true);
        view.getLocationLabel().setVisible(true);
        view.getFromDateLabel().setVisible(true);
        view.getToDateLabel().setVisible(true);
        view.getHeaderLabel().setVisible(true);
        view.getFromDateField().setDateEditable(true);
        view.getToDateField().setDateEditable(true);
        view.getHeaderLabel().setText("");
        view.getFromDateField().setDate(DateUtils.getInstance().normalizeDate(new Date()));

        if (action != null && (action.equals("Asset_Details") || action.equals("Asset_Track_Report"))) {
            view.getFromDateField().setVisible(true);
            view.getToDateField().setVisible(true);
            view.getFromDateLabel().setVisible(true);
            view.getToDateLabel().setVisible(true);
            view.getAccountLabel().setText("Asset A/C");
            // Each asset ledger's id is mapped to its account record through getAccountsById, and
            // the list is sorted before it fills the account combo, with "All" selected by
            // default.
            Vector ledgers = LedgerCache.getInstance().getAssetLedgers();
            Vector ids = new Vector();
            for (int i = 0; i < ledgers.size(); i++) {
                ids.add(context.getAccountsById().get(((Ledger) ledgers.get(i)).getId()));
            }
            view.getAccountCombo().loadItems(true, ListSorter.getInstance().sort(ids, true));
            view.getAccountCombo().selectItem("All");

            // Asset_Details shows the opening-assets checkbox and a location combo that defaults
            // to "Store"; Asset_Track_Report hides the checkbox and the location controls.
            if (this.action.equals("Asset_Details")) {
                view.setTitle("Asset Details : www.ledgersuite.example");
                view.getIncludeOpeningCheckBox().setVisible(true);
                view.getIncludeOpeningCheckBox().setText("Include Opening Assets");
                view.getContentPanel().setBorder(AssetMessageHandler.createHeaderBorder("Asset Details"));
                view.getLocationLabel().setText("Locations");
                // The location names are the keys of getLocations, and submit looks the selected
                // name up in the same map to get its id.
                view.getLocationCombo().setItems(new Vector(ClientContext.getInstance().getLocations().keySet()));
                view.getLocationCombo().selectItem("Store");
            } else {
                view.setTitle("Asset Track : www.ledgersuite.example");
                view.getIncludeOpeningCheckBox().setVisible(false);
                view.getContentPanel().setBorder(AssetMessageHandler.createHeaderBorder("Asset Track"));
                view.getLocationLabel().setText("Locations");
                view.getLocationLabel().setVisible(false);
                view.getLocationCombo().setVisible(false);
            }
            // The dialog is sized to the content panel and then packed, so its final size fits the
            // controls that are still visible.
            view.setSize(view.getContentPanel().getSize());
            view.pack();
        } else if (action.trim().equals("MODIFY_REC_DATE")) {
            view.getHeaderLabel().setText("Modify Received Date");
            view.getAccountCombo().setVisible(false);
            view.getLocationCombo().setVisible(false);
            view.getFromDateLabel().setText("Modify Received Date");
            view.getFromDateField().textField.setEditable(true);
            view.getFromDateField().setDate(new Date());
            view.getToDateField().setVisible(false);
            view.getToDateLabel().setVisible(false);
            view.getAccountLabel().setVisible(false);
            view.getLocationLabel().setVisible(false);
            view.getIncludeOpeningCheckBox().setVisible(false);
            view.setSize(view.getContentPanel().getSize());
            view.pack();
        } else if (action.trim().equals("ENTER_REC_DATE")) {
            view.getHeaderLabel().setText("Enter Received Date");
            view.getAccountCombo().setVisible(false);
            view.getLocationCombo().setVisible(false);
            view.getFromDateLabel().setText("Enter Received Date");
            view.getFromDateField().textField.setEditable(true);
            view.getFromDateField().setDate(new Date());
            view.getToDateField().setVisible(false);
            view.getToDateLabel().setVisible(false);
            view.getAccountLabel().setVisible(false);
            view.getLocationLabel().setVisible(false);
            view.getIncludeOpeningCheckBox().setVisible(false);
            view.setSize(view.getContentPanel().getSize());
            view.pack();
        }
    }

    /**
     * Each successful branch sends one message with module "ASTM" and then closes the dialog. A
     * failed check shows a message and returns, which leaves the dialog open so the user can
     * correct it.
     */
    public final void submit() {
        if (action != null && action.equals("Asset_Details")) {
            String astName = view.getAccountCombo().getSelectedItem();
            Ledger astLedger = LedgerCache.getInstance().findLedgerByName(astName);
            // A name that matches no ledger is accepted only when it is "All", compared ignoring
            // case; any other unknown name stops the submit.
            if (astLedger == null && !astName.equalsIgnoreCase("All")) {
                MessageDialogs.showMessage(view, "No Asset Found");
                return;
            }
            AssetReportRequest message = new AssetReportRequest();
            message.setFromDate(UiUtils.toServerDate(view.getFromDateField().getDate()));
            message.setToDate(UiUtils.toServerDate(view.getToDateField().getDate()));
            // "All" is sent as ledger id 0; any other name is looked up a second time to get its
            // ledger id.
            if (astName.equalsIgnoreCase("All")) {
                message.setLedgerId(0L);
            } else {
                message.setLedgerId(LedgerCache.getInstance().findLedgerByName(astName).getId());
            }
            if (action.equals("Asset_Details")) {
                // The location id comes from the name selected in the combo, which showMode filled
                // from the keys of this same map.
                message.setLocationId(((LocationRecord) context.getLocations().get(view.getLocationCombo().getSelectedItem())).getId());
                message.setCommand("GET_ASST_DETAILS");
            } else if (action.equals("Asset_Track_Report")) {
                message.setCommand("GET_ASST_TRANSFER_DETAILS");
            }
            message.setIncludeOpening(view.getIncludeOpeningCheckBox().isSelected());
            message.setModuleName("ASTM");
            ClientContext.getInstance().sendMessage(message);
            view.close();
        } else if (action != null && action.equals("Asset_Track_Report")) {
            // The name is trimmed, and either an empty name or an exact "All" is sent as account
            // id 0. Any other name is resolved by name through getAccountsByName, while entry and
            // voucher ids are always 0 here.
            String astName = view.getAccountCombo().getSelectedItem().trim();
            AssetTransferRequest message = new AssetTransferRequest();
            if (astName.trim().isEmpty() || astName.trim().equals("All")) {
                message.setAccountId(0L);
            } else {
                AccountRecord acc = (AccountRecord) context.getAccountsByName().get(astName);
                message.setAccountId(acc.getId());
            }

            message.setEntryId(0L);
            message.setVoucherId(0L);
            message.setModuleName("ASTM");
            message.setCommand("IW");
            message.setFromDate(UiUtils.toServerDate(view.getFromDateField().getDate()));
            message.setToDate(UiUtils.toServerDate(view.getToDateField().getDate()));
            ClientContext.getInstance().sendMessage(message);
            view.close();
        } else if (action != null && (action.equals("ENTER_REC_DATE") || action.equals("MODIFY_REC_DATE"))) {
            // Date.compareTo returns -1 when the entered date is earlier. For example, a date one
            // day before getFy_from_date of the first record gives -1, so the user sees "Back
            // Entry not allowed" and focus goes back to the field.
            if (view.getFromDateField().getDate().compareTo(((AssetRecord) details.elementAt(0)).getFy_from_date()) == -1) {
                MessageDialogs.showMessage(view, "Back Entry not allowed");
                view.getFromDateField().requestFocus();
                return;
            }

            // The entered date is compared with the current moment, time of day included, and a
            // result of 1 means it lies after now, so a later date is refused.
            if (view.getFromDateField().getDate().compareTo(new Date()) == 1) {
                MessageDialogs.showMessage(view, "Future Entry not allowed");
                view.getFromDateField().requestFocus();
                return;
            }

            // Only the entered date and the first record's entry id are sent, and this branch
            // disposes the dialog rather than calling close.
            AssetTransferRequest message = new AssetTransferRequest();
            message.setFromDate(UiUtils.toServerDate(view.getFromDateField().getDate()));
            message.setEntryId(((AssetRecord) details.elementAt(0)).getEntryId());
            message.setModuleName("ASTM");
            message.setCommand("ASST_REC_DT");
            ClientContext.getInstance().sendMessage(message);
            view.dispose();
        }
    }

    /**
     * The given Vector is stored as-is, and submit reads it later in the received-date modes.
     */
    public final void setDetails(Vector details) {
        this.details = details;
    }

    /**
     * This makes the dialog that the constructor created visible again.
     */
    final void showView(boolean value) {
        view.setVisible(true);
    }
}
