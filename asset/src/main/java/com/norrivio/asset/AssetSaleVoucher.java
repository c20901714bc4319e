/*
 * Builds and runs a Swing form for entering, amending and submitting a sale voucher: date, cash or
 * credit mode, ledger, agent, item lines, two taxes and dispatch details. Entering a line runs
 * applyRateFormula, then addButtonActionPerformed appends or overwrites a LineItem in lineItems,
 * which itemTable reads through the TableSource methods. Each line change runs recalcItemTotal,
 * which normally chains to updateTax1Amount, updateTax2Amount and updateTotals to refresh the
 * taxes and the invoice amount. submitButtonActionPerformed validates the form and builds a
 * SaleVoucherMessage, sent directly for a new voucher or through the host in edit mode.
 * loadVoucher refills the form from a stored voucher after reset.
 */
package com.norrivio.asset;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AmountHelper;
import com.as.client.asui.common.ClientContext;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.DateField;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.LedgerRegistry;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.MessageBox;
import com.as.client.asui.common.UserSession;
import com.as.client.asui.common.VectorFocusTraversalPolicy;
import com.as.client.asui.common.VoucherService;
import com.as.common.BatchInfo;
import com.as.common.ItemStyle;
import com.as.common.ItemType;
import com.as.common.ItemUnit;
import com.as.common.LineItem;
import com.as.common.TaxInfo;
import com.as.common.UnitInfo;
import com.as.common.BatchItem;
import com.as.common.messages.AccountGroup;
import com.as.common.messages.BatchListMessage;
import com.as.common.messages.Grade;
import com.as.common.messages.GradeRate;
import com.as.common.messages.ItemListMessage;
import com.as.common.messages.ItemMessage;
import com.as.common.messages.LedgerMessage;
import com.as.common.messages.RateQuery;
import com.as.common.messages.SaleVoucherMessage;
import com.as.common.utils.DateUtils;
import com.as.interfaces.ItemReceiver;
import com.as.interfaces.TableSource;
import com.as.interfaces.UiFiles.SuggestionField;
import com.as.interfaces.UiFiles.VoucherForm;
import com.as.interfaces.cellRenderer.SerialCell;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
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
 * Its instance fields are the state every handler shares: entry-row values, the resolved ledger,
 * item and tax ids, the lines in lineItems and the last voucher built or loaded. Handlers read the
 * text fields, update these fields and write results back into the text fields.
 */
public final class AssetSaleVoucher extends JPanel implements VoucherForm, TableSource, ItemReceiver {

    /**
     * Id of the item in the entry row. It is set by the item field's action, by a double-clicked
     * line and by each added line; loadItemPricing and the rate tooltip fetch the item's own rate
     * by this id from getAttributesById.
     */
    long itemId;
    long unitId;
    /**
     * Decimal count of the current item's unit, handed to parseQuantity whenever a quantity is
     * read. The item action, the Modify branch and loadVoucher set it; after loadVoucher it holds
     * the unit of the last loaded line.
     */
    int decimalPlaces;
    /**
     * Row loaded into the entry fields by a double-click. The Modify branch writes back into
     * lineItems at this index, and the table stays disabled until then, so the index still names
     * the same line.
     */
    int selectedRow;
    /**
     * Rate id, type and posting account of each chosen tax, copied from the tax list entry by
     * updateTax1Amount and updateTax2Amount and zeroed when NA or index 0 is selected. Submit
     * sends the rate id as the voucher's tax id and uses the type to set the sign of the amount.
     */
    long tax1Rate;
    long tax2Rate;
    long tax1Account;
    long tax2Account;
    /**
     * Selected table row read by delete and by the single-click tooltip; getSelectedRow gives -1
     * when no row is selected.
     */
    int tableRowIndex;
    private String selectedItemName;
    /**
     * Ledger resolved from the ledger field's text by ledgerFieldActionPerformed. It is 0 for a
     * new voucher until a ledger is taken, and submit forces it to 0 for a cash sale with an empty
     * ledger field.
     */
    long ledgerId;
    /**
     * Sale book the voucher is booked to. loadVoucher replaces it with the stored voucher's book,
     * and submit refuses to send while it is 0.
     */
    long saleBookId;
    /**
     * Grade that loadItemPricing found for the current ledger and item, 0 when none matched;
     * rateFieldFocusGained shows its name in the rate tooltip.
     */
    long gradeId;
    String ledgerName;
    /**
     * True once any line carries an order link: set by loadVoucher for a line whose order id is
     * above 0 and by onItemsReceived for any non-empty reply. While true the ledger field refuses
     * changes; deleting the last line and reset set it back to false.
     */
    boolean hasOrderLinks;
    /**
     * Source of the tax, item, ledger, grade and unit tables and of the settings; it also holds
     * this form under "sale dialog" and carries edit-mode requests.
     */
    AssetMessageHandler host;
    AmountHelper amountHelper;
    /**
     * Frame helper used as the parent of some dialogs and closed by cancel; its static methods
     * switch a field between required and optional.
     */
    FieldStateHelper window;
    boolean editMode;
    /**
     * Batches keyed by batch number. The map is handed to VoucherService.loadBatches in
     * printVoucher and read by the add handler and the batch field's action under the batch
     * field's text.
     */
    Hashtable<String, BatchInfo> batchesByNo;
    private String cashFlag;
    long voucherId;
    private Date voucherDate;
    private String challanNo;
    long invoiceNo;
    private String vehicleNo;
    private String itemBatchNo;
    private long batchId;
    private long creditDays;
    private String paymentTerms;
    private String deliveryMode;
    private String destination;
    private String deliveryTerms;
    /**
     * Voucher last loaded by loadVoucher or built by submit. getVoucher returns it and
     * setInvoiceNo writes into it, so setInvoiceNo needs one of those two to have run first.
     */
    SaleVoucherMessage voucher;
    private String grVehicleNo;
    private String noOfCases;
    private BigDecimal grossWeight;
    private BigDecimal netWeight;
    BigDecimal tax1Amount;
    BigDecimal tax2Amount;
    BigDecimal invoiceAmount;
    BigDecimal discountAmount;
    private boolean pendingFlag;
    private String grNo;
    private String invoicePrefix;
    /**
     * Sent with the voucher only in edit mode, together with the modify flag, invoice number and
     * voucher id.
     */
    long modifyRequestId;
    long tax2Type;
    long tax1Type;
    /**
     * Rate computed by loadItemPricing in rate mode 5 and copied into the rate field; the rate
     * tooltip sets it again, to zero or to the grade rate.
     */
    BigDecimal rateAfterDiscount;
    /**
     * Lines collected at submit from lineItems, each with an empty reference and source id 0, and
     * set on the outgoing voucher.
     */
    Vector saleItems;
    String saleBookName;
    private long agentId;
    /**
     * Units read from ClientContext at construction; their names fill the unit combo.
     */
    private Vector units;
    /**
     * BatchItems from the last batch reply, in the same order as the names given to batchField's
     * suggestion list.
     */
    private Vector itemsList;
    /**
     * Lines shown in itemTable: getValueAt and the totals read this vector, and add, modify,
     * delete, loadVoucher and the item replies change it before handing it to the table again.
     */
    Vector lineItems;
    /**
     * Discount amount and percent that loadItemPricing found for the current grade and item; after
     * a match one of them is used, and the rate tooltip shows the amount when the percent is zero.
     */
    BigDecimal discountValue;
    BigDecimal discountPercent;
    /**
     * Lookup laid out under the Order No. label through saleBookField. Its text is sent as the
     * voucher reference and loadVoucher puts the stored reference back here; batch replies fill
     * its suggestion list.
     */
    LookupField batchField;
    DateField dateField;
    private FieldValidator validator;
    /**
     * Allocation id written into each added or modified line. The item action sets it to the
     * chosen item's id when the item differs from the previous one, and a double-click sets it to
     * the clicked line's allocation id.
     */
    long lastItemLedgerId;
    /**
     * Grade links from getSlipList whose ledger id equals the chosen ledger, collected in rate
     * mode 5. The item action uses them to preselect taxes; null until a ledger is taken in that
     * mode.
     */
    Vector gradeItems;
    /**
     * Sum of the line amounts computed at submit, before taxes and discount; it is compared with
     * the ledger's credit limit.
     */
    BigDecimal linesTotal;
    JButton printButton;
    LookupField ledgerField;
    LookupField agentField;
    LookupField itemBatchField;
    JComboBox tax1Combo;
    LookupField itemField;
    JComboBox tax2Combo;
    JRadioButton cashRadio;
    JRadioButton creditRadio;
    JButton addButton;
    private JButton adjustButton;
    private JButton cancelButton;
    JButton deleteButton;
    JButton submitButton;
    private ButtonGroup payModeGroup;
    private LookupField saleBookField;
    JComboBox unitCombo;
    JCheckBox barcodeCheck;
    private JLabel invoiceNumberLabel;
    private JLabel dateLabel;
    private JLabel cetshLabel;
    private JLabel quantityLabel;
    private JLabel rateLabel;
    private JLabel amountLabel;
    private JLabel itemRemarksLabel;
    private JLabel deliveryModeLabel;
    private JLabel grVehicleLabel;
    private JLabel destinationLabel;
    private JLabel deliveryTermsLabel;
    private JLabel paymentTermsLabel;
    private JLabel noOfCasesLabel;
    private JLabel grossWeightLabel;
    private JLabel netWeightLabel;
    private JLabel assessableValueLabel;
    private JLabel tax1Label;
    private JLabel tax2Label;
    private JLabel discountLabel;
    private JLabel ledgerLabel;
    private JLabel invoiceAmountLabel;
    private JLabel agentNameLabel;
    private JLabel remarksLabel;
    private JLabel itemNameLabel;
    private JLabel batchLabel;
    private JLabel orderNoLabel;
    private JLabel challanLabel;
    private JLabel creditDaysLabel;
    private JLabel descriptionLabel;
    private JPanel voucherPanel;
    /**
     * Table of the voucher lines; it reads names, classes and cell values through the TableSource
     * methods of this class.
     */
    DataTable itemTable;
    /**
     * Read-only adjustments amount; updateTotals adds it into the invoice amount and writes its
     * parsed value back.
     */
    private JTextField adjustTotalField;
    JTextField cetshNoField;
    JTextField challanField;
    private DateField invoiceDateField;
    JTextField grNoField;
    JTextField discountField;
    JTextField amountField;
    JTextField creditDaysField;
    JTextField destinationField;
    JTextField deliveryModeField;
    JTextField invoiceNoField;
    JTextField paymentTermsField;
    JTextField quantityField;
    JTextField rateField;
    JTextField itemTotalField;
    JTextField deliveryTermsField;
    /**
     * Read-only invoice amount written by updateTotals; submit sends the value as shown here.
     */
    JTextField invoiceAmountField;
    JTextField grossWeightField;
    JTextField netWeightField;
    JTextField noOfCasesField;
    JTextField remarksField;
    JTextField itemRemarksField;
    JTextField tax1AmountField;
    JTextField tax2AmountField;
    JTextField grVehicleField;

    /**
     * Builds the components, lays them out, wires the listeners and shortcuts, loads units and
     * taxes, then registers with the host and attaches the table. Default texts set near the end
     * win over those set during wiring: the quantity, for instance, is set to 0.00 and later to
     * 0.000.
     */
    public AssetSaleVoucher(AssetMessageHandler aHost, FieldStateHelper aFrame) {
        hasOrderLinks = false;
        window = null;
        editMode = false;
        batchesByNo = new Hashtable<String, BatchInfo>();
        challanNo = null;
        batchId = 0L;
        paymentTerms = null;
        deliveryMode = null;
        destination = null;
        deliveryTerms = null;
        voucher = null;
        grVehicleNo = null;
        noOfCases = null;
        pendingFlag = false;
        lineItems = new Vector();
        batchField = null;
        dateField = null;
        validator = new FieldValidator();
        lastItemLedgerId = 0L;
        gradeItems = null;
        saleItems = new Vector();
        host = aHost;
        window = aFrame;
        // Every amount and quantity in this form is parsed and scaled through this helper.
        amountHelper = ClientContext.getInstance().getAmountHelper();
        // This date editor is the one laid out (as invoiceDateField) and read by submit; it starts
        // active, and reset activates it again.
        dateField = new DateField(ClientContext.getInstance().getMainFrame());
        this.dateField.setActive(true);
        host.getCount();
        itemField = new LookupField();
        ledgerField = new LookupField(ClientContext.getInstance().getMainFrame(), new ArrayList());
        itemBatchField = new LookupField(ClientContext.getInstance().getMainFrame(), new ArrayList());
        batchField = new LookupField(ClientContext.getInstance().getMainFrame(), new ArrayList());
        remarksField = new SuggestionField(host.getList());
        itemRemarksField = new SuggestionField(host.getList());
        payModeGroup = new ButtonGroup();
        voucherPanel = new JPanel();
        dateLabel = new JLabel();
        ledgerLabel = new JLabel();
        itemNameLabel = new JLabel();
        cashRadio = new JRadioButton();
        creditRadio = new JRadioButton();
        invoiceNumberLabel = new JLabel();
        invoiceNoField = new JTextField();
        orderNoLabel = new JLabel();
        challanLabel = new JLabel();
        challanField = new JTextField();
        creditDaysLabel = new JLabel();
        creditDaysField = new JTextField();
        descriptionLabel = new JLabel();
        grNoField = new JTextField();
        cetshLabel = new JLabel();
        cetshNoField = new JTextField();
        quantityLabel = new JLabel();
        quantityField = new JTextField();
        rateLabel = new JLabel();
        rateField = new JTextField();
        amountLabel = new JLabel();
        amountField = new JTextField();
        tax1Combo = new JComboBox();
        tax1AmountField = new JTextField();
        tax2Combo = new JComboBox();
        tax2AmountField = new JTextField();
        addButton = new JButton();
        deleteButton = new JButton();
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
        assessableValueLabel = new JLabel();
        tax1Label = new JLabel();
        tax2Label = new JLabel();
        discountLabel = new JLabel();
        discountField = new JTextField();
        invoiceAmountLabel = new JLabel();
        invoiceAmountField = new JTextField();
        agentNameLabel = new JLabel();
        remarksLabel = new JLabel();
        remarksField = new JTextField();
        printButton = new JButton();
        submitButton = new JButton();
        cancelButton = new JButton();
        barcodeCheck = new JCheckBox();
        itemTotalField = new JTextField();
        batchLabel = new JLabel();
        adjustTotalField = new JTextField();
        adjustButton = new JButton();
        unitCombo = new JComboBox();
        itemRemarksLabel = new JLabel();
        itemRemarksField = new JTextField();
        itemTable = new DataTable();
        ledgerField = new LookupField();
        itemField = new LookupField();
        itemBatchField = new LookupField();
        agentField = new LookupField();
        // The laid-out date and order-number fields are the ones the code reads (dateField, batchField).
        invoiceDateField = dateField;
        saleBookField = batchField;

        voucherPanel.setBorder(BorderFactory.createTitledBorder(null, "Asset Sale Voucher", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 14), new Color(0, 0, 153)));
        // Making the panel its own focus cycle root and policy provider lets the vector policy
        // installed after layout decide the tab order inside it.
        voucherPanel.setFocusCycleRoot(true);
        voucherPanel.setFocusTraversalPolicyProvider(true);
        voucherPanel.addFocusListener(new VoucherPanelFocusListener(this));
        voucherPanel.addComponentListener(new VoucherPanelComponentListener(this));

        dateLabel.setText("Date");

        ledgerLabel.setDisplayedMnemonic('L');
        ledgerLabel.setLabelFor(ledgerField);
        ledgerLabel.setText("Ledger A/c");

        itemNameLabel.setDisplayedMnemonic('I');
        itemNameLabel.setText("Item Name");

        payModeGroup.add(cashRadio);
        cashRadio.setMnemonic('C');
        cashRadio.setText("Cash");
        cashRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        cashRadio.setMargin(new Insets(0, 0, 0, 0));
        cashRadio.addItemListener(new CashRadioItemListener(this));

        payModeGroup.add(creditRadio);
        // Credit is the default mode, which matches the ledger being marked required after layout.
        creditRadio.setSelected(true);
        creditRadio.setText("Credit");
        creditRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        creditRadio.setMargin(new Insets(0, 0, 0, 0));
        creditRadio.addItemListener(new CreditRadioItemListener(this));

        invoiceNumberLabel.setText("Invoice Number");

        invoiceNoField.addFocusListener(new InvoiceNoFocusListener(this));

        orderNoLabel.setDisplayedMnemonic('O');
        orderNoLabel.setText("Order No.");

        challanLabel.setDisplayedMnemonic('H');
        challanLabel.setLabelFor(challanField);
        challanLabel.setText("Challan Number");

        challanField.addFocusListener(new ChallanFocusListener(this));

        creditDaysLabel.setText("Credit Days");

        creditDaysField.addFocusListener(new CreditDaysFocusListener(this));

        descriptionLabel.setText("Description");

        // grNoField is read-only in credit mode, where it shows the ledger's description; the cash
        // handler unlocks it, and in cash mode its text is sent as the cash description.
        grNoField.setEditable(false);

        cetshLabel.setText("CETSH No.");

        cetshNoField.setEditable(false);

        quantityLabel.setDisplayedMnemonic('Q');
        quantityLabel.setLabelFor(quantityField);
        quantityLabel.setText("Quantity");

        // Numeric fields are right aligned; their focus listeners select the text on entry and
        // normalize it on exit, recomputing the amount from quantity and rate.
        quantityField.setHorizontalAlignment(JTextField.RIGHT);
        quantityField.setText("0.00");
        quantityField.addFocusListener(new QuantityFocusListener(this));
        quantityField.addKeyListener(new QuantityKeyListener(this));

