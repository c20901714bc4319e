/*
 * Hosts a journal invoice form, an AssetInvoicePanel inside a scroll pane, as a singleton window
 * found by the "JournalInvoiceTopComponent" ID. Opening reloads the panel's accounts and registers
 * this object as the "JInvoice" voucher listener; closing clears the form, resets accounts and
 * removes that listener. Voucher creation and modify responses addressed to this client raise
 * dialogs and either re-enable submit, clear the form or offer to close the window. Ledger and
 * master data changes reload accounts, and invoice, asset and attachment data are loaded into the
 * panel.
 */
package com.norrivio.asset;

import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.DialogUtil;
import com.as.common.messages.InvoiceMessage;
import com.as.common.messages.LedgerMessage;
import com.as.common.messages.MasterDataMessage;
import com.as.common.messages.VoucherMessage;
import com.as.interfaces.JournalResponseListener;
import com.as.interfaces.LedgerListener;
import com.as.interfaces.ResponseListener;
import com.as.interfaces.VoucherListener;

import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.openide.ErrorManager;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * TopComponent which displays Journal entry Data input form.
 */
public class RepairTopComponent extends TopComponent implements VoucherListener, LedgerListener, ResponseListener, JournalResponseListener {

    /**
     * Singleton built lazily by getDefault; both static accessors lock on the class.
     */
    private static RepairTopComponent instance;
    private AssetInvoicePanel journalPanel;
    private JScrollPane scrollPane;

    private RepairTopComponent() {
        // initComponents must run first because it creates scrollPane, which the panel is then
        // placed into; the panel is given the shared asset message handler and this window.
        initComponents();
        journalPanel = new AssetInvoicePanel(AssetMessageHandler.getInstance(), this);
        scrollPane.setViewportView(journalPanel);
        setName("Journal Invoice");
        setToolTipText("This is a JournalInvoice window");
    }

    /**
     * Gets default instance. Do not use directly: reserved for *.settings
     * files only, i.e. deserialization routines; otherwise you could get a
     * non-deserialized instance. To obtain the singleton instance, use
     * {@link #findInstance}.
     */
    public static synchronized RepairTopComponent getDefault() {
        if (instance == null) {
            instance = new RepairTopComponent();
        }
        return instance;
    }

