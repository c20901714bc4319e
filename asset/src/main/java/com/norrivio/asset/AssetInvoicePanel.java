/*
 * Runs a Swing form where a journal invoice for an asset is entered or edited and then sent with
 * ClientModel.sendJournalInvoice. The constructor builds the components through initComponents,
 * fills the account and tax combos, and wires the focus, selection and keyboard handlers. Leaving
 * the amount or the assessable value, or choosing a tax, starts a chain: onTax1Changed computes
 * Tax-1 and normally hands on to onTax2Changed, which computes Tax-2 on the base plus Tax-1 and
 * ends in recalculateTotal. The tax id, code and type fields, modifyMode, currentInvoice and
 * attachments are shared state: loadInvoice fills them, clearForm resets them and onSubmitPressed
 * reads them to build the outgoing message.
 */
package com.norrivio.asset;

import com.as.client.asui.common.AmountFormatter;
import com.as.client.asui.common.ClientModel;
import com.as.client.asui.common.ComboValidator;
import com.as.client.asui.common.DataManager;
import com.as.client.asui.common.DateField;
import com.as.client.asui.common.MessageBox;
import com.as.client.asui.common.SearchComboBox;
import com.as.client.asui.common.SessionContext;
import com.as.client.asui.common.TabOrderPolicy;
import com.as.common.TaxEntry;
import com.as.common.messages.AccountMessage;
import com.as.common.messages.JournalInvoiceMessage;
import com.as.interfaces.NarrationReceiver;
import com.as.interfaces.UiFiles.NarrationField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

// Class: Journal Invoice Form Class
// This Form lets to create / Modify Journal Invoice

