package com.norrivio.asset;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.ClientContext;
import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.DateField;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.MessageDialogs;
import com.as.common.Asset;
import com.as.common.SlipEntry;
import com.as.common.messages.Item;
import com.as.common.messages.LocationRecord;
import com.as.common.messages.SlipMessage;
import com.as.common.utils.DateUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;

/**
 * Asset transfer slip. The table holds the assets chosen with "Transfer" on the Asset Detail report
 * (the GET_ASST_DETAILS_SHELF reply, all at one place); the user picks the destination, the date
 * and remarks (per row, or for the whole slip) and submits one SlipMessage "ASST_TRANSFER" whose
 * rows are SlipEntry objects. A location and a shelf are one place id here, as in the messages
 * (Asset.getShelfId() is its location, AssetDetailsMessage.shelfId is locationId): the two
 * destination fields show that place by its location name and by its shelf name.
 */
public final class SlipPanel extends JPanel {

    /** Key of the transfer request; the server echoes it on the TransferSlipMessage reply. */
    static final String TRANSFER_KEY = "ASST_TRANSFER";

    /**
     * Closed only from the Close button, after the user confirms.
     */
    private final AssetTransferSlipTopComponent window;
    /** The assets on the slip and, at the same index, the row's own remarks ("" = the slip's). */
    private final Vector<Asset> assets = new Vector<>();
    /**
     * Kept the same size as assets: every add, remove and clear changes both at one index.
     */
    private final Vector<String> rowRemarks = new Vector<>();
    /** Place the assets come from, as the GET_ASST_DETAILS_SHELF reply names it (0 = none yet). */
    private long sourceId;
    /** Destination of the slip last sent while its reply is awaited (null = none). */
    private Long sentTo;

    private JLabel dateLabel;
    private DateField slipDateField;
    private JLabel fromLocationLabel;
    private JTextField fromLocationField;
    private JLabel fromShelfLabel;
    private JTextField fromShelfField;
    private JLabel toLocationLabel;
    private LookupField toLocationField;
    private JLabel toShelfLabel;
    private LookupField toShelfField;
    private JLabel remarksLabel;
    private JTextField remarksField;
    private JScrollPane tableScroll;
    private JTable slipTable;
    private SlipTableModel tableModel;
    private JButton deleteButton;
    private JButton submitButton;
    private JButton clearButton;
    private JButton closeButton;

    /**
     * initComponents must run first, since it creates the buttons the shortcuts are registered on.
     */
    public SlipPanel(AssetTransferSlipTopComponent window) {
        this.window = window;
        initComponents();
        // Ctrl+S and Ctrl+W press Submit and Close from anywhere in the window; a disabled Submit
        // ignores the shortcut too.
        submitButton.registerKeyboardAction(new SlipSubmitShortcutAction(this),
                KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK), JComponent.WHEN_IN_FOCUSED_WINDOW);
        closeButton.registerKeyboardAction(new SlipCloseShortcutAction(this),
                KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_DOWN_MASK), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    private void initComponents() {
        dateLabel = new JLabel("Date");
        slipDateField = new DateField();
        // With this set, an emptied or null date shows today's date instead.
        slipDateField.setDefaultToday(true);
        fromLocationLabel = new JLabel("From Location");
        fromLocationField = new JTextField();
        fromShelfLabel = new JLabel("From Shelf");
        fromShelfField = new JTextField();
        toLocationLabel = new JLabel("To Location");
        toLocationField = new LookupField();
        toShelfLabel = new JLabel("To Shelf");
        toShelfField = new LookupField();
        remarksLabel = new JLabel("Remarks");
        remarksField = new JTextField();
        tableModel = new SlipTableModel();
        slipTable = new JTable(tableModel);
        tableScroll = new JScrollPane(slipTable);
        deleteButton = new JButton("Delete");
        submitButton = new JButton("Submit");
        clearButton = new JButton("Clear");
        closeButton = new JButton("Close");

        // Font style 1 is Font.BOLD.
        setBorder(BorderFactory.createTitledBorder(null, "Asset Transfer Slip", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 14), new Color(0, 0, 153)));

        // Focus and Enter come from the inner date editor, so the listeners go there, not on the
        // DateField.
        slipDateField.dateEditor.addFocusListener(new SlipDateFocusListener(this));
        slipDateField.dateEditor.addActionListener(new SlipDateActionListener(this));

        // The source is shown, not typed.
        fromLocationField.setEditable(false);
        // Its listener ignores the events; the field only shows the source.
        fromLocationField.addActionListener(new SlipFromLocationActionListener(this));
        fromShelfField.setEditable(false);
        fromShelfField.addActionListener(new SlipFromShelfActionListener(this));