        rateLabel.setLabelFor(rateField);
        rateLabel.setText("Rate");

        rateField.setHorizontalAlignment(JTextField.RIGHT);
        rateField.setText("0.00");
        rateField.addFocusListener(new RateFocusListener(this));
        rateField.addKeyListener(new RateKeyListener(this));

        amountLabel.setDisplayedMnemonic('M');
        amountLabel.setLabelFor(amountField);
        amountLabel.setText("Amount");

        amountField.setHorizontalAlignment(JTextField.RIGHT);
        amountField.setText("0.00");
        amountField.addFocusListener(new AmountFocusListener(this));
        amountField.addKeyListener(new AmountKeyListener(this));

        tax1Combo.addActionListener(new Tax1ComboActionListener(this));

        // Tax amounts are computed, so the fields start read-only; the tax handlers unlock one
        // only for a type 5 or 6 tax whose rate compares as 0 against null.
        tax1AmountField.setEditable(false);
        tax1AmountField.setHorizontalAlignment(JTextField.RIGHT);
        tax1AmountField.addFocusListener(new Tax1AmountFocusListener(this));

        tax2Combo.addActionListener(new Tax2ComboActionListener(this));

        tax2AmountField.setEditable(false);
        tax2AmountField.setHorizontalAlignment(JTextField.RIGHT);
        tax2AmountField.addFocusListener(new Tax2AmountFocusListener(this));

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.addActionListener(new AddButtonActionListener(this));

        deleteButton.setMnemonic('E');
        deleteButton.setText("Delete");
        deleteButton.addActionListener(new DeleteButtonActionListener(this));

        deliveryModeLabel.setDisplayedMnemonic('D');
        deliveryModeLabel.setLabelFor(deliveryModeField);
        deliveryModeLabel.setText("Delivery mode");

        deliveryModeField.addFocusListener(new DeliveryModeFocusListener(this));

        grVehicleLabel.setText("Gr/Vehicle No.");

        grVehicleField.addFocusListener(new GrVehicleFocusListener(this));

        destinationLabel.setText("Destination");

        destinationField.addFocusListener(new DestinationFocusListener(this));

        deliveryTermsLabel.setText("Delivery Terms");

        deliveryTermsField.addFocusListener(new DeliveryTermsFocusListener(this));

        paymentTermsLabel.setDisplayedMnemonic('N');
        paymentTermsLabel.setLabelFor(paymentTermsField);
        paymentTermsLabel.setText("Payment Terms");

        paymentTermsField.addFocusListener(new PaymentTermsFocusListener(this));

        noOfCasesLabel.setText("No. of Cases");

        noOfCasesField.addFocusListener(new NoOfCasesFocusListener(this));

        grossWeightLabel.setDisplayedMnemonic('G');
        grossWeightLabel.setLabelFor(grossWeightField);
        grossWeightLabel.setText("Gross Weight");

        grossWeightField.setHorizontalAlignment(JTextField.RIGHT);
        grossWeightField.setText("0.000");
        grossWeightField.addFocusListener(new GrossWeightFocusListener(this));

        netWeightLabel.setDisplayedMnemonic('W');
        netWeightLabel.setLabelFor(netWeightField);
        netWeightLabel.setText("Net Weight");

        netWeightField.setHorizontalAlignment(JTextField.RIGHT);
        netWeightField.setText("0.000");
        netWeightField.addFocusListener(new NetWeightFocusListener(this));

        assessableValueLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        assessableValueLabel.setText("A.value");

        tax1Label.setDisplayedMnemonic('1');
        tax1Label.setLabelFor(tax1Combo);
        tax1Label.setText("Total Tax-1");

        tax2Label.setDisplayedMnemonic('2');
        tax2Label.setLabelFor(tax2Combo);
        tax2Label.setText("Total Tax-2");

        discountLabel.setDisplayedMnemonic('F');
        discountLabel.setLabelFor(discountField);
        discountLabel.setText("Disc./Rnd-Off");

        discountField.setHorizontalAlignment(JTextField.RIGHT);
        discountField.setText("0.00");
        discountField.addFocusListener(new DiscountFocusListener(this));

        invoiceAmountLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        invoiceAmountLabel.setText("Invoice Amount");

        // The invoice amount is never typed; updateTotals writes it.
        invoiceAmountField.setEditable(false);
        invoiceAmountField.setHorizontalAlignment(JTextField.RIGHT);

        agentNameLabel.setText("Agent Name");

        remarksLabel.setDisplayedMnemonic('R');
        remarksLabel.setLabelFor(remarksField);
        remarksLabel.setText("Remarks");

        remarksField.addFocusListener(new SaleRemarksFocusListener(this));

        printButton.setMnemonic('P');
        printButton.setText("Print");
        printButton.addActionListener(new PrintButtonActionListener(this));

