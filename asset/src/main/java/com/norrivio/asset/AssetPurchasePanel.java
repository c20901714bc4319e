/*
 * The constructor gives each field a small listener class built with this panel, fixes a tab order
 * and Ctrl shortcuts, loads the lookup and tax lists and blanks the form. Line entry runs through
 * recalcAmount (quantity times rate) into lineItems, which the item table shows through this panel
 * as its data provider and which feeds every total. Totals always flow one way: recalcItemTotal,
 * updateTax1Amount, updateTax2Amount, updateTotals, so a change to A.value or tax-1 recomputes
 * everything after it. The Add button's text ("Add" or "Modify") together with selectedRow is the
 * mode shared between the table's double click, Add and Submit. Submit disables itself until the
 * reply handler either resets the form or enables it again.
 */
package com.norrivio.asset;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AmountHelper;
import com.as.client.asui.common.ClientContext;
import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.DateField;
import com.as.client.asui.common.ListHelper;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.MasterDataCache;
import com.as.client.asui.common.MessageBox;
import com.as.client.asui.common.PrintSettingsPanel;
import com.as.client.asui.common.VectorFocusTraversalPolicy;
import com.as.client.asui.common.VoucherService;
import com.as.common.LineItem;
import com.as.common.TaxInfo;
import com.as.common.messages.Item;
import com.as.common.messages.LedgerMessage;
import com.as.common.messages.SaleVoucherMessage;
import com.as.common.messages.VoucherMessage;
import com.as.common.utils.DateUtils;
import com.as.interfaces.TableSource;
import com.as.interfaces.VoucherListener;
import com.as.interfaces.cellRenderer.SerialCell;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * The asset purchase voucher: supplier, invoice number and date, Cash/Credit, the asset lines,
 * two taxes and the dispatch details the purchase register shows. Submit sends the purchase as a
 * SaleVoucherMessage under the key "ADD_ASST_PURCHASE"; the server answers with a VoucherMessage
 * under the same key (443 saved with its voucher number, 442 failed, 444 duplicate invoice
 * number), which reaches this form as a voucher listener.
 */
public final class AssetPurchasePanel extends JPanel implements TableSource, VoucherListener {

    /** Key of the purchase request and of its reply. */
    static final String PURCHASE_KEY = "ADD_ASST_PURCHASE";

    /**
     * Supplies the asset lookup by name, the tax list (getPendingList) and the client manager this
     * form registers with.
     */
    AssetMessageHandler host;
    /**
     * Closed by Cancel and used as the parent of its confirmation.
     */
    AssetPurchaseWindow window;
    /**
     * Parses typed amounts and quantities and checks that the date lies in the financial year.
     */
    AmountHelper amountHelper;
    /**
     * The current voucher type; set here to "Asset_Purchase" and by setVoucherType.
     */
    String voucherType;
    /**
     * Index into lineItems of the row loaded by a double click; Modify rewrites the line at this
     * index, so it only has meaning while the Add button reads "Modify".
     */
    int selectedRow;
    /**
     * Rate id of the tax chosen as tax-1, or 0 for none; set by updateTax1Amount and sent with the
     * purchase.
     */
    long tax1Id;
    /**
     * Rate id of the tax chosen as tax-2, or 0 for none; set by updateTax2Amount.
     */
    long tax2Id;
    /**
     * Account id of tax-1, or 0 for none; sent with the purchase.
     */
    long tax1Account;
    /**
     * Account id of tax-2, or 0 for none; sent with the purchase.
     */
    long tax2Account;
    /**
     * The LineItem of each line in table order; the item table shows this same vector, and the
     * A.value and total quantity are summed over it.
     */
    Vector lineItems;
    DateField dateField;
    LookupField ledgerField;
    LookupField itemField;
    JRadioButton cashRadio;
    JRadioButton creditRadio;
    JTextField invoiceNoField;
    JTextField creditDaysField;
    JTextField quantityField;
    JTextField rateField;
    JTextField amountField;
    /**
     * Its text, "Add" or "Modify", is the form's entry mode, read by addButtonActionPerformed and
     * submitActionPerformed.
     */
    JButton addButton;
    JButton deleteButton;
    DataTable itemTable;
    JTextField deliveryModeField;
    JTextField grNoField;
    JTextField destinationField;
    JTextField deliveryTermsField;
    JTextField paymentTermsField;
    JTextField noOfCasesField;
    /**
     * The A.value, shown read-only; the tax and invoice calculations parse it back from this text.
     */
    JTextField itemTotalField;
    /**
     * Holds the tax names in the order of host.getPendingList(), so a combo index also indexes
     * that list.
     */
    JComboBox tax1Combo;
    JComboBox tax2Combo;
    /**
     * Read-only except while a type 5 or 6 tax without a rate is chosen, when applyTax lets the
     * amount be typed.
     */
    JTextField tax1AmountField;
    JTextField tax2AmountField;
    JTextField invoiceAmountField;
    JTextField remarksTextField;
    PrintSettingsPanel printSettingsPanel;
    JButton submitButton;
    JButton cancelButton;
    /**
     * Holds every visible control; it is the focus cycle root for the tab order set at the end of
     * the constructor.
     */
    private JPanel voucherPanel;
    private ButtonGroup payModeGroup;
    private JLabel dateLabel;
    private JLabel ledgerLabel;
    private JLabel invoiceNumberLabel;
    private JLabel creditDaysLabel;
    private JLabel itemNameLabel;
    private JLabel quantityLabel;
    private JLabel rateLabel;
    private JLabel amountLabel;
    private JLabel deliveryModeLabel;
    private JLabel grVehicleLabel;
    private JLabel destinationLabel;
    private JLabel deliveryTermsLabel;
    private JLabel paymentTermsLabel;
    private JLabel noOfCasesLabel;
    private JLabel assessableValueLabel;
    private JLabel tax1Label;
    private JLabel tax2Label;
    private JLabel invoiceAmountLabel;
    private JLabel remarksLabel;