        toLocationField.addActionListener(new SlipToLocationActionListener(this));
        toShelfField.addActionListener(new SlipToShelfActionListener(this));
        // Focus events are taken from each lookup's editor, where the typing happens.
        toLocationField.editor.addFocusListener(new SlipToLocationFocusListener(this));
        toShelfField.editor.addFocusListener(new SlipToShelfFocusListener(this));

        remarksField.addActionListener(new SlipRemarksActionListener(this));
        remarksField.addFocusListener(new SlipRemarksFocusListener(this));

        deleteButton.addActionListener(new SlipDeleteButtonActionListener(this));
        // A fixed column order keeps view column 0 the S.No column sized below.
        slipTable.getTableHeader().setReorderingAllowed(false);
        slipTable.getColumnModel().getColumn(0).setPreferredWidth(40);
        slipTable.addFocusListener(new SlipTableFocusListener(this));

        submitButton.addActionListener(new SlipSubmitButtonActionListener(this));
        clearButton.addActionListener(new SlipClearButtonActionListener(this));
        closeButton.addActionListener(new SlipCloseButtonActionListener(this));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(dateLabel)
                                .addComponent(fromLocationLabel)
                                .addComponent(toLocationLabel)
                                .addComponent(remarksLabel))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(slipDateField, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                .addComponent(fromLocationField, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                                                .addComponent(toLocationField, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE))
                                        .addGap(18)
                                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                .addComponent(fromShelfLabel)
                                                .addComponent(toShelfLabel))
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                .addComponent(fromShelfField, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                                                .addComponent(toShelfField, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)))
                                .addComponent(remarksField)))
                .addComponent(tableScroll, GroupLayout.DEFAULT_SIZE, 520, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(deleteButton)
                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(submitButton)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(clearButton)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(closeButton)));
        layout.setVerticalGroup(
                layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(Alignment.CENTER)
                        .addComponent(dateLabel)
                        .addComponent(slipDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.CENTER)
                        .addComponent(fromLocationLabel)
                        .addComponent(fromLocationField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(fromShelfLabel)
                        .addComponent(fromShelfField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.CENTER)
                        .addComponent(toLocationLabel)
                        .addComponent(toLocationField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(toShelfLabel)
                        .addComponent(toShelfField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.CENTER)
                        .addComponent(remarksLabel)
                        .addComponent(remarksField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(tableScroll, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(deleteButton)
                        .addComponent(submitButton)
                        .addComponent(clearButton)
                        .addComponent(closeButton)));
    }

    // ------------------------------------------------------------------ what the window calls

    /** Loads the destination choices again (locations and shelves may have changed) and the shown names;
     *  only a location that has a shelf can receive assets. */
    public void reloadData() {
        // A copy, so that retainAll does not change the map ClientManager holds. Example:
        // locations {1, 2, 3} and shelves {2, 3, 5} leave the choices {2, 3}.
        Map<Long, LocationRecord> shelved = new LinkedHashMap<>(ClientManager.getInstance().getLocationMap());
        shelved.keySet().retainAll(ClientManager.getInstance().getShelvesById().keySet());
        toLocationField.setEntries(namesById(shelved));
        toShelfField.setEntries(namesById(ClientManager.getInstance().getShelvesById()));
        showSource();
        // Redraws the rows so asset names are looked up again.
        tableModel.fireTableDataChanged();
    }

    /** Empties the slip: no assets, no destination, today's date, and Submit enabled again. */
    public void clearForm() {
        // Cancelled before the rows go, so an open editor cannot write into a row that no longer
        // exists.
        if (slipTable.isEditing()) {
            slipTable.getCellEditor().cancelCellEditing();
        }
        assets.clear();
        rowRemarks.clear();
        tableModel.fireTableDataChanged();
        // 0 marks no source until the next reply sets it.
        sourceId = 0;
        showSource();
        slipDateField.setDate(null);
        toLocationField.setValue("");
        toShelfField.setValue("");
        remarksField.setText("");
        // Nothing is awaited any more, so Submit is enabled again.
        sentTo = null;
        submitButton.setEnabled(true);
    }

    /**
     * Adds the assets of a GET_ASST_DETAILS_SHELF reply. A slip moves assets from one place: assets
     * from another place than those listed start a new slip. An asset already listed is not added again.
     */
    public void setSlipItems(Vector rows) {
        // Only the first row is compared, as one reply lists one place. Example: source 12 and a
        // reply from 15 empty the slip before adding. sourceId itself changes only in
        // handleSlipMessage.
        if (!rows.isEmpty() && sourceId != 0 && ((Asset) rows.get(0)).getShelfId() != sourceId) {
            assets.clear();
            rowRemarks.clear();
        }
        for (Object row : rows) {
            Asset asset = (Asset) row;
            // Skips an id already on the slip, also one repeated within the same reply.
            if (indexOf(asset.getId()) < 0) {
                assets.add(asset);
                rowRemarks.add("");
            }
        }
        tableModel.fireTableDataChanged();
    }

    /** Takes the source place the reply names (the shelf of the Transfer request) and moves on to the destination. */
    public void handleSlipMessage(SlipMessage message) {
        // The shown source always follows the latest reply, even if its rows were added to an
        // earlier slip.
        sourceId = message.getLocationId();
        showSource();
        toLocationField.requestFocusInWindow();
    }

    /** The slip shows no warehouse relations: the server checks them (code 260). */
    public void setWarehouseRelations(Vector relations) {
    }

    /** The slip shows no purchase details: an asset's amount is its rate. */
    public void setPurchaseItemDetailData(Vector data) {
    }

    /** See setPurchaseItemDetailData. */
    public void setPurchaseDetailData(Vector data) {
    }

    /** The slip has no taxes to reload. */
    public void reloadTaxes() {
    }

    /** Keeps a remark being typed in the table when the window loses focus. */
    public void handleDeactivation() {
        // Commits the typed value rather than dropping it.
        if (slipTable.isEditing()) {
            slipTable.getCellEditor().stopCellEditing();
        }
    }

    // ------------------------------------------------------------------ handlers

    void submitKeyPressed(ActionEvent evt) {
        // doClick does nothing on a disabled button, so a sent slip is not sent again.
        submitButton.doClick();
    }

    void closeKeyPressed(ActionEvent evt) {
        closeButton.doClick();
    }

    void slipDateFieldFocusGained(FocusEvent evt) {
        slipDateField.dateEditor.selectAll();
    }

    /** A slip cannot be dated after today; DateField has already put back today for an emptied field. */
    void slipDateFieldFocusLost(FocusEvent evt) {
        Date date = slipDateField.getDate();
        Date today = ClientManager.getInstance().getCurrentDate();
        // Only a date after today is refused; an empty date is caught at Submit.
        if (date != null && DateUtils.getInstance().compare(date, today) > 0) {
            MessageDialogs.showWarning(this, "The transfer date cannot be after today.");
            slipDateField.setDate(today);
        }
    }

    void slipDateFieldActionPerformed(ActionEvent evt) {
        toLocationField.requestFocusInWindow();
    }

    void toLocationFieldActionPerformed(ActionEvent evt) {
        // The focus moves on only when a known place was chosen.
        if (takeDestination(toLocationField, toShelfField, "location")) {
            toShelfField.requestFocusInWindow();
        }
    }

    void toShelfFieldActionPerformed(ActionEvent evt) {
        if (takeDestination(toShelfField, toLocationField, "shelf")) {
            remarksField.requestFocusInWindow();
        }
    }

    void toLocationFieldFocusGained(FocusEvent evt) {
        toLocationField.editor.selectAll();
    }

    void toLocationFieldFocusLost(FocusEvent evt) {
        takeDestination(toLocationField, toShelfField, "location");
    }

    void toShelfFieldFocusGained(FocusEvent evt) {
        toShelfField.editor.selectAll();
    }

    void toShelfFieldFocusLost(FocusEvent evt) {
        takeDestination(toShelfField, toLocationField, "shelf");
    }

    void remarksFieldActionPerformed(ActionEvent evt) {
        submitButton.requestFocusInWindow();
    }

    void remarksFieldFocusGained(FocusEvent evt) {
        remarksField.selectAll();
    }

    void remarksFieldFocusLost(FocusEvent evt) {
        remarksField.setText(remarksField.getText().trim());
    }

    /** Removes the selected rows from the slip. */
    void deleteButtonActionPerformed(ActionEvent evt) {
        // No sorter is installed, so the selected view rows are indexes into assets.
        int[] selected = slipTable.getSelectedRows();
        if (selected.length == 0) {
            MessageDialogs.showMessage(this, "Select the rows to delete.");
            return;
        }
        // The edit is dropped, not kept, so it cannot land on a row shifted by the removal.
        if (slipTable.isEditing()) {
            slipTable.getCellEditor().cancelCellEditing();
        }
        // Removes from the highest index down so the lower ones stay valid. Example: rows {1, 3}
        // remove 3, then 1; upward, the second removal would hit the old row 4.
        for (int i = selected.length - 1; i >= 0; i--) {
            assets.remove(selected[i]);
            rowRemarks.remove(selected[i]);
        }
        tableModel.fireTableDataChanged();
        // A changed slip may be sent again after a failed transfer.
        sentTo = null;
        submitButton.setEnabled(true);
    }

    /** Selects the first row when the table is entered with none selected, so Delete has a row. */
    void slipTableFocusGained(FocusEvent evt) {
        // Entering an empty table selects nothing.
        if (slipTable.getSelectedRow() < 0 && slipTable.getRowCount() > 0) {
            slipTable.setRowSelectionInterval(0, 0);
        }
    }

    /** Keeps a remark being typed when focus leaves the table (not when it enters the cell editor). */
    void slipTableFocusLost(FocusEvent evt) {
        // The opposite component is null when the focus goes to another window or nowhere.
        if (slipTable.isEditing() && (evt.getOppositeComponent() == null
                || !SwingUtilities.isDescendingFrom(evt.getOppositeComponent(), slipTable))) {
            slipTable.getCellEditor().stopCellEditing();
        }
    }

    /**
     * Sends the slip: one SlipEntry per asset from its place to the destination on the slip date,
     * with the row's remarks or else the slip's. Submit stays disabled until the form is cleared
     * (a transfer made, Clear, closing) or the slip is changed (destination, rows) after a failure.
     */
    void submitButtonActionPerformed(ActionEvent evt) {
        // Commits a remark still being typed so that it goes into the entries.
        handleDeactivation();
        Date date = slipDateField.getDate();
        // Only the location field's key is sent; the shelf field shows the same place.
        Object destination = toLocationField.getSelectedKey();
        if (assets.isEmpty()) {
            MessageDialogs.showWarning(this, "No asset to transfer: choose Transfer on the Asset Detail report.");
            return;
        }
        if (date == null) {
            MessageDialogs.showWarning(this, "Enter a valid date.");
            slipDateField.requestFocusInWindow();
            return;
        }
        // Also refuses a null key, when nothing is chosen.
        if (!(destination instanceof Long)) {
            MessageDialogs.showWarning(this, "Select the destination location.");
            toLocationField.requestFocusInWindow();
            return;
        }
        long toId = (Long) destination;
        String remarks = remarksField.getText().trim();
        Vector<SlipEntry> entries = new Vector<>();
        for (int i = 0; i < assets.size(); i++) {
            Asset asset = assets.get(i);
            // One asset already at the destination stops the whole slip; nothing is sent.
            if (asset.getShelfId() == toId) {
                MessageDialogs.showWarning(this, "Serial No. " + asset.getSerialNo() + " is already at " + toLocationField.getValue() + ".");
                return;
            }
            // The row's remark wins; when both are empty, the entry's remarks are null.
            String text = rowRemarks.get(i).isEmpty() ? remarks : rowRemarks.get(i);
            SlipEntry entry = new SlipEntry();
            entry.setFy_from_date(date);
            entry.setAssetId(asset.getId());
            entry.setFromLocationId(asset.getShelfId());
            entry.setToLocationId(toId);
            entry.setRemarks(text.isEmpty() ? null : text);
            // The item code is the asset's account id as text.
            entry.setItemCode(String.valueOf(asset.getAccountId()));
            entry.setSerialNo(asset.getSerialNo());
            entry.setAmount(asset.getRate());
            entries.add(entry);
        }
        SlipMessage slip = new SlipMessage();
        slip.setCommand(TRANSFER_KEY);
        slip.setModuleName("ASTM");
        slip.setFromDate(date);
        // The slip's location is the destination, not the source.
        slip.setLocationId(toId);
        slip.setRows(entries);
        ClientContext.getInstance().sendMessage(slip);
        // Submit stays disabled until clearForm, a new destination or a change to the rows.
        sentTo = toId;
        submitButton.setEnabled(false);
    }

    void clearButtonActionPerformed(ActionEvent evt) {
        clearForm();
    }

    void closeButtonActionPerformed(ActionEvent evt) {
        // Any answer but OK keeps the form open.
        if (MessageDialogs.confirm(this, "Do you want to close this Form ", "cancel") == JOptionPane.OK_OPTION) {
            window.close();
        }
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Takes the name typed or chosen in one destination field: an unknown name is refused and
     * emptied; a known one shows the same place in the other field (empty when it has no such
     * entry), and a destination other than the one last sent lets the slip be submitted again.
     * Returns whether a place is chosen.
     */
    private boolean takeDestination(LookupField field, LookupField other, String what) {
        // An empty field is left as it is and chooses nothing, without a warning.
        if (field.getValue().trim().isEmpty()) {
            return false;
        }
        if (!field.isValidEntry()) {
            // Emptied before the box takes the focus, so the field's focus-lost check does not warn again.
            String typed = field.getValue().trim();
            field.setValue("");
            MessageDialogs.showWarning(this, "Unknown " + what + ": " + typed);
            return false;
        }
        try {
            // If the text cannot be committed, no place is chosen and the other field keeps its
            // value.
            field.commitEdit();
        } catch (java.text.ParseException e) {
            return false;
        }
        // Looks the same id up in the other field's map: a chosen location fills the shelf field
        // from the shelves, and a chosen shelf fills the location field from the locations.
        Map<Long, ? extends LocationRecord> places = other == toShelfField
                ? ClientManager.getInstance().getShelvesById() : ClientManager.getInstance().getLocationMap();
        LocationRecord place = places.get(field.getSelectedKey());
        other.setValue(place != null ? place.getName() : "");
        // Compared with the location key whichever field changed, since that key is what Submit
        // sends. Example: after sending to 7, choosing 9 enables Submit; choosing 7 again leaves
        // it disabled.
        if (sentTo != null && !sentTo.equals(toLocationField.getSelectedKey())) {
            sentTo = null;
            submitButton.setEnabled(true);
        }
        return true;
    }

    /** Shows the source place by its location and shelf names. */
    private void showSource() {
        // The one source id is looked up among the locations and among the shelves.
        fromLocationField.setText(nameOf(ClientManager.getInstance().getLocationMap(), sourceId));
        fromShelfField.setText(nameOf(ClientManager.getInstance().getShelvesById(), sourceId));
    }

    private static String nameOf(Map<Long, ? extends LocationRecord> records, long id) {
        LocationRecord record = records.get(id);
        return record != null ? record.getName() : "";
    }

    /** Id -> name, ordered by name. */
    private static Map<Long, String> namesById(Map<Long, ? extends LocationRecord> records) {
        List<LocationRecord> sorted = new ArrayList<>(records.values());
        // String.valueOf lets a null name sort as text; List.sort is stable, so equal names keep
        // their map order.
        sorted.sort((a, b) -> String.valueOf(a.getName()).compareToIgnoreCase(String.valueOf(b.getName())));
        Map<Long, String> names = new LinkedHashMap<>();
        for (LocationRecord record : sorted) {
            names.put(record.getId(), record.getName());
        }
        return names;
    }

    private int indexOf(long assetId) {
        for (int i = 0; i < assets.size(); i++) {
            if (assets.get(i).getId() == assetId) {
                return i;
            }
        }
        return -1;
    }

    /** The slip rows: the asset (its ledger), serial number, amount (rate) and the row's own remarks. */
    private final class SlipTableModel extends AbstractTableModel {

        /**
         * Column 4 is the only editable one, and getValueAt and setValueAt treat it as the
         * remarks.
         */
        private final String[] names = {"S.No", "Asset", "Serial No.", "Amt", "Remarks"};
        private final Class[] types = {Integer.class, String.class, String.class, BigDecimal.class, String.class};

        public int getRowCount() {
            return assets.size();
        }

        public int getColumnCount() {
            return names.length;
        }

        @Override
        public String getColumnName(int column) {
            return names[column];
        }

        @Override
        public Class getColumnClass(int column) {
            return types[column];
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return column == 4;
        }

        public Object getValueAt(int row, int column) {
            Asset asset = assets.get(row);
            switch (column) {
                case 0:
                    // Numbered from 1 and worked out from the position, so the numbers close up
                    // after a delete.
                    return row + 1;
                case 1:
                    // An account id of 0 or less shows an empty name without a lookup.
                    Item ledger = asset.getAccountId() > 0 ? AssetMessageHandler.getInstance().getItemById(asset.getAccountId()) : null;
                    return ledger != null ? ledger.getName() : "";
                case 2:
                    return asset.getSerialNo();
                case 3:
                    return AdcNumberFormatter.getDefault().setAmount(asset.getRate());
                default:
                    return rowRemarks.get(row);
            }
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            // Null becomes "" and the text is trimmed; an empty remark means the slip's remarks
            // apply.
            rowRemarks.set(row, value == null ? "" : value.toString().trim());
        }
    }
}
