/*
 * One shared modeless dialog, created on first use, holds the editing state. A caller sets the
 * attribute definitions and the row, and optionally an action, then shows it. Each of the two
 * setters rebuilds the field panel from whatever definitions and row are current at that moment.
 * The fields are built in definition order, and apply reads them back by the same index, so
 * valueFields and definitions must stay the same length and order. On OK the row's attribute list
 * is replaced, a message goes to the server if an action is set, and every open window is
 * repainted.
 */
package com.as.services;

import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.ListHelper;
import com.as.client.asui.common.ScreenUtils;
import com.as.common.Asset;
import com.as.common.AssetDetail;
import com.as.common.messages.AssetAttribute;
import com.as.common.messages.AssetDetailsMessage;
import com.as.common.messages.AttributeValue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Window;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

/**
 * Edits the attribute values of one asset row of the asset detail form: one field per attribute
 * definition of the asset (setAttributes), filled with the row's current values. OK writes the
 * non-empty values to the row (AssetDetail.setAttributes, as AssetAttribute of the asset) and, with
 * an action set (MODIFY_ASST_ATTRIBS), sends the row under that action for the server to store.
 */
public class AssetAttributeDialog extends JDialog {

    /**
     * Created lazily by getInstance and then reused, so settings from one use (action, row,
     * fields) remain until the next setter call.
     */
    private static AssetAttributeDialog instance;
    private String action;
    private AssetDetail assetDetail;
    /**
     * Starts empty so buildFields can run before setAttributes has been called; never null after
     * setAttributes either.
     */
    private Vector definitions = new Vector();
    /**
     * One text field per definition, in definition order; apply pairs field i with
     * definitions.get(i).
     */
    private final Vector<JTextField> valueFields = new Vector<>();
    private final JPanel fieldsPanel = new JPanel();
    private final JButton okButton = new JButton("OK");
    private final JButton cancelButton = new JButton("Cancel");

    /**
     * Synchronized so two threads calling at once cannot both see null and create two dialogs.
     */
    public static synchronized AssetAttributeDialog getInstance() {
        if (instance == null) {
            instance = new AssetAttributeDialog();
        }
        return instance;
    }

    private AssetAttributeDialog() {
        // Owned by the main frame and modeless, so the rest of the client stays usable while it is
        // open.
        super(ClientManager.getInstance().getMainFrame(), false);
        setTitle("Asset Attributes");
        // Closing only hides the window; the singleton keeps its components and can be shown
        // again.
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        fieldsPanel.setBorder(BorderFactory.createTitledBorder(null, "Asset Attributes", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 14), new Color(0, 0, 153)));
        okButton.setMnemonic('O');
        cancelButton.setMnemonic('C');
        okButton.addActionListener(e -> apply());
        cancelButton.addActionListener(e -> setVisible(false));
        // Enter in any value field acts as OK.
        getRootPane().setDefaultButton(okButton);
    }

    public void setAction(String action) {
        this.action = action;
    }

    /** The attribute definitions (AttributeValue records) the asset has. */
    public void setAttributes(Vector definitions) {
        // A null list becomes an empty one, so buildFields and apply simply see no definitions.
        this.definitions = definitions == null ? new Vector() : definitions;
        buildFields();
    }

    /** The asset row whose values are edited. */
    public void setAssetDetail(AssetDetail assetDetail) {
        // Setting the row rebuilds the fields, so they show this row's values; when setAttributes
        // is called after this, its rebuild reads the same row.
        this.assetDetail = assetDetail;
        buildFields();
    }

    public Vector<JTextField> getValueFields() {
        return valueFields;
    }

    public JButton getOkButton() {
        return okButton;
    }

    /**
     * Finds the stored value whose attribute id equals the definition's id; the first match wins,
     * and no row, no list or no match gives an empty field.
     */
    private String currentValue(long definitionId) {
        if (assetDetail != null && assetDetail.getAttributes() != null) {
            for (AttributeValue value : assetDetail.getAttributes()) {
                if (value.getAttributeId() == definitionId) {
                    return value.getValue();
                }
            }
        }
        return "";
    }

    /**
     * Clears the previous fields and the valueFields list first, so rebuilding never leaves stale
     * fields that apply would pair with the wrong definition.
     */
    private void buildFields() {
        fieldsPanel.removeAll();
        valueFields.clear();
        GroupLayout l = new GroupLayout(fieldsPanel);
        fieldsPanel.setLayout(l);
        l.setAutoCreateGaps(true);
        l.setAutoCreateContainerGaps(true);
        // Labels go in a right-aligned column and fields in a second column; each row aligns label
        // and field on their text baseline.
        GroupLayout.ParallelGroup labels = l.createParallelGroup(GroupLayout.Alignment.TRAILING);
        GroupLayout.ParallelGroup fields = l.createParallelGroup();
        GroupLayout.SequentialGroup rows = l.createSequentialGroup();
        for (Object definition : definitions) {
            JLabel label = new JLabel(ListHelper.nameOf(definition));
            // Every definition must be an AttributeValue, or the cast throws ClassCastException;
            // the field starts with the row's current value for that definition.
            JTextField field = new JTextField(currentValue(((AttributeValue) definition).getId()), 20);
            label.setLabelFor(field);
            valueFields.add(field);
            labels.addComponent(label);
            fields.addComponent(field);
            rows.addGroup(l.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(label).addComponent(field));
        }
        // OK and Cancel are added after the loop, in the field column and as the last row, so they
        // follow every attribute field.
        fields.addGroup(l.createSequentialGroup().addComponent(okButton).addComponent(cancelButton));
        rows.addGroup(l.createParallelGroup().addComponent(okButton).addComponent(cancelButton));
        // Gives OK and Cancel the same size.
        l.linkSize(okButton, cancelButton);
        l.setHorizontalGroup(l.createSequentialGroup().addGroup(labels).addGroup(fields));
        l.setVerticalGroup(rows);
        setContentPane(fieldsPanel);
        // Packs to the new set of fields and re-centres, since the number of rows can change with
        // every rebuild.
        pack();
        setLocation(ScreenUtils.getCenteredLocation(getSize()));
    }

    /**
     * Without a row there is nothing to write, so only the dialog is hidden.
     */
    private void apply() {
        if (assetDetail != null) {
            Vector<AssetAttribute> values = new Vector<>();
            for (int i = 0; i < definitions.size(); i++) {
                String text = valueFields.get(i).getText().trim();
                // A blank or all-space field produces no record, so clearing a field drops that
                // attribute from the row.
                if (!text.isEmpty()) {
                    AssetAttribute value = new AssetAttribute();
                    // Only an Asset row supplies its own id; any other AssetDetail gets asset id
                    // 0.
                    value.setAssetId(assetDetail instanceof Asset ? ((Asset) assetDetail).getId() : 0);
                    value.setParentId(((AttributeValue) definitions.get(i)).getId());
                    value.setValue(text);
                    values.add(value);
                }
            }
            // Replaces the whole attribute list of the row with the values built here.
            assetDetail.setAttributes(values);
            // With no action set, only the row in memory changes and nothing is sent.
            if (action != null) {
                AssetDetailsMessage message = new AssetDetailsMessage();
                message.setAction(action);
                Vector<AssetDetail> items = new Vector<>();
                items.add(assetDetail);
                message.setItems(items);
                message.setModuleName("ASTM");
                ClientManager.getInstance().send(message);
            }
        }
        // Hidden whether or not a row was set.
        setVisible(false);
        // Repaints every window of the application so any view showing the row draws its new
        // attribute values.
        for (Window w : Window.getWindows()) {
            w.repaint();
        }
    }
}
