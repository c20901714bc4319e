/*
 * Swing panel for recording the per-unit asset rows that come from one purchase invoice or from an
 * opening balance, and for sending them to the server as one AssetDetailsMessage. Rows enter
 * through loadInvoice (a single row holding the invoice amount), through loadItems (existing
 * rows), or through setMode's opening modes (an empty list). After that, the quantity, tax and
 * new-asset controls reshape the shared items vector through updateQuantity. updateQuantity grows
 * or trims the rows, sets each rate from runningTotal or the rate field, and stamps the expiry and
 * service dates, then replaceItems hands the list to the DataTablePanel. The panel is also the
 * table's data provider, so the table reads and edits the same rows. The mode string decides which
 * controls show, how rates are derived and which action submit sends.
 */
package com.norrivio.asset;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AmountCalculator;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.ClientSession;
import com.as.client.asui.common.DataTablePanel;
import com.as.client.asui.common.DateField;
import com.as.client.asui.common.ItemSelector;
import com.as.client.asui.common.ListHelper;
import com.as.client.asui.common.MasterDataCache;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.PopupMenuManager;
import com.as.common.AssetDetail;
import com.as.common.messages.AccountMessage;
import com.as.common.messages.AssetDetailsMessage;
import com.as.common.messages.AttributeMessage;
import com.as.common.messages.AttributeValue;
import com.as.common.messages.InvoiceMessage;
import com.as.common.messages.StoreMessage;
import com.as.common.utils.DateUtils;
import com.as.interfaces.UiFiles.ImagePicker;
import com.as.interfaces.UiFiles.TableDataProvider;
import com.as.interfaces.cellRenderer.DateCellRenderer;
import com.as.interfaces.cellRenderer.ImageCellRenderer;
import com.as.interfaces.cellRenderer.RowNumber;
import com.as.services.AssetAttributeDialog;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.openide.util.NbBundle;

/**
 * Acts as its own TableDataProvider: the table's rows are the items vector, read through
 * getValueAt and edited through setValueAt, so every change to items has to be followed by
 * table.setRows for the display to follow.
 */
public class AssetDetailPanel extends JPanel implements TableDataProvider {

    /**
     * In the opening modes the rate typed here becomes every row's rate in applyRates; loadItems
     * writes the last loaded row's rate into it.
     */
    JTextField rateField;
    private JLabel installDateLabel;
    DataTablePanel table;
    private JTextField quantityField;
    private DateField installDateField;
    private DateField expiryDateField;
    private DateField serviceDateField;
    /**
     * Scratch holder for a remark being applied, set by table edits of column 5 and by
     * remarksFieldFocusLost, which resets it to an empty string after use.
     */
    String remarks;
    private JLabel expiryDateLabel;
    private JLabel serviceDateLabel;
    private JLabel accountLabel;
    private JLabel locationLabel;
    private JLabel quantityLabel;
    private JLabel unitLabel;
    private JLabel rateLabel;
    private JLabel remarksLabel;
    JTextField remarksField;
    private JButton addButton;
    private JButton otherDetailsButton;
    private JButton submitButton;
    private JCheckBox newAssetCheckBox;
    JButton imageButton;
    private AmountCalculator calculator;
    /**
     * Lower bound for edited install and service dates in setValueAt; it comes from the invoice in
     * loadInvoice, or from the last loaded row's install date in loadItems.
     */
    private Date invoiceDate;
    /**
     * Rows shown in the table and sent on submit. It stays null until loadInvoice, loadItems or
     * setMode with an opening mode creates it, so the handlers that read it assume one of these
     * has run.
     */
    Vector<AssetDetail> items;
    /**
     * Formatted amount taken from the invoice, net or gross depending on the tax check box, or the
     * last loaded row's rate after loadItems.
     */
    BigDecimal totalAmount;
    /**
     * Amount shared across all rows by applyRates outside the opening modes; it equals totalAmount
     * after loadInvoice or a tax toggle, and the sum of the row rates after loadItems.
     */
    private BigDecimal runningTotal = null;
    ItemSelector storeSelector;
    ItemSelector accountSelector;
    JCheckBox includeTaxCheckBox;
    /**
     * Last serial number typed into column 4, kept only as a scratch value.
     */
    private String serialNo;
    /**
     * One of MODIFY_ASST_DETAILS, OPENING_ASSET, MODIFY_OPENING_ASST_DETAILS or null; addNewRows
     * and applyRates compare it exactly, while submit, setMode and the popup ignore case.
     */
    private String mode;
    /**
     * Asset id stamped on new rows; it comes from the invoice item, from loaded rows, or in
     * opening mode from the chosen account's id.
     */
    long assetId;
    // Boolean to track action performed on remarks field
    boolean remarksPending = true;
    /**
     * reference to the dialog
     */
    private AssetDialog dialog = null;
    /**
     * Reference to invoice message
     */
    InvoiceMessage invoiceMessage;
    /**
     * Message handler
     */
    private AssetMessageHandler lookup;
    /**
     * selected rows
     */
    private Vector<AssetDetail> selectedRows;
    /**
     * Boolean to track whether service date changed
     */
    private boolean serviceDateChanged;
    /**
     * Boolean to track whether expiry date changed
     */
    private boolean expiryDateChanged;
    /**
     * Handles the table's popup menu, which registerMenuListener attaches only in the two modify
     * modes; the command text is trimmed and matched without case to pick Delete or Add
     * Attributes, and any other command is ignored.
     */
    private final ActionListener menuActionListener = (ActionEvent event) -> {
        if (event.getSource() instanceof JMenuItem) {
            if (event.getActionCommand() == null) {
                return;
            } else if (event.getActionCommand().trim().equalsIgnoreCase("Delete")) {
                // Both actions work on the first selected row and stop after a message when no row
                // is selected.
                if (this.checkRowSelected()) {
                    int choice = MessageDialogs.confirm(null, "Do you want to delete?", "Delete");
                    // A result of 0 is the answer this handler treats as agreement to delete.
                    if (choice == 0) {
                        // The delete request is only sent in the modify modes; in any other mode a
                        // confirmed delete changes nothing.
                        if (this.mode != null && (this.mode.equalsIgnoreCase("MODIFY_ASST_DETAILS") || this.mode.equalsIgnoreCase("MODIFY_OPENING_ASST_DETAILS"))) {
                            // Submit is disabled as soon as a delete request goes out.
                            getSubmitButton().setEnabled(false);
                            AssetDetail selectedRow = (AssetDetail) table.getSelectedItems().elementAt(0);

                            // The delete message carries just the selected row, with its
                            // transaction uid and asset id copied onto the message.
                            AssetDetailsMessage tosend = new AssetDetailsMessage();
                            tosend.setAction("DELETE_ASST_DETAILS");
                            tosend.setTransactionUid(selectedRow.getTransactionUid());
                            tosend.setAssetId(selectedRow.getAssetId());
                            tosend.setItems(new Vector<>(java.util.Arrays.asList(selectedRow)));
                            tosend.setModuleName("ASTM");
                            ClientSession.getInstance()
                                    .send(tosend);
                            // Keeps every row except the selected one, compared by identity rather
                            // than equals, so only that exact object is dropped even when another
                            // row holds equal values.
                            Vector<AssetDetail> tmpItems = new Vector<>();
                            items.stream().filter((otherDetail) -> !(otherDetail==selectedRow)).forEachOrdered((next) -> {
                                tmpItems.add(next);
                            });
                            // Rates are recomputed for the smaller count before the quantity field
                            // and table are refreshed. In MODIFY_ASST_DETAILS this shares
                            // runningTotal over the remaining rows, and in
                            // MODIFY_OPENING_ASST_DETAILS each row takes the rate field's text.
                            this.applyRates(tmpItems, tmpItems.size());
                            this.quantityField.setText(String.valueOf(tmpItems.size()));
                            this.replaceItems(tmpItems);
                        }
                    }
                }
            } else if (event.getActionCommand().trim().equalsIgnoreCase("Add Attributes")) {
                if (this.checkRowSelected()) {
                    AssetDetail selectedRow = (AssetDetail) table.getSelectedItems().elementAt(0);
                    // Stores the 1-based table position under SR.NO in the row's extra map before
                    // the row goes to the attribute dialog; for example the third row gets 3.
                    selectedRow.getExtra(true).put("SR.NO", table.getSelectedRow() + 1);
                    // Attribute definitions are looked up in the cache by the row's asset id; when
                    // none exist, a message is shown and the dialog is not opened.
                    Vector v = MasterDataCache.getInstance().getAssetAttributes().get(selectedRow.getAssetId());
                    if (v == null) {
                        MessageDialogs.showMessage(null, "No Attribute Exsist!");
                        return;
                    } else {
                        // The dialog is obtained through getInstance, and its action, attribute
                        // list and row are all set before it is made visible.
                        AssetAttributeDialog attributeDialog = AssetAttributeDialog.getInstance();
                        attributeDialog.setAction("MODIFY_ASST_ATTRIBS");
                        attributeDialog.setAttributes(v);
                        attributeDialog.setAssetDetail(selectedRow);
                        attributeDialog.setVisible(true);
                        System.out.println("v = " + v.toString());
                    }
                }
            }
        }
    };

