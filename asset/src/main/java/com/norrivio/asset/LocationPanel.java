/*
 * A seven-field form collects a location record: identity, location, incharge, station, contact,
 * description and email. On submit it checks that identity is not blank and runs the email through
 * FieldValidator, then builds a LocationMessage and sends it through ClientContext. It disables
 * Submit after sending until clearForm enables it again. Close asks for confirmation before it
 * disposes the owning dialog, and Ctrl+S and Ctrl+W trigger submit and close from anywhere in that
 * window.
 */
package com.norrivio.asset;

import com.as.client.asui.common.ClientContext;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.MessageDialogs;
import com.as.common.messages.LocationMessage;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.border.TitledBorder;

public final class LocationPanel extends JPanel {

    private LocationDialog dialog = null;
    private AssetMessageHandler app = null;
    /**
     * In this class the validator is used only to check the email field.
     */
    private FieldValidator validator = null;
    private JButton closeButton;
    private JButton submitButton;
    private JLabel identityLabel;
    private JLabel locationLabel;
    private JLabel inchargeLabel;
    private JLabel stationLabel;
    private JLabel contactLabel;
    private JLabel descriptionLabel;
    private JLabel emailLabel;
    private JPanel formPanel;
    /**
     * The text fields are package-private so that the separate focus-listener classes can select
     * their text.
     */
    JTextField descriptionField;
    JTextField locationField;
    JTextField emailField;
    JTextField identityField;
    JTextField inchargeField;
    JTextField stationField;
    JTextField contactField;

    public LocationPanel(AssetMessageHandler app, LocationDialog dialog) {
        validator = new FieldValidator();
        this.app = app;
        this.dialog = dialog;
        initComponents();
    }

    /**
     * The suppression covers InputEvent.CTRL_MASK, which the keyboard shortcuts below use.
     */
    @SuppressWarnings("deprecation")
    private void initComponents() {

        formPanel = new JPanel();
        identityLabel = new JLabel();
        identityField = new JTextField();
        locationLabel = new JLabel();
        locationField = new JTextField();
        inchargeLabel = new JLabel();
        inchargeField = new JTextField();
        stationLabel = new JLabel();
        stationField = new JTextField();
        contactLabel = new JLabel();
        contactField = new JTextField();
        submitButton = new JButton();
        closeButton = new JButton();
        descriptionLabel = new JLabel();
        descriptionField = new JTextField();
        emailField = new JTextField();
        emailLabel = new JLabel();

        formPanel.setBorder(BorderFactory.createTitledBorder(null, "Location Dialog", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 14), new Color(0, 0, 153))); // NOI18N

        identityLabel.setText("Identity");

        // Each text field gets its own focus listener; the identity and location listeners select
        // the field's whole text when it gains focus.
        identityField.addFocusListener(new IdentityFocusListener(this));

        locationLabel.setText("Location");

        locationField.addFocusListener(new LocationFocusListener(this));

        inchargeLabel.setText("Incharge");

        inchargeField.addFocusListener(new LocationInchargeFocusListener(this));

        stationLabel.setText("Station");

        stationField.addFocusListener(new LocationStationFocusListener(this));

        contactLabel.setText("Contact No.");

        contactField.addFocusListener(new LocationContactFocusListener(this));

        submitButton.setText("Submit");
        submitButton.addActionListener(new LocationSubmitButtonActionListener(this));

        closeButton.setText("Close");
        closeButton.addActionListener(new LocationCloseButtonActionListener(this));

        descriptionLabel.setText("Description");

        descriptionField.addFocusListener(new LocationDescriptionFocusListener(this));

        emailField.addFocusListener(new LocationEmailFocusListener(this));

        emailLabel.setText("EmailId");