    /**
     * Builds the form in purchase mode, loads the supplier, item and tax lists, applies the saved
     * print settings and registers the form for the replies to its purchases.
     */
    public AssetPurchasePanel(AssetMessageHandler aHost, AssetPurchaseWindow aWindow) {
        host = aHost;
        window = aWindow;
        voucherType = "Asset_Purchase";
        // Created before the table is bound and before reset, both of which use it.
        lineItems = new Vector();
        amountHelper = ClientContext.getInstance().getAmountHelper();
        voucherPanel = new JPanel();
        payModeGroup = new ButtonGroup();
        dateLabel = new JLabel();
        dateField = new DateField();
        ledgerLabel = new JLabel();
        ledgerField = new LookupField();
        invoiceNumberLabel = new JLabel();
        invoiceNoField = new JTextField();
        creditDaysLabel = new JLabel();
        creditDaysField = new JTextField();
        cashRadio = new JRadioButton();
        creditRadio = new JRadioButton();
        itemNameLabel = new JLabel();
        itemField = new LookupField();
        quantityLabel = new JLabel();
        quantityField = new JTextField();
        rateLabel = new JLabel();
        rateField = new JTextField();
        amountLabel = new JLabel();
        amountField = new JTextField();
        addButton = new JButton();
        deleteButton = new JButton();
        itemTable = new DataTable();
        deliveryModeLabel = new JLabel();
        deliveryModeField = new JTextField();
        grVehicleLabel = new JLabel();
        grNoField = new JTextField();
        destinationLabel = new JLabel();
        destinationField = new JTextField();
        deliveryTermsLabel = new JLabel();
        deliveryTermsField = new JTextField();
        paymentTermsLabel = new JLabel();
        paymentTermsField = new JTextField();
        noOfCasesLabel = new JLabel();
        noOfCasesField = new JTextField();
        assessableValueLabel = new JLabel();
        itemTotalField = new JTextField();
        tax1Label = new JLabel();
        tax1Combo = new JComboBox();
        tax1AmountField = new JTextField();
        tax2Label = new JLabel();
        tax2Combo = new JComboBox();
        tax2AmountField = new JTextField();
        invoiceAmountLabel = new JLabel();
        invoiceAmountField = new JTextField();
        remarksLabel = new JLabel();
        remarksTextField = new JTextField();
        printSettingsPanel = new PrintSettingsPanel();
        submitButton = new JButton();
        cancelButton = new JButton();

        voucherPanel.setBorder(BorderFactory.createTitledBorder(null, "Asset Purchase Voucher", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 14), new Color(0, 0, 153)));
        // Makes the voucher panel its own focus cycle and lets it supply the policy, so Tab and
        // Shift+Tab stay inside the form and follow the vector order set below.
        voucherPanel.setFocusCycleRoot(true);
        voucherPanel.setFocusTraversalPolicyProvider(true);
        addComponentListener(new PurchaseFormComponentListener(this));

        dateLabel.setText("Date");

        ledgerLabel.setDisplayedMnemonic('L');
        ledgerLabel.setLabelFor(ledgerField);
        ledgerLabel.setText("Supplier A/c");
        ledgerField.addActionListener(new PurchaseLedgerActionListener(this));
        // The focus listener goes on the lookup's editor component, the same component the tab
        // order lists, rather than on the lookup field itself.
        ledgerField.editor.addFocusListener(new PurchaseLedgerFocusListener(this));

        invoiceNumberLabel.setDisplayedMnemonic('N');
        invoiceNumberLabel.setLabelFor(invoiceNoField);
        invoiceNumberLabel.setText("Invoice Number");
        // The invoice number shares the field focus listener class used by the dispatch fields.
        invoiceNoField.addFocusListener(new PurchaseFieldFocusListener(this));
        invoiceNoField.addActionListener(new PurchaseInvoiceNoActionListener(this));

        creditDaysLabel.setText("Credit Days");
        creditDaysField.addFocusListener(new PurchaseCreditDaysFocusListener(this));
        creditDaysField.addActionListener(new PurchaseCreditDaysActionListener(this));

        // Cash and Credit share a button group, so selecting one deselects the other.
        payModeGroup.add(cashRadio);
        cashRadio.setMnemonic('H');
        cashRadio.setText("Cash");
        cashRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        cashRadio.setMargin(new Insets(0, 0, 0, 0));
        // An item listener fires on both selection and deselection; the handlers check isSelected
        // themselves.
        cashRadio.addItemListener(new PurchaseCashRadioItemListener(this));
        cashRadio.addActionListener(new PurchaseCashRadioActionListener(this));

        payModeGroup.add(creditRadio);
        creditRadio.setMnemonic('T');
        // Credit is the starting mode; reset selects it again for each new entry.
        creditRadio.setSelected(true);
        creditRadio.setText("Credit");
        creditRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        creditRadio.setMargin(new Insets(0, 0, 0, 0));
        creditRadio.addItemListener(new PurchaseCreditRadioItemListener(this));

        itemNameLabel.setDisplayedMnemonic('I');
        itemNameLabel.setLabelFor(itemField);
        itemNameLabel.setText("Asset A/c");
        itemField.addActionListener(new PurchaseItemActionListener(this));
        itemField.editor.addFocusListener(new PurchaseItemFocusListener(this));

        quantityLabel.setDisplayedMnemonic('Q');
        quantityLabel.setLabelFor(quantityField);
        quantityLabel.setText("Quantity");
        quantityField.setHorizontalAlignment(JTextField.RIGHT);
        quantityField.addFocusListener(new PurchaseQuantityFocusListener(this));
        // Quantity, rate and amount each get focus, key and action listeners of their own.
        quantityField.addKeyListener(new PurchaseQuantityKeyListener(this));
        quantityField.addActionListener(new PurchaseQuantityActionListener(this));

        rateLabel.setLabelFor(rateField);
        rateLabel.setText("Rate");
        rateField.setHorizontalAlignment(JTextField.RIGHT);
        rateField.addFocusListener(new PurchaseRateFocusListener(this));
        rateField.addKeyListener(new PurchaseRateKeyListener(this));
        rateField.addActionListener(new PurchaseRateActionListener(this));

        amountLabel.setDisplayedMnemonic('M');
        amountLabel.setLabelFor(amountField);
        amountLabel.setText("Amount");
        amountField.setHorizontalAlignment(JTextField.RIGHT);
        amountField.addFocusListener(new PurchaseAmountFocusListener(this));
        amountField.addKeyListener(new PurchaseAmountKeyListener(this));
        amountField.addActionListener(new PurchaseAmountActionListener(this));

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.addActionListener(new PurchaseAddActionListener(this));

        deleteButton.setMnemonic('E');
        deleteButton.setText("Delete");
        deleteButton.addActionListener(new PurchaseDeleteActionListener(this));

        itemTable.addMouseListener(new PurchaseItemTableMouseListener(this));

        deliveryModeLabel.setDisplayedMnemonic('D');
        deliveryModeLabel.setLabelFor(deliveryModeField);
        deliveryModeLabel.setText("Delivery mode");
        deliveryModeField.addFocusListener(new PurchaseFieldFocusListener(this));
        deliveryModeField.addActionListener(new PurchaseDeliveryModeActionListener(this));

        grVehicleLabel.setText("Gr/Vehicle No.");
        grNoField.addFocusListener(new PurchaseFieldFocusListener(this));
        grNoField.addActionListener(new PurchaseGrNoActionListener(this));

        destinationLabel.setText("Destination");
        destinationField.addFocusListener(new PurchaseFieldFocusListener(this));
        destinationField.addActionListener(new PurchaseDestinationActionListener(this));

        deliveryTermsLabel.setText("Delivery Terms");
        deliveryTermsField.addFocusListener(new PurchaseFieldFocusListener(this));
        deliveryTermsField.addActionListener(new PurchaseDeliveryTermsActionListener(this));

        paymentTermsLabel.setDisplayedMnemonic('P');
        paymentTermsLabel.setLabelFor(paymentTermsField);
        paymentTermsLabel.setText("Payment Terms");
        paymentTermsField.addFocusListener(new PurchaseFieldFocusListener(this));
        paymentTermsField.addActionListener(new PurchasePaymentTermsActionListener(this));