        submitButton.setMnemonic('S');
        submitButton.setText("Submit");
        submitButton.addActionListener(new SubmitButtonActionListener(this));

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new CancelButtonActionListener(this));

        barcodeCheck.setText("BarCode Input");
        barcodeCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        barcodeCheck.setMargin(new Insets(0, 0, 0, 0));
        barcodeCheck.addItemListener(new BarcodeItemListener(this));
        barcodeCheck.addActionListener(new BarcodeActionListener(this));

        itemTotalField.setHorizontalAlignment(JTextField.RIGHT);
        itemTotalField.setText("0.00");
        itemTotalField.addFocusListener(new ItemTotalFocusListener(this));

        batchLabel.setLabelFor(itemBatchField);
        batchLabel.setText("Batch for Sale");

        // The adjustments amount is not typed either, and the Adjustments button is disabled after
        // layout.
        adjustTotalField.setEditable(false);

        adjustButton.setMnemonic('J');
        adjustButton.setText("Adjustments");
        adjustButton.setOpaque(false);
        adjustButton.addActionListener(new AdjustButtonActionListener(this));

        unitCombo.addActionListener(new UnitComboActionListener(this));

        itemRemarksLabel.setText("Remarks");

        itemRemarksField.addActionListener(new ItemRemarksActionListener(this));

        ledgerField.addActionListener(new LedgerFieldActionListener(this));

        itemField.addActionListener(new ItemFieldActionListener(this));

        itemBatchField.addActionListener(new BatchFieldActionListener(this));

        // Horizontal layout: a left column of labels and entry fields (date, ledger, item, batch,
        // quantity, item remarks), a middle column with order number, description, CETSH and the
        // mode radios, a right column with agent, invoice number, challan and credit days, the
        // table beneath, and the dispatch, tax and total fields at the bottom.
        GroupLayout voucherPanelLayout = new GroupLayout(voucherPanel);
        voucherPanel.setLayout(voucherPanelLayout);
        voucherPanelLayout.setHorizontalGroup(
            voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(voucherPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, voucherPanelLayout.createSequentialGroup()
                        .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(GroupLayout.Alignment.TRAILING, voucherPanelLayout.createSequentialGroup()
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
                                            .addGroup(voucherPanelLayout.createSequentialGroup()
                                                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                    .addComponent(deliveryTermsField)
                                                    .addComponent(destinationField)
                                                    .addComponent(grVehicleField)
                                                    .addComponent(deliveryModeField, GroupLayout.PREFERRED_SIZE, 106, GroupLayout.PREFERRED_SIZE))
                                                .addGap(5, 5, 5)
                                                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addComponent(paymentTermsLabel)
                                                    .addComponent(noOfCasesLabel)
                                                    .addComponent(grossWeightLabel)
                                                    .addComponent(netWeightLabel))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                    .addComponent(netWeightField)
                                                    .addComponent(grossWeightField)
                                                    .addComponent(noOfCasesField)
                                                    .addComponent(paymentTermsField, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)))
                                            .addComponent(remarksField))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(tax1Label, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
                                            .addGroup(voucherPanelLayout.createSequentialGroup()
                                                .addGap(2, 2, 2)
                                                .addComponent(discountLabel))
                                            .addComponent(tax2Label)
                                            .addComponent(adjustButton))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                .addGroup(GroupLayout.Alignment.LEADING, voucherPanelLayout.createSequentialGroup()
                                                    .addGap(1, 1, 1)
                                                    .addComponent(tax2Combo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                .addComponent(tax1Combo, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 117, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(assessableValueLabel))
                                            .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                .addComponent(discountField, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(invoiceAmountLabel)
                                                .addComponent(submitButton))))
                                    .addComponent(printButton, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addComponent(tax2AmountField, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(tax1AmountField, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(itemTotalField, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(adjustTotalField, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(invoiceAmountField, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(cancelButton)))
                            .addGroup(GroupLayout.Alignment.TRAILING, voucherPanelLayout.createSequentialGroup()
                                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(batchLabel, GroupLayout.Alignment.TRAILING)
                                    .addComponent(dateLabel)
                                    .addComponent(ledgerLabel, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(itemNameLabel)
                                    .addComponent(quantityLabel, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(itemRemarksLabel, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(voucherPanelLayout.createSequentialGroup()
                                        .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                            .addComponent(itemBatchField, GroupLayout.DEFAULT_SIZE, 174, Short.MAX_VALUE)
                                            .addComponent(itemField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .addComponent(ledgerField, GroupLayout.PREFERRED_SIZE, 174, GroupLayout.PREFERRED_SIZE)
                                            .addGroup(GroupLayout.Alignment.TRAILING, voucherPanelLayout.createSequentialGroup()
                                                .addComponent(quantityField)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(unitCombo, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE)))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addGroup(voucherPanelLayout.createSequentialGroup()
                                                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addGroup(voucherPanelLayout.createSequentialGroup()
                                                        .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                            .addComponent(descriptionLabel)
                                                            .addComponent(cetshLabel)
                                                            .addComponent(orderNoLabel, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE))
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                            .addComponent(saleBookField, GroupLayout.DEFAULT_SIZE, 154, Short.MAX_VALUE)
                                                            .addComponent(grNoField)
                                                            .addComponent(cetshNoField)))
                                                    .addGroup(voucherPanelLayout.createSequentialGroup()
                                                        .addComponent(cashRadio)
                                                        .addGap(18, 18, 18)
                                                        .addComponent(creditRadio)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(barcodeCheck)))
                                                .addGap(5, 5, 5)
                                                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addComponent(agentNameLabel)
                                                    .addComponent(invoiceNumberLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                    .addComponent(challanLabel)
                                                    .addComponent(creditDaysLabel)))
                                            .addGroup(voucherPanelLayout.createSequentialGroup()
                                                .addComponent(rateLabel)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(rateField, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)
                                                .addGap(18, 18, 18)
                                                .addComponent(amountLabel)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(amountField, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE))))
                                    .addGroup(voucherPanelLayout.createSequentialGroup()
                                        .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(invoiceDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(itemRemarksField, GroupLayout.PREFERRED_SIZE, 512, GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(invoiceNoField)
                                    .addComponent(challanField)
                                    .addComponent(agentField, GroupLayout.DEFAULT_SIZE, 181, Short.MAX_VALUE)
                                    .addGroup(GroupLayout.Alignment.TRAILING, voucherPanelLayout.createSequentialGroup()
                                        .addComponent(addButton, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(deleteButton))
                                    .addComponent(creditDaysField))))
                        .addGap(0, 0, 0))
                    .addComponent(itemTable, GroupLayout.PREFERRED_SIZE, 785, GroupLayout.PREFERRED_SIZE)))
        );
        // Ledger, batch and item lookups share one width.
        voucherPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {ledgerField, itemBatchField, itemField});

        // Rows from the top: date and mode, ledger with order and invoice numbers, item with
        // description and challan, batch with CETSH and credit days, quantity with unit, rate and
        // amount, item remarks with Add and Delete, the table, four dispatch rows beside the
        // totals, remarks with the invoice amount, and the Print, Submit and Cancel buttons.
        voucherPanelLayout.setVerticalGroup(
            voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(voucherPanelLayout.createSequentialGroup()
                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(dateLabel, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                    .addComponent(invoiceDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cashRadio)
                    .addComponent(creditRadio)
                    .addComponent(barcodeCheck)
                    .addComponent(agentNameLabel, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(agentField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(ledgerLabel, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                    .addComponent(ledgerField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(orderNoLabel)
                    .addComponent(saleBookField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(invoiceNumberLabel)
                    .addComponent(invoiceNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(itemNameLabel)
                    .addComponent(itemField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(descriptionLabel)
                    .addComponent(grNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(challanLabel)
                    .addComponent(challanField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(batchLabel)
                    .addComponent(itemBatchField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cetshLabel)
                    .addComponent(cetshNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(creditDaysLabel)
                    .addComponent(creditDaysField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(quantityLabel)
                    .addComponent(quantityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(unitCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(rateLabel)
                    .addComponent(rateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(amountLabel)
                    .addComponent(amountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(itemRemarksField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(itemRemarksLabel))
                    .addGroup(GroupLayout.Alignment.TRAILING, voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(addButton)
                        .addComponent(deleteButton)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(itemTable, GroupLayout.DEFAULT_SIZE, 119, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(deliveryModeLabel)
                    .addComponent(deliveryModeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(paymentTermsLabel)
                    .addComponent(paymentTermsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(assessableValueLabel)
                    .addComponent(itemTotalField, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(grVehicleLabel)
                    .addComponent(grVehicleField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(noOfCasesLabel)
                    .addComponent(noOfCasesField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tax1Label)
                    .addComponent(tax1Combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tax1AmountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(destinationLabel)
                    .addComponent(destinationField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(grossWeightLabel)
                    .addComponent(grossWeightField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tax2Label)
                    .addComponent(tax2Combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tax2AmountField, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(deliveryTermsLabel)
                    .addComponent(deliveryTermsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(netWeightLabel)
                    .addComponent(netWeightField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(discountLabel)
                    .addComponent(discountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(adjustTotalField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(remarksLabel)
                    .addComponent(remarksField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(adjustButton)
                    .addComponent(invoiceAmountLabel)
                    .addComponent(invoiceAmountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(voucherPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(printButton)
                    .addComponent(submitButton)
                    .addComponent(cancelButton)))
        );

        // The outer layout keeps voucherPanel at its preferred size in the top-left corner; the
        // trailing gaps take any extra space.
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
        // Tab order: date, ledger, item, batch, quantity, rate, amount, item remarks, Add, the
        // item editor a second time, the dispatch fields, weights, discount, remarks and Submit.
        // The editors inside the lookup fields are listed, not the lookups themselves.
        Vector tempVector;
        tempVector = new Vector();
        tempVector.add(this.dateField.editor);
        tempVector.add(this.ledgerField.editor);
        tempVector.add(this.itemField.editor);
        tempVector.add(this.itemBatchField.editor);
        tempVector.add(this.quantityField);
        tempVector.add(this.rateField);
        tempVector.add(this.amountField);
        tempVector.add(this.itemRemarksField);
        tempVector.add(this.addButton);
        tempVector.add(this.itemField.editor);
        tempVector.add(this.deliveryModeField);
        tempVector.add(this.grVehicleField);
        tempVector.add(this.destinationField);
        tempVector.add(this.deliveryTermsField);
        tempVector.add(this.paymentTermsField);
        tempVector.add(this.noOfCasesField);
        tempVector.add(this.grossWeightField);
        tempVector.add(this.netWeightField);
        tempVector.add(this.discountField);
        tempVector.add(this.remarksField);
        tempVector.add(this.submitButton);

        VectorFocusTraversalPolicy dmFocusTraversalPolicy = new VectorFocusTraversalPolicy(tempVector);
        this.voucherPanel.setFocusTraversalPolicy(dmFocusTraversalPolicy);
        // The ledger starts required because credit mode is selected.
        FieldStateHelper.setRequired(ledgerField);
        adjustButton.setEnabled(false);
        adjustTotalField.setHorizontalAlignment(JTextField.RIGHT);

        // Ctrl shortcuts for the buttons and the remarks field
        KeyStroke ksSubmit = KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK);
        // WHEN_IN_FOCUSED_WINDOW lets each shortcut fire while any component of the window has
        // focus: Ctrl+S submits, Ctrl+F1 adds, Ctrl+Y deletes, Ctrl+W cancels, Ctrl+P prints, and
        // Ctrl+R is bound on the remarks field.
        submitButton.registerKeyboardAction(new SubmitShortcutAction(this), ksSubmit, JComponent.WHEN_IN_FOCUSED_WINDOW);
        KeyStroke ksAdd = KeyStroke.getKeyStroke(KeyEvent.VK_F1, KeyEvent.CTRL_MASK);
        addButton.registerKeyboardAction(new AddShortcutAction(this), ksAdd, JComponent.WHEN_IN_FOCUSED_WINDOW);
        KeyStroke ksDelete = KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyEvent.CTRL_MASK);
        deleteButton.registerKeyboardAction(new DeleteShortcutAction(this), ksDelete, JComponent.WHEN_IN_FOCUSED_WINDOW);
        KeyStroke ksCancel = KeyStroke.getKeyStroke(KeyEvent.VK_W, KeyEvent.CTRL_MASK);
        cancelButton.registerKeyboardAction(new CancelShortcutAction(this), ksCancel, JComponent.WHEN_IN_FOCUSED_WINDOW);
        KeyStroke ksPrint = KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK);
        printButton.registerKeyboardAction(new PrintShortcutAction(this), ksPrint, JComponent.WHEN_IN_FOCUSED_WINDOW);
        KeyStroke ksRemarks = KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK);
        remarksField.registerKeyboardAction(new RemarksShortcutAction(this), ksRemarks, JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Units fill the unit combo, which then stays disabled; itemFieldActionPerformed selects
        // the item's unit in it.
        loadUnits();
        unitCombo.setEnabled(false);
        rateField.setForeground(Color.BLACK);
        // Both tax combos receive every tax list name in list order. The tax handlers rely on
        // this: the selected combo index is used directly as the index into host.getPendingList().
        fillTax1Options(tax1Combo);
        fillTax2Options(tax2Combo);
        // Resets the numeric fields to their defaults after layout and listener setup.
        quantityField.setText("0.000");
        itemTotalField.setText("0.00");
        rateField.setText("0.00");
        tax1AmountField.setText("0.00");
        tax2AmountField.setText("0.00");
        amountField.setText("0.00");
        grossWeightField.setText("0.000");
        netWeightField.setText("0.000");
        adjustTotalField.setText("0.00");
        discountField.setText("0.00");
        creditRadio.setSelected(true);
        // The invoice number is shown, not typed; setInvoiceNo fills it in edit mode.
        invoiceNoField.setEditable(false);
        cetshNoField.setEditable(false);
        printButton.setEnabled(false);
        tax1AmountField.setEditable(false);
        tax2AmountField.setEditable(false);
        // New vouchers are booked to the sale book of the master data (none: "Please select any sale ledger").
        saleBookId = ClientContext.getInstance().getSaleBookId();
        // Cancel removes this registration under the same key.
        aHost.registerHandler("sale dialog", this);
        // The table asks this class for column names, classes, cell values and totals, and is
        // given lineItems as its data.
        itemTable.setProvider(this);
        itemTable.setData(lineItems);
        voucherPanel.validate();
        // Focus starts in the date field.
        dateField.requestFocus();
    }

    /**
     * Fills the unit combo from ClientContext's unit list in list order; a null list leaves the
     * combo empty.
     */
    private void loadUnits() {
        units = new Vector();
        Vector comboUnits = new Vector();
        units = ClientContext.getInstance().getUnits();
        if (units != null) {
            for (int i = 0; i < units.size(); i++) {
                UnitInfo unit = (UnitInfo) units.elementAt(i);
                // The unit with id 21 is renamed "Service" on the object taken from the list
                // before its name is added.
                if (unit.getId() == 21) {
                    unit.setName("Service");
                }
                comboUnits.add(unit);
            }
        }
        for (int i = 0; i < comboUnits.size(); i++) {
            UnitInfo unit = (UnitInfo) comboUnits.elementAt(i);
            unitCombo.addItem(unit.getName());
        }
    }

    public final void refresh() {
    }

    /**
     * Keeps the ledger's required state in line with the payment mode, optional for cash and
     * required for credit, then reloads the agent names.
     */
    public final void refreshModeFields() {
        if (this.cashRadio.isSelected()) {
            FieldStateHelper.setOptional(ledgerField);
        } else {
            FieldStateHelper.setRequired(ledgerField);
        }
        agentField.loadChoices(UserSession.getInstance().getAgentNames());
        return;
    }

    /**
     * Besides the mode rule of refreshModeFields, clears the ledger or agent text when
     * accountsByName no longer holds that name, zeroing the matching id.
     */
    public final void clearInvalidAccounts() {
        if (cashRadio.isSelected()) {
            FieldStateHelper.setOptional(ledgerField);
        } else {
            FieldStateHelper.setRequired(ledgerField);
        }
        // An empty field is left alone, and an exception during the lookup is ignored, keeping the
        // text.
        if (ledgerField.getValue().trim().length() != 0) {
            try {
                if (!ClientContext.getInstance().accountsByName.containsKey(ledgerField.getValue())) {
                    ledgerField.setValue("");
                    ledgerId = 0L;
                }
            } catch (Exception e) {
            }
        }
        agentField.loadChoices(UserSession.getInstance().getAgentNames());
        if (agentField.getValue().trim().length() != 0) {
            try {
                if (!ClientContext.getInstance().accountsByName.containsKey(agentField.getValue())) {
                    agentField.setValue("");
                    agentId = 0L;
                }
            } catch (Exception e) {
            }
        }
    }

    public final void onEnter() {
    }

    /**
     * Clears the entry row's item when itemsByName no longer holds its name: item text, CETSH
     * number, unit selection, rate and itemId all go back to empty or zero. An empty field or an
     * exception leaves everything as it was.
     */
    public final void clearInvalidItem() {
        if (itemField.getValue().trim().length() != 0) {
            try {
                if (!ClientContext.getInstance().itemsByName.containsKey(itemField.getValue())) {
                    itemField.setValue("");
                    cetshNoField.setText("");
                    unitCombo.setSelectedIndex(-1);
                    rateField.setText(AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount("0.0")).toString());
                    itemId = 0L;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Appends each tax name from host.getPendingList() to the combo, keeping combo index i equal
     * to list index i.
     */
    private void fillTax1Options(JComboBox aTaxCombo) {
        for (int i = 0; i < host.getPendingList().size(); i++) {
            TaxInfo taxItem = (TaxInfo) host.getPendingList().elementAt(i);
            aTaxCombo.addItem(taxItem.getName());
        }
    }

    public final void onActivated() {
    }

    /**
     * Same loop as fillTax1Options for the second combo; both combos must list the names in the
     * same order, since each tax handler indexes the shared list by its own selected index.
     */
    private void fillTax2Options(JComboBox aTaxCombo) {
        for (int i = 0; i < host.getPendingList().size(); i++) {
            TaxInfo taxItem = (TaxInfo) host.getPendingList().elementAt(i);
            aTaxCombo.addItem(taxItem.getName());
        }
    }

    /**
     * Appends tax names the list holds beyond the combos' length. getItemAt past the end of the
     * combo returns null, so toString throws and the catch adds that name to both combos. Example:
     * a list of 5 taxes and combos of 3 entries add the names at indexes 3 and 4. Entries already
     * present are not changed.
     */
    public final void syncTaxOptions() {

        TaxInfo taxItem;
        if (host.getPendingList() != null) {

            for (int i = 0; i < host.getPendingList().size(); i++) {
                taxItem = (TaxInfo) host.getPendingList().elementAt(i);
                try {
                    taxItem.getName().equals(tax2Combo.getItemAt(i).toString());
                } catch (Exception e) {
                    // the combos hold fewer entries than the tax list: append the missing one
                    tax1Combo.addItem(taxItem.getName());
                    tax2Combo.addItem(taxItem.getName());
                }
            }

        }

    }

    /**
     * Returns the given name when no ledger is stored under id and null when one is; an exception
     * also returns the name. Submit shows an error naming whatever comes back. Example: a cash
     * sale without ledger has id 0 and a null name, so if nothing is stored under 0 the result is
     * null and the check passes.
     */
    private static String nameIfNotFound(long id, String name) {
        try {
            LedgerMessage main;
            main = (LedgerMessage) ClientContext.getInstance().getLedgersById().get(id);
            if (main == null) {
                return name;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Returns the name of the first line whose item id is not found in getItemsById, or whose
     * lookup throws; null for a null or empty vector or when every id is found.
     */
    private static String findMissingItemName(Vector aLineItems) {
        if (aLineItems != null && aLineItems.size() > 0) {

            for (int i = 0; i < aLineItems.size(); i++) {
                LineItem lineItem = (LineItem) aLineItems.elementAt(i);

                try {
                    ItemMessage catItem;
                    catItem = (ItemMessage) ClientContext.getInstance().getItemsById().get(lineItem.getItemId());
                    if (catItem == null) {
                        return lineItem.getItemName();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return lineItem.getItemName();
                }
            }
        }
        return null;
    }

    /**
     * Adds the item total, both tax amounts, the adjustments field and the discount into the passed
     * field. Each tax, adjustment or discount field that fails to parse counts as zero.
     */
    private void updateTotals(JTextField aAdjustTotalField) {
        BigDecimal otherAmt = new BigDecimal("0.0");
        BigDecimal discAmt = new BigDecimal("0.0");
        BigDecimal invtotal = new BigDecimal("0.0");
        BigDecimal totaltax1 = new BigDecimal("0.0");
        BigDecimal totaltax2 = new BigDecimal("0.0");
        BigDecimal netTotal = new BigDecimal("0.0");
        BigDecimal otherBigDecimal;
        BigDecimal tax2BigDecimal;
        BigDecimal tax1BigDecimal;
        BigDecimal discountBigDecimal;

        try {
            tax2BigDecimal = AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount(tax2AmountField.getText()));
        } catch (Exception e) {
            tax2BigDecimal = AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount("0.00"));
        }
        try {
            tax1BigDecimal = AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount(tax1AmountField.getText()));
        } catch (Exception e) {
            tax1BigDecimal = AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount("0.0"));
        }
        try {
            // adjustTotalField is read here as an input, while the parameter receives the sum;
            // every caller passes invoiceAmountField.
            otherBigDecimal = AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount(adjustTotalField.getText()));
        } catch (Exception e) {
            otherBigDecimal = AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount("0.0"));
        }
        try {
            discountBigDecimal = AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount(discountField.getText()));
        } catch (Exception e) {
            discountBigDecimal = AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount("0.0"));
        }

        // The invoice amount is the item total plus tax-2, tax-1, the adjustments field and the
        // discount field; otherAmt is always zero here. Example: item total 500.00, tax-2 18.00,
        // tax-1 90.00, adjustments 0.00, discount -0.50 gives 607.50.
        netTotal = amountHelper.parseAmount(itemTotalField.getText()).add(tax2BigDecimal).add(tax1BigDecimal).add(otherAmt).add(discountBigDecimal).add(otherBigDecimal);
        aAdjustTotalField.setText(AdcNumberFormatter.getDefault().setAmount(netTotal).toString());
        // The parsed inputs are written back, so a field that failed to parse now shows the
        // formatted zero.
        tax1AmountField.setText(tax1BigDecimal.toString());
        tax2AmountField.setText(tax2BigDecimal.toString());
        adjustTotalField.setText(otherBigDecimal.toString());
        discountField.setText(discountBigDecimal.toString());
    }

    /**
     * Sums the amount of every line into the item total, then recomputes the taxes, which in turn
     * refresh the invoice amount. A null amount or an exception counts as zero. Example: lines of
     * 250.00 and 249.50 give an item total of 499.50.
     */
    final void recalcItemTotal() {
        BigDecimal tmpTotal = new BigDecimal("0.0");
        // The loop bound is the table's data size while each line is read from lineItems by index;
        // an index that throws counts as zero.
        for (int i = 0; i < itemTable.getData().size(); i++) {
            BigDecimal aLineTotal;
            try {
                aLineTotal = new BigDecimal("0.0");
                final LineItem lineItem = (LineItem) lineItems.elementAt(i);
                aLineTotal = lineItem.getAmount();
                if (aLineTotal == null) {
                    aLineTotal = AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount("0.0"));
                } else {
                    aLineTotal = lineItem.getAmount();
                }

            } catch (Exception e) {
                aLineTotal = AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount("0.0"));
            }
            tmpTotal = tmpTotal.add(aLineTotal);
        }
        itemTotalField.setText(tmpTotal.toString());
        // updateTax1Amount ends by calling updateTax2Amount, which ends with updateTotals, unless
        // a duplicate tax type stops the chain early.
        updateTax1Amount();
        return;
    }

    /**
     * Recomputes the second tax from its combo selection and then refreshes the invoice amount.
     */
    final void updateTax2Amount() {
        int selIndex = tax2Combo.getSelectedIndex();
        TaxInfo taxItem;

        // Index 0 counts as no tax, as does NA: the amount, rate id, account and type are zeroed
        // and the field locked.
        if (tax2Combo.getSelectedIndex() <= 0 || tax2Combo.getSelectedItem().toString().trim().equals("NA")) {
            tax2AmountField.setText("0.00");
            tax2Rate = 0L;
            tax2Account = 0L;
            tax2Type = 0L;
            tax2AmountField.setEditable(false);

        } else {
            // The combo index is used as the index into the tax list, relying on both being filled
            // in the same order.
            taxItem = (TaxInfo) host.getPendingList().elementAt(selIndex);

            // Types 5 and 6 may appear in both combos; any other type equal to the first tax's
            // type makes isDuplicateTaxType reset this combo to NA, and the method returns without
            // refreshing the totals.
            if (taxItem.getTaxType() != 5 && taxItem.getTaxType() != 6
                    && isDuplicateTaxType(taxItem.getTaxType(), tax1Combo, tax2Combo)) {
                return;
            }

            tax2Rate = taxItem.getRateId();
            tax2Account = taxItem.getAccountId();
            tax2Type = taxItem.getTaxType();

            // A type 5 or 6 tax whose rate compares as 0 against null is typed by hand: the field
            // is unlocked and its text kept.
            if ((tax2Type == 5 || tax2Type == 6) && (AmountHelper.compare(taxItem.getRate(), null) == 0)) {
                tax2AmountField.setEditable(true);

            } else {
                tax2AmountField.setEditable(false);
                try {
                    // With a null basis the amount field keeps its previous text.
                    if (taxItem.getBasis() != null) {

                        // VoucherService computes the amount from the item total, the first tax
                        // amount, the total quantity, the tax's name and the ledger's tax region;
                        // when updateTax1Amount drives the chain, the first tax is already
                        // computed here.
                        tax2AmountField.setText(VoucherService.getInstance().calculateTax(
                                amountHelper.parseAmount(itemTotalField.getText()),
                                amountHelper.parseAmount(tax1AmountField.getText()),
                                totalQuantity(),
                                tax2Combo.getSelectedItem().toString(),
                                LedgerRegistry.getInstance().getLedger(ledgerId, false).getTaxRegion()).toString());
                    }

                } catch (Exception e) {
                    // Any exception while computing sets the amount to 0.00.
                    e.printStackTrace();
                    tax2AmountField.setText("0.00");
                }
            }
        }
        // Every tax-2 change ends by refreshing the invoice amount from the item total, both taxes,
        // the adjustments and the discount.
        updateTotals(invoiceAmountField);
    }

    /**
     * Returns true when aTaxCombo, the other combo, holds a non-NA tax of the same type as
     * aTaxType; the combo named by aChangedCombo is then set to NA with its amount zeroed, and an
     * error is shown. Example: the first tax has type 2 and the user picks a type 2 tax in the
     * second combo, which goes back to NA.
     */
    private boolean isDuplicateTaxType(final long aTaxType, JComboBox aTaxCombo, final JComboBox aChangedCombo) {
        try {
            for (int i = 0; i < host.getPendingList().size(); i++) {
                final TaxInfo taxItem = (TaxInfo) host.getPendingList().elementAt(i);
                try {
                    // The list entry is found by name; NA never matches, and an exception on one
                    // entry skips only that entry.
                    if (!taxItem.getName().equals("NA")
                            && taxItem.getName().equals(aTaxCombo.getSelectedItem().toString())) {
                        if (taxItem.getTaxType() == aTaxType) {
                            String msgText = "Both Taxes cannot be of same type";
                            // When the first tax was the one changed, the second tax is recomputed
                            // after the first is cleared, since its amount takes the first tax
                            // amount as an input.
                            if (aChangedCombo == tax1Combo) {
                                tax1AmountField.setText("0.0");
                                tax1Combo.setSelectedItem("NA");
                                updateTax2Amount();
                            } else if (aChangedCombo == tax2Combo) {
                                tax2AmountField.setText("0.0");
                                tax2Combo.setSelectedItem("NA");
                            }
                            MessageBox.showError(this, msgText);
                            return true;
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

    /**
     * Recomputes the first tax from its combo and then hands on to updateTax2Amount. Basis A takes
     * a percentage of the item total; any other basis multiplies the rate by the total quantity.
     */
    final void updateTax1Amount() {
        final int selIndex = tax1Combo.getSelectedIndex();
        TaxInfo taxItem;
        BigDecimal tmpTax1Amount;
        BigDecimal tmpChargeable;

        // Index 0 or NA means no first tax: amount, rate id, type and account are zeroed.
        if (selIndex <= 0 || tax1Combo.getSelectedItem().toString().trim().equals("NA")) {
            tax1AmountField.setText("0.00");
            tax1Rate = 0L;
            tax1Type = 0L;
            tax1Account = 0L;
            tax1AmountField.setEditable(false);

        } else {
            taxItem = (TaxInfo) host.getPendingList().elementAt(selIndex);

            // Except for types 5 and 6, a type already used by the second tax resets this combo to
            // NA and stops here.
            if (taxItem.getTaxType() != 5 && taxItem.getTaxType() != 6
                    && isDuplicateTaxType(taxItem.getTaxType(), tax2Combo, tax1Combo)) {
                return;
            }

            tax1Rate = taxItem.getRateId();
            tax1Type = taxItem.getTaxType();
            tax1Account = taxItem.getAccountId();
            tmpTax1Amount = new BigDecimal(0);

            if ((tax1Type == 5 || tax1Type == 6) && (AmountHelper.compare(taxItem.getRate(), null) == 0)) {
                tax1AmountField.setEditable(true);

            } else {
                tax1AmountField.setEditable(false);
                try {
                    // Basis A is a percentage of the absolute item total. Example: a total of
                    // 500.00 at rate 18 gives 500.00 × 18 / 100 = 90 before formatting. Division
                    // by 100 always terminates, so divide without a scale cannot throw here. A
                    // null basis throws on equals and lands in the catch.
                    if (taxItem.getBasis().equals("A")) {
                        tmpChargeable = new BigDecimal("0.00");
                        tmpChargeable = new BigDecimal(itemTotalField.getText().trim()).abs();
                        tmpTax1Amount = tmpChargeable.multiply(AmountHelper.toDecimal(taxItem.getRate())).divide(new BigDecimal(100));

                    } else {
                        // Other bases charge the rate per unit of the total quantity of all lines.
                        // Example: 12 units at 2.5 give 30.
                        tmpChargeable = totalQuantity();
                        tmpTax1Amount = tmpChargeable.multiply(AmountHelper.toDecimal(taxItem.getRate()));
                    }
                    // Type 5 amounts are stored negative, so updateTotals subtracts them from the
                    // invoice amount.
                    if (tax1Type == 5) {
                        tmpTax1Amount = tmpTax1Amount.negate();
                    }
                    tax1AmountField.setText(AdcNumberFormatter.getDefault().setAmount(tmpTax1Amount).toString());

                } catch (Exception e) {
                    // On failure the amount becomes 0.00 and the second tax is recomputed.
                    tax1AmountField.setText("0.00");
                    updateTax2Amount();

                }
            }
        }
        updateTax2Amount();
    }

    /**
     * Turns an amount typed as "=total" into a rate, then recomputes the amount from quantity and
     * rate. Example: quantity 8 and "=1000" put a rate of 125 (before formatting) in the rate
     * field. Without the leading "=", only the recomputation runs, so a typed amount is replaced
     * by quantity × rate.
     */
    final void applyRateFormula() {
        BigDecimal withoutDiscValue;
        BigDecimal discRate;
        if (amountField.getText().startsWith("=")) {
            try {
                withoutDiscValue = new BigDecimal(amountField.getText().substring(1)).abs();
                if (quantityField.getText().length() != 0) {
                    try {
                        final BigDecimal quantity = new BigDecimal(quantityField.getText().trim()).abs();
                        // The division keeps 6 decimals, rounding away from zero: "=100" over
                        // quantity 3 gives 33.333334 before formatting. A zero quantity throws
                        // here and falls through to recalcAmount.
                        discRate = withoutDiscValue.divide(quantity, 6,
                                BigDecimal.ROUND_UP);
                        discRate = AdcNumberFormatter.getDefault().setAmount(discRate);
                        rateField.setText(discRate.toString());
                        amountField.setText(AdcNumberFormatter.getDefault().setAmount(quantity.multiply(discRate)).toString());
                    } catch (Exception e) {
                        recalcAmount();
                    }
                }
            } catch (Exception e) {
                recalcAmount();
            }
        }
        // Runs in every case, so the amount field ends as rate × quantity, or 0.00 when parsing
        // fails.
        recalcAmount();
        return;
    }

    /**
     * Sets the amount to |rate| × |quantity|, parsing the quantity with the current unit's
     * decimals; any parse failure shows an error and sets 0.00.
     */
    private void recalcAmount() {
        BigDecimal quantityBigDecimal;
        BigDecimal amount;
        try {
            quantityBigDecimal = amountHelper.parseQuantity(decimalPlaces, quantityField.getText()).abs();
            final BigDecimal rate = AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount(rateField.getText())).abs();
            amount = rate.multiply(quantityBigDecimal);
            amountField.setText(AdcNumberFormatter.getDefault().setAmount(amount).toString());
        } catch (Exception e) {
            MessageBox.showError(this, "Enter valid values quantity & rate.");
            amountField.setText("0.00");
        }
        return;
    }

    /**
     * Adds the quantities of all rows as plain numbers, whatever their units; tax bases other than
     * A use this sum.
     */
    private BigDecimal totalQuantity() {
        BigDecimal total = new BigDecimal("0.0");
        for (int i = 0; i < itemTable.getData().size(); i++) {
            total = total.add(AmountHelper.toDecimal(((LineItem) itemTable.getDisplayedRows().elementAt(i)).getQuantity()));
        }
        return total;
    }

    /**
     * Puts the form back to an empty new voucher: lines, ids, stored dispatch values and every
     * field are cleared, Add, Delete and the radios are re-enabled, submit is enabled and both
     * taxes set to NA.
     */
    public final void reset() {
        lineItems.clear();
        itemTable.setData(lineItems);
        unitCombo.setSelectedIndex(-1);
        Long.valueOf(0L);
        selectedItemName = null;
        itemBatchNo = null;
        deliveryMode = null;
        noOfCases = null;
        grVehicleNo = null;
        discountAmount = null;
        deliveryTerms = null;
        paymentTerms = null;
        destination = null;
        challanNo = null;
        ledgerId = 0L;
        itemId = 0L;
        rateAfterDiscount = null;
        rateField.setForeground(Color.BLACK);
        voucherId = 0L;
        saleBookName = "";
        quantityField.setText("0.000");
        rateField.setText("0.00");
        amountField.setText("0.00");
        tax2AmountField.setText("0.00");
        tax1AmountField.setText("0.00");
        itemTotalField.setText("0.00");
        grossWeightField.setText("0.000");
        netWeightField.setText("0.000");
        invoiceNoField.setText("");
        challanField.setText("");
        invoiceAmountField.setText("");
        cetshNoField.setText("");
        grNoField.setText("");
        creditDaysField.setText("");
        deliveryTermsField.setText("");
        destinationField.setText("");
        deliveryModeField.setText("");
        noOfCasesField.setText("");
        grVehicleField.setText("");
        paymentTermsField.setText("");
        discountField.setText("0.00");
        ledgerField.setValue("");
        itemField.setValue("");
        itemBatchField.setValue("");
        itemBatchField.setList(new ArrayList());
        dateField.setActive(true);
        addButton.setText("Add");
        itemTable.setEnabled(true);
        printButton.setVisible(true);
        printButton.setEnabled(false);
        deleteButton.setEnabled(true);
        cashRadio.setEnabled(true);
        creditRadio.setEnabled(true);
        setSubmitEnabled(true);
        // Today's date is put back only when leaving edit mode; between new vouchers the date the
        // user typed stays.
        if (this.editMode) {
            voucherDate = AmountHelper.toSqlDate(new java.util.Date());
            dateField.setDate(voucherDate);
        }
        setEditMode(false);
        tax2Combo.setSelectedItem("NA");
        tax1Combo.setSelectedItem("NA");
        agentField.setValue("");
        remarksField.setText("");
        // Clearing the order link lets the ledger be changed again.
        hasOrderLinks = false;
        dateField.requestFocus();
        batchField.setValue("");
        batchField.setList((ArrayList) null);
        itemRemarksField.setText("");
    }

    /**
     * Entering edit mode enables the table and hides Print; leaving it changes neither, and reset
     * shows Print again.
     */
    public final void setEditMode(final boolean aBoolean) {
        this.editMode = aBoolean;
        if (editMode) {
            itemTable.setEnabled(true);
            printButton.setVisible(false);
        }
    }

    /**
     * Applies a received rate to the rate field only when AmountHelper.compare of the rate against
     * null returns 1; otherwise the field keeps its value. The rate is shown in black, unlike the
     * blue used for a grade rate.
     */
    public final void onRateReceived(final RateQuery aRateInfo) {
        aRateInfo.getItemId();
        aRateInfo.getLedgerId();
        if (AmountHelper.compare(aRateInfo.getRate(), null) == 1) {
            rateField.setText(AdcNumberFormatter.getDefault().setAmount(aRateInfo.getRate()).toString());
            rateField.setForeground(Color.BLACK);
        }
    }

    /**
     * Stores the flag and selects the matching radio: a trimmed "Y" selects cash, anything else or
     * null selects credit.
     */
    private void setCashFlag(String flag) {
        this.cashFlag = flag;
        if (flag != null) {
            if (flag.trim().equals("Y")) {
                cashRadio.setSelected(true);
            } else {
                creditRadio.setSelected(true);
            }
        } else {
            creditRadio.setSelected(true);
        }
    }

    /**
     * Null leaves both the stored number and the field unchanged, so submit's call with null for
     * an empty field keeps the previous stored value.
     */
    private void setChallanNo(final String challanNum) {
        if (challanNum != null) {
            this.challanNo = challanNum;
            challanField.setText(challanNum);
        }
    }

    /**
     * Zero leaves the stored days and the field unchanged; the argument must not be null, since it
     * is unboxed for the comparison.
     */
    private void setCreditDays(final Long creditDays) {
        if (creditDays != 0) {
            this.creditDays = creditDays;
            creditDaysField.setText(creditDays.toString());
        }
    }

    /**
     * Stores the number on this form and on voucher, which must already be set. In edit mode the
     * field shows it behind the prefix from setInvoicePrefix, which must have been called: prefix
     * "S/" and number 42 show "S/42", an empty prefix shows "42".
     */
    public final void setInvoiceNo(final long invNo) {
        this.invoiceNo = invNo;
        voucher.setInvoiceNo(invNo);
        if (editMode) {
            if (this.invoicePrefix.equals("")) {
                invoiceNoField.setText(String.valueOf(invoiceNo));
            } else {
                invoiceNoField.setText(this.invoicePrefix + String.valueOf(invoiceNo));
            }
        }
    }

    /**
     * Null keeps the stored terms and the field text.
     */
    private void setPaymentTerms(final String paymentTerms) {
        if (paymentTerms != null) {
            this.paymentTerms = paymentTerms;
            paymentTermsField.setText(paymentTerms);
        }
    }

    /**
     * Sets the book id and takes its name from getLedgersById; the id must be present there.
     */
    private void loadSaleBook(final long saleBookId) {
        this.saleBookId = saleBookId;
        saleBookName = ((LedgerMessage) ClientContext.getInstance().getLedgersById().get(saleBookId)).getName();
    }

    /**
     * Locks or unlocks typing in the item lookup; a double-clicked order-linked line keeps its
     * item fixed this way during Modify.
     */
    private void setItemFieldEnabled(boolean enabled) {
        itemField.setFieldEditable(enabled);
    }

    /**
     * Empties the batch field's suggestion list; the chosen batch text stays.
     */
    final void clearBatch() {
        itemBatchField.setList(new ArrayList());
    }

    /**
     * Fills the form from a stored voucher: header values, dispatch details, taxes, ledger and
     * agent, then each line rebuilt from the item catalogue. Totals are shown as stored rather
     * than recomputed.
     */
    public final void loadVoucher(SaleVoucherMessage aVoucher) {
        // reset clears the previous voucher's lines and fields before anything is copied in.
        reset();
        this.voucher = aVoucher;
        aVoucher.getVoucherType();
        this.cashFlag = aVoucher.getCashFlag();
        this.voucherDate = aVoucher.getVoucherDate();
        this.challanNo = aVoucher.getChallanNo();
        this.creditDays = aVoucher.getCreditDays();
        this.deliveryMode = aVoucher.getDispatchDetails().getDeliveryMode();
        this.discountAmount = aVoucher.getDiscount();
        this.invoiceAmount = aVoucher.getInvoiceAmount();
        this.grossWeight = aVoucher.getDispatchDetails().getGrossWeight();
        this.ledgerId = aVoucher.getLedgerId();
        this.grNo = aVoucher.getCashDescription();
        this.netWeight = aVoucher.getDispatchDetails().getNetWeight();
        this.paymentTerms = aVoucher.getDispatchDetails().getPaymentTerms();
        this.tax1Amount = aVoucher.getTax1Amount();
        this.tax2Amount = aVoucher.getTax2Amount();
        this.vehicleNo = aVoucher.getReference();
        this.grVehicleNo = aVoucher.getDispatchDetails().getGrVehicleNo();
        this.noOfCases = aVoucher.getDispatchDetails().getNoOfCases();
        this.agentId = aVoucher.getAgentId();
        this.destination = aVoucher.getDispatchDetails().getDestination();
        this.deliveryTerms = aVoucher.getDispatchDetails().getDeliveryTerms();
        this.voucherId = aVoucher.getVoucherId();
        this.saleBookId = aVoucher.getSaleBookId();
        this.tax1Account = aVoucher.getTax1Account();
        this.tax2Account = aVoucher.getTax2Account();
        // The item total is taken from the voucher, not summed from its lines.
        itemTotalField.setText(AdcNumberFormatter.getDefault().setAmount(aVoucher.getItemTotal()).toString());
        // Taxes are matched by id in host.getTaxesById; an unknown id leaves the combo at NA from
        // reset.
        selectTax(tax1Combo, aVoucher.getTax1Id());
        selectTax(tax2Combo, aVoucher.getTax2Id());
        // A flag of "Y" selects cash; any non-null flag shows the stored cash description, and a
        // null flag keeps credit.
        if (cashFlag != null) {
            if (cashFlag.trim().equals("Y")) {
                cashRadio.setSelected(true);
            }
            grNoField.setText(this.grNo);
        } else {
            creditRadio.setSelected(true);
        }
        LedgerMessage tmpAgentItem;
        // The agent name is shown only when host.getItemsById holds a ledger under the voucher's
        // agent id.
        if ((tmpAgentItem = (LedgerMessage) host.getItemsById().get(agentId)) != null) {
            agentField.setValue(tmpAgentItem.getName().trim());
        }
        this.dateField.setDate(voucherDate);

        LedgerMessage tmpItem = (LedgerMessage) ClientContext.getInstance().getLedgersById().get(ledgerId);
        // A cash sale may have no ledger.
        ledgerField.setValue(tmpItem == null ? "" : tmpItem.getName());
        // In credit mode the description field shows the ledger's description rather than a cash
        // description.
        if (creditRadio.isSelected()) {
            this.grNoField.setText(tmpItem.getDescription());
        }
        this.noOfCasesField.setText(this.noOfCases);
        this.grVehicleField.setText(this.grVehicleNo);
        this.tax2AmountField.setText(AdcNumberFormatter.getDefault().setAmount(this.tax2Amount).toString());
        this.tax1AmountField.setText(AdcNumberFormatter.getDefault().setAmount(this.tax1Amount).toString());
        this.paymentTermsField.setText(this.paymentTerms);
        // Weights are shown scaled to 3 decimals.
        this.netWeightField.setText(amountHelper.scaleQuantity(3, this.netWeight).toString());
        this.grossWeightField.setText(amountHelper.scaleQuantity(3, this.grossWeight).toString());
        this.invoiceAmountField.setText(AdcNumberFormatter.getDefault().setAmount(this.invoiceAmount).toString());
        this.destinationField.setText(this.destination);
        this.deliveryTermsField.setText(this.deliveryTerms);
        this.discountField.setText(AdcNumberFormatter.getDefault().setAmount(this.discountAmount).toString());
        this.creditDaysField.setText(String.valueOf(creditDays));
        this.challanField.setText(this.challanNo);
        this.deliveryModeField.setText(this.deliveryMode);
        this.remarksField.setText(this.voucher.getRemarks());
        // The voucher reference goes back into the Order No. field, where submit reads it.
        batchField.setValue(this.vehicleNo);
        // Re-reads the sale book name, which nameIfNotFound uses at submit.
        this.loadSaleBook(this.saleBookId);
        Vector tmpLineItems = aVoucher.getLineItems();
        if (lineItems != null && lineItems.size() != 0) {
            lineItems.clear();
        }
        if (tmpLineItems != null) {
            // Each stored line is copied into a new LineItem; the catalogue item is found by name,
            // and its unit gives the decimals for quantity and free quantity. Any line with an
            // order id above 0 marks the voucher as order-linked.
            for (LineItem aLineItem : (Vector<LineItem>) tmpLineItems) {
                final ItemMessage catItem = (ItemMessage) ClientContext.getInstance().getItemsByName().get(aLineItem.getItemName());
                LineItem grdLineItem = new LineItem();
                if (aLineItem.getOrderId() > 0) {
                    hasOrderLinks = true;
                }
                grdLineItem.setItemName(catItem.getName());
                grdLineItem.setUnitName(catItem.getUnitName());
                decimalPlaces = ((UnitInfo) ClientContext.getInstance().getUnitsById().get(catItem.getUnitId())).getDecimals();
                grdLineItem.setQuantity(amountHelper.scaleQuantity(decimalPlaces, aLineItem.getQuantity()));
                grdLineItem.setSaleId(aLineItem.getSaleId());
                grdLineItem.setOrderId(aLineItem.getOrderId());
                grdLineItem.setRate(AdcNumberFormatter.getDefault().setAmount(aLineItem.getRate()));
                grdLineItem.setFreeQuantity(amountHelper.scaleQuantity(decimalPlaces, aLineItem.getFreeQuantity()));
                grdLineItem.setNetRate(AdcNumberFormatter.getDefault().setAmount(aLineItem.getNetRate()));
                grdLineItem.setAmount(AdcNumberFormatter.getDefault().setAmount(aLineItem.getAmount()));
                grdLineItem.setTotalAmount(AdcNumberFormatter.getDefault().setAmount(aLineItem.getTotalAmount()));
                grdLineItem.setDiscountAmount(AdcNumberFormatter.getDefault().setAmount(aLineItem.getDiscountAmount()));
                grdLineItem.setTaxableAmount(AdcNumberFormatter.getDefault().setAmount(aLineItem.getTaxableAmount()));
                grdLineItem.setOtherAmount(AdcNumberFormatter.getDefault().setAmount(aLineItem.getOtherAmount()));
                grdLineItem.setStatus(aLineItem.getStatus());
                grdLineItem.setItemId(aLineItem.getItemId());
                grdLineItem.setUnitId(aLineItem.getUnitId());
                // The unit name is replaced by that of the line's own unit id, overriding the
                // catalogue unit name set above.
                grdLineItem.setUnitName(((UnitInfo) ClientContext.getInstance().getUnitsById().get(Long.valueOf(aLineItem.getUnitId()))).getName());
                grdLineItem.setAllocationType(aLineItem.getAllocationType());
                grdLineItem.setAllocationId(aLineItem.getAllocationId());
                grdLineItem.setBatchNo(aLineItem.getBatchNo());
                grdLineItem.setBatchRef(aLineItem.getBatchRef());
                grdLineItem.setBatchId(aLineItem.getBatchId());
                grdLineItem.setRemarks(aLineItem.getRemarks());
                grdLineItem.setTypeId(aLineItem.getTypeId());
                grdLineItem.setStyleId(aLineItem.getStyleId());
                lineItems.add(grdLineItem);
            }
            itemTable.setData(lineItems);


        }
        // An order-linked voucher clears the Order No. suggestions and applies FieldStateHelper's
        // ledger state for the voucher date.
        if (hasOrderLinks) {
            batchField.setList((ArrayList) null);
            FieldStateHelper.applyLedgerState(ledgerField, deliveryModeField, agentField, AmountHelper.formatDate(this.dateField.getDate()));
        }
    }

    /**
     * Selects the tax with the given id by its name; an id not in host.getTaxesById leaves the
     * combo unchanged.
     */
    private void selectTax(final JComboBox combo, final long taxId) {
        TaxInfo taxItem;

        taxItem = (TaxInfo) host.getTaxesById().get(taxId);

        if (taxItem != null) {
            combo.setSelectedItem(taxItem.getName());
        }
    }

    /**
     * Null leaves the stored value and the field as they are; the same rule holds for the delivery
     * mode, cases, vehicle and delivery terms setters below.
     */
    private void setDestination(final String destination) {
        if (destination != null) {
            this.destination = destination;
            destinationField.setText(destination);
        }
    }

    private void setDeliveryMode(final String deliveryMode) {
        if (deliveryMode != null) {
            this.deliveryMode = deliveryMode;
            deliveryModeField.setText(deliveryMode);
        }
    }

    final void setNoOfCases(final String aNoOfCases) {
        if (aNoOfCases != null) {
            this.noOfCases = aNoOfCases;
            noOfCasesField.setText(aNoOfCases);
        }
    }

    final void setGrVehicleNo(final String aVehicleNo) {
        if (aVehicleNo != null) {
            this.grVehicleNo = aVehicleNo;
            this.grVehicleField.setText(aVehicleNo);
        }
    }

    final void setDeliveryTerms(final String deliveryTerms) {
        if (deliveryTerms != null) {
            this.deliveryTerms = deliveryTerms;
            this.deliveryTermsField.setText(deliveryTerms);
        }
    }

    public final void setInvoicePrefix(String aInvoicePrefix) {
        this.invoicePrefix = aInvoicePrefix;
    }

    public final void setSubmitEnabled(boolean submitEnabled) {
        submitButton.setEnabled(submitEnabled);
    }

    public final void setModifyRequestId(long aModifyRequestId) {
        this.modifyRequestId = aModifyRequestId;
    }

    /**
     * Commits the typed text of the four lookups in order; the first exception stops the rest and
     * is ignored.
     */
    public final void commitFields() {
        try {
            ledgerField.commitEdit();
            itemField.commitEdit();
            agentField.commitEdit();
            itemBatchField.commitEdit();
            return;
        } catch (Exception e) {
        }
    }

    /**
     * Passes the batch reply to VoucherService.loadBatches with the current batch id and number,
     * batchesByNo and the batch field; this is where batchesByNo is handed out.
     */
    public final void printVoucher(final BatchListMessage aBatches) {
        VoucherService.getInstance().loadBatches(aBatches, batchId, itemBatchNo, batchesByNo, itemBatchField, false);
    }

    public final void onModeChanged(final boolean aAutoUpdateNo) {
    }

    public final void setVoucherId(long aVoucherId) {
        this.voucherId = aVoucherId;
    }

    public final JPanel getPanel() {
        return this;
    }

    /**
     * Appends lines received from an order. Each gets its name and unit from the host's tables,
     * free quantity 0, status E and an allocation id equal to its item id, and totals are
     * recomputed after each line. A ledger id above 0 in the reply sets the ledger field's text.
     */
    public final void onItemsReceived(ItemListMessage aVE) {
        if (aVE.getItems().size() > 0) {


            // Any received line marks the voucher as order-linked, which blocks ledger changes.
            hasOrderLinks = true;
            LineItem lineItem;
            ItemMessage itemAttributes;
            for (int i = 0; i < aVE.getItems().size(); i++) {
                lineItem = (LineItem) aVE.getItems().elementAt(i);
                itemAttributes = (ItemMessage) host.getAttributesById().get(lineItem.getItemId());
                lineItem.setItemName(itemAttributes.getName());
                lineItem.setUnitId(itemAttributes.getUnitId());
                lineItem.setUnitName(((UnitInfo) host.getCompanyMap().get(Long.valueOf(lineItem.getUnitId()))).getName());
                lineItem.setFreeQuantity(BigDecimal.ZERO);
                lineItem.setStatus("E");
                lineItem.setAmount(AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount()));
                lineItem.setAllocationId(lineItem.getItemId());

                lineItems.add(lineItem);
                recalcItemTotal();
            }
            itemTable.setData(lineItems);


        }
        if (aVE.getLedgerId() > 0) {
            ledgerField.setValue(((LedgerMessage) host.getItemsById().get(Long.valueOf(aVE.getLedgerId()))).getName());
        }
    }

    /**
     * Replaces batchField's suggestions with the names of the received batches and keeps the
     * BatchItems in itemsList in the same order.
     */
    public final void onBatchesReceived(final ItemListMessage aVE) {
        ArrayList list = new ArrayList();
        itemsList = new Vector();
        BatchItem batchItem;
        for (int i = 0; i < aVE.getItems().size(); i++) {
            batchItem = (BatchItem) aVE.getItems().elementAt(i);
            list.add(batchItem.getName());
            itemsList.add(batchItem);
        }
        batchField.setList(list);

    }

    public final void focusDefault() {
        dateField.requestFocus();
    }

    /**
     * Rate mode 5 pricing: finds the ledger's grade for the item, then the item's grade rate and
     * its discount, and writes the discounted rate into the rate field in blue. Without a grade
     * the item's own rate is used.
     */
    private void loadItemPricing(final long itId) {
        LedgerMessage account;
        ItemMessage item;
        GradeRate rate;
        BigDecimal catalogueRate;
        // Results start at zero, so when no grade rate entry matches the item the rate field shows
        // 0.
        rateAfterDiscount = BigDecimal.ZERO;
        discountValue = BigDecimal.ZERO;
        discountPercent = BigDecimal.ZERO;
        gradeId = 0L;
        account = (LedgerMessage) ClientContext.getInstance().getLedgersByName().get(ledgerField.getValue());
        item = (ItemMessage) host.getItemsByName().get(itemField.getValue());
        // Without a ledger (a cash sale) no grade applies and the item's own rate is taken.
        if (account != null && host.getSlipList() != null && host.getSlipList().size() > 0) {
            // Slip entries with an item id above 0 match when they name this ledger and the item's
            // group; entries with item id 0 match the ledger alone. Later matches overwrite
            // earlier ones, so the last match in the list wins.
            for (int k = 0; k < host.getSlipList().size(); k++) {
                rate = (GradeRate) host.getSlipList().elementAt(k);
                if (rate.getItemId() > 0) {
                    if (account.getId() == rate.getLedgerId() && item.getGroupId() == rate.getItemId()) {
                        gradeId = rate.getGradeId();
                    }
                } else if (account.getId() == rate.getLedgerId() && rate.getItemId() == 0) {
                    gradeId = rate.getGradeId();
                }
            }
        }
        if (gradeId > 0) {
            if (host.getGradeRates() != null) {
                for (int i = 0; i < host.getGradeRates().size(); i++) {
                    GradeRate gradeItem;
                    gradeItem = (GradeRate) host.getGradeRates().elementAt(i);
                    if (gradeId == gradeItem.getGradeId()) {
                        if (itId != gradeItem.getItemId()) {
                            continue;
                        }
                        // A zero discount amount means the percentage applies; otherwise the
                        // amount does.
                        if (gradeItem.getDiscountAmount().compareTo(BigDecimal.ZERO) == 0) {
                            discountPercent = gradeItem.getDiscountPercent();
                        } else {
                            discountValue = gradeItem.getDiscountAmount();
                        }
                        // A non-zero grade rate is discounted. Example: rate 200 with 10% gives
                        // 200 − 200 × 10 / 100 = 180; with a discount amount of 15 it gives 185.
                        if (gradeItem.getRate().compareTo(BigDecimal.ZERO) != 0) {
                            if (discountPercent.compareTo(BigDecimal.ZERO) == 0) {
                                rateAfterDiscount = gradeItem.getRate().subtract(discountValue);
                            } else {
                                catalogueRate = gradeItem.getRate();
                                rateAfterDiscount = catalogueRate.subtract(catalogueRate.multiply(discountPercent).divide(new BigDecimal(100)));
                            }
                        } else {
                            // A zero grade rate falls back to the item's own rate, found by the
                            // itemId field, with the same discount.
                            item = (ItemMessage) host.getAttributesById().get(itemId);
                            if (discountPercent.compareTo(BigDecimal.ZERO) == 0) {
                                rateAfterDiscount = item.getRate().subtract(discountValue);
                            } else {
                                catalogueRate = item.getRate();
                                rateAfterDiscount = catalogueRate.subtract(catalogueRate.multiply(discountPercent).divide(new BigDecimal(100)));
                            }
                        }
                    }
                }
            }
        } else {
            // No grade: the item's own rate, undiscounted.
            item = (ItemMessage) host.getAttributesById().get(itemId);
            rateAfterDiscount = item.getRate();
        }
        // Blue marks a rate set by grading; reset and onRateReceived set the colour back to black.
        rateField.setForeground(Color.BLUE);
        rateAfterDiscount = AdcNumberFormatter.getDefault().setAmount(rateAfterDiscount);
        rateField.setText(AdcNumberFormatter.getDefault().setAmount(rateAfterDiscount).toString());
        // The rate stays editable unless the message client denies rate edits and the trimmed user
        // name is not "A".
        if (!host.getMessageClient().canEditRate() && !host.getUserName().trim().equals("A")) {
            rateField.setEditable(false);

        } else {
            rateField.setEditable(true);
        }
        return;
    }

    /**
     * Clears the ledger and item selections and hints and zeroes the rate and its tooltip.
     */
    public final void clearItemFields() {
        ledgerField.clearSelection();
        itemField.clearSelection();
        ledgerField.setHint("");
        itemField.setHint("");
        rateField.setText("0.00");
        rateField.setToolTipText("");
    }

    public final void onPrepared() {
    }

    /**
     * Rebuilds both tax combos from the current tax list in list order, keeping the combo-to-list
     * index match the tax handlers rely on; a null list leaves the combos unchanged.
     */
    public final void loadItemOptions() {
        TaxInfo taxItem;

        if (host.getPendingList() != null) {
            tax1Combo.removeAllItems();
            tax2Combo.removeAllItems();
            for (int i = 0; i < host.getPendingList().size(); i++) {
                taxItem = (TaxInfo) host.getPendingList().elementAt(i);
                tax1Combo.addItem(taxItem.getName());
                tax2Combo.addItem(taxItem.getName());
            }
        }

    }

    /**
     * Columns 0, 3 and 5 (Sr., Quantity, Amount) get a total.
     */
    public final boolean showTotalForColumn(final int i) {
        if (i == 0 || i == 3 || i == 5) {
            return true;
        }
        return false;
    }

    /**
     * Names of the columns getValueAt fills, in the same index order.
     */
    public final String[] getColumnNames() {
        String[] array;
        array = new String[]{"Sr.", "Item Name", "Unit", "Quantity", "Rate", "Amount", "Remarks",
                    "TotalAmount", "ItmId", "UnitId", "TaxAbleAmt", "InvAll", "Type", "Style", "Allocation_id"};
        return array;
    }

    /**
     * No cell is edited in place; a line changes through a double-click and Modify.
     */
    public final boolean isCellEditable(final int arg0, final int arg1) {
        return false;
    }

    /**
     * Seven columns, from Sr. to Remarks, are reported as visible.
     */
    public final int getVisibleColumnCount() {
        return 7;
    }

    public final Class getcolumnClass(final int columnIndex) {
        Class[] array;
        array = new Class[]{SerialCell.class, String.class, String.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, Long.class, Long.class, BigDecimal.class, BigDecimal.class, String.class, String.class, Long.class, Long.class, String.class, Long.class};
        return array[columnIndex];
    }

    /**
     * Returns the cell for a line; a row outside lineItems gives an empty string, as does an
     * unknown column.
     */
    public final Object getValueAt(final int rowIndex, final int colIndex) {
        LineItem lineItem;
        if (rowIndex < 0 || rowIndex >= lineItems.size()) {
            return "";
        }
        lineItem = (LineItem) lineItems.elementAt(rowIndex);
        switch (colIndex) {
            case 0:
                // Serial numbers start at 1.
                return rowIndex + 1;

            case 1:
                // The item column shows the name the amount helper builds from the item, type and
                // style ids, not the stored item name.
                return amountHelper.getItemDisplayName(lineItem.getItemId(), lineItem.getTypeId(), lineItem.getStyleId());


            case 2:
                return lineItem.getUnitName();
            case 3:
                return lineItem.getQuantity();
            case 4:
                return AdcNumberFormatter.getDefault().setAmount(lineItem.getRate());
            case 5:
                return AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount());
            case 6:
                return lineItem.getRemarks();
            case 7:
                return AdcNumberFormatter.getDefault().setAmount(lineItem.getTotalAmount());
            case 8:
                return lineItem.getItemId();
            case 9:
                return lineItem.getUnitId();
            case 10:
                return lineItem.getTaxableAmount();
            case 11:
                return lineItem.getAllocationType();
            case 12:
                // Type and style names come from the host's maps keyed by the line's type and
                // style ids.
                return ((ItemType) host.getCustomerMap().get(lineItem.getTypeId())).getName();
            case 13:
                return ((ItemStyle) host.getBranchMap().get(lineItem.getStyleId())).getName();
            case 14:
                return lineItem.getAllocationId();
            case 15:
                return lineItem.getBatchId();
            case 16:
                return lineItem.getBatchNo();
            case 17:
                return lineItem.getSaleId();
            default:
                return "";

        }
    }

    /**
     * A double left-click loads the selected line into the entry row for Modify; any other click
     * sets a tooltip with the line's order, sale and batch ids.
     */
    public final void tableMouseClickedAction(final MouseEvent e) {

        String tipText = " No Order specified.";
        LineItem lineItem;
        if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
            itemBatchField.setList(new ArrayList());
            selectedRow = itemTable.getSelectedRow();
            // Nothing is loaded without a selected row in a non-empty table.
            if (selectedRow >= 0 && itemTable.getTable().getRowCount() > 0) {
                lineItem = (LineItem) itemTable.getData().elementAt(selectedRow);
                itemId = lineItem.getItemId();
                // The line's allocation id, batch id and batch number are kept so that Modify and
                // the batch loader use them.
                lastItemLedgerId = lineItem.getAllocationId();
                lineItem.getBatchId();
                batchId = lineItem.getBatchId();
                lineItem.getSaleId();
                itemBatchNo = lineItem.getBatchNo();


                String itemName = lineItem.getItemName().toString();
                String unitTemp = lineItem.getUnitName();
                String quantity;
                String rate;
                String amount;
                // A value that fails to format falls back to zero text.
                try {
                    quantity = lineItem.getQuantity().toString();
                } catch (Exception e1) {
                    quantity = amountHelper.parseQuantity(decimalPlaces, "0.0").toString();
                }
                try {
                    rate = AdcNumberFormatter.getDefault().setAmount(lineItem.getRate()).toString();
                } catch (Exception e1) {
                    rate = AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount("0.0")).toString();
                }
                try {
                    amount = AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount()).toString();
                } catch (Exception e1) {
                    amount = AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount("0.0")).toString();
                }
                itemField.setValue(itemName);
                unitCombo.setSelectedItem(unitTemp);
                quantityField.setText(quantity);
                rateField.setText(rate);
                amountField.setText(amount);
                itemRemarksField.setText(lineItem.getRemarks());
                // The button now reads Modify, which addButtonActionPerformed checks; Delete and
                // the table stay disabled until Modify writes the line back, so selectedRow cannot
                // change meanwhile.
                addButton.setText("Modify");
                deleteButton.setEnabled(false);
                itemTable.setEnabled(false);
                // A line from an order keeps its item: the item field is locked and the tooltip
                // names the order.
                if (lineItem.getOrderId() > 0) {
                    setItemFieldEnabled(false);
                    tipText = "Order Specified - " + lineItem.getOrderId();
                } else {
                    setItemFieldEnabled(true);
                }

                clearBatch();

            }

        } else {
            // Single click: the tooltip is HTML with the order, sale and batch ids of the selected
            // line.
            tableRowIndex = itemTable.getSelectedRow();
            if (tableRowIndex != -1) {
                lineItem = (LineItem) itemTable.getData().elementAt(tableRowIndex);
                tipText = "<html>Order Specified - " + lineItem.getOrderId();
                tipText += "<br> Sale id " + lineItem.getSaleId();
                tipText += "<br> ag batch " + lineItem.getBatchId();
                tipText += "</html>";
            }
        }
        itemTable.setToolTipText(tipText);

    }

    public final void setTableAttributes() {
        itemTable.setColumnWidth(0, 30, 30);
    }

    public final void refreshTable() {
    }

    public final String getReportTitle() {
        return "";
    }

    public final void setValueAt(final Object aValue, final int rowIndex, final int columnIndex) {
    }

    public final String getParentName() {
        return "";
    }

    /**
     * Returns the voucher last loaded or built; the flag is not read.
     */
    public final SaleVoucherMessage getVoucher(final boolean validate) {


        return voucher;
    }

    /**
     * Appends lines from the barcode reader only when the status is "BARCODE", then refreshes the
     * table and totals; other statuses are ignored.
     */
    public final void onBarcodeItems(final Vector aLineItems, final Vector aCheckList, final String anItemDeleteStatus) {
        if (anItemDeleteStatus.equals("BARCODE")) {
            if (lineItems == null) {
                lineItems = new Vector();
            }
            lineItems.addAll(aLineItems);
            itemTable.setData(lineItems);
            recalcItemTotal();
        }

    }

    public final String getLedgerText() {
        return ledgerField.getValue();
    }

    public final void getAddBtnAction() {
    }

    public final void onVoucherSaved(final SaleVoucherMessage aVoucher) {
    }

    /**
     * Grade links of the chosen ledger in rate mode 5, or null if none were collected.
     */
    public final Vector getSaleSubItems() {
        return gradeItems;
    }

    public final void onLoadComplete() {
    }

    public final void onSelectedId(final long aSelectedId) {
    }

    public final void onFocusLost() {
    }

    /**
     * Returns 0 for this form.
     */
    public final long getVoucherNo() {
        return 0;
    }

    public final boolean isReadOnly() {
        return false;
    }

    public final void onShown() {
    }

    /**
     * Validates the form and sends it as a SaleVoucherMessage. Checks run in this order: ledger,
     * financial year, agent, unsaved Modify, sale book, ledger and item existence, empty table,
     * credit limit, tax types, zero sale book, credit days and weights; the first failure shows a
     * message and returns without sending.
     */
    void submitButtonActionPerformed(ActionEvent evt) {
        // Taxes are recomputed first so the tax fields, tax types and invoice amount match the
        // current lines; the add handler leaves both tax types at 0, and the negation below reads
        // them.
        updateTax1Amount();
        // A cash sale may leave the ledger empty: it is then sent without one.
        boolean cashWithoutLedger = cashRadio.isSelected() && ledgerField.getValue().trim().isEmpty();
        if (cashWithoutLedger) {
            ledgerId = 0L;
            ledgerName = null;
        }
        // Unless this is a cash sale without ledger, FieldValidator must accept the ledger field;
        // when it returns false nothing further runs.
        if (cashWithoutLedger || FieldValidator.validateRequired(ledgerField, "Ledger")) {
            String msgText = "Enter Date Between the Current Finanicial Year ";
            // The date must fall in the financial year the amount helper checks.
            if (!amountHelper.isInFinancialYear(DateUtils.toDate(dateField.getDate()))) {
                MessageBox.showError(this, msgText);
                return;
            }
            // A typed agent must be allowed by the host; an empty agent is accepted.
            if (agentField.getValue().length() != 0 && !host.isAllowed(agentField.getValue().trim())) {
                MessageBox.showError(window, "Invalid Agent : " + agentField.getValue().trim());
                agentField.requestFocus();
                agentField.editor.selectAll();
                return;
            }
            // A line loaded for Modify but not written back blocks submit.
            if (addButton.getText().trim().equals("Modify")) {
                MessageBox.showError(this, "Please enter the modified values");
                addButton.requestFocus();
                return;
            }
            String missingSaleBook;
            if ((missingSaleBook = nameIfNotFound(saleBookId, saleBookName)) != null) {
                MessageBox.showError(this, "Sale Book " + missingSaleBook + " not exist.");
                return;
            }
            String missingLedger;
            // A typed ledger must still exist by id; see nameIfNotFound for the cash case.
            if ((missingLedger = nameIfNotFound(ledgerId, ledgerName)) != null) {
                MessageBox.showError(this, "Ledger " + missingLedger + " not exist.");
                return;
            }
            Vector rows = itemTable.getData();
            new LineItem();
            String missingItem;
            // Every line's item must still exist; the message names the first one that does not.
            if ((missingItem = findMissingItemName(rows)) != null) {
                MessageBox.showError(this, "Item " + missingItem
                        + " not exist. Please delete this entry from Voucher and Re-Enter it");
                return;
            }
            // Amounts are taken as absolute values and the sign comes from the tax type: a type 5
            // tax is sent negative. Example: a tax field of -90.00 is sent as -90.00 for type 5
            // and as 90.00 for any other type.
            BigDecimal tax1 = AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount(tax1AmountField.getText())).abs();
            BigDecimal tax2 = AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount(tax2AmountField.getText())).abs();
            BigDecimal itemTotal = AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount(itemTotalField.getText())).abs();
            if (tax1Type == 5L) {
                tax1 = tax1.negate();
            }
            if (tax2Type == 5L) {
                tax2 = tax2.negate();
            }
            // An empty table skips to the no-data message.
            if (lineItems != null && lineItems.size() > 0) {
                Vector items = new Vector();
                linesTotal = BigDecimal.ZERO;
                for (int i = 0; i < lineItems.size(); i++) {
                    LineItem lineItem = (LineItem) lineItems.elementAt(i);
                    // Each line's reference is emptied and its source id set to 0 before it goes
                    // into the voucher.
                    lineItem.setReference("");
                    lineItem.setSourceId(0L);
                    items.add(lineItem);
                    linesTotal = linesTotal.add(lineItem.getAmount());
                }
                saleItems = items;
                LedgerMessage ledger = (LedgerMessage) host.getItemsById().get(ledgerId);
                // A Sundry Debtors ledger with an enabled, positive credit limit below the line
                // total is refused. Example: a limit of 10000 and lines of 10500 stop the submit;
                // taxes and discount are not part of this total.
                if (ledger != null && ((AccountGroup) ClientContext.getInstance().getGroupsById().get(ledger.getGroupId())).getName()
                        .equals("Sundry Debtors") && ledger.getCreditLimit().isLimitEnabled()
                        && ledger.getCreditLimit().getLimit() != null
                        && ledger.getCreditLimit().getLimit().compareTo(BigDecimal.ZERO) > 0
                        && ledger.getCreditLimit().getLimit().compareTo(linesTotal) < 0) {
                    MessageBox.showError(this, "Amount is more than Debit Limit.");
                    submitButton.setEnabled(true);
                    return;
                }
                try {
                    SaleVoucherMessage saleVoucher = new SaleVoucherMessage();
                    saleVoucher.setLineItems(saleItems);
                    saleVoucher.setType(3);
                    saleVoucher.setTax1Amount(tax1);
                    saleVoucher.setItemTotal(itemTotal);
                    saleVoucher.setTax2Amount(tax2);
                    TaxInfo tax2Info = (TaxInfo) host.getTaxesByName().get(tax2Combo.getSelectedItem().toString());
                    TaxInfo tax1Info = (TaxInfo) host.getTaxesByName().get(tax1Combo.getSelectedItem().toString());
                    // Taxes of types 2 and 7 may not be combined, in either order or twice; each
                    // combo's tax is found by name in getTaxesByName. Example: a first tax of type
                    // 7 with a second of type 2 is refused.
                    if ((tax2Info.getTaxType() == 7L || tax2Info.getTaxType() == 2L)
                            && (tax1Info.getTaxType() == 2L || tax1Info.getTaxType() == 7L)) {
                        MessageBox.showError(window, "Both taxes are of same type.");
                        tax1Combo.requestFocus();
                        return;
                    }
                    // A tax left at NA is sent with id and account 0; otherwise the rate id and
                    // account set by the tax handler go out with the signed amount.
                    if (!tax1Combo.getSelectedItem().toString().trim().equals("NA")) {
                        saleVoucher.setTax1Id(tax1Rate);
                        saleVoucher.setTax1Account(tax1Account);
                        tax1Amount = tax1;
                        tax1AmountField.setText(AdcNumberFormatter.getDefault().setAmount(tax1).toString());
                    } else {
                        saleVoucher.setTax1Id(0L);
                        saleVoucher.setTax1Account(0L);
                    }
                    if (!tax2Combo.getSelectedItem().toString().trim().equals("NA")) {
                        saleVoucher.setTax2Id(tax2Rate);
                        saleVoucher.setTax2Account(tax2Account);
                        tax2Amount = tax2;
                        tax2AmountField.setText(AdcNumberFormatter.getDefault().setAmount(tax2).toString());
                    } else {
                        saleVoucher.setTax2Id(0L);
                        saleVoucher.setTax2Account(0L);
                    }
                    // Cash sales carry the flag Y and the description field as the cash
                    // description, which loadVoucher reads back; credit sales carry a null flag.
                    if (cashRadio.isSelected()) {
                        saleVoucher.setCashFlag("Y");
                        saleVoucher.setCashDescription(grNoField.getText());
                        setCashFlag("Y");
                    } else {
                        saleVoucher.setCashFlag((String) null);
                        setCashFlag((String) null);
                    }
                    saleVoucher.setVoucherDate(DateUtils.toDate(dateField.getDate()));
                    // An empty challan is sent as null; setChallanNo(null) leaves the stored value
                    // untouched.
                    if (challanField.getText().length() == 0) {
                        saleVoucher.setChallanNo((String) null);
                        setChallanNo(null);
                    } else {
                        saleVoucher.setChallanNo(challanField.getText());
                        setChallanNo(challanField.getText());
                    }
                    // For a cash sale without ledger, ledgerId is 0; if no ledger is stored under
                    // 0, the fields below keep their text.
                    saleVoucher.setLedgerId(ledgerId);
                    LedgerMessage selectedLedger = (LedgerMessage) ClientContext.getInstance().getLedgersById().get(ledgerId);
                    if (selectedLedger != null) {
                        ledgerField.setValue(selectedLedger.getName());
                        ledgerName = selectedLedger.getName();
                        grNoField.setText(selectedLedger.getDescription());
                    }
                    // A sale book id of 0 stops here, after the voucher has been partly built;
                    // nothing is sent.
                    if (saleBookId == 0L) {
                        MessageBox.showError(ClientContext.getInstance().getMainFrame(), "Please select any sale ledger");
                        return;
                    }
                    saleVoucher.setSaleBookId(saleBookId);
                    loadSaleBook(saleBookId);
                    // The Order No. field's text is the voucher reference; an empty field goes out
                    // as null.
                    if (batchField.getValue().length() == 0) {
                        saleVoucher.setReference(null);
                    } else {
                        saleVoucher.setReference(batchField.getValue());
                    }
                    try {
                        // Credit days: empty means 0, and text that does not parse as a number
                        // shows an error and stops. Example: "30" sends 30, "30 days" stops.
                        if (creditDaysField.getText().length() == 0) {
                            saleVoucher.setCreditDays(0L);
                            setCreditDays(Long.valueOf(0L));
                        } else {
                            saleVoucher.setCreditDays(Integer.parseInt(creditDaysField.getText()));
                            setCreditDays(Long.valueOf(Long.parseLong(creditDaysField.getText())));
                        }
                    } catch (Exception e) {
                        MessageBox.showError(creditDaysField, "Enter no of days");
                        return;
                    }
                    // Each dispatch text field goes out as null when empty and as its text
                    // otherwise; the matching setter keeps the stored value for null.
                    if (paymentTermsField.getText().length() == 0) {
                        saleVoucher.getDispatchDetails().setPaymentTerms(null);
                        setPaymentTerms(null);
                    } else {
                        saleVoucher.getDispatchDetails().setPaymentTerms(paymentTermsField.getText());
                        setPaymentTerms(paymentTermsField.getText());
                    }
                    if (deliveryModeField.getText().length() == 0) {
                        saleVoucher.getDispatchDetails().setDeliveryMode(null);
                        setDeliveryMode(null);
                    } else {
                        saleVoucher.getDispatchDetails().setDeliveryMode(deliveryModeField.getText());
                        setDeliveryMode(deliveryModeField.getText());
                    }
                    if (destinationField.getText().length() == 0) {
                        saleVoucher.getDispatchDetails().setDestination(null);
                        setDestination(null);
                    } else {
                        saleVoucher.getDispatchDetails().setDestination(destinationField.getText());
                        setDestination(destinationField.getText());
                    }
                    if (deliveryTermsField.getText().length() == 0) {
                        saleVoucher.getDispatchDetails().setDeliveryTerms(null);
                        setDeliveryTerms(null);
                    } else {
                        saleVoucher.getDispatchDetails().setDeliveryTerms(deliveryTermsField.getText());
                        setDeliveryTerms(deliveryTermsField.getText());
                    }
                    if (grVehicleField.getText().length() == 0) {
                        saleVoucher.getDispatchDetails().setGrVehicleNo(null);
                        setGrVehicleNo(null);
                    } else {
                        saleVoucher.getDispatchDetails().setGrVehicleNo(grVehicleField.getText());
                        setGrVehicleNo(grVehicleField.getText());
                    }
                    if (noOfCasesField.getText().length() == 0) {
                        saleVoucher.getDispatchDetails().setNoOfCases(null);
                        setNoOfCases(null);
                    } else {
                        saleVoucher.getDispatchDetails().setNoOfCases(noOfCasesField.getText());
                        setNoOfCases(noOfCasesField.getText());
                    }
                    try {
                        // Weights must parse as BigDecimal, so an empty field stops submit with
                        // the numeric-only message. BigDecimal.equals compares scale, so only
                        // "0.000" takes the first branch; "0.0" sends zero at its own scale.
                        if (new BigDecimal(grossWeightField.getText()).equals(new BigDecimal("0.000"))) {
                            saleVoucher.getDispatchDetails().setGrossWeight(new BigDecimal("0.000"));
                        } else {
                            saleVoucher.getDispatchDetails().setGrossWeight(new BigDecimal(grossWeightField.getText()));
                        }
                    } catch (Exception e) {
                        String weightMsg = "The Gross Weight Can Be Numeric Only";
                        grossWeightField.requestFocus();
                        grossWeightField.selectAll();
                        MessageBox.showError(this, weightMsg);
                        return;
                    }
                    try {
                        if (new BigDecimal(netWeightField.getText()).equals(new BigDecimal("0.000"))) {
                            saleVoucher.getDispatchDetails().setNetWeight(new BigDecimal("0.000"));
                        } else {
                            saleVoucher.getDispatchDetails().setNetWeight(new BigDecimal(netWeightField.getText()));
                        }
                    } catch (Exception e) {
                        String weightMsg = "The Net Weight Can Be Numeric Only";
                        netWeightField.requestFocus();
                        netWeightField.selectAll();
                        MessageBox.showError(this, weightMsg);
                        return;
                    }
                    // The invoice amount is sent as shown, after the recomputation at the top of
                    // this method.
                    saleVoucher.setInvoiceAmount(AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount(invoiceAmountField.getText())));
                    invoiceAmount = AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount(invoiceAmountField.getText()));
                    invoiceAmountField.setText(AdcNumberFormatter.getDefault().setAmount(invoiceAmount).toString());
                    saleVoucher.setDiscount(AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount(discountField.getText())));
                    saleVoucher.setRemarks(FieldValidator.textOf(remarksField));
                    saleVoucher.setPosted(false);
                    discountAmount = AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount(discountField.getText().trim()));
                    discountField.setText(AdcNumberFormatter.getDefault().setAmount(discountAmount).toString());
                    // Edit mode sends a modify request carrying the stored invoice number and
                    // voucher id.
                    if (editMode) {
                        saleVoucher.setModifyRequestId(modifyRequestId);
                        saleVoucher.setModifyRequest(true);
                        saleVoucher.setInvoiceNo(invoiceNo);
                        saleVoucher.setVoucherId(voucherId);
                    }
                    LedgerMessage agent;
                    // The agent id is set only when the typed name resolves in
                    // host.getLedgersByName.
                    if (agentField.getValue().length() != 0
                            && (agent = (LedgerMessage) host.getLedgersByName().get(agentField.getValue().trim())) != null) {
                        saleVoucher.setAgentId(agent.getId());
                    }
                    // Submit is disabled before sending, so a second press cannot send the voucher
                    // again; reset enables it.
                    setSubmitEnabled(false);
                    // A new voucher goes straight to ClientContext.send; an edit goes through the
                    // host's sendRequest.
                    if (!editMode) {
                        ClientContext.getInstance().send(saleVoucher);
                    } else {
                        host.sendRequest(saleVoucher, true);
                    }
                    // The sent voucher is kept for getVoucher and setInvoiceNo.
                    voucher = saleVoucher;
                    return;
                } catch (Exception e) {
                    // Any exception while building shows the data-entry error; nothing is sent
                    // when it arises before the send call.
                    e.printStackTrace();
                    MessageBox.showError(itemTable, "Error in data entry");
                    return;
                }
            }
            MessageBox.showInfo(this, "No transactional data to submit.");
            return;
        }
    }

    /**
     * Adds the entry row as a new line, or writes it over the line loaded by a double-click when
     * the button reads Modify, then recomputes totals and returns focus to the item field.
     */
    void addButtonActionPerformed(ActionEvent evt) {
        if (evt.getSource() == addButton) {
            // An "=total" amount is turned into a rate first, and the amount is recomputed from
            // quantity and rate before the fields are read.
            applyRateFormula();
            addButton.requestFocus();
            setSubmitEnabled(true);
            if (itemField.getValue().equals("") || itemField.getValue().length() == 0) {
                MessageBox.showError(this, "Please select item first");
                return;
            }
            // The batch comes from batchesByNo under the batch field's text. It is null when no
            // batch was chosen, and the line then gets batch id 0 and no allocation type.
            BatchInfo batch = batchesByNo.get(itemBatchField.getValue());
            // The button text chooses the branch: Add appends, Modify overwrites lineItems at
            // selectedRow.
            if (addButton.getText().equals("Add")) {
                try {
                    LineItem lineItem = new LineItem();
                    String itemName = itemField.getValue().trim();
                    ItemMessage item = (ItemMessage) host.getItemsByName().get(itemName);
                    BigDecimal quantity = amountHelper.parseQuantity(decimalPlaces, quantityField.getText()).abs();
                    // A reorder warning appears when the item's level is above 0 and stock less
                    // this quantity is at or below it; the line is still added. Example: stock 50,
                    // quantity 45 and level 10 leave 5, which warns.
                    if (VoucherService.getInstance().getReorderLevel(item.getId(), 0L, 0L) != null) {
                        if (VoucherService.getInstance().getReorderLevel(item.getId(), 0L, 0L).compareTo(new BigDecimal(0)) == 1) {
                            BigDecimal remaining = item.getStock().subtract(quantity);
                            if (remaining.compareTo(VoucherService.getInstance().getReorderLevel(item.getId(), 0L, 0L)) != 1) {
                                MessageBox.showInfo(this, "Due to this outflow re-oder level has been attained.");
                            }
                        }
                    }
                    // The amount uses the raw field texts; text that BigDecimal cannot read throws
                    // into the catch below.
                    BigDecimal amount = new BigDecimal(quantityField.getText()).multiply(new BigDecimal(rateField.getText()));
                    if (!FieldValidator.validateRequired(itemField, "Item Name")) {
                        itemField.requestFocus();
                        return;
                    }
                    // A zero amount, for example from a zero quantity, is refused.
                    if (amount.compareTo(new BigDecimal("0.0")) == 0) {
                        MessageBox.showError(this, "Amount cannot be zero");
                        amountField.requestFocus();
                        return;
                    }
                    ItemMessage catItem;
                    // The item must be in ClientContext's item table with a non-zero id; that id
                    // and its unit go on the line.
                    if ((catItem = (ItemMessage) ClientContext.getInstance().getItemsByName().get(itemName)) == null
                            || catItem.getId() == 0L) {
                        MessageBox.showError(this, "Please select any item account");
                        itemField.requestFocus();
                        return;
                    }
                    // The line's unit name is whatever the unit combo shows, while its unit id is
                    // the item's base unit.
                    String unitName = unitCombo.getSelectedItem().toString();
                    BigDecimal rate = AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount(rateField.getText())).abs();
                    lineItem.setItemName(itemName);
                    lineItem.setUnitName(unitName);
                    lineItem.setQuantity(quantity);
                    lineItem.setRate(rate);
                    lineItem.setFreeQuantity(BigDecimal.ZERO);
                    lineItem.setNetRate(rate);
                    lineItem.setRemarks(itemRemarksField.getText());
                    lineItem.setAmount(AdcNumberFormatter.getDefault().setAmount(amount));
                    lineItem.setTotalAmount(AdcNumberFormatter.getDefault().setAmount(amount));
                    lineItem.setDiscountAmount(new BigDecimal(0));
                    lineItem.setOtherAmount(new BigDecimal(0));
                    lineItem.setTaxableAmount(new BigDecimal(0));
                    lineItem.setStatus("E");
                    itemId = catItem.getId();
                    lineItem.setItemId(itemId);
                    unitId = catItem.getUnitId();
                    lineItem.setUnitId(unitId);
                    // A chosen batch sets the allocation type and batch id; a batch of type R
                    // instead clears the id and keeps its number as batch reference.
                    if (batch != null) {
                        lineItem.setAllocationType(batch.getBatchType());
                        lineItem.setBatchId(batch.getBatchId());
                        if (batch.getBatchType().equals("R")) {
                            lineItem.setBatchId(0L);
                            lineItem.setBatchRef(batch.getBatchNo());
                        }
                    } else {
                        lineItem.setBatchId(0L);
                        lineItem.setAllocationType((String) null);
                    }
                    lineItem.setAllocationId(lastItemLedgerId);
                    lineItem.setTypeId(0L);
                    lineItem.setStyleId(0L);
                    if (lineItems == null) {
                        lineItems = new Vector();
                    }
                    lineItems.add(lineItem);
                    // Quantity and amount are cleared for the next line; item, rate and remarks
                    // keep their text.
                    quantityField.setText("0.00");
                    amountField.setText("0.00");
                    itemTable.setData(lineItems);
                    recalcItemTotal();
                } catch (Exception e) {
                    e.printStackTrace();
                    MessageBox.showError(this, "Error in data entry");
                    return;
                }
                // afterRowAdded runs only when the line was added without an exception.
                itemTable.afterRowAdded();
            } else {
                try {
                    // Modify overwrites the loaded line in place; decimals come from the item's
                    // unit in host.getCompanyMap().
                    LineItem lineItem = (LineItem) lineItems.elementAt(selectedRow);
                    String itemName = itemField.getValue();
                    String unitName = unitCombo.getSelectedItem().toString();
                    ItemMessage item = (ItemMessage) host.getItemsByName().get(itemName);
                    decimalPlaces = ((UnitInfo) host.getCompanyMap().get(item.getUnitId())).getDecimals();
                    BigDecimal quantity;
                    try {
                        // Quantity, rate and amount are checked in turn: zero is refused with
                        // focus on that field, and text that does not parse shows an error.
                        if ((quantity = amountHelper.parseQuantity(decimalPlaces, quantityField.getText()).abs()).compareTo(new BigDecimal(0)) == 0) {
                            MessageBox.showError(this, "Quantity cannot be left Zero");
                            quantityField.requestFocus();
                            quantityField.selectAll();
                            return;
                        }
                    } catch (Exception e) {
                        MessageBox.showError(this, "Enter  Valid Quantity");
                        return;
                    }
                    if (VoucherService.getInstance().getReorderLevel(item.getId(), 0L, 0L) != null) {
                        if (VoucherService.getInstance().getReorderLevel(item.getId(), 0L, 0L).compareTo(new BigDecimal(0)) == 1) {
                            BigDecimal remaining = item.getStock().subtract(quantity);
                            if (remaining.compareTo(VoucherService.getInstance().getReorderLevel(item.getId(), 0L, 0L)) != 1) {
                                MessageBox.showInfo(this, "Due to this outflow re-oder level has been attained.");
                            }
                        }
                    }
                    BigDecimal rate;
                    try {
                        if ((rate = AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount(rateField.getText())).abs())
                                .compareTo(new BigDecimal(0)) == 0) {
                            MessageBox.showError(this, "Rate cannot be left Zero");
                            rateField.requestFocus();
                            rateField.selectAll();
                            return;
                        }
                    } catch (Exception e) {
                        MessageBox.showError(this, "Enter Valid Rate");
                        return;
                    }
                    // Unlike Add, the amount here is quantity × rate as parsed, not the raw field
                    // texts.
                    BigDecimal product = quantity.multiply(rate);
                    BigDecimal amount;
                    try {
                        if ((amount = AdcNumberFormatter.getDefault().setAmount(product).abs())
                                .compareTo(new BigDecimal(0)) == 0) {
                            MessageBox.showError(this, "Amount cannot be left Zero");
                            amountField.requestFocus();
                            amountField.selectAll();
                            return;
                        }
                    } catch (Exception e) {
                        MessageBox.showError(this, "Enter Valid Amount");
                        return;
                    }
                    lineItem.setItemName(itemName);
                    lineItem.setUnitName(unitName);
                    lineItem.setQuantity(quantity);
                    lineItem.setRate(rate);
                    lineItem.setFreeQuantity(BigDecimal.ZERO);
                    lineItem.setNetRate(rate);
                    lineItem.setAmount(amount);
                    lineItem.setTotalAmount(amount);
                    lineItem.setDiscountAmount(new BigDecimal(0));
                    lineItem.setOtherAmount(new BigDecimal(0));
                    lineItem.setItemId(item.getId());
                    lineItem.setUnitId(item.getUnitId());
                    if (batch != null) {
                        lineItem.setAllocationType(batch.getBatchType());
                        lineItem.setBatchId(batch.getBatchId());
                        if (batch.getBatchType().equals("R")) {
                            lineItem.setBatchId(0L);
                            lineItem.setBatchRef(batch.getBatchNo());
                        }
                    } else {
                        lineItem.setBatchId(0L);
                        lineItem.setAllocationType((String) null);
                    }
                    lineItem.setRemarks(itemRemarksField.getText());
                    lineItem.setTypeId(0L);
                    lineItem.setStyleId(0L);
                    lineItem.setAllocationId(lastItemLedgerId);
                    // Writing back ends Modify mode: the item field, table, Add label and Delete
                    // return to normal.
                    setItemFieldEnabled(true);
                    itemTable.afterRowModified();
                    itemTable.setEnabled(true);
                    quantityField.setText(amountHelper.parseQuantity(decimalPlaces, "0.0").toString());
                    amountField.setText("0.00");
                    addButton.setText("Add");
                    recalcItemTotal();
                    deleteButton.setEnabled(true);
                } catch (Exception e) {
                    MessageBox.showError(this, "Error in data entry");
                    return;
                }
            }
        }
        // Both tax types are zeroed after a line change; submit's recomputation sets them again
        // before the sign is applied.
        tax1Type = 0L;
        tax2Type = 0L;
        submitButton.setEnabled(true);
        itemField.requestFocus();
    }

    /**
     * Removes the selected line and recomputes totals; with no selection the table is only given
     * its data again. The table row index is used directly as the lineItems index.
     */
    void deleteButtonActionPerformed(ActionEvent evt) {
        if (evt.getSource() == deleteButton) {
            try {
                tableRowIndex = -1;
                tableRowIndex = itemTable.getSelectedRow();
                if (tableRowIndex != -1) {
                    if (lineItems != null && lineItems.size() > 0) {
                        lineItems.remove(tableRowIndex);
                    }
                    recalcItemTotal();
                }
                // With no lines left the order link is dropped, so the ledger may be changed
                // again.
                if (lineItems.size() == 0) {
                    hasOrderLinks = false;
                }
                System.out.println(lineItems.size());
                itemTable.setData(lineItems);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                MessageBox.showError(this, "The Delete operation Cannot be performed");
                return;
            }
        }
    }

    /**
     * When the confirmation returns 0, the form unregisters from the host, closes its window and
     * leaves edit mode with submit enabled.
     */
    void cancelButtonActionPerformed(ActionEvent evt) {
        if (MessageBox.confirm(window, "Do you want to close this Form ", "cancel") == 0) {
            host.removeItem((Object) "sale dialog");
            window.close();
            setSubmitEnabled(true);
            setEditMode(false);
        }
    }

    void printButtonActionPerformed(ActionEvent evt) {
    }

    /**
     * Focus reaching the panel, or the panel being shown, moves on to the date editor.
     */
    void voucherPanelFocusGained(FocusEvent evt) {
        dateField.editor.requestFocus();
    }

    void voucherPanelComponentShown(ComponentEvent evt) {
        dateField.editor.requestFocus();
    }

    /**
     * Selecting cash unlocks and clears the description, clears and locks credit days and makes
     * the ledger optional; deselecting it unlocks credit days and makes the ledger required. The
     * ledger text is cleared either way.
     */
    void cashRadioItemStateChanged(ItemEvent evt) {
        if (evt.getSource() == cashRadio) {
            if (cashRadio.isSelected()) {
                grNoField.setText("");
                grNoField.setEditable(true);
                creditDaysField.setText("");
                creditDaysField.setEditable(false);
                ledgerField.setValue("");
                FieldStateHelper.setOptional(ledgerField);
                return;
            }
            ledgerField.setValue("");
            creditDaysField.setEditable(true);
            FieldStateHelper.setRequired(ledgerField);
        }
    }

    /**
     * Selecting credit locks the description, unlocks credit days and makes the ledger required;
     * deselecting it unlocks and clears the description, clears and locks credit days and makes
     * the ledger optional. The ledger text is cleared either way.
     */
    void creditRadioItemStateChanged(ItemEvent evt) {
        if (evt.getSource() == creditRadio) {
            if (creditRadio.isSelected()) {
                grNoField.setEditable(false);
                ledgerField.setValue("");
                creditDaysField.setEditable(true);
                FieldStateHelper.setRequired(ledgerField);
                return;
            }
            grNoField.setText("");
            grNoField.setEditable(true);
            creditDaysField.setText("");
            creditDaysField.setEditable(false);
            ledgerField.setValue("");
            FieldStateHelper.setOptional(ledgerField);
        }
    }

    /**
     * The focus-gained handlers select the whole text, so typing replaces the old value.
     */
    void invoiceNoFieldFocusGained(FocusEvent evt) {
        invoiceNoField.selectAll();
    }

    void challanFieldFocusGained(FocusEvent evt) {
        challanField.selectAll();
    }

    void creditDaysFieldFocusGained(FocusEvent evt) {
        creditDaysField.selectAll();
    }

    void quantityFieldFocusGained(FocusEvent evt) {
        quantityField.selectAll();
    }

    /**
     * Normalizes quantity and rate to absolute values and sets the amount to their product.
     * Example: quantity -4 and rate 12.50 become 4 and 12.50 with an amount of 50.00 before
     * formatting. A bad quantity resets to 0.00 and stops before the rate is read.
     */
    void quantityFieldFocusLost(FocusEvent evt) {
        if (evt.getSource() == quantityField) {
            amountHelper.parseQuantity(decimalPlaces, "0.0");
            BigDecimal quantity;
            try {
                quantity = amountHelper.parseQuantity(decimalPlaces, quantityField.getText()).abs();
                quantityField.setText(quantity.toString());
            } catch (Exception e) {
                quantityField.setText("0.00");
                MessageBox.showError(this, "Enter the valid Quantity");
                return;
            }
            AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount("0.0"));
            BigDecimal rate;
            try {
                rate = AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount(rateField.getText())).abs();
                rateField.setText(rate.toString());
            } catch (Exception e) {
                rateField.setText("0.00");
                MessageBox.showError(this, "Enter the valid Rate");
                return;
            }
            BigDecimal amount = AdcNumberFormatter.getDefault().setAmount(rate.multiply(quantity));
            amountField.setText(amount.toString());
        }
    }

    /**
     * Builds an HTML tooltip for the rate: the grade name when a grade is set, then for a matching
     * grade rate either that rate with the discount amount or percent, or the item's own rate when
     * the grade rate is 0. Runs only for an enabled, non-empty item field; an invalid item name
     * gets a plain warning tooltip.
     */
    void rateFieldFocusGained(FocusEvent evt) {
        rateField.selectAll();
        if (itemField.isEnabled() && !itemField.getValue().isEmpty()) {
            if (itemField.isValidEntry()) {
                JTextField target = rateField;
                long selectedItemId = ((ItemMessage) host.getItemsByName().get(itemField.getValue())).getId();
                new String();
                String tip;
                if (gradeId > 0L) {
                    tip = "<html><b>Grade:</b>" + ((Grade) host.getGradesById().get(Long.valueOf(gradeId))).getName();
                } else {
                    tip = "<html>";
                }
                // Reset here, rateAfterDiscount becomes the grade rate only when a matching
                // non-zero entry exists.
                rateAfterDiscount = BigDecimal.ZERO;
                BigDecimal tranRate = BigDecimal.ZERO;
                if (host.getGradeRates() != null) {
                    for (int i = 0; i < host.getGradeRates().size(); i++) {
                        GradeRate gradeItem = (GradeRate) host.getGradeRates().elementAt(i);
                        if (gradeId == gradeItem.getGradeId() && selectedItemId == gradeItem.getItemId()) {
                            if (gradeItem.getRate().compareTo(BigDecimal.ZERO) != 0) {
                                rateAfterDiscount = gradeItem.getRate();
                                if (discountPercent.compareTo(BigDecimal.ZERO) == 0) {
                                    tip = tip + "<br><b> Rate:</b>" + gradeItem.getRate() + "<br><b> Disc(Amt):</b>"
                                            + AdcNumberFormatter.getDefault().setAmount(discountValue);
                                } else {
                                    tip = tip + "<br><b>Rate:</b>" + gradeItem.getRate() + "<br><b> Disc(%):</b>"
                                            + AdcNumberFormatter.getDefault().setAmount(discountPercent);
                                }
                            } else {
                                ItemMessage rateItem = (ItemMessage) host.getAttributesById().get(itemId);
                                rateItem.getRate();
                                if (discountPercent.compareTo(BigDecimal.ZERO) == 0) {
                                    tip = tip + "<br><b> Tran rate:</b>" + rateItem.getRate() + "<br><b>Disc(Amt):</b>"
                                            + AdcNumberFormatter.getDefault().setAmount(discountValue);
                                } else {
                                    tip = tip + "<br><b> Tran rate:</b>" + rateItem.getRate() + "<br><b> Disc(%):</b>" + discountPercent;
                                }
                            }
                        }
                    }
                } else {
                    // Without any grade rates the tooltip shows a transaction rate of 0 and the
                    // discount amount.
                    tip = tip + "<br><b> Tran rate:</b>" + tranRate + "<br><b>Disc(Amt):</b>"
                            + AdcNumberFormatter.getDefault().setAmount(discountValue);
                }
                target.setToolTipText(tip + "</html>");
                return;
            }
            rateField.setToolTipText("Item Name is not valid.");
        }
    }

    /**
     * Same normalization as on leaving the quantity field, after which the tooltip is cleared.
     */
    void rateFieldFocusLost(FocusEvent evt) {
        if (evt.getSource() == rateField) {
            amountHelper.parseQuantity(decimalPlaces, "0.0");
            BigDecimal quantity;
            try {
                quantity = amountHelper.parseQuantity(decimalPlaces, quantityField.getText()).abs();
                quantityField.setText(quantity.toString());
            } catch (Exception e) {
                MessageBox.showError(this, "Enter the valid Quantity");
                quantityField.setText("0.00");
                return;
            }
            AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount("0.0"));
            BigDecimal rate;
            try {
                rate = AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount(rateField.getText())).abs();
                rateField.setText(rate.toString());
            } catch (Exception e) {
                MessageBox.showError(this, "Enter the valid Rate");
                rateField.setText("0.00");
                return;
            }
            BigDecimal amount = AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount(rate.multiply(quantity).toString()));
            amountField.setText(amount.toString());
            rateField.setToolTipText(null);
        }
    }

    /**
     * Typing in the rate field hides its tooltip.
     */
    void rateFieldKeyTyped(KeyEvent evt) {
        rateField.setToolTipText(null);
    }

    void amountFieldFocusGained(FocusEvent evt) {
        amountField.selectAll();
    }

    /**
     * Leaving the amount field runs the "=total" conversion and recomputes the amount from
     * quantity and rate.
     */
    void amountFieldFocusLost(FocusEvent evt) {
        applyRateFormula();
    }

    /**
     * Changing either tax combo recomputes that tax and then the invoice amount.
     */
    void tax1ComboActionPerformed(ActionEvent evt) {
        if (evt.getSource() == tax1Combo) {
            updateTax1Amount();
        }
    }

    void tax1AmountFieldFocusGained(FocusEvent evt) {
        tax1AmountField.selectAll();
    }

    void tax2ComboActionPerformed(ActionEvent evt) {
        if (evt.getSource() == tax2Combo) {
            updateTax2Amount();
        }
    }

    void tax2AmountFieldFocusGained(FocusEvent evt) {
        tax2AmountField.selectAll();
    }

    void deliveryModeFieldFocusGained(FocusEvent evt) {
        deliveryModeField.selectAll();
    }

    void grVehicleFieldFocusGained(FocusEvent evt) {
        grVehicleField.selectAll();
    }

    void destinationFieldFocusGained(FocusEvent evt) {
        destinationField.selectAll();
    }

    void deliveryTermsFieldFocusGained(FocusEvent evt) {
        deliveryTermsField.selectAll();
    }

    void paymentTermsFieldFocusGained(FocusEvent evt) {
        paymentTermsField.selectAll();
    }

    void noOfCasesFieldFocusGained(FocusEvent evt) {
        noOfCasesField.selectAll();
    }

    void grossWeightFieldFocusGained(FocusEvent evt) {
        grossWeightField.selectAll();
    }

    /**
     * An empty weight is left empty; otherwise it is rewritten at 3 decimals, and text that does
     * not parse shows an error and stays as typed. Submit then refuses an empty or non-numeric
     * weight.
     */
    void grossWeightFieldFocusLost(FocusEvent evt) {
        amountHelper.parseQuantity(3, "0.0");
        try {
            if (grossWeightField.getText().length() == 0) {
                amountHelper.parseQuantity(3, "0.0");
                return;
            }
            BigDecimal weight = amountHelper.parseQuantity(3, grossWeightField.getText());
            grossWeightField.setText(weight.toString());
            return;
        } catch (Exception e) {
            MessageBox.showError(this, "Enter the valid data");
            return;
        }
    }

    void netWeightFieldFocusGained(FocusEvent evt) {
        netWeightField.selectAll();
    }

    /**
     * Same rule as for the gross weight.
     */
    void netWeightFieldFocusLost(FocusEvent evt) {
        amountHelper.parseQuantity(3, "0.0");
        try {
            if (netWeightField.getText().length() == 0) {
                amountHelper.parseQuantity(3, "0.0");
                return;
            }
            BigDecimal weight = amountHelper.parseQuantity(3, netWeightField.getText());
            netWeightField.setText(weight.toString());
            return;
        } catch (Exception e) {
            MessageBox.showError(this, "Enter Valid data");
            return;
        }
    }

    void discountFieldFocusGained(FocusEvent evt) {
        discountField.selectAll();
    }

    /**
     * A non-empty discount is reformatted, a bad one becomes 0.00, and the invoice amount is
     * refreshed; the discount is added with its sign, so -0.50 lowers the total by 0.50.
     */
    void discountFieldFocusLost(FocusEvent evt) {
        AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount("0.0"));
        try {
            if (discountField.getText().trim().length() == 0) {
                AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount("0.0"));
            } else {
                BigDecimal discount = AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount(discountField.getText()));
                discountField.setText(discount.toString());
            }
        } catch (Exception e) {
            discountField.setText("0.00");
        }
        updateTotals(invoiceAmountField);
    }

    void remarksFieldFocusGained(FocusEvent evt) {
        remarksField.selectAll();
    }

    void barcodeCheckItemStateChanged(ItemEvent evt) {
        barcodeCheck.isSelected();
    }

    void barcodeCheckActionPerformed(ActionEvent evt) {
        barcodeCheck.isSelected();
    }

    void itemTotalFieldFocusGained(FocusEvent evt) {
        itemTotalField.selectAll();
    }

    /**
     * The item total can be typed over: it is taken as an absolute amount and the taxes and
     * invoice amount follow it. The next line change replaces it with the sum of the lines again.
     */
    void itemTotalFieldFocusLost(FocusEvent evt) {
        try {
            BigDecimal total = AdcNumberFormatter.getDefault().setAmount(amountHelper.parseAmount(itemTotalField.getText().trim())).abs();
            itemTotalField.setText(total.toString());
        } catch (Exception e) {
            MessageBox.showError(this, "Enter valid amount.");
            itemTotalField.setText("0.00");
            return;
        }
        updateTax1Amount();
    }

    /**
     * Resolves the typed ledger and, in rate mode 5, collects its grade links. An unknown name, or
     * any change on an order-linked voucher, is refused before the ledger is taken.
     */
    void ledgerFieldActionPerformed(ActionEvent evt) {
        if (evt.getSource() == ledgerField) {
            LedgerMessage ledger = (LedgerMessage) host.getLedgersByName().get(ledgerField.getValue());
            // An order-linked voucher rejects any ledger change.
            if (ledger == null || hasOrderLinks) {
                MessageBox.showError(this, "Not a valid account.");
                return;
            }
            // The typed name and its id become the voucher's ledger.
            ledgerName = ledgerField.getValue();
            ledgerId = ledger.getId();
            // In rate mode 5 the ledger's grade links are gathered afresh, reusing the vector.
            if (host.getSettings().getRateMode() == 5) {
                if (gradeItems == null) {
                    gradeItems = new Vector();
                } else {
                    gradeItems.clear();
                }
                if (host.getSlipList() != null && host.getSlipList().size() > 0) {
                    for (int i = 0; i < host.getSlipList().size(); i++) {
                        GradeRate gradeLink = (GradeRate) host.getSlipList().elementAt(i);
                        if (ledgerId == gradeLink.getLedgerId()) {
                            gradeItems.add(gradeLink);
                        }
                    }
                }
            }
            // The ledger hint text comes from the host.
            ledgerField.setHint(host.getLedgerHint(ledgerField.getValue()));
            // Credit mode fills credit days from the ledger when they are non-zero, keeping the
            // previous text otherwise, and shows the ledger's description.
            if (creditRadio.isSelected()) {
                if (ledger.getCreditDays() != 0L) {
                    creditDaysField.setText(new Long(ledger.getCreditDays()).toString());
                }
                grNoField.setText(ledger.getDescription());
            }
            // A new ledger clears the item selection and the Order No. suggestions, then
            // FieldStateHelper applies its ledger state for the voucher date.
            itemField.clearSelection();
            batchField.setList((ArrayList) null);
            FieldStateHelper.applyLedgerState(ledgerField, deliveryModeField, agentField, AmountHelper.formatDate(dateField.getDate()));
        }
    }

    /**
     * Prepares the entry row for the chosen item: clears batch and rate, sets ids, unit and
     * decimals, re-reads quantity and weights, fills the unit list and CETSH number, then prices
     * the item by the configured rate mode and preselects taxes from grade links.
     */
    void itemFieldActionPerformed(ActionEvent evt) {
        if (evt.getSource() == itemField) {
            itemBatchField.setValue("");
            itemBatchField.setList(new ArrayList());
            rateField.setText("0.00");
            // The name must be in host.getItemsByName; the item's id and unit drive everything
            // below.
            ItemMessage item = (ItemMessage) host.getItemsByName().get(itemField.getValue());
            // lastItemLedgerId takes the new id only when the item differs from itemId, so
            // choosing the same item again keeps an allocation id taken from a double-clicked
            // line.
            if (itemId != item.getId()) {
                lastItemLedgerId = item.getId();
            }
            itemId = item.getId();
            unitId = item.getUnitId();
            UnitInfo unit = (UnitInfo) ClientContext.getInstance().getUnitsById().get(item.getUnitId());
            decimalPlaces = unit.getDecimals();
            itemField.setHint(host.getItemHint(itemField.getValue()));
            try {
                // Quantity and both weights are re-read with the item's unit decimals; text that
                // does not parse resets to zero.
                quantityField.setText(amountHelper.parseQuantity(decimalPlaces, quantityField.getText().trim()).toString());
            } catch (Exception e) {
                quantityField.setText(amountHelper.parseQuantity(decimalPlaces, "0.0").toString());
            }
            try {
                grossWeightField.setText(amountHelper.parseQuantity(decimalPlaces, grossWeightField.getText().trim()).toString());
            } catch (Exception e) {
                grossWeightField.setText("0.000");
            }
            try {
                netWeightField.setText(amountHelper.parseQuantity(decimalPlaces, netWeightField.getText().trim()).toString());
            } catch (Exception e) {
                netWeightField.setText("0.000");
            }
            // Items with alternate units replace the combo list with those units' names; others
            // keep the list loaded at construction. The item's base unit is selected in either
            // case.
            if (item.getUnits() != null && item.getUnits().size() > 0) {
                unitCombo.removeAllItems();
                for (int i = 0; i < item.getUnits().size(); i++) {
                    ItemUnit itemUnit = (ItemUnit) item.getUnits().elementAt(i);
                    UnitInfo altUnit = (UnitInfo) host.getCompanyMap().get(itemUnit.getUnitId());
                    unitCombo.addItem(altUnit.getName());
                }
            }
            unitCombo.setSelectedItem(unit.getName());
            if (item.getTariffNo() != null) {
                cetshNoField.setText(item.getTariffNo().toString());
            } else {
                cetshNoField.setText("");
            }
            // Rate mode 5 prices from grades at once; rate mode 1 sends a getRateTax query for the
            // ledger and item when both ids are above 0. Example: a cash sale with no ledger sends
            // no query and the rate stays 0.00.
            if (host.getSettings().getRateMode() == 5) {
                loadItemPricing(item.getId());
            }
            if (host.getSettings().getRateMode() == 1) {
                long selectedLedgerId = ledgerId;
                long selectedItemId = itemId;
                // ask the server for the ledger specific rate of the item
                if (host.getSettings().getRateMode() == 1 && selectedLedgerId > 0L && selectedItemId > 0L) {
                    RateQuery query = new RateQuery();
                    query.setCommand("getRateTax");
                    query.setLedgerId(selectedLedgerId);
                    query.setItemId(selectedItemId);
                    query.setTypeId(0L);
                    query.setStyleId(0L);
                    query.setMessageType(250);
                    ClientContext.getInstance().send(query);
                }
            } else {
                host.getSettings().getRateMode();
            }
            clearBatch();
            // A grade link applies when it names the item's group or this ledger. Its taxes are
            // selected in tax1Combo and tax2Combo.
            if (gradeItems != null && gradeItems.size() > 0) {
                for (int i = 0; i < gradeItems.size(); i++) {
                    GradeRate gradeLink = (GradeRate) gradeItems.elementAt(i);
                    if (item.getGroupId() == gradeLink.getItemId() || ledgerId == gradeLink.getLedgerId()) {
                        for (int j = 0; j < host.getGradeRates().size(); j++) {
                            GradeRate gradeRate = (GradeRate) host.getGradeRates().elementAt(j);
                            if (item.getId() == gradeRate.getItemId() && gradeLink.getGradeId() == gradeRate.getGradeId()) {
                                // The grade rate's getLedgerId value is looked up in getTaxesById
                                // to choose the first tax, and its getTax2Id the second; a zero
                                // value leaves that combo as it is.
                                if (gradeRate.getLedgerId() > 0L) {
                                    tax1Combo.setSelectedItem(((TaxInfo) host.getTaxesById().get(gradeRate.getLedgerId())).getName());
                                }
                                if (gradeRate.getTax2Id() > 0L) {
                                    tax2Combo.setSelectedItem(((TaxInfo) host.getTaxesById().get(gradeRate.getTax2Id())).getName());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills quantity and remarks from the chosen batch. A name not present in batchesByNo throws.
     */
    void itemBatchFieldActionPerformed(ActionEvent evt) {
        // An empty batch field is ignored.
        if (!itemBatchField.getValue().equals("")) {
            BatchInfo batch = batchesByNo.get(itemBatchField.getValue());
            batch.getBatchId();
            if (batch.getBatchNo() != null) {
                batch.getBatchNo().trim();
            }
            // The batch quantity is copied as text into the quantity field.
            quantityField.setText(new StringBuilder().append(batch.getQuantity()).toString());
            itemRemarksField.setText(batch.getRemarks() != null ? batch.getRemarks().trim() : "");
        }
    }

    /**
     * Each static method forwards one event to the named handler of the given panel; the letter
     * suffix only keeps the names apart.
     */
    static void onFocusGainedA(AssetSaleVoucher o, FocusEvent e) { o.voucherPanelFocusGained(e); }
    static void onFocusGainedB(AssetSaleVoucher o, FocusEvent e) { o.invoiceNoFieldFocusGained(e); }
    static void onFocusGainedC(AssetSaleVoucher o, FocusEvent e) { o.challanFieldFocusGained(e); }
    static void onFocusGainedD(AssetSaleVoucher o, FocusEvent e) { o.creditDaysFieldFocusGained(e); }
    static void onFocusGainedE(AssetSaleVoucher o, FocusEvent e) { o.quantityFieldFocusGained(e); }
    static void onFocusLostA(AssetSaleVoucher o, FocusEvent e) { o.quantityFieldFocusLost(e); }
    static void onFocusGainedF(AssetSaleVoucher o, FocusEvent e) { o.rateFieldFocusGained(e); }
    static void onFocusLostB(AssetSaleVoucher o, FocusEvent e) { o.rateFieldFocusLost(e); }
    static void onFocusGainedG(AssetSaleVoucher o, FocusEvent e) { o.amountFieldFocusGained(e); }
    static void onFocusLostC(AssetSaleVoucher o, FocusEvent e) { o.amountFieldFocusLost(e); }
    static void onActionF(AssetSaleVoucher o, ActionEvent e) { o.tax1ComboActionPerformed(e); }
    static void onFocusGainedH(AssetSaleVoucher o, FocusEvent e) { o.tax1AmountFieldFocusGained(e); }
    static void onActionG(AssetSaleVoucher o, ActionEvent e) { o.tax2ComboActionPerformed(e); }
    static void onFocusGainedI(AssetSaleVoucher o, FocusEvent e) { o.tax2AmountFieldFocusGained(e); }
    static void onActionB(AssetSaleVoucher o, ActionEvent e) { o.addButtonActionPerformed(e); }
    static void onActionC(AssetSaleVoucher o, ActionEvent e) { o.deleteButtonActionPerformed(e); }
    static void onFocusGainedJ(AssetSaleVoucher o, FocusEvent e) { o.deliveryModeFieldFocusGained(e); }
    static void onFocusGainedK(AssetSaleVoucher o, FocusEvent e) { o.grVehicleFieldFocusGained(e); }
    static void onFocusGainedL(AssetSaleVoucher o, FocusEvent e) { o.destinationFieldFocusGained(e); }
    static void onFocusGainedM(AssetSaleVoucher o, FocusEvent e) { o.deliveryTermsFieldFocusGained(e); }
    static void onFocusGainedN(AssetSaleVoucher o, FocusEvent e) { o.paymentTermsFieldFocusGained(e); }
    static void onFocusGainedO(AssetSaleVoucher o, FocusEvent e) { o.noOfCasesFieldFocusGained(e); }
    static void onFocusGainedP(AssetSaleVoucher o, FocusEvent e) { o.grossWeightFieldFocusGained(e); }
    static void onFocusLostD(AssetSaleVoucher o, FocusEvent e) { o.grossWeightFieldFocusLost(e); }
    static void onFocusGainedQ(AssetSaleVoucher o, FocusEvent e) { o.netWeightFieldFocusGained(e); }
    static void onFocusLostE(AssetSaleVoucher o, FocusEvent e) { o.netWeightFieldFocusLost(e); }
    static void onFocusGainedR(AssetSaleVoucher o, FocusEvent e) { o.discountFieldFocusGained(e); }
    static void onFocusLostF(AssetSaleVoucher o, FocusEvent e) { o.discountFieldFocusLost(e); }
    static void onFocusGainedS(AssetSaleVoucher o, FocusEvent e) { o.remarksFieldFocusGained(e); }
    static void onActionE(AssetSaleVoucher o, ActionEvent e) { o.printButtonActionPerformed(e); }
    static void onActionA(AssetSaleVoucher o, ActionEvent e) { o.submitButtonActionPerformed(e); }
    static void onActionD(AssetSaleVoucher o, ActionEvent e) { o.cancelButtonActionPerformed(e); }
    static void onActionH(AssetSaleVoucher o, ActionEvent e) { o.barcodeCheckActionPerformed(e); }
    static void onFocusGainedT(AssetSaleVoucher o, FocusEvent e) { o.itemTotalFieldFocusGained(e); }
    static void onFocusLostG(AssetSaleVoucher o, FocusEvent e) { o.itemTotalFieldFocusLost(e); }
    static void onActionI(AssetSaleVoucher o, ActionEvent e) { o.ledgerFieldActionPerformed(e); }
    static void onActionJ(AssetSaleVoucher o, ActionEvent e) { o.itemFieldActionPerformed(e); }
    static void onActionK(AssetSaleVoucher o, ActionEvent e) { o.itemBatchFieldActionPerformed(e); }
}