public final class AssetInvoicePanel 
extends javax.swing.JPanel implements NarrationReceiver {
    AssetMessageHandler parentForm;
    /**
     * Used as the parent for several message boxes and as the component closed by onCancel. When
     * it is null, onCancel does nothing at all, not even the confirmation.
     */
    RepairTopComponent topComponent;
    private ComboValidator helper = new ComboValidator();
    /**
     * Taken from ClientModel in the constructor. Every parse and rounding of amounts and weights
     * in this form goes through its scaleText and scaleValue. Amounts use ClientModel's decimal
     * scale and weights use scale 3.
     */
    AmountFormatter amountParser;
    /**
     * Id, code and type of the tax chosen in the Tax-2 combo, or 0 when none is chosen.
     * onTax2Changed and loadInvoice set them, and a type conflict zeroes them. onSubmitPressed
     * reads them, and a type of 5 makes the sent Tax-2 amount negative.
     */
    long tax2Id = 0;
    long tax2Code = 0;
    long tax2Type = 0;
    /**
     * The same three values for Tax-1, kept by onTax1Changed, loadInvoice and isTaxTypeConflict.
     * tax1Type also sets the sign of Tax-1 on submit, so an out-of-date value here changes the
     * amount that is sent.
     */
    long tax1Id = 0;
    long tax1Code = 0;
    long tax1Type = 0;
    /**
     * Files sent with the invoice. The field stays null until setAttachments or loadInvoice
     * supplies a Vector, and clearForm sets it back to null. onSubmitPressed sends an empty Vector
     * when it is null or empty.
     */
    Vector attachments = null;
    /**
     * True only between loadInvoice and the next clearForm. While it is true, a submit is marked
     * as a modify request carrying currentInvoice's id, and clearForm resets both dates to the
     * working date.
     */
    boolean modifyMode;
    /**
     * The invoice last passed to loadInvoice. Only its id is read later, by onSubmitPressed in
     * modify mode.
     */
    JournalInvoiceMessage currentInvoice;
    JButton printButton;
    SearchComboBox tax1Combo;
    SearchComboBox serviceProviderCombo;
    SearchComboBox tax2Combo;
    private JButton attachButton;
    private JButton cancelButton;
    JButton submitButton;
    private JCheckBox cashCheckBox;
    SearchComboBox drAccountCombo;
    private SearchComboBox assetListCombo;
    private SearchComboBox assessableCombo;
    private javax.swing.JLabel drAccountLabel;
    private javax.swing.JLabel invoiceNumberLabel;
    private javax.swing.JLabel dateLabel;
    private javax.swing.JLabel assetListLabel;
    private javax.swing.JLabel deliveryModeLabel;
    private javax.swing.JLabel grVehicleLabel;
    private javax.swing.JLabel assessableValueLabel;
    private javax.swing.JLabel destinationLabel;
    private javax.swing.JLabel deliveryTermsLabel;
    private javax.swing.JLabel paymentTermsLabel;
    private javax.swing.JLabel noOfCasesLabel;
    private javax.swing.JLabel grossWeightLabel;
    private javax.swing.JLabel netWeightLabel;
    private javax.swing.JLabel amountLabel;
    private javax.swing.JLabel tax1Label;
    private javax.swing.JLabel tax2Label;
    private javax.swing.JLabel discountLabel;
    private javax.swing.JLabel serviceProviderLabel;
    private javax.swing.JLabel invoiceAmountLabel;
    private javax.swing.JLabel remarksLabel;
    private javax.swing.JLabel invoiceDateLabel;
    private javax.swing.JLabel tax1AmountLabel;
    private javax.swing.JLabel assetLabel;
    private javax.swing.JLabel tax2AmountLabel;
    private javax.swing.JLabel creditDaysLabel;
    private javax.swing.JLabel descriptionLabel;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JSeparator separator;
    private javax.swing.JTextField accountNameField;
    javax.swing.JTextField discountField;
    javax.swing.JTextField creditDaysField;
    javax.swing.JTextField destinationField;
    javax.swing.JTextField deliveryModeField;
    /**
     * entryDate and invoiceDate, like remarksField, are created in the constructor rather than in
     * initComponents, which only places and wires them.
     */
    DateField entryDate;
    javax.swing.JTextField invoiceNumberField;
    javax.swing.JTextField paymentTermsField;
    javax.swing.JTextField assessableValueField;
    javax.swing.JTextField amountField;
    javax.swing.JTextField deliveryTermsField;
    javax.swing.JTextField invoiceAmountField;
    javax.swing.JTextField grossWeightField;
    DateField invoiceDate;
    javax.swing.JTextField netWeightField;
    javax.swing.JTextField noOfCasesField;
    javax.swing.JTextField remarksField;
    javax.swing.JTextField tax1AmountField;
    javax.swing.JTextField tax2AmountField;
    javax.swing.JTextField grVehicleField;


    public AssetInvoicePanel(AssetMessageHandler parent,RepairTopComponent tp) {
        
        super();
        topComponent = tp;
        this.parentForm = parent;
        amountParser = ClientModel.getInstance().getAmountFormatter();
        // These three fields must exist before initComponents runs, because it adds them to the
        // layout and attaches a focus listener to remarksField. Creating them afterwards would
        // leave those references null while the layout is built.
        entryDate = new DateField(ClientModel.getInstance().getToday());
        invoiceDate = new DateField(ClientModel.getInstance().getToday());
        // Only the entry date is flagged to default to today. The invoice date just starts with
        // today's value.
        entryDate.setDefaultToday(true);
        remarksField = new NarrationField(ClientModel.getInstance().getNarrations());
        initComponents();
        // The account combos exist only after initComponents, so they are filled here. Both get
        // the same list for the session's current account scope, and reloadAccounts refreshes them
        // when the scope changes later.
        serviceProviderCombo.setAccounts(DataManager.getInstance().getAccountList(SessionContext.getInstance().getAccountScope()));
        drAccountCombo.setAccounts(DataManager.getInstance().getAccountList(SessionContext.getInstance().getAccountScope()));

        // Focus order handed to TabOrderPolicy: header fields, then amount, assessable value and
        // taxes, then discount, the shipping details, remarks and Submit. The entry date editor is
        // listed both first and last, so the sequence comes back to the date after Submit. The
        // account combos are listed by their editors, the tax combos as whole components.
        Vector tabList = new Vector();
        tabList.add(entryDate.dateEditor);
        tabList.add(invoiceNumberField);
        tabList.add(drAccountCombo.editor);
        tabList.add(serviceProviderCombo.editor);
        tabList.add(amountField);
        tabList.add(assessableValueField);
        tabList.add(tax1Combo);
        tabList.add(tax1AmountField);
        tabList.add(tax2Combo);
        tabList.add(tax2AmountField);
        tabList.add(discountField);
        tabList.add(invoiceDate.dateEditor);
        tabList.add(deliveryModeField);
        tabList.add(grVehicleField);
        tabList.add(destinationField);
        tabList.add(deliveryTermsField);
        tabList.add(paymentTermsField);
        tabList.add(noOfCasesField);
        tabList.add(netWeightField);
        tabList.add(grossWeightField);
        tabList.add(remarksField);
        tabList.add(submitButton);
        tabList.add(entryDate.dateEditor);
        TabOrderPolicy tabPolicy = new TabOrderPolicy(tabList);
        // mainPanel is marked as a focus cycle root and focus traversal policy provider in
        // initComponents. Without those flags Swing would not consult the policy installed here.
        mainPanel.setFocusTraversalPolicy(tabPolicy);
        // With WHEN_IN_FOCUSED_WINDOW each shortcut works from any component in the window, not
        // only from its own button. Ctrl+S runs the same handler as a click on Submit.
        KeyStroke sctrls = KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK);
        ActionListener submitAction = new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                onSubmitPressed(evt);
            }
        };
        submitButton.registerKeyboardAction(submitAction, sctrls, JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Ctrl+W goes through onCancel, so it also asks for confirmation before the form is
        // closed.
        KeyStroke ctrlw = KeyStroke.getKeyStroke(KeyEvent.VK_W, ActionEvent.CTRL_MASK);
        ActionListener cancelAction = new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                onCancel(evt);
            }
        };
        cancelButton.registerKeyboardAction(cancelAction, ctrlw, JComponent.WHEN_IN_FOCUSED_WINDOW);

        KeyStroke ctrlv = KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK);
        ActionListener printAction = new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
            }
        };
        printButton.registerKeyboardAction(printAction, ctrlv, JComponent.WHEN_IN_FOCUSED_WINDOW);
        KeyStroke ctrlR = KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK);
        ActionListener remarksAction = new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
            }
        };
        remarksField.registerKeyboardAction(remarksAction, ctrlR, JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Both tax combos get the tax names in ClientModel's tax-list order. onTax1Changed and
        // onTax2Changed depend on that order, because they use the selected index directly as an
        // index into the same list.
        populateTaxCombo(tax1Combo);
        populateTaxComboSecond(tax2Combo);
        // A tax chosen in a combo is computed at once (tax-1 also recomputes tax-2).
        tax1Combo.addSelectionListener(evt -> onTax1Changed());
        tax2Combo.addSelectionListener(evt -> onTax2Changed());

        // Start values let the tax handlers and recalculateTotal parse these fields before
        // anything is typed. The net weight is scaled to three decimals, the same scale used when
        // weights are loaded and when they lose focus.
        assessableValueField.setText("0.00");
        tax1AmountField.setText("0.00");
        tax2AmountField.setText("0.00");
        grossWeightField.setText("0.00");
        netWeightField.setText(amountParser.scaleText(3, "0.0").toString());
        discountField.setText("0.00");
        // The tax amount fields stay read-only until a tax is chosen. onTax1Changed and
        // onTax2Changed switch them on, and switch them off again when no tax is chosen.
        invoiceNumberField.setEditable(true);
        printButton.setEnabled(false);
        tax1AmountField.setEditable(false);
        tax2AmountField.setEditable(false);
        entryDate.requestFocus();
        // A new form starts in create mode. Only loadInvoice switches it to modify mode.
        modifyMode = false;
        // Registers this form with ClientModel under the key "JInvoice".
        ClientModel.getInstance().registerForm("JInvoice", this);

    }

    /**
     * Reloads the remarks suggestions from ClientModel. The cast holds because the constructor
     * creates remarksField as a NarrationField.
     */
    public final void setNarrationData() {
        ((NarrationField) remarksField).setNarrations(ClientModel.getInstance().getNarrations());
    }

    /**
     * Refreshes both account combos for the account scope that SessionContext holds now, for
     * example after that scope has changed.
     */
    public final void reloadAccounts() {
        serviceProviderCombo.reloadAccounts(SessionContext.getInstance().getAccountScope());
        drAccountCombo.reloadAccounts(SessionContext.getInstance().getAccountScope());
    }

    /**
     * Clears the combo and refills it with the name of every tax in ClientModel's tax list, in
     * list order. Item positions therefore match tax-list positions, which the tax handlers rely
     * on. An empty tax list leaves the combo empty.
     */
    private void populateTaxCombo(SearchComboBox combo) {
        combo.clearItems();
        ArrayList taxes = null;
        taxes = new ArrayList();
        for (int i = 0; i < ClientModel.getInstance().getTaxList().size(); i++) {
            taxes.add(((TaxEntry) ClientModel.getInstance().getTaxList().elementAt(i)).getName());
        }
        combo.setItems(taxes);
    }

    /**
     * Builds exactly the same list as populateTaxCombo. The constructor and clearForm always
     * refill both combos together.
     */
    private void populateTaxComboSecond(SearchComboBox combo) {
        combo.clearItems();
        ArrayList taxes = null;
        taxes = new ArrayList();
        for (int i = 0; i < ClientModel.getInstance().getTaxList().size(); i++) {
            taxes.add(((TaxEntry) ClientModel.getInstance().getTaxList().elementAt(i)).getName());
        }
        combo.setItems(taxes);

    }

    private void recalculateTotal(JTextField total) {
        // Sets the invoice amount in total to Tax-2 + Tax-1 + Amount + Disc./Rnd-Off, so a
        // round-off that lowers the total must be typed as a negative value. Example at two
        // decimals: amount 1000.00, Tax-1 125.00, Tax-2 22.50 and discount -0.50 give 1147.00.
        BigDecimal amount2 = new BigDecimal("0.0");
        BigDecimal amount1 = new BigDecimal("0.0");
        BigDecimal amount = new BigDecimal("0.0");
        BigDecimal discountValue = new BigDecimal("0.0");
        BigDecimal totalValue = new BigDecimal("0.0");

        // Each field is parsed in its own try. If scaleText throws, that term counts as zero, so
        // one unreadable field does not stop the total from being computed.
        try {
            amount2 = amountParser.scaleText(ClientModel.getInstance().getDecimalScale(), tax2AmountField.getText());
        } catch (Exception ex) {
            amount2 = amountParser.scaleText(ClientModel.getInstance().getDecimalScale(), "0.00");
        }

        try {
            amount1 = amountParser.scaleText(ClientModel.getInstance().getDecimalScale(), tax1AmountField.getText());
        } catch (Exception e) {
            amount1 = amountParser.scaleText(ClientModel.getInstance().getDecimalScale(), "0.0");
        }
        try {
            amount = amountParser.scaleText(ClientModel.getInstance().getDecimalScale(), amountField.getText());
        } catch (Exception e) {
            amount = amountParser.scaleText(ClientModel.getInstance().getDecimalScale(), "0.0");
        }
        try {
            discountValue = amountParser.scaleText(ClientModel.getInstance().getDecimalScale(), discountField.getText());
        } catch (Exception e) {
            discountValue = amountParser.scaleText(ClientModel.getInstance().getDecimalScale(), "0.0");
        }

        // The assessable value is not part of the sum. It only feeds the tax amounts.
        totalValue = amount2.add(amount1).add(amount).add(discountValue);
        total.setText(amountParser.scaleValue(ClientModel.getInstance().getDecimalScale(), totalValue).toString());
        // The parsed tax and discount values are written back, so those fields show exactly the
        // numbers the total was built from. That includes a zero that replaced unreadable text.
        // The amount field is left as typed.
        tax1AmountField.setText(amount1.toString());
        tax2AmountField.setText(amount2.toString());
        discountField.setText(discountValue.toString());

    }

    private void onTax2Changed() {
        // Recomputes Tax-2 from the chosen entry and finishes with recalculateTotal. It skips the
        // total only when it returns early, on a type conflict or a tax that is not of nature "A".
        int index = tax2Combo.getSelectedIndex();
        // Index 0 and an item named "NA" both count as no tax. In that case the else branch zeroes
        // the amount, makes the field read-only and clears the id, code and type.
        if (tax2Combo.getSelectedIndex() > 0 && tax2Combo.getSelectedItem().toString().trim().equals("NA") == false) {
            // The combo index is used directly as a tax-list index, because populateTaxComboSecond
            // filled the combo in list order.
            TaxEntry itax2 = (TaxEntry) ClientModel.getInstance().getTaxList().elementAt(index);
            // The conflict is checked before any field changes. When isTaxTypeConflict returns
            // true, it has already set Tax-2 back to "NA" and shown its message.
            if (isTaxTypeConflict(itax2.getType(), tax1Combo, tax2Combo)) {
                return;
            }
            tax2AmountField.setEditable(true);
            tax2Id = itax2.getId();
            BigDecimal tax2Perc = itax2.getRate();
            tax2Code = itax2.getCode();
            tax2Type = itax2.getType();
            // Tax-2 is calculated on basic + tax-1 and only for add-on taxes
            try {
                // If the nature is null, the id, code and type are still updated and the field
                // becomes editable, but the amount text is left as it was.
                if (itax2.getNature() != null) {
                    if (itax2.getNature().equals("A") == false) {
                        // if its not a add on type
                        // WE WILL NOT ACCEPT THE TERMS
                        MessageBox.showMessage(this, "Specified Tax cannot be applied here.");
                        return;
                    }

                    // The base is the absolute assessable value plus the Tax-1 amount as shown,
                    // which is negative for a deductible Tax-1. Example: assessable 1000.00, Tax-1
                    // 125.00 and a 2 percent rate give 1125.00 × 2 / 100 = 22.50. Dividing by 100
                    // always gives a finite decimal, so divide needs no rounding mode here.
                    BigDecimal basicPlusTax1 = new BigDecimal(assessableValueField.getText()).abs().add(new BigDecimal(tax1AmountField.getText()));
                    BigDecimal tax2Value = basicPlusTax1.multiply(tax2Perc).divide(new BigDecimal(100));
                    if (tax2Type == 5) // tax is deductable
                    {
                        tax2Value = tax2Value.negate();
                    }
                    tax2AmountField.setText(amountParser.scaleValue(ClientModel.getInstance().getDecimalScale(), tax2Value).toString());
                }
            } catch (Exception e) {
                // The catch covers any failure, such as text in the assessable or Tax-1 field that
                // BigDecimal cannot parse. It sets Tax-2 to 0.00, and the total is still
                // recalculated below.
                e.printStackTrace();
                tax2AmountField.setText("0.00");
            }
        } else {
            tax2AmountField.setText("0.00");
            tax2AmountField.setEditable(false);
            tax2Id = 0;
            tax2Code = 0;
            tax2Type = 0;
        }

        recalculateTotal(invoiceAmountField);
    }

    // this function checks if two taxes are of Same type.
    // if they are same we will not allow the combination
    private boolean isTaxTypeConflict(long taxType, SearchComboBox otherCombo, SearchComboBox changedCombo) {
        // Scans every tax-list entry except those named "NA" for the one whose name equals the
        // other combo's selection. If that entry's type equals taxType, the changed combo goes
        // back to "NA", its amount is set to 0.0 and its id, code and type are zeroed. A message
        // is then shown and true is returned; otherwise false.
        try {
            for (int i = 0; i < ClientModel.getInstance().getTaxList().size(); i++) {
                TaxEntry itax1 = (TaxEntry) ClientModel.getInstance().getTaxList().elementAt(i);
                // An exception for one entry, for example when the other combo has no selection
                // and toString fails, only skips that entry. A scan in which every entry fails
                // therefore returns false.
                try {
                    if (itax1.getName().equals("NA") == false) {
                        if (itax1.getName().equals(otherCombo.getSelectedItem().toString())) {
                            if (itax1.getType() == taxType) {
                                String messageString = "Both Taxes cannot be of same type";
                                // Clearing Tax-1 changes the base of Tax-2, so Tax-2 and the total
                                // are recomputed at once. When Tax-2 is the one cleared,
                                // onTax2Changed returns right after this call and no recomputation
                                // happens here.
                                if (changedCombo == tax1Combo) {
                                    tax1AmountField.setText("0.0");
                                    tax1Combo.selectItem("NA");
                                    tax1Id = 0;
                                    tax1Code = 0;
                                    tax1Type = 0;
                                    onTax2Changed();
                                } else if (changedCombo == tax2Combo) {
                                    tax2AmountField.setText("0.0");
                                    tax2Combo.selectItem("NA");
                                    tax2Id = 0;
                                    tax2Code = 0;
                                    tax2Type = 0;
                                }
                                MessageBox.showMessage(this, messageString);
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    final void onTax1Changed() {
        // Recomputes Tax-1 from the chosen entry as |assessable value| × rate / 100, then calls
        // onTax2Changed so Tax-2 and the total follow. Example: assessable 1000.00 at 12.5 percent
        // gives 125.00, or -125.00 when the type is 5.
        int index = tax1Combo.getSelectedIndex();
        // Same rule as Tax-2: index 0 or an item named "NA" goes to the clearing branch.
        if (index > 0 && tax1Combo.getSelectedItem().toString().trim().equals("NA") == false) {
            TaxEntry itax1 = (TaxEntry) ClientModel.getInstance().getTaxList().elementAt(index);
            if (isTaxTypeConflict(itax1.getType(), tax2Combo, tax1Combo)) {
                return;
            }
            tax1AmountField.setEditable(true);
            tax1Id = itax1.getId();
            tax1Type = itax1.getType();
            BigDecimal tax1Perc = itax1.getRate();
            tax1Code = itax1.getCode();
            BigDecimal amount = new BigDecimal(0);
            try {
                // Here a null nature throws a NullPointerException. The catch below turns that
                // into a zero Tax-1.
                if (itax1.getNature().equals("A") == false)// if its not a add on type
                // WE WILL NOT ACCEPT THE TERMS
                {

                    // This return skips both the Tax-2 recomputation and the total. Tax-1's amount
                    // field keeps whatever it held before.
                    MessageBox.showMessage(this, "Specified Tax cannot be applied here.");
                    return;
                }

                BigDecimal fValue = new BigDecimal("0.00");
                // The text is trimmed before parsing, so surrounding spaces do not cause a
                // failure. abs makes a negative assessable value produce the same tax as a
                // positive one.
                BigDecimal basicValue = new BigDecimal(assessableValueField.getText().trim()).abs();
                BigDecimal tax1Value = basicValue.multiply(tax1Perc).divide(new BigDecimal(100));
                if (tax1Type == 5) // tax is deductable
                {
                    tax1Value = tax1Value.negate();
                }
                tax1AmountField.setText(amountParser.scaleValue(ClientModel.getInstance().getDecimalScale(), tax1Value).toString());
            } catch (Exception e) {
                // On any failure Tax-1 is set to zero at the form's scale and Tax-2 is recomputed
                // on the smaller base. Control then also reaches the onTax2Changed call after the
                // if/else.
                tax1AmountField.setText(amountParser.scaleText(ClientModel.getInstance().getDecimalScale(), "0.0").toString());
                onTax2Changed();
            }


        } else {
            // No tax: Tax-1 becomes zero at the form's scale, the field turns read-only and the
            // id, type and code are cleared. Tax-2 is then recomputed below, because its base has
            // changed.
            tax1AmountField.setText(amountParser.scaleText(ClientModel.getInstance().getDecimalScale(), "0.0").toString());
            tax1AmountField.setEditable(false);
            tax1Id = 0;
            tax1Type = 0;
            tax1Code = 0;
        }

        // onTax2Changed ends in recalculateTotal, so every Tax-1 change that gets this far also
        // refreshes the invoice amount.
        onTax2Changed();
    }

    public final void clearForm() {
        // Returns the form to an empty create-mode state. Amount and invoice amount become empty
        // rather than 0.00. onSubmitPressed reads an empty amount as zero and refuses it, so a
        // cleared form cannot be submitted unchanged.
        tax2AmountField.setText("0.00");
        tax1AmountField.setText("0.00");
        assessableValueField.setText("0.00");

        grossWeightField.setText("0.000");

        netWeightField.setText("0.000");
        invoiceNumberField.setText("");
        amountField.setText("");
        invoiceAmountField.setText("");
        accountNameField.setText("");
        creditDaysField.setText("");
        deliveryTermsField.setText("");
        destinationField.setText("");
        deliveryModeField.setText("");
        noOfCasesField.setText("");
        grVehicleField.setText("");
        paymentTermsField.setText("");
        discountField.setText("0.00");
        serviceProviderCombo.selectItem("");
        drAccountCombo.selectItem("");
        entryDate.setDefaultToday(true);
        printButton.setVisible(true);
        printButton.setEnabled(false);
        // Submit is re-enabled here. This is one of the ways it comes back on after
        // onSubmitPressed has disabled it for a send.
        this.setSubmitEnabled(true);
        // The dates go back to the working date only when leaving modify mode, so this test must
        // run before modifyMode is set to false. In create mode the entry date relies on its
        // default-today flag.
        if (modifyMode) {
            entryDate.resetDate(ClientModel.getInstance().getWorkingDate());
            invoiceDate.resetDate(ClientModel.getInstance().getWorkingDate());
        }
        modifyMode = false;
        // The tax combos are refilled from the current tax list and both set to "NA", which the
        // tax handlers treat as no tax.
        populateTaxCombo(tax1Combo);
        populateTaxComboSecond(tax2Combo);
        tax2Combo.selectItem("NA");
        tax1Combo.selectItem("NA");
        remarksField.setText("");
        entryDate.requestFocus();
        // With attachments null, the next submit sends an empty attachment Vector.
        attachments = null;
    }

    public final void loadInvoice(JournalInvoiceMessage invoice) {
        // Fills the form from an existing invoice and switches to modify mode, so the next submit
        // carries this invoice's id as a modify request. Amounts are scaled to the form's decimal
        // scale and weights to scale 3.
        currentInvoice = invoice;
        entryDate.setDate(invoice.getEntryDate());
        // Both accounts are looked up by id in ClientModel. The combos are selected by account
        // name, and the description field shows the Dr account's description.
        AccountMessage acc = (AccountMessage) ClientModel.getInstance().getAccountsById().get(invoice.getDrAccountId());
        serviceProviderCombo.selectItem(((AccountMessage) ClientModel.getInstance().getAccountsById().get(invoice.getProviderAccountId())).getName());
        drAccountCombo.selectItem(((AccountMessage) ClientModel.getInstance().getAccountsById().get(invoice.getDrAccountId())).getName());
        accountNameField.setText(acc.getDescription());
        // The tax ids, codes and types come from the invoice, so its modify sends its taxes.
        tax1Code = invoice.getTax1Code();
        tax2Code = invoice.getTax2Code();
        tax1Id = invoice.getTax1Id();
        tax2Id = invoice.getTax2Id();
        assessableValueField.setText(amountParser.scaleValue(ClientModel.getInstance().getDecimalScale(), invoice.getAssessableValue()).toString());
        noOfCasesField.setText((invoice.getNoOfCases()));
        grVehicleField.setText(invoice.getGrVehicleNumber());
        tax2AmountField.setText(amountParser.scaleValue(ClientModel.getInstance().getDecimalScale(), invoice.getTax2Amount()).toString());
        tax1AmountField.setText(amountParser.scaleValue(ClientModel.getInstance().getDecimalScale(), invoice.getTax1Amount()).toString());
        paymentTermsField.setText(invoice.getPaymentTerms());
        netWeightField.setText(amountParser.scaleValue(3, invoice.getNetWeight()).toString());
        grossWeightField.setText(amountParser.scaleValue(3, invoice.getGrossWeight()).toString());
        invoiceAmountField.setText(amountParser.scaleValue(ClientModel.getInstance().getDecimalScale(), invoice.getInvoiceAmount()).toString());
        destinationField.setText(invoice.getDestination());
        deliveryTermsField.setText(invoice.getDeliveryTerms());
        discountField.setText(amountParser.scaleValue(ClientModel.getInstance().getDecimalScale(), invoice.getDiscount()).toString());
        creditDaysField.setText(String.valueOf(invoice.getCreditDays()));
        amountField.setText(amountParser.scaleValue(ClientModel.getInstance().getDecimalScale(), invoice.getAmount()).toString());
        deliveryModeField.setText(invoice.getDeliveryMode());
        invoiceDate.setDate(invoice.getInvoiceDate());
        remarksField.setText(invoice.getRemarks());
        // The combos are selected after the tax amounts are set. The types come back from
        // selectTaxCode and are 0 when the id is not found. They later decide the sign of each tax
        // at submit.
        tax1Type = selectTaxCode(tax1Combo, invoice.getTax1Id());
        tax2Type = selectTaxCode(tax2Combo, invoice.getTax2Id());
        AssetInvoicePanel invForm = this;
        Vector attachs = invoice.getAttachments();
        invForm.setAttachments(attachs);
        invoiceNumberField.setText(invoice.getInvoiceNumber());
        // Set last, after every field has been filled from the invoice.
        modifyMode = true;
    }

    /**
     * Selects the tax whose id is given and returns its type. An unknown id does nothing (type 0).
     */
    private long selectTaxCode(SearchComboBox combo, long code) {
        TaxEntry itax = (TaxEntry) ClientModel.getInstance().getTaxesById().get(code);
        // A found tax is selected in the combo by its name, the same names that populateTaxCombo
        // put in.
        if (itax != null) {
            combo.selectItem(itax.getName());
            return itax.getType();
        }
        return 0;

    }

    public final void setSubmitEnabled(boolean value) {
        submitButton.setEnabled(value);
    }

    /**
     * Re-reads both account combos. Any exception is ignored, so a failed refresh leaves the lists
     * they had before.
     */
    public final void resetAccounts() {
        try {
            serviceProviderCombo.refresh();
            drAccountCombo.refresh();
        } catch (Exception e) {
        }
    }

    /**
     * Stores the Vector reference as given. onSubmitPressed sends it when it holds at least one
     * element.
     */
    public final void setAttachments(Vector attachments) {
        this.attachments = attachments;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        javax.swing.ButtonGroup buttonGroup1 = new javax.swing.ButtonGroup();
        // Creates every component except entryDate, invoiceDate and remarksField, which the
        // constructor builds before calling this method.
        mainPanel = new JPanel();
        dateLabel = new JLabel();
        drAccountLabel = new JLabel();
        serviceProviderLabel = new JLabel();
        invoiceNumberLabel = new JLabel();
        invoiceNumberField = new JTextField();
        creditDaysLabel = new JLabel();
        creditDaysField = new JTextField();
        descriptionLabel = new JLabel();
        accountNameField = new JTextField();
        tax1AmountField = new JTextField();
        tax2AmountField = new JTextField();
        deliveryModeLabel = new JLabel();
        deliveryModeField = new JTextField();
        grVehicleLabel = new JLabel();
        grVehicleField = new JTextField();
        destinationLabel = new JLabel();
        destinationField = new JTextField();
        deliveryTermsLabel = new JLabel();
        deliveryTermsField = new JTextField();
        paymentTermsLabel = new JLabel();
        paymentTermsField = new JTextField();
        noOfCasesLabel = new JLabel();
        noOfCasesField = new JTextField();
        grossWeightLabel = new JLabel();
        grossWeightField = new JTextField();
        netWeightLabel = new JLabel();
        netWeightField = new JTextField();
        amountLabel = new JLabel();
        amountField = new JTextField();
        tax1Label = new JLabel();
        tax2Label = new JLabel();
        discountLabel = new JLabel();
        discountField = new JTextField();
        invoiceAmountLabel = new JLabel();
        invoiceAmountField = new JTextField();
        remarksLabel = new JLabel();
        printButton = new JButton();
        submitButton = new JButton();
        cancelButton = new JButton();
        assessableValueField = new JTextField();
        assessableValueLabel = new JLabel();
        separator = new JSeparator();
        invoiceDateLabel = new JLabel();
        drAccountCombo = new SearchComboBox();
        serviceProviderCombo = new SearchComboBox();
        tax1AmountLabel = new JLabel();
        tax2AmountLabel = new JLabel();
        attachButton = new JButton();
        cashCheckBox = new JCheckBox();
        assetLabel = new JLabel();
        assetListCombo = new SearchComboBox();
        assetListLabel = new JLabel();
        assessableCombo = new SearchComboBox();
        tax1Combo = new SearchComboBox();
        tax2Combo = new SearchComboBox();

        // The focus-cycle-root and traversal-policy-provider settings below let the TabOrderPolicy
        // installed in the constructor control Tab order inside mainPanel.
        mainPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Asset Journal Invoice", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14), new java.awt.Color(0, 0, 153)));//NOI18N
        mainPanel.setFocusCycleRoot(true);
        mainPanel.setFocusTraversalPolicyProvider(true);
        // Whenever the panel is shown, and whenever it gains focus (listener below), focus moves
        // to the entry date editor, so data entry starts at the date.
        mainPanel.addComponentListener(new java.awt.event.ComponentAdapter() {

            public void componentShown(java.awt.event.ComponentEvent evt) {
                onMainPanelShown(evt);
            }
        });
        mainPanel.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                mainPanelFocusGained(evt);
            }
        });

        dateLabel.setText("Date");

        drAccountLabel.setDisplayedMnemonic('B');
        drAccountLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        drAccountLabel.setText("Dr Account");

        serviceProviderLabel.setDisplayedMnemonic('L');
        serviceProviderLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        serviceProviderLabel.setLabelFor(serviceProviderCombo);
        serviceProviderLabel.setText("Service Provider");

        invoiceNumberLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        invoiceNumberLabel.setText("Invoice Number");

        // Like most text fields here, the invoice number selects all its text on focus, so typing
        // replaces the old value.
        invoiceNumberField.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                invoiceNumberFieldFocusGained(evt);
            }
        });

        creditDaysLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        creditDaysLabel.setText(" Credit Days");

        creditDaysField.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                onCreditDaysFocusGained(evt);
            }
        });

        descriptionLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        descriptionLabel.setText("Description");

        // Read-only. Only loadInvoice fills it, with the Dr account's description.
        accountNameField.setEditable(false);

        // Losing focus on either tax amount field runs recalculateTotal. A typed tax amount
        // therefore reaches the total without being recomputed from the rate.
        tax1AmountField.setEditable(false);
        tax1AmountField.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        tax1AmountField.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                onTax1AmountFocusGained(evt);
            }

            public void focusLost(java.awt.event.FocusEvent evt) {
                onTax1AmountFocusLost(evt);
            }
        });

        tax2AmountField.setEditable(false);
        tax2AmountField.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        tax2AmountField.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                onTax2AmountFocusGained(evt);
            }

            public void focusLost(java.awt.event.FocusEvent evt) {
                onTax2AmountFocusLost(evt);
            }
        });

        deliveryModeLabel.setDisplayedMnemonic('D');
        deliveryModeLabel.setLabelFor(deliveryModeField);
        deliveryModeLabel.setText("Delivery mode");

        deliveryModeField.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                deliveryModeFieldFocusGained(evt);
            }
        });

        grVehicleLabel.setText("Gr/Vehicle No.");

        grVehicleField.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                grVehicleFieldFocusGained(evt);
            }
        });

        destinationLabel.setText("Destination");

        destinationField.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                destinationFieldFocus(evt);
            }
        });

        deliveryTermsLabel.setText("Delivery Terms");

        deliveryTermsField.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                deliveryTermsFieldFocus(evt);
            }
        });

        paymentTermsLabel.setDisplayedMnemonic('N');
        paymentTermsLabel.setLabelFor(paymentTermsField);
        paymentTermsLabel.setText("Payment Terms");

        paymentTermsField.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                paymentTermsFieldFocus(evt);
            }
        });

        noOfCasesLabel.setText("No. of Cases");

        noOfCasesField.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                noOfCasesFieldFocus(evt);
            }
        });

        grossWeightLabel.setDisplayedMnemonic('G');
        grossWeightLabel.setLabelFor(grossWeightField);
        grossWeightLabel.setText("Gross Weight");

        // Weights are right-aligned and start at three decimals. Losing focus rewrites them
        // through scaleText at scale 3.
        grossWeightField.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        grossWeightField.setText("0.000");
        grossWeightField.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                grossWeightFieldFocus(evt);
            }

            public void focusLost(java.awt.event.FocusEvent evt) {
                grossWeightFieldFocusLost(evt);
            }
        });

        netWeightLabel.setDisplayedMnemonic('W');
        netWeightLabel.setLabelFor(netWeightField);
        netWeightLabel.setText("Net Weight");

        netWeightField.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        netWeightField.setText("0.000");
        netWeightField.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                netWeightFieldFocus(evt);
            }

            public void focusLost(java.awt.event.FocusEvent evt) {
                netWeightFieldFocusLost(evt);
            }
        });

        amountLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        amountLabel.setText("Amount");

        amountField.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        // Losing focus on the amount copies it into the assessable value and reruns the tax chain
        // (onAmountFieldFocusLost).
        amountField.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                onAmountFieldFocused(evt);
            }

            public void focusLost(java.awt.event.FocusEvent evt) {
                onAmountFieldFocusLost(evt);
            }
        });

        tax1Label.setDisplayedMnemonic('1');
        tax1Label.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        tax1Label.setLabelFor(tax1Combo);
        tax1Label.setText("Tax-1");

        tax2Label.setDisplayedMnemonic('2');
        tax2Label.setLabelFor(tax2Combo);
        tax2Label.setText("Tax-2");

        discountLabel.setDisplayedMnemonic('F');
        discountLabel.setLabelFor(discountField);
        discountLabel.setText("Disc./Rnd-Off");

        discountField.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        discountField.setText("0.00");
        // Losing focus on the discount normalizes its text and refreshes the invoice amount.
        discountField.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                onDiscountFieldFocused(evt);
            }

            public void focusLost(java.awt.event.FocusEvent evt) {
                onDiscountFieldFocusLost(evt);
            }
        });

        invoiceAmountLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        invoiceAmountLabel.setText("Invoice Amount");

        // Read-only. Only recalculateTotal and loadInvoice write the invoice amount.
        invoiceAmountField.setEditable(false);
        invoiceAmountField.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);

        remarksLabel.setDisplayedMnemonic('R');
        remarksLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        remarksLabel.setLabelFor(remarksField);
        remarksLabel.setText("Remarks");

        remarksField.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                onRemarksFieldFocused(evt);
            }

            public void focusLost(java.awt.event.FocusEvent evt) {
                onRemarksFieldFocusLost(evt);
            }
        });

        printButton.setMnemonic('P');
        printButton.setText("Print");
        printButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
            }
        });

        submitButton.setMnemonic('S');
        submitButton.setText("Submit");
        submitButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onSubmitPressed(evt);
            }
        });

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onCancel(evt);
            }
        });

        assessableValueField.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        assessableValueField.setText("0.00");
        // Losing focus on the assessable value makes it positive and recomputes both taxes
        // (assessableValueFocusLost).
        assessableValueField.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                assessableValueFocusGained(evt);
            }

            public void focusLost(java.awt.event.FocusEvent evt) {
                assessableValueFocusLost(evt);
            }
        });

        assessableValueLabel.setDisplayedMnemonic('A');
        assessableValueLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        assessableValueLabel.setLabelFor(assessableValueField);
        assessableValueLabel.setText("Assessable Value");

        invoiceDateLabel.setText("Invoice Date");

        drAccountCombo.addSelectionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
            }
        });

        // Choosing a service provider runs onServiceProviderSelected, which may fill the credit
        // days from that account.
        serviceProviderCombo.addSelectionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                onServiceProviderSelected(e);
            }
        });

        tax1AmountLabel.setText("Tax-1 Amount");

        tax2AmountLabel.setText("Tax-2 Amount");

        attachButton.setText("Attach");
        attachButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onInvoiceAttach(evt);
            }
        });

        cashCheckBox.setText("Cash");
        cashCheckBox.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
            }
        });

        assetLabel.setText("Asset");

        assetListLabel.setText("Asset List");

        // Horizontal layout: a left block of labels and combos for the date, the accounts, the
        // asset, the amount, the taxes and the discount. Beside it is a block of labels and fields
        // for invoice number, credit days, description, assessable value, tax amounts and invoice
        // amount. Below come the separator, the invoice date and shipping fields, remarks, and the
        // button row with Cancel aligned to the right.
        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, mainPanelLayout.createSequentialGroup()
                        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(deliveryTermsLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(remarksLabel))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(mainPanelLayout.createSequentialGroup()
                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(mainPanelLayout.createSequentialGroup()
                                        .addComponent(printButton)
                                        .addGap(92, 92, 92)
                                        .addComponent(attachButton, javax.swing.GroupLayout.PREFERRED_SIZE, 65, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(submitButton))
                                    .addGroup(mainPanelLayout.createSequentialGroup()
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 271, Short.MAX_VALUE)
                                        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                            .addComponent(paymentTermsLabel)
                                            .addComponent(noOfCasesLabel)
                                            .addComponent(netWeightLabel)))
                                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
                                        .addComponent(deliveryTermsField, javax.swing.GroupLayout.DEFAULT_SIZE, 197, Short.MAX_VALUE)
                                        .addGap(84, 84, 84)
                                        .addComponent(grossWeightLabel)))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(cancelButton, javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addComponent(grossWeightField, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE)
                                    .addComponent(noOfCasesField, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE)
                                    .addComponent(netWeightField, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE)
                                    .addComponent(paymentTermsField, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE)))
                            .addComponent(remarksField, javax.swing.GroupLayout.DEFAULT_SIZE, 505, Short.MAX_VALUE)))
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, mainPanelLayout.createSequentialGroup()
                        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(deliveryModeLabel)
                            .addComponent(grVehicleLabel)
                            .addComponent(destinationLabel)
                            .addComponent(invoiceDateLabel))
                        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(mainPanelLayout.createSequentialGroup()
                                .addGap(8, 8, 8)
                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addComponent(destinationField)
                                    .addComponent(grVehicleField)
                                    .addComponent(deliveryModeField, javax.swing.GroupLayout.DEFAULT_SIZE, 178, Short.MAX_VALUE)))
                            .addGroup(mainPanelLayout.createSequentialGroup()
                                .addGap(18, 18, 18)
                                .addComponent(invoiceDate, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))))
                    .addComponent(separator, javax.swing.GroupLayout.DEFAULT_SIZE, 580, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, mainPanelLayout.createSequentialGroup()
                        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, mainPanelLayout.createSequentialGroup()
                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(assetLabel)
                                    .addComponent(drAccountLabel)
                                    .addComponent(serviceProviderLabel)
                                    .addComponent(dateLabel))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
                                        .addGap(0, 0, Short.MAX_VALUE)
                                        .addComponent(entryDate, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(cashCheckBox)
                                        .addGap(16, 16, 16))
                                    .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                        .addComponent(assetListCombo, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(serviceProviderCombo, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(drAccountCombo, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 189, Short.MAX_VALUE))))
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, mainPanelLayout.createSequentialGroup()
                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(amountLabel)
                                    .addComponent(discountLabel)
                                    .addComponent(tax2Label)
                                    .addComponent(tax1Label))
                                .addGap(18, 18, 18)
                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addComponent(discountField, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(tax1Combo, javax.swing.GroupLayout.DEFAULT_SIZE, 187, Short.MAX_VALUE)
                                    .addComponent(tax2Combo, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(amountField))
                                .addGap(0, 0, Short.MAX_VALUE)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(assessableValueLabel)
                            .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                .addComponent(descriptionLabel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(creditDaysLabel))
                            .addGroup(mainPanelLayout.createSequentialGroup()
                                .addGap(4, 4, 4)
                                .addComponent(assetListLabel))
                            .addGroup(mainPanelLayout.createSequentialGroup()
                                .addGap(2, 2, 2)
                                .addComponent(tax1AmountLabel))
                            .addComponent(tax2AmountLabel)
                            .addComponent(invoiceAmountLabel)
                            .addComponent(invoiceNumberLabel))
                        .addGap(21, 21, 21)
                        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(invoiceNumberField, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 168, Short.MAX_VALUE)
                            .addComponent(accountNameField, javax.swing.GroupLayout.DEFAULT_SIZE, 168, Short.MAX_VALUE)
                            .addComponent(creditDaysField, javax.swing.GroupLayout.DEFAULT_SIZE, 168, Short.MAX_VALUE)
                            .addComponent(tax2AmountField, javax.swing.GroupLayout.DEFAULT_SIZE, 168, Short.MAX_VALUE)
                            .addComponent(invoiceAmountField, javax.swing.GroupLayout.DEFAULT_SIZE, 168, Short.MAX_VALUE)
                            .addComponent(assessableCombo, javax.swing.GroupLayout.DEFAULT_SIZE, 168, Short.MAX_VALUE)
                            .addComponent(tax1AmountField, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 168, Short.MAX_VALUE)
                            .addComponent(assessableValueField, javax.swing.GroupLayout.DEFAULT_SIZE, 168, Short.MAX_VALUE))))
                .addContainerGap())
        );
        // Vertical layout, from top to bottom: the date and invoice-number row, the account rows,
        // the assessable value and amount rows, the two tax rows and the discount with invoice
        // amount. Then the separator, the invoice date, four rows that pair shipping fields with
        // terms, cases and weights, remarks, and the buttons.
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(invoiceNumberField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(invoiceNumberLabel)
                        .addComponent(cashCheckBox, javax.swing.GroupLayout.PREFERRED_SIZE, 15, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(dateLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 16, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(entryDate, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(drAccountLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(drAccountCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(serviceProviderCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(serviceProviderLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(creditDaysLabel)
                            .addComponent(creditDaysField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(descriptionLabel)
                            .addComponent(accountNameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addGap(8, 8, 8)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addComponent(assessableCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(assessableValueField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(assessableValueLabel)))
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(assetLabel)
                            .addComponent(assetListCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(amountField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(amountLabel)))
                    .addComponent(assetListLabel))
                .addGap(6, 6, 6)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(tax1Label)
                        .addComponent(tax1AmountLabel))
                    .addComponent(tax1AmountField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(tax1Combo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(tax2Label)
                        .addComponent(tax2AmountLabel)
                        .addComponent(tax2AmountField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(tax2Combo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(discountLabel)
                        .addComponent(discountField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(invoiceAmountField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(invoiceAmountLabel))
                .addGap(18, 18, 18)
                .addComponent(separator, javax.swing.GroupLayout.PREFERRED_SIZE, 11, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(invoiceDateLabel)
                    .addComponent(invoiceDate, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(deliveryModeLabel)
                    .addComponent(deliveryModeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(paymentTermsLabel)
                    .addComponent(paymentTermsField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(grVehicleLabel)
                    .addComponent(grVehicleField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(noOfCasesLabel)
                    .addComponent(noOfCasesField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(8, 8, 8)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(destinationLabel)
                    .addComponent(destinationField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(netWeightLabel)
                    .addComponent(netWeightField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(deliveryTermsLabel)
                    .addComponent(grossWeightLabel)
                    .addComponent(grossWeightField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(deliveryTermsField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(remarksLabel)
                    .addComponent(remarksField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(printButton)
                    .addComponent(submitButton)
                    .addComponent(cancelButton)
                    .addComponent(attachButton))
                .addContainerGap())
        );

        // The form itself holds only mainPanel, at its preferred size in both directions.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
    }

void onCreditDaysFocusGained(java.awt.event.FocusEvent evt) {
	creditDaysField.selectAll();
}

void invoiceNumberFieldFocusGained(java.awt.event.FocusEvent evt) {
	invoiceNumberField.selectAll();
}

/**
 * Moves focus to the entry date editor whenever mainPanel becomes visible.
 */
void onMainPanelShown(java.awt.event.ComponentEvent evt) {
	entryDate.dateEditor.requestFocus();
}
	/**
	 * A confirm result of 0 is taken as yes. The top component is closed and Submit re-enabled;
	 * any other answer leaves the form as it is.
	 */
	void onCancel(ActionEvent evt) {
		if (topComponent != null
				&& MessageBox.confirm(topComponent, "Do you want to close this Form ", "cancel") == 0) {
			topComponent.close();
			setSubmitEnabled(true);
		}
	}

	void onSubmitPressed(java.awt.event.ActionEvent evt) {
		// The total is recalculated first, so the invoice amount sent matches the current fields.
		// The checks then run in order: service provider, entry date in the financial year,
		// invoice date not after the entry date, invoice number, distinct accounts, non-zero
		// amount. Each failed check shows a message and returns while Submit is still enabled.
		recalculateTotal(invoiceAmountField);
		if (ComboValidator.validate(serviceProviderCombo, "Ledger")) {
			String message = "Enter Date Between the Current Finanicial Year ";
			if (!amountParser.isInFinancialYear(entryDate.getDate())) {
				MessageBox.showMessage(this, message);
				return;
			}
			// Only a compareTo result of exactly 1 is refused, so an invoice date equal to the
			// entry date passes.
			if (invoiceDate.getDate().compareTo(entryDate.getDate()) == 1) {
				MessageBox.showMessage(this, "Invoice generation date cannot be greater than date of entry.");
				return;
			}
			if (invoiceNumberField.getText().trim().length() == 0) {
				MessageBox.showMessage(topComponent, "The Invoice No cannot be left empty");
				invoiceNumberField.requestFocus();
				return;
			}
			// The two accounts are compared by their combo keys, the same keys later used to look
			// up their ids.
			if (drAccountCombo.getSelectedKey().equals(serviceProviderCombo.getSelectedKey())) {
				MessageBox.showMessage(this, "Both accounts cannot be same.");
				return;
			}
			// An amount that BigDecimal cannot read, such as an empty field, counts as zero. A
			// value of 0, 0.0 or 0.00 compares equal to zero and is rejected.
			BigDecimal totalAmount;
			try {
				totalAmount = new BigDecimal(amountField.getText().trim());
			} catch (NumberFormatException e) {
				totalAmount = BigDecimal.ZERO;
			}
			if (totalAmount.compareTo(new BigDecimal("0.00")) == 0) {
				MessageBox.showMessage(this, "Total Amount cannot be Zero");
				new BigDecimal(amountParser.scaleText(ClientModel.getInstance().getDecimalScale(), "0.0").toString());
				return;
			}
			// Tax amounts are taken as absolute values and then signed by tax type, so only the
			// size of what is typed matters. Example: "125" or "-125" on a type-5 tax both send
			// -125.00 at two decimals. The assessable value is always sent as a positive value.
			BigDecimal tax1Amount = amountParser.scaleText(ClientModel.getInstance().getDecimalScale(), tax1AmountField.getText()).abs();
			BigDecimal tax2Amount = amountParser.scaleText(ClientModel.getInstance().getDecimalScale(), tax2AmountField.getText()).abs();
			BigDecimal assessableValue = amountParser.scaleText(ClientModel.getInstance().getDecimalScale(), assessableValueField.getText()).abs();
			if (tax1Type == 5) {
				tax1Amount = tax1Amount.negate();
			}
			if (tax2Type == 5) {
				tax2Amount = tax2Amount.negate();
			}
			try {
				JournalInvoiceMessage invoice = new JournalInvoiceMessage();
				invoice.setInvoiceNumber(invoiceNumberField.getText());
				invoice.setTax1Amount(tax1Amount);
				invoice.setAssessableValue(assessableValue);
				invoice.setTax2Amount(tax2Amount);
				invoice.setAmount(AmountFormatter.toDecimal(amountField.getText()).abs());
				// Both tax entries are looked up by the names selected in the combos. A name
				// missing from getTaxesByName gives null, and the resulting NullPointerException
				// lands in the outer catch, which shows "Error in data entry".
				TaxEntry tax2Entry = (TaxEntry) ClientModel.getInstance().getTaxesByName().get(tax2Combo.getSelectedItem().toString());
				TaxEntry tax1Entry = (TaxEntry) ClientModel.getInstance().getTaxesByName().get(tax1Combo.getSelectedItem().toString());
				// Refused when each of the two taxes has type 2 or 7, in any combination. This
				// check is separate from isTaxTypeConflict, which compares exact types.
				if ((tax2Entry.getType() == 7 || tax2Entry.getType() == 2) && (tax1Entry.getType() == 2 || tax1Entry.getType() == 7)) {
					MessageBox.showMessage(topComponent, "Both taxes are of same type.");
					tax1Combo.requestFocus();
					return;
				}
				// The ids and codes come from the fields kept by the tax handlers or loadInvoice,
				// not from the entries just looked up.
				invoice.setTax1Id(tax1Id);
				invoice.setTax1Code(tax1Code);
				invoice.setTax2Id(tax2Id);
				invoice.setTax2Code(tax2Code);
				try {
					// An entry date that convertDate cannot handle stops the submit with a
					// message, before anything is sent.
					invoice.setEntryDate(AmountFormatter.convertDate(entryDate.getDate()));
				} catch (Exception e) {
					MessageBox.showMessage(entryDate, "Enter the valid date");
					return;
				}
				// Account ids are found by the selected combo keys in getAccountsByName. A key
				// with no entry there throws into the outer catch.
				invoice.setDrAccountId(((AccountMessage) ClientModel.getInstance().getAccountsByName().get(drAccountCombo.getSelectedKey())).getId());
				invoice.setProviderAccountId(((AccountMessage) ClientModel.getInstance().getAccountsByName().get(serviceProviderCombo.getSelectedKey())).getId());
				invoice.setReference(null);
				try {
					// Empty credit days are sent as 0. Text that Integer.parseInt cannot read
					// stops the submit with a message.
					if (creditDaysField.getText().length() == 0) {
						invoice.setCreditDays(0);
					} else {
						invoice.setCreditDays(Integer.parseInt(creditDaysField.getText()));
					}
				} catch (Exception e) {
					MessageBox.showMessage(creditDaysField, "Enter no of days");
					return;
				}
				// Each optional text field with length 0 is sent as null instead of an empty
				// string. Any other text, including spaces only, is sent untrimmed.
				if (paymentTermsField.getText().length() == 0) {
					invoice.setPaymentTerms(null);
				} else {
					invoice.setPaymentTerms(paymentTermsField.getText());
				}
				if (deliveryModeField.getText().length() == 0) {
					invoice.setDeliveryMode(null);
				} else {
					invoice.setDeliveryMode(deliveryModeField.getText());
				}
				if (destinationField.getText().length() == 0) {
					invoice.setDestination(null);
				} else {
					invoice.setDestination(destinationField.getText());
				}
				if (deliveryTermsField.getText().length() == 0) {
					invoice.setDeliveryTerms(null);
				} else {
					invoice.setDeliveryTerms(deliveryTermsField.getText());
				}
				if (grVehicleField.getText().length() == 0) {
					invoice.setGrVehicleNumber(null);
				} else {
					invoice.setGrVehicleNumber(grVehicleField.getText());
				}
				if (noOfCasesField.getText().length() == 0) {
					invoice.setNoOfCases(null);
				} else {
					invoice.setNoOfCases(noOfCasesField.getText());
				}
				// Weights, invoice amount and discount are converted by AmountFormatter.toDecimal
				// from the field text as it stands.
				invoice.setGrossWeight(AmountFormatter.toDecimal(grossWeightField.getText()));
				invoice.setNetWeight(AmountFormatter.toDecimal(netWeightField.getText()));
				invoice.setInvoiceAmount(AmountFormatter.toDecimal(invoiceAmountField.getText()));
				invoice.setDiscount(AmountFormatter.toDecimal(discountField.getText()));
				// Only in modify mode is the message marked as a modify request, carrying the id
				// of the invoice that loadInvoice stored.
				if (modifyMode) {
					invoice.setModifyRequest(modifyMode);
					invoice.setModifiedId(currentInvoice.getId());
				}
				// Remarks are sent trimmed, whatever onRemarksFieldFocusLost left in the field.
				invoice.setRemarks(remarksField.getText().trim());
				invoice.setInvoiceDate(AmountFormatter.convertDate(invoiceDate.getDate()));
				// Submit is disabled before sending so the same invoice cannot be sent twice. Only
				// setSubmitEnabled(true) turns it back on, which clearForm, onCancel and a failed submit call.
				setSubmitEnabled(false);
				// When no attachments are stored, or the stored Vector is empty, a new empty
				// Vector is sent instead.
				if (attachments != null && attachments.size() > 0) {
					invoice.setAttachments(attachments);
				} else {
					invoice.setAttachments(new Vector());
				}
				ClientModel.getInstance().sendJournalInvoice(invoice);
			} catch (Exception e) {
				// Any exception while building or sending the message re-enables Submit after the
				// error message. Every earlier return inside this try comes before Submit is
				// disabled, so the button stays usable after those returns too.
				e.printStackTrace();
				MessageBox.showMessage(this, "Error in data entry");
				setSubmitEnabled(true);
			}
		}
	}

	/**
	 * Sends focus on to the entry date editor whenever mainPanel itself gains focus.
	 */
	void mainPanelFocusGained(java.awt.event.FocusEvent evt) {
		entryDate.dateEditor.requestFocus();
	}

	// attachments need an invoice amount above zero
	void onInvoiceAttach(java.awt.event.ActionEvent evt) {
		// Reads the invoice amount at the form's scale. A value of zero or below, such as the
		// empty or 0.00 amount of a new form, shows a warning.
		BigDecimal invoiceAmount = amountParser.scaleText(ClientModel.getInstance().getDecimalScale(), invoiceAmountField.getText());
		if (invoiceAmount.compareTo(BigDecimal.ZERO) <= 0) {
			MessageBox.showWarning(topComponent, "Please set invoice amount first");
		}
	}

	void onTax1AmountFocusGained(java.awt.event.FocusEvent evt) {
		tax1AmountField.selectAll();
	}

	/**
	 * Folds a typed Tax-1 amount into the total. The tax is not recomputed from its rate, so the
	 * typed value stands until the next tax change.
	 */
	void onTax1AmountFocusLost(java.awt.event.FocusEvent evt) {
		recalculateTotal(invoiceAmountField);
	}

	void onTax2AmountFocusGained(java.awt.event.FocusEvent evt) {
		tax2AmountField.selectAll();
	}

	/**
	 * Same as Tax-1: a typed Tax-2 amount goes straight into the total.
	 */
	void onTax2AmountFocusLost(java.awt.event.FocusEvent evt) {
		recalculateTotal(invoiceAmountField);
	}

	void onAmountFieldFocused(java.awt.event.FocusEvent evt) {
		amountField.selectAll();
	}

	// the assessable value follows the amount, then taxes are recalculated
	void onAmountFieldFocusLost(java.awt.event.FocusEvent evt) {
		// Example: an amount of "-500" sets the assessable value to 500.00. The chain
		// onTax1Changed, onTax2Changed, recalculateTotal then refreshes both taxes and the invoice
		// amount.
		assessableValueField.setText(amountParser.scaleValue(ClientModel.getInstance().getDecimalScale(), AmountFormatter.toDecimal(amountField.getText()).abs()).toString());
		onTax1Changed();
	}


	void onRemarksFieldFocused(java.awt.event.FocusEvent evt) {
		remarksField.selectAll();
	}

	void onRemarksFieldFocusLost(java.awt.event.FocusEvent evt) {
		// Only remarks that are not blank are trimmed back into the field. A blank entry keeps its
		// spaces, but onSubmitPressed trims the remarks anyway.
		if (remarksField.getText().trim().length() != 0) {
			remarksField.setText(remarksField.getText().trim());
		}
	}

	void assessableValueFocusGained(java.awt.event.FocusEvent evt) {
		assessableValueField.selectAll();
	}

	void assessableValueFocusLost(java.awt.event.FocusEvent evt) {
		try {
			// A negative value is stored as positive. If parsing fails, the field is reset to 0.00
			// and the method returns without recomputing, so the tax amounts keep their previous
			// values until the next change.
			BigDecimal value = amountParser.scaleText(ClientModel.getInstance().getDecimalScale(), assessableValueField.getText().trim()).abs();
			assessableValueField.setText(value.toString());
		} catch (Exception e) {
			MessageBox.showMessage(this, "Enter valid amount.");
			assessableValueField.setText("0.00");
			return;
		}
		onTax1Changed();
	}


	// picks up the credit days of the selected service provider
	void onServiceProviderSelected(java.awt.event.ActionEvent e) {
		// Same distinct-account check as on submit. On a match it returns before the credit days
		// are looked up.
		if (drAccountCombo.getSelectedKey().equals(serviceProviderCombo.getSelectedKey())) {
			MessageBox.showMessage(this, "Both accounts cannot be same.");
			return;
		}
		// The account is looked up by the selected key. Its credit days are copied only when they
		// are not 0, so an account with 0 leaves whatever is already typed.
		AccountMessage acc = (AccountMessage) ClientModel.getInstance().getAccountsByName().get(serviceProviderCombo.getSelectedKey());
		if (acc.getCreditDays() != 0) {
			creditDaysField.setText(new Long(acc.getCreditDays()).toString());
		}
	}

	void onDiscountFieldFocused(java.awt.event.FocusEvent evt) {
		discountField.selectAll();
	}

	void onDiscountFieldFocusLost(java.awt.event.FocusEvent evt) {
		amountParser.scaleText(ClientModel.getInstance().getDecimalScale(), "0.0");
		// Blank text is left blank. Other text is rewritten at the form's scale, and unreadable
		// text becomes 0.00. recalculateTotal then writes back the discount value it parsed.
		try {
			if (discountField.getText().trim().length() == 0) {
				amountParser.scaleText(ClientModel.getInstance().getDecimalScale(), "0.0");
			} else {
				BigDecimal discountValue = amountParser.scaleText(ClientModel.getInstance().getDecimalScale(), discountField.getText());
				discountField.setText(discountValue.toString());
			}
		} catch (Exception e) {
			discountField.setText("0.00");
		}
		recalculateTotal(invoiceAmountField);
	}

	void noOfCasesFieldFocus(java.awt.event.FocusEvent evt) {
		noOfCasesField.selectAll();
	}

	void paymentTermsFieldFocus(java.awt.event.FocusEvent evt) {
		paymentTermsField.selectAll();
	}

	void deliveryTermsFieldFocus(java.awt.event.FocusEvent evt) {
		deliveryTermsField.selectAll();
	}

	void destinationFieldFocus(java.awt.event.FocusEvent evt) {
		destinationField.selectAll();
	}

	void grVehicleFieldFocusGained(java.awt.event.FocusEvent evt) {
		grVehicleField.selectAll();
	}

	void deliveryModeFieldFocusGained(java.awt.event.FocusEvent evt) {
		deliveryModeField.selectAll();
	}

	void netWeightFieldFocus(java.awt.event.FocusEvent evt) {
		netWeightField.selectAll();
	}

	void netWeightFieldFocusLost(java.awt.event.FocusEvent evt) {
		amountParser.scaleText(3, "0.0");
		try {
			// Blank text is left blank and returns early. Other text is rewritten through
			// scaleText at scale 3. A failure shows a message and leaves the text as typed.
			if (netWeightField.getText().length() == 0) {
				amountParser.scaleText(3, "0.0");
				return;
			}
			BigDecimal weight = amountParser.scaleText(3, netWeightField.getText());
			netWeightField.setText(weight.toString());
		} catch (Exception e) {
			MessageBox.showMessage(this, "Enter Valid data");
		}
	}

	void grossWeightFieldFocus(java.awt.event.FocusEvent evt) {
		grossWeightField.selectAll();
	}

	void grossWeightFieldFocusLost(java.awt.event.FocusEvent evt) {
		amountParser.scaleText(3, "0.0");
		try {
			// Same handling as the net weight: blank returns early, other text is rewritten at
			// scale 3, and a failure shows a message without changing the text.
			if (grossWeightField.getText().length() == 0) {
				amountParser.scaleText(3, "0.0");
				return;
			}
			BigDecimal weight = amountParser.scaleText(3, grossWeightField.getText());
			grossWeightField.setText(weight.toString());
		} catch (Exception e) {
			MessageBox.showMessage(this, "Enter the valid data");
		}
	}

}