        noOfCasesLabel.setText("No. of Cases");
        noOfCasesField.addFocusListener(new PurchaseFieldFocusListener(this));
        noOfCasesField.addActionListener(new PurchaseNoOfCasesActionListener(this));

        assessableValueLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        assessableValueLabel.setText("A.value");
        // A.value is never typed; it starts at 0.00 and is written by recalcItemTotal.
        itemTotalField.setEditable(false);
        itemTotalField.setHorizontalAlignment(JTextField.RIGHT);
        itemTotalField.setText("0.00");
        itemTotalField.addFocusListener(new PurchaseItemTotalFocusListener(this));
        itemTotalField.addActionListener(new PurchaseItemTotalActionListener(this));

        tax1Label.setDisplayedMnemonic('1');
        tax1Label.setLabelFor(tax1Combo);
        tax1Label.setText("Total Tax-1");
        // Tax-1 has action, item and focus listeners, whereas tax-2 (below) has only action and
        // focus listeners.
        tax1Combo.addActionListener(new PurchaseTax1ComboActionListener(this));
        tax1Combo.addItemListener(new PurchaseTax1ComboItemListener(this));
        tax1Combo.addFocusListener(new PurchaseTax1ComboFocusListener(this));

        // Tax amounts start locked at 0.00; applyTax unlocks them only for a type 5 or 6 tax
        // without a rate.
        tax1AmountField.setEditable(false);
        tax1AmountField.setHorizontalAlignment(JTextField.RIGHT);
        tax1AmountField.setText("0.00");
        tax1AmountField.addFocusListener(new PurchaseTaxAmountFocusListener(this));
        tax1AmountField.addActionListener(new PurchaseTax1AmountActionListener(this));

        tax2Label.setDisplayedMnemonic('2');
        tax2Label.setLabelFor(tax2Combo);
        tax2Label.setText("Total Tax-2");
        tax2Combo.addActionListener(new PurchaseTax2ComboActionListener(this));
        tax2Combo.addFocusListener(new PurchaseTax2ComboFocusListener(this));

        tax2AmountField.setEditable(false);
        tax2AmountField.setHorizontalAlignment(JTextField.RIGHT);
        tax2AmountField.setText("0.00");
        tax2AmountField.addFocusListener(new PurchaseTaxAmountFocusListener(this));
        tax2AmountField.addActionListener(new PurchaseTax2AmountActionListener(this));

        invoiceAmountLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        invoiceAmountLabel.setText("Invoice Amount");
        // The invoice amount is read-only and written only by updateTotals.
        invoiceAmountField.setEditable(false);
        invoiceAmountField.setHorizontalAlignment(JTextField.RIGHT);
        invoiceAmountField.addFocusListener(new PurchaseInvoiceAmountFocusListener(this));
        invoiceAmountField.addMouseListener(new PurchaseInvoiceAmountMouseListener(this));
        invoiceAmountField.addActionListener(new PurchaseInvoiceAmountActionListener(this));

        remarksLabel.setDisplayedMnemonic('R');
        remarksLabel.setLabelFor(remarksTextField);
        remarksLabel.setText("Remarks");
        remarksTextField.addFocusListener(new PurchaseRemarksFocusListener(this));
        remarksTextField.addActionListener(new PurchaseRemarksActionListener(this));