    /**
     * Constructs a new instance
     *
     * @param lookup not used; the shared message handler instance is taken instead
     * @param dialog a reference to the dialog object
     */
    public AssetDetailPanel(AssetMessageHandler lookup, AssetDialog dialog) {
        // Every component is created before any listener or layout refers to it; items is left
        // null here and is created later by a loading method or by setMode.
        this.lookup = AssetMessageHandler.getInstance();
        this.dialog = dialog;
        this.calculator = ClientSession.getInstance()
                .getCalculator();
        table = new DataTablePanel();
        installDateLabel = new JLabel();
        installDateField = new DateField();
        accountLabel = new JLabel();
        serviceDateLabel = new JLabel();
        expiryDateLabel = new JLabel();
        remarksLabel = new JLabel();
        remarksField = new JTextField();
        quantityField = new JTextField();
        quantityLabel = new JLabel();
        unitLabel = new JLabel();
        newAssetCheckBox = new JCheckBox();
        expiryDateField = new DateField();
        serviceDateField = new DateField();
        locationLabel = new JLabel();
        accountSelector = new ItemSelector();

        addButton = new JButton();
        imageButton = new JButton();
        submitButton = new JButton();
        rateLabel = new JLabel();
        rateField = new JTextField();
        otherDetailsButton = new JButton();
        storeSelector = new ItemSelector();
        includeTaxCheckBox = new JCheckBox();

        // Initial title comes from the resource bundle; loadInvoice and loadItems later replace
        // the border with one naming the item, invoice number and date.
        setBorder(BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(AssetDetailPanel.class, "AssetDetailPanel.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 14), new Color(0, 0, 153)));
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                formFocusGained(evt);
            }
        });

        installDateLabel.setDisplayedMnemonic('I');
        installDateLabel.setText(org.openide.util.NbBundle.getMessage(AssetDetailPanel.class, "AssetDetailPanel.jLabel17.text")); // NOI18N
        installDateLabel.setHorizontalTextPosition(SwingConstants.LEFT);

        expiryDateLabel.setDisplayedMnemonic('I');
        expiryDateLabel.setText(org.openide.util.NbBundle.getMessage(AssetDetailPanel.class, "AssetDetailPanel.jLabel31.text")); // NOI18N
        expiryDateLabel.setHorizontalTextPosition(SwingConstants.LEFT);