        GroupLayout groupLayout = new GroupLayout(formPanel);
        formPanel.setLayout(groupLayout);
        // One row places Submit after a fixed 116-pixel gap, then a stretchable gap, then Close at
        // a fixed width of 67. Below it, a column of labels sits beside a column of fields, each
        // field with a preferred width of 186 that can stretch wider.
        groupLayout.setHorizontalGroup(
                groupLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(groupLayout.createSequentialGroup()
                        .addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
                                .addGroup(groupLayout.createSequentialGroup()
                                        .addGap(116, 116, 116)
                                        .addComponent(submitButton)
                                        .addPreferredGap(ComponentPlacement.RELATED, 14, Short.MAX_VALUE)
                                        .addComponent(closeButton, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE))
                                .addGroup(groupLayout.createSequentialGroup()
                                        .addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
                                                .addGroup(groupLayout.createParallelGroup(Alignment.TRAILING, false)
                                                        .addComponent(contactLabel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(identityLabel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE)
                                                        .addComponent(descriptionLabel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(inchargeLabel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(locationLabel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(stationLabel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                .addComponent(emailLabel))
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
                                                .addComponent(emailField, GroupLayout.DEFAULT_SIZE, 186, Short.MAX_VALUE)
                                                .addComponent(locationField, GroupLayout.DEFAULT_SIZE, 186, Short.MAX_VALUE)
                                                .addComponent(identityField, GroupLayout.DEFAULT_SIZE, 186, Short.MAX_VALUE)
                                                .addComponent(inchargeField, GroupLayout.DEFAULT_SIZE, 186, Short.MAX_VALUE)
                                                .addComponent(stationField, GroupLayout.DEFAULT_SIZE, 186, Short.MAX_VALUE)
                                                .addComponent(contactField, GroupLayout.DEFAULT_SIZE, 186, Short.MAX_VALUE)
                                                .addComponent(descriptionField, GroupLayout.DEFAULT_SIZE, 186, Short.MAX_VALUE))))
                        .addContainerGap())
                );
        // Vertical rows, top to bottom: identity, location, incharge, station, contact, description
        // and email, each label beside its own field.
        groupLayout.setVerticalGroup(
                groupLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(groupLayout.createSequentialGroup()
                        .addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(identityLabel)
                                .addComponent(identityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(locationLabel)
                                .addComponent(locationField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(inchargeLabel)
                                .addComponent(inchargeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(stationLabel)
                                .addComponent(stationField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(contactLabel)
                                .addComponent(contactField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(descriptionLabel)
                                .addComponent(descriptionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(emailLabel)
                                .addComponent(emailField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(7, 7, 7)
                        .addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(submitButton)
                                .addComponent(closeButton))
                        )
                );

        // The outer layout holds formPanel at its preferred size in both directions, so the form
        // does not stretch with the panel.
        GroupLayout mainGroup = new GroupLayout(this);
        this.setLayout(mainGroup);
        mainGroup.setHorizontalGroup(
                mainGroup.createParallelGroup(Alignment.LEADING)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
        mainGroup.setVerticalGroup(
                mainGroup.createParallelGroup(Alignment.LEADING)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));

        // WHEN_IN_FOCUSED_WINDOW makes Ctrl+S run submitForm while focus is anywhere in the
        // dialog, not only on the button itself.
        submitButton.registerKeyboardAction((ActionEvent evt) -> {
            submitForm();
        }, KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK), JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Ctrl+W goes through closeForm, so the confirmation prompt is shown as it would be for
        // the Close button.
        closeButton.registerKeyboardAction((ActionEvent evt) -> {
            closeForm();
        }, KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK), JComponent.WHEN_IN_FOCUSED_WINDOW);

        identityField.requestFocus();
    }

    /**
     * The dialog is disposed only when the user answers OK_OPTION; any other answer leaves the
     * form open and unchanged.
     */
    final void closeForm() {
        int choice = MessageDialogs.showConfirm(dialog, "Do You want to close this Form ", "cancel");
        if (choice == JOptionPane.OK_OPTION) {
            dialog.dispose();
        }
    }

    /**
     * Identity must not be empty or whitespace alone.
     */
    final void submitForm() {
        // A null check comes before the trim, and text made only of spaces trims to length 0, so
        // it is rejected the same way as an empty field.
        if (identityField.getText() == null || identityField.getText().trim().length() == 0) {
            MessageDialogs.showMessage(dialog, "Identity cannot be Empty");
            identityField.requestFocus();
            return;
        }

        // A false result stops the submit with no message from this method, and identity is the
        // only other field checked here.
        if (!validator.validate(emailField, "email", "")) {
            return;
        }

        LocationMessage message = new LocationMessage();
        // Identity is trimmed here, while the other fields go through FieldValidator.fieldText.
        message.setIdentity(identityField.getText().trim());
        message.setIncharge(FieldValidator.fieldText(inchargeField));
        message.setLocation(FieldValidator.fieldText(locationField));
        message.setDescription(FieldValidator.fieldText(descriptionField));
        message.setEmail(FieldValidator.fieldText(emailField));
        message.setStation(FieldValidator.fieldText(stationField));
        message.setContact(FieldValidator.fieldText(contactField));
        message.setModuleName("ASTM");
        ClientContext.getInstance().sendMessage(message);
        // Submit stays disabled after a send until clearForm enables it again.
        submitButton.setEnabled(false);
    }

    /**
     * Every field is emptied, focus returns to identity, and Submit is enabled again, ready for
     * the next entry.
     */
    public final void clearForm() {
        identityField.setText("");
        identityField.requestFocus();
        locationField.setText("");
        inchargeField.setText("");
        stationField.setText("");
        contactField.setText("");
        descriptionField.setText("");
        emailField.setText("");
        submitButton.setEnabled(true);
    }
    /**
     * These helpers either select the whole text of one field or forward to submitForm or
     * closeForm; the email helper is static and takes the panel as an argument.
     */
    void inchargeFieldFocusGained(FocusEvent e) { inchargeField.selectAll(); }
    void stationFieldFocusGained(FocusEvent e) { stationField.selectAll(); }
    void contactFieldFocusGained(FocusEvent e) { contactField.selectAll(); }
    void descriptionFieldFocusGained(FocusEvent e) { descriptionField.selectAll(); }
    void submitButtonActionPerformed(ActionEvent e) { submitForm(); }
    void closeButtonActionPerformed(ActionEvent e) { closeForm(); }
    static void emailFieldFocusGained(LocationPanel p, FocusEvent e) { p.emailField.selectAll(); }
}