        submitButton.setMnemonic('S');
        submitButton.setText("Submit");
        submitButton.addActionListener(new PurchaseSubmitActionListener(this));
        submitButton.addMouseListener(new PurchaseSubmitMouseListener(this));

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new PurchaseCancelActionListener(this));

        // Horizontally: header labels and fields in columns with invoice number, credit days and
        // the pay-mode radios to their right; the line entry fields with Add and Delete beside the
        // asset account; the table at full width; dispatch fields on the left with taxes and
        // totals on the right; and the print settings with Submit and Cancel at the bottom.
        GroupLayout voucherPanelLayout = new GroupLayout(voucherPanel);
        voucherPanel.setLayout(voucherPanelLayout);
        voucherPanelLayout.setHorizontalGroup(
            voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(voucherPanelLayout.createSequentialGroup()
                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(dateLabel)
                    .addComponent(ledgerLabel)
                    .addComponent(itemNameLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(dateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(ledgerField, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE)
                    .addComponent(itemField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(voucherPanelLayout.createSequentialGroup()
                        .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(invoiceNumberLabel)
                            .addComponent(creditDaysLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(invoiceNoField, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                            .addComponent(creditDaysField))
                        .addGap(18, 18, 18)
                        .addComponent(cashRadio)
                        .addGap(18, 18, 18)
                        .addComponent(creditRadio))
                    .addGroup(voucherPanelLayout.createSequentialGroup()
                        .addComponent(quantityLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(quantityField, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(rateLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(rateField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(amountLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(amountField, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(addButton, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(deleteButton))))
            .addComponent(itemTable, GroupLayout.DEFAULT_SIZE, 785, Short.MAX_VALUE)
            .addGroup(voucherPanelLayout.createSequentialGroup()
                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(deliveryModeLabel)
                    .addComponent(grVehicleLabel)
                    .addComponent(destinationLabel)
                    .addComponent(deliveryTermsLabel)
                    .addComponent(remarksLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(voucherPanelLayout.createSequentialGroup()
                        .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(deliveryModeField, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addComponent(grNoField)
                            .addComponent(destinationField)
                            .addComponent(deliveryTermsField))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(paymentTermsLabel)
                            .addComponent(noOfCasesLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(paymentTermsField, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addComponent(noOfCasesField))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(assessableValueLabel)
                            .addComponent(tax1Label)
                            .addComponent(tax2Label)
                            .addComponent(invoiceAmountLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(tax1Combo, GroupLayout.PREFERRED_SIZE, 117, GroupLayout.PREFERRED_SIZE)
                            .addComponent(tax2Combo, GroupLayout.PREFERRED_SIZE, 117, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(itemTotalField, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
                            .addComponent(tax1AmountField, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
                            .addComponent(tax2AmountField, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
                            .addComponent(invoiceAmountField, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(remarksTextField)))
            .addGroup(voucherPanelLayout.createSequentialGroup()
                .addComponent(printSettingsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(submitButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cancelButton))
        );
        // Vertically every row is centre-aligned, and the item table is the only part that
        // stretches (150 pixels preferred, unbounded maximum).
        voucherPanelLayout.setVerticalGroup(
            voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(voucherPanelLayout.createSequentialGroup()
                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(dateLabel)
                    .addComponent(dateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(invoiceNumberLabel)
                    .addComponent(invoiceNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cashRadio)
                    .addComponent(creditRadio))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(ledgerLabel)
                    .addComponent(ledgerField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(creditDaysLabel)
                    .addComponent(creditDaysField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(itemNameLabel)
                    .addComponent(itemField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(quantityLabel)
                    .addComponent(quantityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(rateLabel)
                    .addComponent(rateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(amountLabel)
                    .addComponent(amountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(addButton)
                    .addComponent(deleteButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(itemTable, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(deliveryModeLabel)
                    .addComponent(deliveryModeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(paymentTermsLabel)
                    .addComponent(paymentTermsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(assessableValueLabel)
                    .addComponent(itemTotalField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(grVehicleLabel)
                    .addComponent(grNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(noOfCasesLabel)
                    .addComponent(noOfCasesField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tax1Label)
                    .addComponent(tax1Combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tax1AmountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(destinationLabel)
                    .addComponent(destinationField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tax2Label)
                    .addComponent(tax2Combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tax2AmountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(deliveryTermsLabel)
                    .addComponent(deliveryTermsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(invoiceAmountLabel)
                    .addComponent(invoiceAmountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(remarksLabel)
                    .addComponent(remarksTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(printSettingsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(submitButton)
                    .addComponent(cancelButton)))
        );

        // The voucher panel keeps its preferred size at the top left of this panel; the trailing
        // zero-minimum gaps absorb any extra space.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(voucherPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(voucherPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );

        // Tab order: header, the line entry ending on Add, the dispatch details, taxes, remarks
        // and Submit.
        Vector tempVector = new Vector();
        // The lookups and the date enter the cycle through their editors; the radios, Delete, the
        // table, A.value, the invoice amount, the print settings and Cancel are left out of it.
        tempVector.add(this.dateField.editor);
        tempVector.add(this.invoiceNoField);
        tempVector.add(this.ledgerField.editor);
        tempVector.add(this.creditDaysField);
        tempVector.add(this.itemField.editor);
        tempVector.add(this.quantityField);
        tempVector.add(this.rateField);
        tempVector.add(this.amountField);
        tempVector.add(this.addButton);
        tempVector.add(this.deliveryModeField);
        tempVector.add(this.grNoField);
        tempVector.add(this.destinationField);
        tempVector.add(this.deliveryTermsField);
        tempVector.add(this.paymentTermsField);
        tempVector.add(this.noOfCasesField);
        tempVector.add(this.tax1Combo);
        tempVector.add(this.tax1AmountField);
        tempVector.add(this.tax2Combo);
        tempVector.add(this.tax2AmountField);
        tempVector.add(this.remarksTextField);
        tempVector.add(this.submitButton);
        voucherPanel.setFocusTraversalPolicy(new VectorFocusTraversalPolicy(tempVector));

        // Ctrl shortcuts for the buttons and the remarks field
        KeyStroke ksSubmit = KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_DOWN_MASK);
        // WHEN_IN_FOCUSED_WINDOW makes each shortcut work from whichever component has focus in
        // the window; each shortcut has its own action class.
        submitButton.registerKeyboardAction(new PurchaseSubmitShortcutAction(this), ksSubmit, JComponent.WHEN_IN_FOCUSED_WINDOW);
        KeyStroke ksAdd = KeyStroke.getKeyStroke(KeyEvent.VK_F1, KeyEvent.CTRL_DOWN_MASK);
        addButton.registerKeyboardAction(new PurchaseAddShortcutAction(this), ksAdd, JComponent.WHEN_IN_FOCUSED_WINDOW);
        KeyStroke ksDelete = KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyEvent.CTRL_DOWN_MASK);
        deleteButton.registerKeyboardAction(new PurchaseDeleteShortcutAction(this), ksDelete, JComponent.WHEN_IN_FOCUSED_WINDOW);
        KeyStroke ksCancel = KeyStroke.getKeyStroke(KeyEvent.VK_W, KeyEvent.CTRL_DOWN_MASK);
        cancelButton.registerKeyboardAction(new PurchaseCancelShortcutAction(this), ksCancel, JComponent.WHEN_IN_FOCUSED_WINDOW);
        KeyStroke ksRemarks = KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_DOWN_MASK);
        remarksTextField.registerKeyboardAction(new PurchaseRemarksShortcutAction(this), ksRemarks, JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Binds the table to this panel as its provider, so it reads its columns and cells from
        // the methods at the end of the class.
        itemTable.setProvider(this);
        // The date is set to today only here; reset leaves it as it is.
        dateField.setDate(new java.util.Date());
        // The tax combos must be filled before reset, because reset selects "NA" in them and
        // recalcItemTotal reads their selection through selectedTax.
        loadLists();
        reset();
        // Applies the saved print settings to the print settings panel.
        AssetPurchaseWindow.initCommonPanel(printSettingsPanel);
        // Registered last, once the form is complete, so replies under PURCHASE_KEY reach
        // clientvouchercreatedrecieved.
        host.getClientManager().registerVoucherListener(PURCHASE_KEY, this);
    }

    /**
     * Switches the form to the given voucher type. The only type is "Asset_Purchase"; the
     * supplier, item and tax lists are reloaded, so master data added since the form was built
     * can be picked, while an entry in progress is kept.
     */
    void setVoucherType(String mode) {
        this.voucherType = mode;
        // The lists are reloaded; fields, lines and totals are left as they are.
        loadLists();
    }

    /**
     * Fills the supplier lookup (every ledger), the asset lookup (the asset ledgers) and both tax
     * combos from the client's master data.
     * The combo index equals the index in the tax list, which the tax calculation relies on.
     */
    private void loadLists() {
        ledgerField.setList(ListHelper.getInstance().toNameList(MasterDataCache.getInstance().getAccounts(false)));
        itemField.setList(ListHelper.getInstance().toNameList(MasterDataCache.getInstance().getAccounts(true)));
        // The chosen tax names are remembered before the combos are emptied, so a reload keeps the
        // user's selections.
        Object tax1 = tax1Combo.getSelectedItem();
        Object tax2 = tax2Combo.getSelectedItem();
        tax1Combo.removeAllItems();
        tax2Combo.removeAllItems();
        // Each tax is added to both combos in list order, so combo index i stands for element i of
        // this list; for example, with the list [NA, T1, T2], index 2 is T2.
        Vector taxes = host.getPendingList();
        if (taxes != null) {
            for (int i = 0; i < taxes.size(); i++) {
                TaxInfo taxItem = (TaxInfo) taxes.elementAt(i);
                tax1Combo.addItem(taxItem.getName());
                tax2Combo.addItem(taxItem.getName());
            }
        }
        // A name missing from the reloaded list leaves the combo on the entry it already selected.
        tax1Combo.setSelectedItem(tax1 != null ? tax1 : "NA");
        tax2Combo.setSelectedItem(tax2 != null ? tax2 : "NA");
    }

    /**
     * Returns the form to a blank purchase (the date is kept for the next entry): Credit, no supplier, no lines, zero
     * totals, no taxes, and the default print settings. Focus goes to the date.
     */
    void reset() {
        // The vector is cleared in place; it is the same object the table holds, and setData makes
        // the table show it empty.
        lineItems.clear();
        itemTable.setData(lineItems);
        ledgerField.setValue("");
        itemField.setValue("");
        invoiceNoField.setText("");
        creditDaysField.setText("");
        creditRadio.setSelected(true);
        // Credit days are made editable again, since Cash locks them.
        creditDaysField.setEditable(true);
        // Quantity, rate and amount are returned to their zero texts, which recalcAmount and Add
        // parse.
        quantityField.setText("0");
        rateField.setText("0.00");
        amountField.setText("0.00");
        deliveryModeField.setText("");
        grNoField.setText("");
        destinationField.setText("");
        deliveryTermsField.setText("");
        paymentTermsField.setText("");
        noOfCasesField.setText("");
        remarksTextField.setText("");
        // Setting the text back to "Add" and re-enabling the table and Delete leaves any pending
        // Modify.
        addButton.setText("Add");
        itemTable.setEnabled(true);
        deleteButton.setEnabled(true);
        // With both taxes on "NA" and no lines, recalcItemTotal yields A.value 0.00, tax amounts
        // 0.00 and invoice amount 0.00.
        tax1Combo.setSelectedItem("NA");
        tax2Combo.setSelectedItem("NA");
        recalcItemTotal();
        // After a saved reply, this is where Submit is enabled again.
        submitButton.setEnabled(true);
        AssetPurchaseWindow.resetCommonPanel(printSettingsPanel);
        dateField.requestFocus();
    }

    /**
     * Sums the line amounts into the A.value field and recomputes both taxes and the invoice
     * amount from it.
     */
    private void recalcItemTotal() {
        // For example, lines of 2 × 500.00 and 1 × 250.00 give amounts 1000.00 and 250.00, so
        // A.value is 1250.00.
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < lineItems.size(); i++) {
            total = total.add(((LineItem) lineItems.elementAt(i)).getAmount());
        }
        itemTotalField.setText(AdcNumberFormatter.getDefault().setAmount(total).toString());
        // Starts the chain: tax-1, then tax-2, then the invoice amount.
        updateTax1Amount();
    }

    /**
     * Total quantity of all lines, the basis of per-unit taxes; for example, lines of 2 and 1
     * units give 3.
     */
    private BigDecimal totalQuantity() {
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < lineItems.size(); i++) {
            total = total.add(((LineItem) lineItems.elementAt(i)).getQuantity());
        }
        return total;
    }

    /**
     * The tax selected in the combo, or null for index 0 and "NA" (no tax).
     */
    private TaxInfo selectedTax(JComboBox combo) {
        // Index 0 and an empty combo (-1) both count as no tax, whatever name index 0 shows.
        int selIndex = combo.getSelectedIndex();
        if (selIndex <= 0 || combo.getSelectedItem().toString().trim().equals("NA")) {
            return null;
        }
        // Relies on the tax list being unchanged since loadLists filled the combo, so the indexes
        // still match.
        return (TaxInfo) host.getPendingList().elementAt(selIndex);
    }

    /**
     * Returns true, after resetting the changed combo to "NA" and showing an error, when the
     * other combo already holds a tax of the same type. Types 5 and 6 may appear on both sides.
     */
    private boolean isDuplicateTaxType(TaxInfo taxItem, JComboBox otherCombo, JComboBox changedCombo) {
        // For example, if tax-1 is type 2 and the user picks another type 2 tax for tax-2, tax-2
        // is set back to "NA", the error appears and the caller stops.
        TaxInfo other = selectedTax(otherCombo);
        if (taxItem.getTaxType() == 5 || taxItem.getTaxType() == 6 || other == null
                || other.getTaxType() != taxItem.getTaxType()) {
            return false;
        }
        changedCombo.setSelectedItem("NA");
        MessageBox.showError(this, "Both Taxes cannot be of same type");
        return true;
    }

    /**
     * Sets a tax amount field from its tax. Basis "A" taxes a percentage of the A.value, any
     * other basis charges the rate per unit of total quantity. Tax-2 is calculated as on the sale
     * voucher, on A.value + tax-1. Types 5 and 6 without a rate are typed in by hand.
     */
    private void applyTax(TaxInfo taxItem, JTextField taxAmountField) {
        // No tax: the amount is locked and zeroed.
        if (taxItem == null) {
            taxAmountField.setEditable(false);
            taxAmountField.setText("0.00");
            return;
        }
        if ((taxItem.getTaxType() == 5 || taxItem.getTaxType() == 6) && AmountHelper.compare(taxItem.getRate(), null) == 0) {
            // The field is opened for typing and its text left as it is; readTax normalises it
            // when the totals are recomputed.
            taxAmountField.setEditable(true);
            return;
        }
        taxAmountField.setEditable(false);
        BigDecimal taxAmount;
        // Tax-2 is chosen by which field is passed, not by the tax's basis, and is computed by the
        // voucher service from A.value, the tax-1 amount, the total quantity and the tax-2 combo's
        // name.
        if (taxAmountField == tax2AmountField) {
            taxAmount = VoucherService.getInstance().calculateTax(amountHelper.parseAmount(itemTotalField.getText()),
                    amountHelper.parseAmount(tax1AmountField.getText()), totalQuantity(), tax2Combo.getSelectedItem().toString(), null);
        } else if ("A".equals(taxItem.getBasis())) {
            // For example, A.value 1250.00 at rate 12 gives 1250.00 × 12 / 100 = 150.00; dividing
            // by 100 always ends, so the exact divide cannot throw.
            taxAmount = amountHelper.parseAmount(itemTotalField.getText()).abs()
                    .multiply(AmountHelper.toDecimal(taxItem.getRate())).divide(new BigDecimal(100));
        } else {
            // For example, a total quantity of 3 at rate 50 gives 150.
            taxAmount = totalQuantity().multiply(AmountHelper.toDecimal(taxItem.getRate()));
        }
        taxAmountField.setText(AdcNumberFormatter.getDefault().setAmount(taxAmount).toString());
    }

    final void updateTax1Amount() {
        TaxInfo taxItem = selectedTax(tax1Combo);
        // On a duplicate type the method returns before the ids, the amount or any later total are
        // touched.
        if (taxItem != null && isDuplicateTaxType(taxItem, tax2Combo, tax1Combo)) {
            return;
        }
        // No tax means id and account 0, which is what the purchase then carries.
        tax1Id = taxItem == null ? 0L : taxItem.getRateId();
        tax1Account = taxItem == null ? 0L : taxItem.getAccountId();
        applyTax(taxItem, tax1AmountField);
        // Tax-2 can depend on the tax-1 amount, so it is always recomputed afterwards.
        updateTax2Amount();
    }

    final void updateTax2Amount() {
        TaxInfo taxItem = selectedTax(tax2Combo);
        // Same duplicate check as for tax-1, with the roles of the combos swapped.
        if (taxItem != null && isDuplicateTaxType(taxItem, tax1Combo, tax2Combo)) {
            return;
        }
        tax2Id = taxItem == null ? 0L : taxItem.getRateId();
        tax2Account = taxItem == null ? 0L : taxItem.getAccountId();
        applyTax(taxItem, tax2AmountField);
        // The invoice amount is recomputed last, once both tax amounts are in their fields.
        updateTotals();
    }

    /**
     * Invoice amount = A.value + tax-1 + tax-2.
     */
    private void updateTotals() {
        // For example, A.value 1250.00 plus tax-1 150.00 plus a type 5 tax-2 of 25.00 (read as
        // -25.00) gives 1375.00; both readTax calls also rewrite their fields.
        BigDecimal total = amountHelper.parseAmount(itemTotalField.getText());
        total = total.add(readTax(tax1Combo, tax1AmountField)).add(readTax(tax2Combo, tax2AmountField));
        invoiceAmountField.setText(AdcNumberFormatter.getDefault().setAmount(total).toString());
    }

    /**
     * The tax amount of the field, rewritten in amount form; unreadable text counts as zero. A
     * type 5 tax is deducted, so its amount is made negative.
     */
    private BigDecimal readTax(JComboBox combo, JTextField field) {
        BigDecimal value;
        try {
            // Parsed and then formatted, so a hand-typed "25" is shown again in amount form.
            value = AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount(field.getText()));
        } catch (Exception e) {
            // Text that fails to parse, or a parse that throws, counts as zero rather than
            // stopping the total.
            value = AdcNumberFormatter.getDefault().setAmount(BigDecimal.ZERO);
        }
        TaxInfo taxItem = selectedTax(combo);
        if (taxItem != null && taxItem.getTaxType() == 5) {
            // abs then negate makes the amount negative whatever sign was typed: 25 and -25 both
            // become -25.
            value = value.abs().negate();
        }
        // The signed, formatted value is written back, so the field shows what Submit will parse
        // and send.
        field.setText(value.toString());
        return value;
    }

    /**
     * Sets the amount to quantity times rate. An amount typed as "=value" is a target total: the
     * rate becomes value divided by the quantity, rounded up at 6 places and then formatted.
     */
    private boolean recalcAmount() {
        try {
            // A negative typed quantity is taken as positive.
            BigDecimal quantity = amountHelper.parseQuantity(0, quantityField.getText()).abs();
            BigDecimal rate;
            // The "=" form is used only with a non-zero quantity; with quantity 0 the rate field
            // is used instead, avoiding a division by zero.
            if (amountField.getText().trim().startsWith("=") && quantity.signum() != 0) {
                // For example, quantity 3 and amount "=1000" give a rate of 1000 / 3 = 333.333334
                // (rounded up at 6 places); text after "=" that is not a number throws, and the
                // catch below handles it.
                rate = new BigDecimal(amountField.getText().trim().substring(1)).abs().divide(quantity, 6, BigDecimal.ROUND_UP);
            } else {
                rate = amountHelper.parseAmount(rateField.getText()).abs();
            }
            rate = AdcNumberFormatter.getDefault().setAmount(rate);
            // The fields are rewritten with the parsed values, so Add can read them back.
            quantityField.setText(quantity.toString());
            rateField.setText(rate.toString());
            // The amount is always recomputed from the final rate, so it can differ slightly from
            // an "=" target after rounding.
            amountField.setText(AdcNumberFormatter.getDefault().setAmount(quantity.multiply(rate)).toString());
            return true;
        } catch (Exception e) {
            MessageBox.showError(this, "Enter valid values quantity & rate.");
            amountField.setText("0.00");
            return false;
        }
    }

    /**
     * Add (button, Ctrl+F1) appends a line built from the entry fields; after a double click on a
     * row the button reads Modify and rewrites that row instead. Both recompute the totals.
     */
    void addButtonActionPerformed(ActionEvent evt) {
        Item item = null;
        try {
            // commitEdit makes the typed name the lookup's value; a ParseException leaves item
            // null, which is reported just below.
            itemField.commitEdit();
            item = host.getItemByName(itemField.getValue().trim());
        } catch (ParseException e) {
        }
        if (item == null) {
            MessageBox.showError(this, "Please select the asset account first");
            itemField.requestFocus();
            return;
        }
        // recalcAmount normalises the three entry fields first, and the values are then read back
        // from their rewritten text.
        if (!recalcAmount()) {
            return;
        }
        BigDecimal quantity = amountHelper.parseQuantity(0, quantityField.getText()).abs();
        BigDecimal rate = AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount(rateField.getText())).abs();
        // The line amount is recomputed from quantity times rate rather than taken from the amount
        // field.
        BigDecimal amount = AdcNumberFormatter.getDefault().setAmount(quantity.multiply(rate));
        if (quantity.signum() == 0) {
            MessageBox.showError(this, "Quantity cannot be left Zero");
            quantityField.requestFocus();
            return;
        }
        if (amount.signum() == 0) {
            MessageBox.showError(this, "Amount cannot be zero");
            rateField.requestFocus();
            return;
        }
        // The button text decides between appending a new line and rewriting the one loaded by a
        // double click.
        boolean adding = addButton.getText().equals("Add");
        // Modify edits the LineItem object at selectedRow in place; Delete stays disabled during
        // Modify, so that index cannot shift.
        LineItem lineItem = adding ? new LineItem() : (LineItem) lineItems.elementAt(selectedRow);
        lineItem.setItemName(item.getName());
        lineItem.setItemId(item.getId());
        lineItem.setQuantity(quantity);
        // Asset lines carry no free quantity, discount or other charges, so net rate, total and
        // taxable amount all equal the rate and amount.
        lineItem.setFreeQuantity(BigDecimal.ZERO);
        lineItem.setRate(rate);
        lineItem.setNetRate(rate);
        lineItem.setAmount(amount);
        lineItem.setTotalAmount(amount);
        lineItem.setTaxableAmount(amount);
        lineItem.setDiscountAmount(BigDecimal.ZERO);
        lineItem.setOtherAmount(BigDecimal.ZERO);
        lineItem.setStatus("E");
        if (adding) {
            lineItems.add(lineItem);
            itemTable.setData(lineItems);
            itemTable.afterRowAdded();
        } else {
            // After Modify the table and Delete are usable again and the button returns to Add.
            itemTable.afterRowModified();
            itemTable.setEnabled(true);
            deleteButton.setEnabled(true);
            addButton.setText("Add");
        }
        // The entry fields are cleared for the next line, and focus goes back to the asset
        // account.
        itemField.setValue("");
        quantityField.setText("0");
        rateField.setText("0.00");
        amountField.setText("0.00");
        recalcItemTotal();
        submitButton.setEnabled(true);
        itemField.requestFocus();
    }

    /**
     * Removes the selected line (button, or Ctrl+Y after focusing the button) and recomputes the
     * totals. Nothing happens when no line is selected.
     */
    void deleteActionPerformed(ActionEvent evt) {
        // A row outside lineItems, or -1 when nothing is selected, is ignored.
        int row = itemTable.getSelectedRow();
        if (row != -1 && row < lineItems.size()) {
            // Later lines move up by one; the Sr. column is computed from the row position, so it
            // renumbers on its own.
            lineItems.remove(row);
            itemTable.setData(lineItems);
            recalcItemTotal();
        }
    }

    /**
     * Checks the entry and sends the purchase. It reads every field itself, so edits not yet
     * committed by a focus change (Ctrl+S runs before the focus-lost handlers) are included.
     * Submit stays disabled until the reply arrives.
     */
    void submitActionPerformed(ActionEvent evt) {
        // A line loaded for Modify must be finished before the voucher can go.
        if (addButton.getText().equals("Modify")) {
            MessageBox.showError(this, "Please enter the modified values");
            addButton.requestFocus();
            return;
        }
        // The date must fall inside the current financial year.
        if (!amountHelper.isInFinancialYear(DateUtils.toDate(dateField.getDate()))) {
            MessageBox.showError(this, "Enter Date Between the Current Financial Year ");
            dateField.requestFocus();
            return;
        }
        // findSupplier commits the lookup's editor, so a typed but uncommitted name counts.
        LedgerMessage supplier = findSupplier();
        if (supplier == null) {
            MessageBox.showError(this, "Please select the supplier account.");
            ledgerField.requestFocus();
            return;
        }
        if (invoiceNoField.getText().trim().length() == 0) {
            MessageBox.showError(this, "Enter the Invoice Number");
            invoiceNoField.requestFocus();
            return;
        }
        // An empty voucher is reported as information, not as an error, and nothing is sent.
        if (lineItems.size() == 0) {
            MessageBox.showInfo(this, "No transactional data to submit.");
            return;
        }
        long creditDays;
        try {
            // A blank field means 0 days; text that is not a whole number, or that overflows a
            // long, is refused here, which also covers Ctrl+S before the focus-lost check has run.
            creditDays = creditDaysField.getText().trim().length() == 0 ? 0L : Long.parseLong(creditDaysField.getText().trim());
        } catch (NumberFormatException e) {
            MessageBox.showError(creditDaysField, "Enter no of days");
            creditDaysField.requestFocus();
            return;
        }
        // Re-reads both tax fields, normalising any hand-typed amount, so the invoice amount sent
        // matches them.
        updateTotals();
        SaleVoucherMessage purchase = new SaleVoucherMessage();
        purchase.setModuleName("ASTM");
        purchase.setCommand(PURCHASE_KEY);
        // A new Vector holds the same LineItem objects, so removing lines from the form afterwards
        // does not change the message's list.
        purchase.setLineItems(new Vector(lineItems));
        purchase.setVoucherDate(DateUtils.toDate(dateField.getDate()));
        purchase.setLedgerId(supplier.getId());
        purchase.setChallanNo(invoiceNoField.getText().trim());
        // Cash sends "Y"; Credit sends null.
        purchase.setCashFlag(cashRadio.isSelected() ? "Y" : null);
        purchase.setCreditDays(creditDays);
        // The amounts are parsed back from the displayed text, so what is sent is what the form
        // shows.
        purchase.setItemTotal(amountHelper.parseAmount(itemTotalField.getText()));
        purchase.setTax1Id(tax1Id);
        purchase.setTax1Account(tax1Account);
        purchase.setTax1Amount(amountHelper.parseAmount(tax1AmountField.getText()));
        purchase.setTax2Id(tax2Id);
        purchase.setTax2Account(tax2Account);
        purchase.setTax2Amount(amountHelper.parseAmount(tax2AmountField.getText()));
        purchase.setInvoiceAmount(amountHelper.parseAmount(invoiceAmountField.getText()));
        purchase.setRemarks(remarksTextField.getText().trim());
        // Blank dispatch fields are sent as null rather than as empty strings.
        purchase.getDispatchDetails().setDeliveryMode(textOrNull(deliveryModeField));
        purchase.getDispatchDetails().setGrVehicleNo(textOrNull(grNoField));
        purchase.getDispatchDetails().setDestination(textOrNull(destinationField));
        purchase.getDispatchDetails().setDeliveryTerms(textOrNull(deliveryTermsField));
        purchase.getDispatchDetails().setPaymentTerms(textOrNull(paymentTermsField));
        purchase.getDispatchDetails().setNoOfCases(textOrNull(noOfCasesField));
        // Disabled before sending, so a second Submit cannot send the same voucher again; only a
        // failure reply or reset enables it again.
        submitButton.setEnabled(false);
        ClientContext.getInstance().send(purchase);
    }

    private static String textOrNull(JTextField field) {
        // Blank or all-space text gives null; anything else is returned trimmed.
        return field.getText().trim().length() == 0 ? null : field.getText().trim();
    }

    /**
     * Cancel (button, Ctrl+W): after confirmation the entry is discarded and the window closes.
     */
    void cancelButtonActionPerformed(ActionEvent evt) {
        // A return value of 0 counts as confirmation; reset runs before closing, so the form is
        // blank when the window is opened again.
        if (MessageBox.confirm(window, "Do you want to close this Form ", "cancel") == 0) {
            reset();
            window.close();
        }
    }

    /**
     * The answer to a purchase this client sent: 443 shows the voucher number and clears the
     * form; 442 and 444 show why it failed and enable Submit again. Replies to other vouchers
     * and copies meant for other clients are ignored.
     */
    @Override
    public void clientvouchercreatedrecieved(VoucherMessage response) {
        // Only replies to a purchase from this form (command PURCHASE_KEY) that went back to the
        // client which sent it are handled.
        if (!PURCHASE_KEY.equals(response.getCommand()) || !response.isOriginalClient()) {
            return;
        }
        // Success shows the server's voucher number and blanks the form for the next purchase.
        if (response.getResponse_id() == ClientManager.VOUCHER_SAVED) {
            MessageBox.showInfo(this, "Voucher no : " + response.getVoucherNo() + "\n Purchase entered successfully");
            reset();
        } else if (response.getResponse_id() == 444) {
            MessageBox.showError(this, "Due to duplicate Invoice number voucher creation failed.");
            submitButton.setEnabled(true);
        } else {
            // Any other code counts as failure; the server's fail message is appended when there
            // is one.
            MessageBox.showError(this, "Voucher creation failed."
                    + (response.getFailMessage() != null ? "\n" + response.getFailMessage() : ""));
            submitButton.setEnabled(true);
        }
    }

    /** Purchases are not modified from this form. */
    @Override
    public void clientvoucherupdaterecieved(VoucherMessage response) {
    }

    @Override
    public void setAttchedData(Vector attachedData) {
    }

    /** Supplier chosen: on Credit its credit days are proposed. */
    static void ledgerFieldActionPerformed(AssetPurchasePanel owner, ActionEvent evt) {
        // Also called with a null event from creditRadioItemStateChanged; the event is not read.
        LedgerMessage ledger = owner.findSupplier();
        // Days are proposed only on Credit and only when the ledger has a non-zero value;
        // otherwise the field keeps what it has.
        if (ledger != null && owner.creditRadio.isSelected() && ledger.getCreditDays() != 0L) {
            owner.creditDaysField.setText(String.valueOf(ledger.getCreditDays()));
        }
    }

    /** The ledger the supplier field names (written as the ledger's name), or null. */
    private LedgerMessage findSupplier() {
        // Commits the typed text first; a commit that fails gives null, just like an unknown name.
        try {
            ledgerField.commitEdit();
        } catch (ParseException e) {
            return null;
        }
        // The map is keyed by ledger name, so the trimmed text must match a name exactly; a
        // missing name gives null.
        return (LedgerMessage) ClientContext.getInstance().getLedgersByName().get(ledgerField.getValue().trim());
    }

    /** Asset account chosen: a name that is not one of the asset accounts is refused. */
    static void itemFieldActionPerformed(AssetPurchasePanel owner, ActionEvent evt) {
        // An empty field is accepted here; Add reports a missing asset account when the line is
        // added.
        if (owner.itemField.getValue().trim().length() != 0 && !owner.itemField.isValidEntry()) {
            MessageBox.showError(owner, "Not a valid asset account.");
            owner.itemField.requestFocus();
        }
    }

    static void creditDaysFieldFocusGained(AssetPurchasePanel owner, FocusEvent evt) {
        // Selects the text on entry so typing replaces it.
        owner.creditDaysField.selectAll();
    }

    /** Credit days must be a whole number of days; other text is refused and cleared. */
    static void creditDaysFieldFocusLost(AssetPurchasePanel owner, FocusEvent evt) {
        String days = owner.creditDaysField.getText().trim();
        // Only digits pass: for example "30" is kept, while "-5" or "7.5" are cleared; a blank
        // field is allowed and means 0 at Submit.
        if (days.length() != 0 && !days.matches("\\d+")) {
            owner.creditDaysField.setText("");
            MessageBox.showError(owner, "Enter no of days");
        }
    }

    void formComponentShown(ComponentEvent evt) {
        // When the panel is shown, focus goes to the date's editor, the first entry of the tab
        // order.
        dateField.editor.requestFocus();
    }

    /** Selects the text of the header and dispatch fields on entry. */
    void selectTextOnFocus(FocusEvent evt) {
        ((JTextField) evt.getSource()).selectAll();
    }

    void remarksTextFieldFocusGained(FocusEvent evt) {
        remarksTextField.selectAll();
    }

    /**
     * The lookups select the text of their editor, the component that actually holds the caret.
     */
    void ledgerFieldFocusGained(FocusEvent evt) {
        ledgerField.editor.selectAll();
    }

    void itemFieldFocusGained(FocusEvent evt) {
        itemField.editor.selectAll();
    }

    /**
     * Quantity, rate and amount each select their text on entry and call recalcAmount when left,
     * so every exit from one of them keeps amount equal to quantity times rate.
     */
    void onFieldFocusGained(FocusEvent evt) {
        quantityField.selectAll();
    }

    /** Quantity left: rounded to whole units and the amount recomputed. */
    void onFieldFocusLost(FocusEvent evt) {
        recalcAmount();
    }

    void onTextFocusGained(FocusEvent evt) {
        rateField.selectAll();
    }

    void onTextFocusLost(FocusEvent evt) {
        // Rate left: the amount is recomputed from quantity times the new rate.
        recalcAmount();
    }

    void onCellFocusGained(FocusEvent evt) {
        amountField.selectAll();
    }

    /** Amount left: "=value" sets the rate from the total; the amount is quantity times rate. */
    void onCellFocusLost(FocusEvent evt) {
        recalcAmount();
    }

    /**
     * Selects the text of whichever tax amount field gained focus.
     */
    void onBoxFocusGained(FocusEvent evt) {
        ((JTextField) evt.getSource()).selectAll();
    }

    /** A tax amount typed by hand: normalised and the invoice amount recomputed. */
    void onBoxFocusLost(FocusEvent evt) {
        // updateTotals runs readTax on both tax fields, which rewrites a typed amount in signed
        // amount form before it is added to A.value.
        updateTotals();
    }

    /** Cash: the purchase is paid at once, so credit days are cleared and locked. */
    void cashRadioItemStateChanged(ItemEvent evt) {
        // The item listener also fires on deselection, which the isSelected check ignores.
        if (cashRadio.isSelected()) {
            creditDaysField.setText("");
            creditDaysField.setEditable(false);
        }
    }

    /** Credit: credit days open again, proposed from the supplier. */
    void creditRadioItemStateChanged(ItemEvent evt) {
        // Reopens credit days and proposes the supplier's value through the supplier handler.
        if (creditRadio.isSelected()) {
            creditDaysField.setEditable(true);
            ledgerFieldActionPerformed(this, null);
        }
    }

    /** Shows how the invoice amount is made up. */
    void onMouseEnter(MouseEvent evt) {
        // Built fresh from the current field texts each time, one HTML line per part.
        invoiceAmountField.setToolTipText("<html>A.value: " + itemTotalField.getText()
                + "<br>Tax-1: " + tax1AmountField.getText()
                + "<br>Tax-2: " + tax2AmountField.getText() + "</html>");
    }

    // ---------------------------------------------------------------- line table

    public boolean showTotalForColumn(int i) {
        // Totals are shown for Quantity (column 2) and Amount (column 4).
        return i == 2 || i == 4;
    }

    public String[] getColumnNames() {
        // Six columns, of which the last, AccId, holds the asset's item id.
        return new String[]{"Sr.", "Asset A/c", "Quantity", "Rate", "Amount", "AccId"};
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell is edited in the table; a line changes only through double click and Modify.
        return false;
    }

    public int getVisibleColumnCount() {
        // Only the first five columns are shown, so AccId stays hidden.
        return 5;
    }

    public Class getcolumnClass(int columnIndex) {
        // Column 0 is given the SerialCell class, the serial-number column's type; an index
        // outside 0–5 throws.
        Class[] array = new Class[]{SerialCell.class, String.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, Long.class};
        return array[columnIndex];
    }

    public Object getValueAt(int rowIndex, int colIndex) {
        // Rows outside lineItems show empty text rather than throwing.
        if (rowIndex < 0 || rowIndex >= lineItems.size()) {
            return "";
        }
        LineItem lineItem = (LineItem) lineItems.elementAt(rowIndex);
        switch (colIndex) {
            case 0:
                // The Sr. value is the 1-based row position, not something stored in the line.
                return rowIndex + 1;
            case 1:
                return lineItem.getItemName();
            case 2:
                return lineItem.getQuantity();
            case 3:
                return lineItem.getRate();
            case 4:
                return lineItem.getAmount();
            case 5:
                // The hidden AccId column carries the item id.
                return lineItem.getItemId();
            default:
                return "";
        }
    }

    /**
     * Nothing is written back, since isCellEditable refuses every cell.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

    /**
     * A double left click loads the row into the entry fields and turns Add into Modify; the
     * table and Delete stay disabled until Modify is done.
     */
    public void tableMouseClickedAction(MouseEvent e) {
        // Only a double click with the left button loads a line; single clicks just select.
        if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
            int row = itemTable.getSelectedRow();
            if (row < 0 || row >= lineItems.size()) {
                return;
            }
            // Remembered so Modify knows which element of lineItems to rewrite.
            selectedRow = row;
            LineItem lineItem = (LineItem) lineItems.elementAt(row);
            itemField.setValue(lineItem.getItemName());
            // The entry fields show the stored values of the line, which Modify passes through
            // recalcAmount again.
            quantityField.setText(lineItem.getQuantity().toString());
            rateField.setText(lineItem.getRate().toString());
            amountField.setText(lineItem.getAmount().toString());
            addButton.setText("Modify");
            deleteButton.setEnabled(false);
            // The table is disabled so the selection cannot move while Modify is pending.
            itemTable.setEnabled(false);
        }
    }

    public void setTableAttributes() {
        // Only the Sr. column gets a width, 30 for both size arguments.
        itemTable.setColumnWidth(0, 30, 30);
    }

    /**
     * The form has no Refresh, print title, parent name or table Add action, so these provider
     * methods do nothing or return empty text.
     */
    public void refreshTable() {
    }

    public String getReportTitle() {
        return "";
    }

    public String getParentName() {
        return "";
    }

    public void getAddBtnAction() {
    }
}