        submitButton.setMnemonic('A');
        submitButton.setText(org.openide.util.NbBundle.getMessage(AssetDetailPanel.class, "AssetDetailPanel.btnSubmit.text")); // NOI18N
        submitButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                submitButtonActionPerformed(evt);
            }
        });

        imageButton.setText(org.openide.util.NbBundle.getMessage(AssetDetailPanel.class, "AssetDetailPanel.btnImage.text")); // NOI18N
        imageButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                imageButtonMousePressed(evt);
            }
        });
        imageButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                imageButtonActionPerformed(evt);
            }
        });

        storeSelector.setEditableInput(false);
        // Each time the store selector gains focus, storeSelectorFocusGained reloads the store
        // names from the session.
        storeSelector.addSelectorFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent evt) {
                storeSelectorFocusGained(evt);
            }

            @Override
            public void focusLost(FocusEvent evt) {
            }
        });

        locationLabel.setDisplayedMnemonic('I');
        locationLabel.setText(org.openide.util.NbBundle.getMessage(AssetDetailPanel.class, "AssetDetailPanel.txtloc.text")); // NOI18N
        locationLabel.setHorizontalTextPosition(SwingConstants.LEFT);

        remarksField.setPreferredSize(new java.awt.Dimension(28, 20));
        // The remark is selected when the field gains focus and applied to all rows when it loses
        // focus.
        remarksField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                remarksFieldFocusGained(evt);
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                remarksFieldFocusLost(evt);
            }
        });

        remarksLabel.setDisplayedMnemonic('R');
        remarksLabel.setHorizontalAlignment(SwingConstants.LEFT);
        remarksLabel.setText(org.openide.util.NbBundle.getMessage(AssetDetailPanel.class, "AssetDetailPanel.lblRemarks.text")); // NOI18N
        remarksLabel.setHorizontalTextPosition(SwingConstants.LEFT);

        quantityField.setHorizontalAlignment(SwingConstants.RIGHT);
        quantityField.setText(org.openide.util.NbBundle.getMessage(AssetDetailPanel.class, "AssetDetailPanel.txtFQty.text")); // NOI18N
        // Leaving the quantity field resizes the row list through updateQuantity, while typed keys
        // are filtered to digits.
        quantityField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                quantityFocusLost(evt);
            }
        });
        quantityField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                quantityFieldKeyTyped(evt);
            }
        });

        quantityLabel.setDisplayedMnemonic('Q');
        quantityLabel.setText(org.openide.util.NbBundle.getMessage(AssetDetailPanel.class, "AssetDetailPanel.lblQty.text")); // NOI18N

        unitLabel.setText(org.openide.util.NbBundle.getMessage(AssetDetailPanel.class, "AssetDetailPanel.txtUnit.text")); // NOI18N

        addButton.setMnemonic('A');
        addButton.setText(org.openide.util.NbBundle.getMessage(AssetDetailPanel.class, "AssetDetailPanel.btnAdd.text")); // NOI18N
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });

        includeTaxCheckBox.setText(org.openide.util.NbBundle.getMessage(AssetDetailPanel.class, "AssetDetailPanel.chkInlcudeTax.text")); // NOI18N
        // Toggling tax switches the amount being shared and redistributes it over the rows.
        includeTaxCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                includeTaxCheckBoxActionPerformed(evt);
            }
        });

        newAssetCheckBox.setSelected(true);
        newAssetCheckBox.setText(org.openide.util.NbBundle.getMessage(AssetDetailPanel.class, "AssetDetailPanel.chkNewAsset.text")); // NOI18N
        // Toggling the new asset box reruns updateQuantity, which copies the box's state onto
        // every row outside the opening modes.
        newAssetCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                newAssetCheckBoxActionPerformed(evt);
            }
        });

        accountSelector.setEditableInput(true);
        accountSelector.setOpaque(true);
        // Choosing an account replaces assetId with that account's id, which addNewRows then
        // stamps on rows added later.
        accountSelector.addSelectorActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                accountSelectorActionPerformed(evt);
            }
        });

        accountLabel.setDisplayedMnemonic('I');
        accountLabel.setText(org.openide.util.NbBundle.getMessage(AssetDetailPanel.class, "AssetDetailPanel.lblAc.text"));
        accountLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        accountLabel.setOpaque(true);

        rateLabel.setDisplayedMnemonic('I');
        rateLabel.setText(org.openide.util.NbBundle.getMessage(AssetDetailPanel.class, "AssetDetailPanel.lblRate.text")); // NOI18N
        rateLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        rateLabel.setOpaque(true);

        rateField.setHorizontalAlignment(SwingConstants.RIGHT);
        rateField.setText(org.openide.util.NbBundle.getMessage(AssetDetailPanel.class, "AssetDetailPanel.txtRate.text")); // NOI18N
        rateField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                rateFieldFocusGained(evt);
            }
        });
        rateField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                rateFieldKeyTyped(evt);
            }
        });

        otherDetailsButton.setMnemonic('A');
        otherDetailsButton.setText(org.openide.util.NbBundle.getMessage(AssetDetailPanel.class, "AssetDetailPanel.btnOtherDetails.text")); // NOI18N
        otherDetailsButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                otherDetailsButtonActionPerformed(evt);
            }
        });

        serviceDateLabel.setDisplayedMnemonic('I');
        serviceDateLabel.setText(org.openide.util.NbBundle.getMessage(AssetDetailPanel.class, "AssetDetailPanel.jLabel32.text")); // NOI18N
        serviceDateLabel.setHorizontalTextPosition(SwingConstants.LEFT);

        // Five bands are stacked from top to bottom: the three date fields; the account selector
        // with the rate field and the image and add buttons; remarks, quantity and the two check
        // boxes; the table, which takes any extra height; and the store selector with the other
        // details and submit buttons.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(0, 0, 0)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                        .addComponent(locationLabel, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(storeSelector, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addGap(20, 20, 20)
                                        .addComponent(otherDetailsButton)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(submitButton, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
                        .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                        .addComponent(remarksLabel, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(remarksField, GroupLayout.PREFERRED_SIZE, 352, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(quantityLabel)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(quantityField, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(unitLabel)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(includeTaxCheckBox)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(newAssetCheckBox))
                        .addComponent(table, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                        .addComponent(installDateLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(accountLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(accountSelector, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(installDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(expiryDateLabel, GroupLayout.DEFAULT_SIZE, 42, Short.MAX_VALUE)
                                        .addComponent(rateLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(rateField, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(imageButton)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(addButton, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
                                                .addContainerGap())
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(expiryDateField, GroupLayout.PREFERRED_SIZE, 169, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(serviceDateLabel)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(serviceDateField, GroupLayout.PREFERRED_SIZE, 169, GroupLayout.PREFERRED_SIZE))))))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(12, 12, 12)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(installDateLabel, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                                .addComponent(installDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(expiryDateLabel, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                                .addComponent(expiryDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(serviceDateLabel, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                                .addComponent(serviceDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(accountSelector, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(accountLabel, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(rateLabel, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(rateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(imageButton)
                                        .addComponent(addButton)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(newAssetCheckBox)
                                .addComponent(includeTaxCheckBox)
                                .addComponent(quantityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(unitLabel, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                                .addComponent(quantityLabel)
                                .addComponent(remarksField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(remarksLabel, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(table, GroupLayout.DEFAULT_SIZE, 248, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(storeSelector, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(locationLabel, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                                .addComponent(submitButton)
                                .addComponent(otherDetailsButton))
                        .addGap(1, 1, 1))
        );

        // Ctrl+S submits from anywhere in the window
        KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK);
        // Focus is moved to submit first and submit is queued after that focus change, so that any
        // pending focus-lost handler, such as quantity or remarks, runs before submit.
        ActionListener submitActionListener = (ActionEvent evt) -> {
            submitButton.requestFocusInWindow();
            SwingUtilities.invokeLater(this::submit);
        };
        submitButton.registerKeyboardAction(submitActionListener, key, JComponent.WHEN_IN_FOCUSED_WINDOW);
        // The store selector lists the session's store names, with its text set to Store and a
        // fixed selection index; addNewRows later reads the selected name to find the store id.
        this.storeSelector.setItems(new Vector(ClientSession.getInstance()
                .getStores()
                .keySet()));
        this.storeSelector.textField.setText("Store");
        this.storeSelector.setSelection(62);
        table.setProvider(this);
        // The image, add and other details buttons start hidden, and nothing in this class shows
        // them again.
        imageButton.setVisible(false);
        addButton.setVisible(false);
        otherDetailsButton.setVisible(false);
        // Both date flags start false, so the first updateQuantity sets every row's dates without
        // asking.
        runningTotal = BigDecimal.ZERO;
        serviceDateChanged = false;
        expiryDateChanged = false;
    }

    /**
     * Attaches the Delete and Add Attributes popup to the table; only setMode calls this, for the
     * two modify modes.
     */
    private void registerMenuListener() {
        PopupMenuManager.getInstance().registerMenu(722, table.getPopupTarget(), menuActionListener);
    }

    /**
     * Refills the same items vector rather than replacing the reference, then passes it to the
     * table; tmpItems has to be a separate vector because items is cleared first.
     */
    private void replaceItems(Vector<AssetDetail> tmpItems) {
        items.clear();
        items.addAll(tmpItems);
        table.setRows(items);
    }

    /**
     * Starts a fresh entry from an invoice: the list is reset to a single row that carries the
     * whole net amount at quantity one, and the dates, asset id and border title come from the
     * invoice.
     */
    public final void loadInvoice(InvoiceMessage item) {
        this.invoiceMessage = item;
        if (items == null) {
            items = new Vector<>();
        } else {
            items.clear();
        }
        this.runningTotal = BigDecimal.ZERO;
        this.invoiceDate = item.getInvoiceDate();
        // The net of tax is used by default: total minus tax, with nulls treated as zero. For
        // example, a total of 1180 with 180 tax gives 1000. includeTaxCheckBoxActionPerformed switches
        // between this and the gross total.
        BigDecimal amount = AmountCalculator.nonNull(item.getTotalAmount())
                .subtract(AmountCalculator.nonNull(item.getTaxAmount()));
        this.totalAmount = AdcNumberFormatter.getDefault()
                .setAmount(amount);
        item.getNetAmount();
        // Install date defaults to the invoice date, while the expiry and service fields get
        // DateUtils.addToDate of the invoice date with 1 and D; updateQuantity later copies these
        // field values onto the rows.
        installDateField.setDate(invoiceDate);
        expiryDateField.setDate(DateUtils.addToDate(invoiceDate, 1, "D"));
        serviceDateField.setDate(DateUtils.addToDate(invoiceDate, 1, "D"));
        assetId = item.getItemId();
        // Title is the item name, the invoice number and the invoice date, with the item found by
        // the invoice's item id.
        String title2 = "Asset Details ("
                + lookup.getItemById(item.getItemId())
                        .getName()
                + " | "
                + item.getInvoiceNo()
                + " | "
                + this.invoiceDate
                + ")";
        setBorder(ClientSession.getInstance()
                .createBorder(title2));
        // The single starting row takes the invoice remarks and an empty serial number, with its
        // rate equal to the whole amount.
        AssetDetail newAsset = new AssetDetail();
        newAsset.setInstallDate(AmountCalculator.toDate(invoiceDate));
        newAsset.setSerialNo("");
        newAsset.setAssetId(assetId);
        newAsset.setRemarks(item.getRemarks());
        newAsset.setRate(totalAmount);
        newAsset.setQuantity(BigDecimal.ONE);
        // runningTotal holds the full amount so that a later updateQuantity shares it over the
        // final row count instead of summing row rates.
        runningTotal = totalAmount;
        items.add(newAsset);
        table.setRows(items);
    }

    /**
     * Loads existing rows for modification. rows has to hold at least one element, because its
     * first row supplies the title, the new asset check box from isDeletionRequest, and the tax
     * check box from a fail message equal to Y.
     */
    public final void loadItems(Vector<AssetDetail> rows) {
        this.selectedRows = rows;
        if (this.items == null) {
            this.items = new Vector<>();
        } else {
            this.items.clear();
        }
        String title2 = "Asset Details ("
                + this.lookup.getItemById(this.selectedRows.get(0)
                        .getAssetId())
                        .getName()
                + " | "
                + this.selectedRows.get(0)
                        .getInvoiceNo()
                + " | "
                + this.selectedRows.get(0)
                        .getInstallDate()
                + ")";
        setBorder(ClientSession.getInstance()
                .createBorder(title2));
        this.newAssetCheckBox.setSelected(this.selectedRows.get(0)
                .isDeletionRequest());
        this.includeTaxCheckBox.setSelected(this.selectedRows.get(0)
                .getFailMessage()
                .equalsIgnoreCase("Y"));
        // Quantity shows the number of loaded rows, and runningTotal is rebuilt as the sum of
        // their rates.
        this.runningTotal = BigDecimal.ZERO;
        this.quantityField.setText(String.valueOf(this.selectedRows.size()));
        // Each pass overwrites invoiceDate, totalAmount, assetId and the install and expiry
        // fields, so after the loop they hold the last row's values; the loaded rows themselves
        // are added unchanged.
        for (AssetDetail selectedRow : selectedRows) {
            this.invoiceDate = selectedRow.getInstallDate();
            BigDecimal newAmount = selectedRow.getRate();
            this.totalAmount = AdcNumberFormatter.getDefault()
                    .setAmount(newAmount);
            selectedRow.getItemType();
            this.installDateField.setDate(this.invoiceDate);
            this.expiryDateField.setDate(DateUtils.addToDate(this.invoiceDate, 1, "D"));
            this.assetId = selectedRow.getAssetId();
            AssetDetail otherDetails = new AssetDetail();
            otherDetails.setInstallDate(selectedRow.getInstallDate());
            otherDetails.setExpiryDate(selectedRow.getExpiryDate());
            otherDetails.setFy_from_date(selectedRow.getFy_from_date());
            otherDetails.setSerialNo(selectedRow.getSerialNo());
            otherDetails.setRemarks(selectedRow.getRemarks());
            otherDetails.setAssetId(assetId);
            otherDetails.setRate(totalAmount);
            otherDetails.setQuantity(BigDecimal.ONE);
            this.items.add(selectedRow);
            // For rates of 250, 250 and 500, runningTotal becomes 1000 while totalAmount ends as
            // 500.
            this.runningTotal = this.runningTotal.add(this.totalAmount);
        }
        // The rate field shows the last loaded row's rate.
        this.rateField.setText(this.totalAmount.toString());
        table.setRows(items);

    }

    /**
     * Reconciles the row list with the quantity field, then reapplies rates and dates to every
     * row, with an empty or non-positive entry reset to 1 first. It runs on quantity focus loss,
     * on the tax and new-asset toggles, and inside submit outside the modify modes.
     */
    final void updateQuantity() {
        if (this.quantityField.getText()
                .trim()
                .isEmpty() || Integer.parseInt(this.quantityField.getText()
                .trim()) <= 0) {
            this.quantityField.setText("1");
        }
        int requestedQty = new Integer(this.quantityField.getText()
                .trim());
        Vector<AssetDetail> tmpItems = new Vector<>();
        // With 3 current rows, a quantity of 3 keeps them as they are, 5 appends 2 new rows, and 2
        // keeps the first two.
        if (requestedQty == items.size()) {
            tmpItems.addAll(items);
        } else if (requestedQty > items.size()) {
            addNewRows(tmpItems, requestedQty);
        } else {
            copyExistingRows(tmpItems, requestedQty);
        }
        // Rates are applied only after the count is final, because the shared amount is divided by
        // it; dates follow, and the table is refreshed last.
        applyRates(tmpItems, requestedQty);
        applyExpiryAndServiceDates(tmpItems);
        replaceItems(tmpItems);
    }

    /**
     * Appends blank rows after the current ones until there are batch rows. items does not change
     * inside the loop, so batch - items.size() stays fixed; for example batch 5 with 3 items adds
     * 2 rows.
     */
    private void addNewRows(Vector<AssetDetail> tmpItems, int batch) {
        tmpItems.addAll(items);
        for (int i = 0; i < batch - items.size(); i++) {
            AssetDetail newAsset = new AssetDetail();
            newAsset.setInstallDate(AmountCalculator.toDate(installDateField.getDate()));
            // Opening assets take the account name from the account selector; otherwise
            // invoiceMessage has to be set, and its item's name is used.
            if (mode != null
                    && mode.equals("OPENING_ASSET")) {
                newAsset.setAccountName(accountSelector.getSelectedText()
                        .trim());
            } else {
                newAsset.setAccountName(lookup.getItemById(invoiceMessage.getItemId())
                        .getName());
            }

            // The store id is read from the session's store map, keyed by the selected store name.
            newAsset.setStoreId(((StoreMessage) ClientSession.getInstance()
                    .getStores()
                    .get(storeSelector.getSelectedText()))
                            .getStoreId());
            newAsset.setAssetId(assetId);
            newAsset.setQuantity(BigDecimal.ONE); // Defaulted to ONE Here
            newAsset.setRemarks(remarksField.getText().trim());
            newAsset.setSerialNo("");
            // A rate of zero is only a starting value; applyRates overwrites it in the same
            // updateQuantity pass.
            newAsset.setRate(BigDecimal.ZERO);
            tmpItems.add(newAsset);
        }
    }

    /**
     * Copies the expiry and service date fields onto every row. A flag that is false is only set
     * by this call, so the dates are overwritten without asking. Once a flag is true, after that
     * first call or after a table edit of that column, the user is asked, and only an answer of 0
     * applies the field.
     */
    private void applyExpiryAndServiceDates(Vector<AssetDetail> tmpItems) {
        int update = 0;
        int serviceDateUpdate = 0;
        if (expiryDateChanged) {
            update = MessageDialogs.confirm(dialog,
                    "want to update all expiry dates?",
                    "");
        } else {
            // Marking the flag here makes every later pass ask before overwriting the expiry
            // dates.
            expiryDateChanged = true;
        }
        if (serviceDateChanged) {
            serviceDateUpdate = MessageDialogs.confirm(dialog,
                    "want to update all service dates?",
                    "");
        } else {
            serviceDateChanged = true;
        }
        // A non-zero answer leaves that date column unchanged on every row.
        for (int i = 0; i < tmpItems.size(); i++) {
            if (update == 0) {
                tmpItems.get(i)
                        .setExpiryDate(AmountCalculator.toDate(expiryDateField.getDate()));
            }

            if (serviceDateUpdate == 0) {
                tmpItems.get(i)
                        .setFy_from_date(AmountCalculator.toDate(serviceDateField.getDate()));
            }
        }
    }

    /**
     * Keeps the first requestedQty rows; it is only called when requestedQty is below
     * items.size(), so get(i) stays in range.
     */
    private void copyExistingRows(Vector<AssetDetail> tmpItems, int requestedQty) {
        for (int i = 0; i < requestedQty; i++) {
            tmpItems.add(items.get(i));
        }
    }

    /**
     * Sets every row's rate and new-asset flag. In OPENING_ASSET and MODIFY_OPENING_ASST_DETAILS
     * each row takes the rate typed in rateField and the flag is cleared. Otherwise runningTotal
     * is divided by requestedQty through the session calculator, and the flag follows the new
     * asset check box.
     */
    private void applyRates(Vector<AssetDetail> tmpItems, int requestedQty) {
        if (mode != null
                && (mode.equals("OPENING_ASSET") || mode.equals("MODIFY_OPENING_ASST_DETAILS"))) {
            tmpItems.forEach((asset) -> {
                asset.setDeletionRequest(false);
                asset.setRate(AmountCalculator.toAmount(this.rateField.getText()));
            });
            return;
        }
        tmpItems.forEach((asset) -> {
            asset.setDeletionRequest(this.newAssetCheckBox.isSelected());
            asset.setRate(this.calculator.divide(this.runningTotal, new BigDecimal(requestedQty)));
        });
    }

    /**
     * Builds one message for all rows. Outside the modify modes the rows are first reconciled with
     * the quantity field, which may prompt about dates; in the modify modes they are sent as
     * edited, with MODIFY_ASST_DETAILS.
     */
    final void submit() {
        // Opening mode may submit with no rows, since updateQuantity then creates at least one.
        if (items.size() > 0 || "OPENING_ASSET".equalsIgnoreCase(mode)) {
            AssetDetailsMessage tosend = new AssetDetailsMessage();
            if (mode == null || !(mode.equalsIgnoreCase("MODIFY_ASST_DETAILS") || mode.equalsIgnoreCase("MODIFY_OPENING_ASST_DETAILS"))) {
                // Opening assets carry transaction uid 0 and fixed flags. Invoice assets carry the
                // invoice's uid, the new asset flag, and Y or N for the tax box in the fail
                // message field, which loadItems reads back.
                if (mode != null && mode.equalsIgnoreCase("OPENING_ASSET")) {
                    updateQuantity();
                    tosend.setAction("ADD_ASST_DETAILS");
                    tosend.setTransactionUid(0L);
                    tosend.setDeletionRequest(false);
                    tosend.setFailMessage("N");
                } else {
                    updateQuantity();
                    tosend.setAction("ADD_ASST_DETAILS");
                    tosend.setTransactionUid(invoiceMessage.getTransactionUid());
                    tosend.setDeletionRequest(newAssetCheckBox.isSelected());
                    tosend.setFailMessage(includeTaxCheckBox.isSelected() ? "Y" : "N");
                }
            } else {
                tosend.setAction("MODIFY_ASST_DETAILS");
            }
            // The items vector itself is attached, after any updateQuantity above has refilled it.
            tosend.setItems(items);
            tosend.setModuleName("ASTM");
            ClientSession.getInstance()
                    .send(tosend);
        } else {
            // With no rows, submit is disabled and an error is shown.
            getSubmitButton().setEnabled(false);
            MessageDialogs.showError(null,
                    "No Data to Submit");
        }
        // The dialog is disposed on both paths, including after the error.
        dialog.dispose();

        // If the asset detail report is found and showing, it is given a null response; nothing
        // happens when it is absent or hidden.
        AsuiReportPanelTopComponent rep = (AsuiReportPanelTopComponent) lookup.findReportComponent("Asset Detail Report");
        if (rep != null) {
            if (rep.isShowing()) {
                rep.setResponse(null);
            }

        }
    }

    // Code for dispatching events from components to event handlers.
    void formFocusGained(java.awt.event.FocusEvent evt) {
    }

    /**
     * Empty handler; the add button stays hidden from construction on.
     */
    void addButtonActionPerformed(ActionEvent evt) {
    }

    /**
     * The picked image is only kept as the button's tooltip; per-row images are picked through the
     * table's image column.
     */
    void imageButtonActionPerformed(ActionEvent evt) {
        this.imageButton.setToolTipText(ImagePicker.getInstance()
                .pickImage());
    }

    void newAssetCheckBoxActionPerformed(ActionEvent evt) {
        updateQuantity();
    }

    private void rateFieldFocusGained(FocusEvent evt) {
        this.rateField.selectAll();
    }

    void quantityFocusLost(java.awt.event.FocusEvent evt) {
        updateQuantity();
    }

    private void otherDetailsButtonActionPerformed(ActionEvent evt) {
    }

    void remarksFieldFocusGained(FocusEvent evt) {
        this.remarksField.selectAll();
    }

    // Applies the typed remark to every row once, then clears the field; leaving the field empty
    // keeps the rows' remarks
    void remarksFieldFocusLost(FocusEvent evt) {
        // remarksPending becomes false after the first apply and is never set back, so later text
        // typed here leaves the rows alone; single remarks can still be edited in column 5.
        if (this.remarksPending && !this.items.isEmpty() && this.remarksField.getText().trim().length() != 0) {
            this.remarks = this.remarksField.getText()
                    .trim();
            for (int i = 0; i < this.items.size(); i++) {
                AssetDetail item = this.items.get(i);
                item.setSerialNo(item.getSerialNo());
                item.setRemarks(this.remarks);
            }
            this.table.setRows(this.items);
            this.remarksPending = false;
            this.remarksField.setText("");
            this.remarks = "";
        }
    }

    // Only digits and backspace are accepted
    void quantityFieldKeyTyped(KeyEvent evt) {
        char keyChar = evt.getKeyChar();
        if (!Character.isDigit(keyChar) && keyChar != '\b') {
            evt.consume();
        }
    }

    // Only digits, backspace and the decimal point are accepted
    void rateFieldKeyTyped(KeyEvent evt) {
        char keyChar = evt.getKeyChar();
        if (!Character.isDigit(keyChar) && keyChar != '\b' && keyChar != '.') {
            evt.consume();
        }
    }

    /**
     * Looks up the typed account name in the session's account map, so the selected text has to
     * match a key; the account's id then becomes assetId for rows added later.
     */
    private void accountSelectorActionPerformed(ActionEvent evt) {
        this.assetId = ((AccountMessage) ClientSession.getInstance()
                .getAccounts()
                .get(this.accountSelector.getSelectedText()
                        .trim()))
                .getId();
    }

    private void imageButtonMousePressed(java.awt.event.MouseEvent evt) {
    }

    void submitButtonActionPerformed(ActionEvent evt) {
        submit();
    }

    /**
     * The store names are reloaded on every focus gain and the text reset to Store.
     */
    void storeSelectorFocusGained(java.awt.event.FocusEvent evt) {
        this.storeSelector.setItems(new Vector(ClientSession.getInstance()
                .getStores()
                .keySet()));
        this.storeSelector.textField.setText("Store");
    }

    /**
     * Reads invoiceMessage, so it applies to panels filled through loadInvoice.
     */
    void includeTaxCheckBoxActionPerformed(ActionEvent evt) {
        // Checked uses the gross invoice total. Unchecked uses total minus tax, the same as
        // loadInvoice. updateQuantity then spreads the new amount over the rows through
        // runningTotal.
        if (this.includeTaxCheckBox.isSelected()) {
            BigDecimal amount = this.invoiceMessage.getTotalAmount();
            this.totalAmount = AdcNumberFormatter.getDefault()
                    .setAmount(amount);
        } else {
            BigDecimal amount = AmountCalculator.nonNull(this.invoiceMessage.getTotalAmount())
                    .subtract(AmountCalculator.nonNull(this.invoiceMessage.getTaxAmount()));
            this.totalAmount = AdcNumberFormatter.getDefault()
                    .setAmount(amount);
        }
        this.runningTotal = this.totalAmount;
        updateQuantity();
    }

    public final ItemSelector getStoreSelector() {
        return storeSelector;
    }

    public final JButton getSubmitButton() {
        return submitButton;
    }

    /**
     * Totals are shown under the row number and rate columns, indices 0 and 6.
     */
    @Override
    public boolean showTotalForColumn(int col) {
        if (col == 0 || col == 6) {
            return true;
        }
        return false;
    }

    @Override
    public String[] getColumnNames() {
        // Ten headers, whose indices match getValueAt, getcolumnClass and the count returned by
        // getVisibleColumnCount.
        String[] searchTableHeaders = new String[]{"#", "Install Date", "Expiry Date", "Next Service", "Serial No.", "Remarks", "Rate", "Quantity", "Image", "Attributes"};
        return searchTableHeaders;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the three dates, the serial number and the remarks are edited in the table; rate,
        // quantity, image and attributes change through other controls.
        if (columnIndex == 1 || columnIndex == 2 || columnIndex == 3 || columnIndex == 4 || columnIndex == 5) {
            return true;
        }
        return false;
    }

    @Override
    public int getVisibleColumnCount() {
        return 10;
    }

    @Override
    public Class getcolumnClass(int column) {
        // Column 0 uses RowNumber, the three date columns use Date, and rate and quantity use
        // BigDecimal; column has to lie between 0 and 9.
        Class[] classArray = new Class[]{RowNumber.class, java.util.Date.class, java.util.Date.class, java.util.Date.class, String.class, String.class, BigDecimal.class, BigDecimal.class, String.class, String.class};
        return classArray[column];
    }

    @Override
    public Object getValueAt(int row, int col) {
        // Rows outside items yield an empty string instead of reading past the list.
        if (!(row >= 0 && row < items.size())) {
            return "";
        }
        AssetDetail item = items.elementAt(row);
        switch (col) {
            case 0:
                // Row numbers shown are 1-based.
                return row + 1;
            case 1:
                return item.getInstallDate();
            case 2:
                return item.getExpiryDate();
            case 3:
                return item.getFy_from_date();
            case 4:
                return item.getSerialNo();
            case 5:
                return item.getRemarks();
            case 6:
                // The rate is passed through the default number formatter before display.
                BigDecimal amount = item.getRate();
                return AdcNumberFormatter.getDefault()
                        .setAmount(amount);
            case 7:
                return item.getQuantity();
            case 8:
                return item.getImage();
            case 9:
                // Each value's attribute id is looked up in the cached attribute values to find
                // its type, and the type's name prefixes the value, giving text such as
                // Colour-Red; Size-L; for two values.
                Vector<AttributeValue> attribs = item.getAttributes();
                if (attribs != null && attribs.size() > 0) {
                    StringBuilder s = new StringBuilder();
                    attribs.forEach((asstAtt) -> {
                        long tempAttId = ((AttributeValue) MasterDataCache.getInstance()
                                .getAttributeValues()
                                .get(asstAtt.getAttributeId()))
                                .getAttributeId();
                        s.append(((AttributeMessage) MasterDataCache.getInstance()
                                .getAttributeTypes()
                                .get(tempAttId))
                                .getName())
                                .append("-")
                                .append(asstAtt.getValue())
                                .append("; ");
                    });
                    return s.toString();
                }
            // An empty or null attribute list falls through from case 9 to here and shows as an
            // empty string.
            default:
                return "";
        }
    }

    /**
     * Only clicks in the image column act. The view column is converted to the model index, so
     * reordered columns still map to column 8, and the chosen image is stored on that row before
     * its cell is redrawn.
     */
    @Override
    public void tableMouseClickedAction(MouseEvent event) {
        int col = table.getTable()
                .getSelectedColumn();
        if (col < 0) {
            return;
        }
        table.getSelectedItems()
                .elementAt(0);
        int row = table.getSelectedRow();
        col = table.getTable()
                .convertColumnIndexToModel(col);
        if (col == 8) {
            String image = ImagePicker.getInstance()
                    .pickImage();
            items.get(row)
                    .setImage(image);
            table.refreshCell(row, col);
        }
    }

    /**
     * Fixes the row number column width at 40, gives date renderers to columns 1 to 3 and the
     * image renderer to column 8.
     */
    @Override
    public void setTableAttributes() {
        table.setColumnWidth(0, 40, 40);
        table.setColumnRenderer(1, new DateCellRenderer());
        table.setColumnRenderer(2, new DateCellRenderer());
        table.setColumnRenderer(3, new DateCellRenderer());
        table.setColumnRenderer(8, new ImageCellRenderer(3));
    }

    @Override
    public void refreshTable() {
    }

    @Override
    public String getReportTitle() {
        return "";
    }

    /**
     * Applies a table edit to its row after checks; a refused value shows a message and leaves the
     * row unchanged. Columns outside 1 to 5 are not editable, so they only reach the default
     * branch.
     */
    @Override
    public void setValueAt(Object value, int row, int col) {
        AssetDetail newAsset = items.get(row);
        switch (col) {
            case 1:
                if (value.toString()
                        .isEmpty()) {
                    MessageDialogs.showMessage(null, "Invoice Date cannot be empty");
                    return;
                }
                // An install date that compares below the invoice date is refused, so rows keep
                // the invoice date or a later one.
                if (DateUtils.getInstance()
                        .compare(AmountCalculator.toDate((Date) value), invoiceDate)
                        < 0) {
                    MessageDialogs.showMessage(null, "Installation Date Cannot Be Older Than Invoice Date");
                    return;
                }
                newAsset.setInstallDate(AmountCalculator.toDate((Date) value));
                break;
            case 2:
                // Expiry is checked against this row's own install date, not against the invoice
                // date.
                if (DateUtils.getInstance()
                        .compare(AmountCalculator.toDate((Date) value), newAsset.getInstallDate())
                        < 0) {
                    MessageDialogs.showMessage(null, "Expiry Date Cannot Be Older Than Installation Date");
                    return;
                }
                newAsset.setExpiryDate(AmountCalculator.toDate((Date) value));
                // Setting the flag makes the next updateQuantity ask before overwriting this edit
                // with the field value.
                expiryDateChanged = true;
                break;
            case 3:
                if (DateUtils.getInstance()
                        .compare(AmountCalculator.toDate((Date) value), invoiceDate)
                        < 0) {
                    MessageDialogs.showMessage(null, "Service Date Cannot Be Older Than Invoice Date");
                    return;
                }
                newAsset.setFy_from_date(AmountCalculator.toDate((Date) value));
                // Likewise for service dates, which are stored through setFy_from_date.
                serviceDateChanged = true;
                break;
            case 4:
                // Serial number and remarks are stored as text without checks; String.valueOf
                // turns a null into the text null.
                serialNo = String.valueOf(value);
                newAsset.setSerialNo(serialNo);
                break;
            case 5:
                remarks = String.valueOf(value);
                newAsset.setRemarks(remarks);
                break;
            default:
                break;
        }

    }

    /**
     * Returns this class's fully qualified name as the parent name.
     */
    @Override
    public String getParentName() {
        return this.getClass()
                .getName();
    }

    @Override
    public void getAddBtnAction() {
    }

    /**
     * Adapts the panel to a mode, with null or empty leaving the layout as built. Both opening
     * modes replace items with a new empty vector, so calling this after loadItems in
     * MODIFY_OPENING_ASST_DETAILS would drop the loaded rows.
     */
    final void setMode(String mode) {
        this.mode = mode;
        if (this.mode != null
                && !this.mode.isEmpty()) {
            // When editing invoice assets, the date, quantity, remarks, store and check box
            // controls are hidden or disabled, leaving table edits and the row popup.
            if (mode.equalsIgnoreCase("MODIFY_ASST_DETAILS")) {
                expiryDateField.setVisible(false);
                installDateField.setVisible(false);
                serviceDateField.setVisible(false);
                installDateLabel.setVisible(false);
                expiryDateLabel.setVisible(false);
                serviceDateLabel.setVisible(false);
                this.quantityField.setEnabled(false);
                this.remarksField.setEnabled(false);
                includeTaxCheckBox.setEnabled(false);
                newAssetCheckBox.setEnabled(false);
                storeSelector.setVisible(false);
                // The store selection is cleared with -1 while the selector is hidden.
                this.storeSelector.setSelection(-1);
                locationLabel.setVisible(false);
                registerMenuListener();
            } else if (mode.equalsIgnoreCase("OPENING_ASSET")) {
                // Opening assets show the account selector, filled with cached account names, and
                // the rate field, and they start with an empty table.
                newAssetCheckBox.setVisible(false);
                includeTaxCheckBox.setVisible(false);
                this.rateField.setVisible(true);
                this.accountSelector.setVisible(true);
                this.accountSelector.setItems(ListHelper.getInstance()
                        .toNameList(MasterDataCache.getInstance()
                                .getAccounts(true)));
                this.accountLabel.setVisible(true);
                rateLabel.setVisible(true);
                items = new Vector<>();
                table.setProvider(this);
                table.setRows(items);
                table.refresh();
                this.storeSelector.setVisible(true);
                this.locationLabel.setVisible(true);
                this.submitButton.setVisible(true);
            } else if (mode.equalsIgnoreCase("MODIFY_OPENING_ASST_DETAILS")) {
                // When editing opening assets, every entry control except the table and the submit
                // button is hidden.
                expiryDateField.setVisible(false);
                installDateField.setVisible(false);
                serviceDateField.setVisible(false);
                installDateLabel.setVisible(false);
                expiryDateLabel.setVisible(false);
                serviceDateLabel.setVisible(false);
                this.accountLabel.setVisible(false);
                this.rateLabel.setVisible(false);
                this.rateField.setVisible(false);
                this.accountSelector.setVisible(false);
                this.remarksLabel.setVisible(false);
                this.remarksField.setVisible(false);
                this.quantityLabel.setVisible(false);
                this.quantityField.setVisible(false);
                this.unitLabel.setVisible(false);
                includeTaxCheckBox.setVisible(false);
                newAssetCheckBox.setVisible(false);
                this.locationLabel.setVisible(false);
                this.storeSelector.setVisible(false);
                this.storeSelector.setSelection(-1);
                items = new Vector<>();
                table.setProvider(this);
                table.setRows(items);
                table.refresh();
                this.submitButton.setVisible(true);
                // The popup gives this mode its Delete and Add Attributes actions.
                registerMenuListener();
            }
        }

    }

    /**
     * Shows a message over the dialog and returns false when no table row is selected.
     */
    private boolean checkRowSelected() {
        if (table.getSelectedRow() < 0) {
            MessageDialogs.showMessage(dialog, "Please Select a row first");
            return false;
        }
        return true;
    }

    public final ItemSelector getAccountSelector() {
        return accountSelector;
    }

    public final JLabel getAccountLabel() {
        return accountLabel;
    }

    public final JLabel getRateLabel() {
        return rateLabel;
    }

    public final JTextField getRateField() {
        return rateField;
    }

}
