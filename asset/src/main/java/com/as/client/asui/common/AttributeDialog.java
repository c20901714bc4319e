/*
 * Lays out rows for the attribute name, the attribute type and the two buttons, then fills the
 * type list through setMode. On Save, the typed name and the selected type go into one request
 * sent through ClientManager, and the dialog closes at once. The dialog never waits for or shows
 * the reply. The types vector and the combo box are filled together, so a combo index picks the
 * matching record.
 */
package com.as.client.asui.common;

import com.as.common.messages.AssetAttributeMessage;
import com.as.common.messages.MasterRecord;

import java.awt.Color;
import java.awt.Font;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

/**
 * Dialog to define an attribute. In mode "CreateAsset" it defines an asset attribute: a name and,
 * when the caches hold attribute types, its type; Save sends AssetAttributeMessage {requestType
 * ADD_ASSET_ATTRIB, name, parentId = type id, module ASTM}; the module handler shows the server's answer.
 */
public class AttributeDialog extends JDialog {

    public static final String CREATE_ASSET = "CreateAsset";
    private String mode;
    private final JPanel contentPanel = new JPanel();
    private final JLabel nameLabel = new JLabel("Attribute Name");
    private final JTextField nameField = new JTextField(20);
    private final JLabel typeLabel = new JLabel("Attribute Type");
    private final JComboBox<String> typeCombo = new JComboBox<>();
    /**
     * Parallel to typeCombo: combo item i shows types.get(i).getName(), so both must be cleared
     * and filled together and in the same order.
     */
    private final Vector<MasterRecord> types = new Vector<>();
    private final JButton saveButton = new JButton("Save");
    private final JButton cancelButton = new JButton("Cancel");

    public AttributeDialog(boolean modal) {
        super(ClientManager.getInstance().getMainFrame(), modal);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        nameLabel.setLabelFor(nameField);
        nameLabel.setDisplayedMnemonic('N');
        typeLabel.setLabelFor(typeCombo);
        typeLabel.setDisplayedMnemonic('T');
        saveButton.setMnemonic('S');
        cancelButton.setMnemonic('C');
        saveButton.addActionListener(e -> save());
        cancelButton.addActionListener(e -> dispose());
        // Enter anywhere in the dialog runs save(), the same as clicking Save.
        getRootPane().setDefaultButton(saveButton);

        GroupLayout l = new GroupLayout(contentPanel);
        contentPanel.setLayout(l);
        l.setAutoCreateGaps(true);
        l.setAutoCreateContainerGaps(true);
        l.setHorizontalGroup(l.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(l.createSequentialGroup().addComponent(nameLabel).addComponent(nameField, 150, 220, Short.MAX_VALUE))
                .addGroup(l.createSequentialGroup().addComponent(typeLabel).addComponent(typeCombo, 150, 220, Short.MAX_VALUE))
                .addGroup(l.createSequentialGroup().addComponent(saveButton).addComponent(cancelButton)));
        // Gives Save and Cancel the same size, whichever label is wider.
        l.linkSize(saveButton, cancelButton);
        // Together with setVisible in setMode, this lets a hidden type row take no space instead
        // of leaving a gap.
        l.setHonorsVisibility(true);
        l.setVerticalGroup(l.createSequentialGroup()
                .addGroup(l.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(nameLabel)
                        .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(l.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(typeLabel)
                        .addComponent(typeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(l.createParallelGroup().addComponent(saveButton).addComponent(cancelButton)));
        setContentPane(contentPanel);
        // Called last because setMode fills the combo and calls pack(), which needs the layout and
        // content pane already set.
        setMode(CREATE_ASSET);
    }

    public void setMode(String mode) {
        this.mode = mode;
        if (CREATE_ASSET.equals(mode)) {
            setTitle("Create Asset Attribute");
            contentPanel.setBorder(BorderFactory.createTitledBorder(null, "Asset Attribute", TitledBorder.DEFAULT_JUSTIFICATION,
                    TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 14), new Color(0, 0, 153)));
            // Clearing first keeps a repeated setMode call from listing every type twice.
            types.clear();
            typeCombo.removeAllItems();
            for (Object type : AttributeCache.getInstance().getAttributeTypesById().values()) {
                types.add((MasterRecord) type);
            }
            // The cache map gives no defined order, so sorting by id keeps combo positions stable;
            // with ids 7 and 3 the combo shows the type with id 3 first, at index 0.
            types.sort(Comparator.comparingLong(MasterRecord::getId));
            types.forEach(type -> typeCombo.addItem(type.getName()));
        }
        // This runs outside the mode check, so for any other mode the row stays visible if types
        // are left over from an earlier CreateAsset call.
        typeLabel.setVisible(!types.isEmpty());
        typeCombo.setVisible(!types.isEmpty());
        // Re-packs so the dialog shrinks or grows after the type row is hidden or shown.
        pack();
    }

    public String getMode() {
        return mode;
    }

    public JTextField getNameField() {
        return nameField;
    }

    public JComboBox<String> getTypeCombo() {
        return typeCombo;
    }

    public JButton getSaveButton() {
        return saveButton;
    }

    private void save() {
        String name = nameField.getText().trim();
        // A blank or all-space name shows a warning and moves focus back to the field; nothing is
        // sent and the dialog stays open.
        if (name.isEmpty()) {
            MessageDialogs.showWarning(this, "Enter the Attribute Name");
            nameField.requestFocus();
            return;
        }
        if (CREATE_ASSET.equals(mode)) {
            AssetAttributeMessage message = new AssetAttributeMessage();
            message.setRequestType("ADD_ASSET_ATTRIB");
            message.setName(name);
            // With no types the selected index is -1, so parentId is left unset rather than
            // reading types.get(-1).
            if (typeCombo.getSelectedIndex() >= 0) {
                message.setParentId(types.get(typeCombo.getSelectedIndex()).getId());
            }
            message.setModuleName("ASTM");
            ClientManager.getInstance().send(message);
            // Closes straight after sending; a refusal from the server cannot be corrected in this
            // dialog.
            dispose();
        }
    }
}