    /**
     *
     * @return JournalInvoice Instance.
     */
    public static synchronized RepairTopComponent findInstance() {
        // Uses the same ID as preferredID; if the window system has nothing under it, or holds
        // another type there, a warning is logged and the singleton from getDefault is returned.
        TopComponent win = WindowManager.getDefault().findTopComponent("JournalInvoiceTopComponent");
        if (win == null) {
            ErrorManager.getDefault().log(ErrorManager.WARNING, "Cannot find JournalInvoice component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof RepairTopComponent) {
            return (RepairTopComponent) win;
        }
        ErrorManager.getDefault().log(ErrorManager.WARNING, "There seem to be multiple components with the 'JournalInvoiceTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    /**
     * The component is never persisted.
     */
    public int getPersistenceType() {
        // Never persisted, so the window system does not restore it in a later session.
        return TopComponent.PERSISTENCE_NEVER;
    }

    /**
     * on opening component
     */
    public void componentOpened() {
        // Accounts load before voucher listener registration, so the panel has its accounts before
        // voucher callbacks start.
        journalPanel.reloadAccounts();
        ClientManager.getInstance().registerVoucherListener("JInvoice", this);
    }

    /**
     * Clears the panel.
     */
    public void componentClosed() {
        // Clearing and resetting before removing the listener leaves the panel empty for the next
        // open, when componentOpened reloads accounts again.
        journalPanel.clearForm();
        journalPanel.resetAccounts();
        ClientManager.getInstance().removeVoucherListener("JInvoice");
    }

    /**
     * Replace the object with a resolver which in turn will replace back with
     * the serialized object, while deserializing.
     */
    public Object writeReplace() {
        return new JournalInvoiceResolver();
    }

    @Override
    protected String preferredID() {
        return "JournalInvoiceTopComponent";
    }

    public void updateLedgerList(LedgerMessage ledgerMessage) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void clientvouchercreatedrecieved(VoucherMessage response) {
        // Codes 442 and 444 re-enable submit so the user can retry. Code 443 clears the form and
        // reloads accounts. Any other code, or another client's voucher, is ignored.
        if (!response.isOriginalClient()) {
            return;
        }
        if (response.getResponse_id() == 442) {
            DialogUtil.showError(this, "Voucher creation failed.");
            journalPanel.setSubmitEnabled(true);
        } else if (response.getResponse_id() == 444) {
            DialogUtil.showError(this, "Due to duplicate Invoice number voucher creation failed.");
            journalPanel.setSubmitEnabled(true);
        } else if (response.getResponse_id() == ClientManager.VOUCHER_SAVED) {
            DialogUtil.showInformation(this, "Voucher no : " + response.getVoucherNo() + "\n Voucher entered successfully");
            journalPanel.clearForm();
            journalPanel.reloadAccounts();
        }
    }

    /**
     * clears the panel for a modified voucher.
     * @param response
     */
    public void clientvoucherupdaterecieved(VoucherMessage response) {
        // Only the sending client reacts: the form is cleared at once, and a RepairRefreshTask for
        // this window is queued on the Swing event thread to run after the current event is
        // handled.
        if (response.isOriginalClient()) {
            journalPanel.clearForm();
            try {
                SwingUtilities.invokeLater(new RepairRefreshTask(this));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Ledger creation, ledger update and master data deletion each reload the account list; the
     * extra update argument is not used.
     */
    public void clientledgercreatedreceived(LedgerMessage response) {
        journalPanel.reloadAccounts();
    }

    public void setKey(String key) {
    }

    public void clientledgerupdatedreceived(LedgerMessage response, String response1) {
        journalPanel.reloadAccounts();
    }

    public void setUKey(String key) {
    }

    public void clientdeleteupdatereceived(MasterDataMessage response) {
        journalPanel.reloadAccounts();
    }

    /**
     * sets the attachments for a modified voucher.
     * @param attachedData
     */
    public void setAttchedData(Vector attachedData) {
        // Attachments for a modified voucher go to the panel unchanged.
        journalPanel.setAttachments(attachedData);
    }

    /**
     * On recieving a modify response.
     * @param response
     */
    public void setResponse(final VoucherMessage response) {
        if (response.isOriginalClient()) {
            // Responses from other clients are ignored; failure code 542 re-enables submit, and
            // success code 543 asks whether to close, with submit re-enabled only when the user
            // answers yes and the window closes.
            if (response.getResponse_id() == 542) {
                DialogUtil.showError(ClientManager.getInstance().getMainFrame(), "Journal modify failed");
                journalPanel.setSubmitEnabled(true);
            } else if (response.getResponse_id() == 543) {
                int choice = DialogUtil.showConfirmDialog(this, "Journal invoice modify Sucess \n Do you want to close this Form ", "Success");
                if (choice == javax.swing.JOptionPane.YES_OPTION) {
                    this.close();
                    journalPanel.setSubmitEnabled(true);
                }
            } else {
                // Any other code is shown as a warning built from the code and the fail message;
                // for example code 600 with a null fail message gives "Error code :600\n" with
                // nothing after the line break.
                String errorLabel = "Error code :";
                errorLabel = errorLabel.concat(response.getResponse_id() + "\n");
                errorLabel = errorLabel.concat(response.getFailMessage() != null ? response.getFailMessage() : "");
                DialogUtil.showWarning(ClientManager.getInstance().getMainFrame(), errorLabel);
            }
        }
    }

    public void setResponse(InvoiceMessage invoiceMessage) {
        // An invoice message is loaded into the panel, with no original-client check.
        journalPanel.loadInvoice(invoiceMessage);
    }
    /**
     * Looks up the asset's account through the shared message handler by account id and selects
     * that account's name in the panel's debit account combo.
     */
    public void setResponse(com.as.common.Asset asset) { journalPanel.drAccountCombo.selectItem(AssetMessageHandler.getInstance().getItemById(asset.getAccountId()).getName()); }

    /**
     * Creates the scroll pane and lets it fill both axes at a preferred 400 by 300, growing to
     * Short.MAX_VALUE.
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
