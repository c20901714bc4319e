package com.as.services;

import com.as.client.asui.common.AccountCache;
import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.ClientSession;
import com.as.client.asui.common.DateField;
import com.as.client.asui.common.LedgerCache;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.SearchComboBox;
import com.as.common.AssetDetail;
import com.as.common.messages.AssetDetailsMessage;
import com.as.common.messages.StoreMessage;

import java.awt.Color;
import java.awt.Font;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Records the purchase of a land or building: the property's asset account, its location, the
 * purchase date, the deed number, the amount and remarks. Save sends the property as one new
 * asset (AssetDetailsMessage ADD_ASST_DETAILS, like an opening asset: no invoice, transaction 0);
 * the module handler shows the server's answer and the asset appears in the asset detail report.
 */
public class PropertyPurchaseDialog extends JDialog {

    private final ClientManager client;
    private final JPanel contentPanel = new JPanel();
    private final SearchComboBox accountCombo = new SearchComboBox();
    private final SearchComboBox locationCombo = new SearchComboBox();
    private final DateField purchaseDateField = new DateField();
    private final JTextField deedNoField = new JTextField(15);
    private final JTextField amountField = new JTextField(12);
    private final JTextField remarksField = new JTextField(25);
    private final JButton saveButton = new JButton("Save");
    private final JButton cancelButton = new JButton("Cancel");

    public PropertyPurchaseDialog(ClientManager client) {
        super(client.getMainFrame(), false);
        this.client = client;
        setTitle("Asset Property Purchase");
        contentPanel.setBorder(BorderFactory.createTitledBorder(null, "Land/Building Purchase", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 14), new Color(0, 0, 153)));
        accountCombo.setItems(AccountCache.getInstance().getAccounts(true));
        locationCombo.setItems(new Vector(ClientSession.getInstance().getStores().keySet()));
        purchaseDateField.setDefaultToday(true);
        amountField.setHorizontalAlignment(JTextField.RIGHT);
        saveButton.setMnemonic('S');
        cancelButton.setMnemonic('C');
        saveButton.addActionListener(e -> save());
        cancelButton.addActionListener(e -> dispose());
        getRootPane().setDefaultButton(saveButton);

        String[] captions = {"Property A/C", "Location", "Purchase Date", "Deed No.", "Amount", "Remarks"};
        JComponent[] fields = {accountCombo, locationCombo, purchaseDateField, deedNoField, amountField, remarksField};
        GroupLayout l = new GroupLayout(contentPanel);
        contentPanel.setLayout(l);
        l.setAutoCreateGaps(true);
        l.setAutoCreateContainerGaps(true);
        GroupLayout.ParallelGroup labels = l.createParallelGroup(GroupLayout.Alignment.TRAILING);
        GroupLayout.ParallelGroup inputs = l.createParallelGroup();
        GroupLayout.SequentialGroup rows = l.createSequentialGroup();
        for (int i = 0; i < fields.length; i++) {
            JLabel label = new JLabel(captions[i]);
            label.setLabelFor(fields[i]);
            labels.addComponent(label);
            inputs.addComponent(fields[i], 180, 240, Short.MAX_VALUE);
            rows.addGroup(l.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(label)
                    .addComponent(fields[i], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
        }
        inputs.addGroup(l.createSequentialGroup().addComponent(saveButton).addComponent(cancelButton));
        rows.addGroup(l.createParallelGroup().addComponent(saveButton).addComponent(cancelButton));
        l.linkSize(saveButton, cancelButton);
        l.setHorizontalGroup(l.createSequentialGroup().addGroup(labels).addGroup(inputs));
        l.setVerticalGroup(rows);
        setContentPane(contentPanel);
        pack();
    }

    public SearchComboBox getAccountCombo() {
        return accountCombo;
    }

    public SearchComboBox getLocationCombo() {
        return locationCombo;
    }

    public DateField getPurchaseDateField() {
        return purchaseDateField;
    }

    public JTextField getDeedNoField() {
        return deedNoField;
    }

    public JTextField getAmountField() {
        return amountField;
    }

    public JTextField getRemarksField() {
        return remarksField;
    }

    public JButton getSaveButton() {
        return saveButton;
    }

    private void save() {
        String account = accountCombo.getValue().trim();
        if (LedgerCache.getInstance().findLedgerByName(account) == null) {
            MessageDialogs.showWarning(this, "Select the property account");
            return;
        }
        StoreMessage store = (StoreMessage) ClientSession.getInstance().getStores().get(locationCombo.getValue().trim());
        if (store == null) {
            MessageDialogs.showWarning(this, "Select the location");
            return;
        }
        if (purchaseDateField.getDate() == null) {
            MessageDialogs.showWarning(this, "Enter the valid date");
            return;
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(amountField.getText().trim());
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0) {
            MessageDialogs.showWarning(this, "Enter the amount");
            return;
        }
        AssetDetail property = new AssetDetail();
        property.setAccountName(account);
        property.setStoreId(store.getStoreId());
        property.setInstallDate(purchaseDateField.getDate());
        property.setSerialNo(deedNoField.getText().trim());
        property.setRate(amount);
        property.setQuantity(BigDecimal.ONE);
        property.setRemarks(remarksField.getText().trim());
        Vector<AssetDetail> items = new Vector<>();
        items.add(property);
        AssetDetailsMessage message = new AssetDetailsMessage();
        message.setAction("ADD_ASST_DETAILS");
        message.setTransactionUid(0L);
        message.setDeletionRequest(false);
        message.setFailMessage("N");
        message.setItems(items);
        message.setModuleName("ASTM");
        client.send(message);
        dispose();
    }
}
