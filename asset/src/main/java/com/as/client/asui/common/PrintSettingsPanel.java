/*
 * Shows a check box and a copies spinner for one print settings object, and writes each user
 * change straight into whichever object applySettings last handed it, so the caller sees edits
 * without reading the controls back. Until applySettings is called, edits go to a private default
 * object.
 */
package com.as.client.asui.common;

import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * The print options of a voucher form ("Print on Save" and the number of copies). applySettings
 * shows a settings object and keeps it: the user's changes are written to it.
 */
public class PrintSettingsPanel extends JPanel {

    private final JCheckBox printOnSaveCheckBox = new JCheckBox("Print on Save");
    private final JLabel copiesLabel = new JLabel("Copies");
    /**
     * Allows 1 to 99 copies in steps of 1, starting at 1 to match the Settings default.
     */
    private final JSpinner copiesSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 99, 1));
    private PrintSettingsManager.Settings settings = new PrintSettingsManager.Settings();

    public PrintSettingsPanel() {
        Font font = new Font("Tahoma", Font.PLAIN, 11);
        printOnSaveCheckBox.setFont(font);
        copiesLabel.setFont(font);
        copiesLabel.setLabelFor(copiesSpinner);
        // Both listeners read the settings field when the event fires, so after applySettings they
        // write into the new object.
        printOnSaveCheckBox.addActionListener(e -> settings.setPrintOnSave(printOnSaveCheckBox.isSelected()));
        copiesSpinner.addChangeListener(e -> settings.setCopies((Integer) copiesSpinner.getValue()));
        GroupLayout l = new GroupLayout(this);
        setLayout(l);
        l.setAutoCreateGaps(true);
        l.setHorizontalGroup(l.createSequentialGroup().addComponent(printOnSaveCheckBox).addComponent(copiesLabel)
                .addComponent(copiesSpinner, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE));
        l.setVerticalGroup(l.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(printOnSaveCheckBox)
                .addComponent(copiesLabel).addComponent(copiesSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
    }

    public void applySettings(PrintSettingsManager.Settings settings) {
        // The field is swapped before the controls are set, because setValue fires the change
        // listener; in the other order the new copy count would be written into the old object.
        this.settings = settings;
        printOnSaveCheckBox.setSelected(settings.isPrintOnSave());
        copiesSpinner.setValue(settings.getCopies());
    }
}
