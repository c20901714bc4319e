/*
 * Builds the filter form from two nested GroupLayouts: an inner titled panel of label and field
 * rows with the check box, and an outer panel with that panel above OK and Cancel. The owner
 * reaches every label and field through getters to show, fill and read them; the dialog itself
 * reads no values. The closed flag keeps the owner's reset to one call, though close() and the
 * windowClosed event can both ask for it.
 */
package com.as.client.asui.commonUI;

import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.DateField;
import com.as.client.asui.common.SearchComboBox;
import com.as.interfaces.TrackDialogListener;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

/**
 * The report filter dialog (not modal): account, basis, location and optional choices, a date
 * range and an option check box. Its owner configures which fields show; OK calls the owner's
 * submit(), and when the dialog closes (Cancel, the window's close button, close() or dispose())
 * it calls the owner's reset() once, so the owner builds a new dialog next time.
 */
public class ReportFilterDialog extends JDialog {

    /**
     * Called without a null check: submit on OK and reset on closing.
     */
    private final TrackDialogListener listener;
    /**
     * Set on the first reset and never cleared, so a dialog that is shown and closed again does
     * not reset its owner a second time.
     */
    private boolean closed;
    private final JPanel contentPanel = new JPanel();
    private final JLabel headerLabel = new JLabel();
    private final JLabel accountLabel = new JLabel("Account");
    private final SearchComboBox accountCombo = new SearchComboBox();
    private final JLabel basisLabel = new JLabel("Basis");
    private final SearchComboBox basisCombo = new SearchComboBox();
    private final JLabel locationLabel = new JLabel("Location");
    private final SearchComboBox locationCombo = new SearchComboBox();
    private final JLabel optionalLabel = new JLabel("Option");
    private final SearchComboBox optionalCombo = new SearchComboBox();
    private final JLabel optionalFieldLabel = new JLabel("Value");
    private final JTextField optionalField = new JTextField();
    private final JLabel fromDateLabel = new JLabel("From Date");
    private final DateField fromDateField = new DateField();
    private final JLabel toDateLabel = new JLabel("To Date");
    private final DateField toDateField = new DateField();
    private final JCheckBox optionCheckBox = new JCheckBox();
    private final JButton okButton = new JButton("OK");
    private final JButton cancelButton = new JButton("Cancel");

    public ReportFilterDialog(TrackDialogListener listener) {
        super(ClientManager.getInstance().getMainFrame(), false);
        this.listener = listener;
        // The close button disposes the window, which raises windowClosed and so the owner's
        // reset.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        contentPanel.setBorder(BorderFactory.createTitledBorder(null, "Report", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 14), new Color(0, 0, 153)));
        headerLabel.setFont(new Font("Tahoma", Font.BOLD, 12));
        // The basis choice offers the single entry "Purchase".
        basisCombo.setList(java.util.Arrays.asList("Purchase"));
        okButton.setMnemonic('O');
        cancelButton.setMnemonic('C');
        // OK neither hides the dialog nor checks the fields; the owner's submit reads them.
        okButton.addActionListener(e -> this.listener.submit());
        cancelButton.addActionListener(e -> close());
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                resetOwnerOnce();
            }
        });
        // Pressing Enter in the form triggers OK.
        getRootPane().setDefaultButton(okButton);
        layoutContent();
        // Fields start empty with both dates set before pack sizes the dialog.
        resetFields();
        pack();
    }

    private void layoutContent() {
        GroupLayout l = new GroupLayout(contentPanel);
        contentPanel.setLayout(l);
        l.setAutoCreateGaps(true);
        l.setAutoCreateContainerGaps(true);
        // The two arrays are paired by index (0 account, 1 basis, 2 location, 3 option, 4 value, 5
        // from date, 6 to date); the hiding loop below depends on these positions.
        JLabel[] labels = {accountLabel, basisLabel, locationLabel, optionalLabel, optionalFieldLabel, fromDateLabel, toDateLabel};
        javax.swing.JComponent[] fields = {accountCombo, basisCombo, locationCombo, optionalCombo, optionalField, fromDateField, toDateField};
        GroupLayout.ParallelGroup labelColumn = l.createParallelGroup(GroupLayout.Alignment.TRAILING);
        GroupLayout.ParallelGroup fieldColumn = l.createParallelGroup();
        GroupLayout.SequentialGroup rows = l.createSequentialGroup().addComponent(headerLabel);
        for (int i = 0; i < labels.length; i++) {
            labels[i].setLabelFor(fields[i]);
            labelColumn.addComponent(labels[i]);
            // Each field is at least 180 wide, prefers 220 and can grow without limit
            // horizontally.
            fieldColumn.addComponent(fields[i], 180, 220, Short.MAX_VALUE);
            // Vertically each field keeps its preferred height.
            rows.addGroup(l.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(labels[i])
                    .addComponent(fields[i], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
            JLabel label = labels[i];
            // When the owner shows a field, its label is shown too, so the owner needs to call
            // setVisible only on the field; hiding a field does not hide its label.
            fields[i].addComponentListener(new ComponentAdapter() {
                @Override
                public void componentShown(ComponentEvent e) {
                    label.setVisible(true);
                }
            });
        }
        // The basis and optional choices stay hidden until a report shows them; a label shows with its field.
        for (int i = 1; i < 5; i++) {
            // Indexes 1, 3 and 4 are hidden (basis, option, value); location at index 2, the
            // account and both dates stay visible.
            if (i != 2) {
                labels[i].setVisible(false);
                fields[i].setVisible(false);
            }
        }
        // The check box has no label; it takes its own row below the date fields in the field
        // column.
        fieldColumn.addComponent(optionCheckBox);
        rows.addComponent(optionCheckBox);
        l.setHorizontalGroup(l.createParallelGroup().addComponent(headerLabel)
                .addGroup(l.createSequentialGroup().addGroup(labelColumn).addGroup(fieldColumn)));
        l.setVerticalGroup(rows);
        // Hidden labels and fields take no space, so their rows and gaps collapse.
        l.setHonorsVisibility(true);

        JPanel root = new JPanel();
        GroupLayout r = new GroupLayout(root);
        root.setLayout(r);
        r.setAutoCreateGaps(true);
        r.setAutoCreateContainerGaps(true);
        r.setHorizontalGroup(r.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(contentPanel)
                .addGroup(r.createSequentialGroup().addComponent(okButton).addComponent(cancelButton)));
        // OK and Cancel get the same size.
        r.linkSize(okButton, cancelButton);
        r.setVerticalGroup(r.createSequentialGroup().addComponent(contentPanel)
                .addGroup(r.createParallelGroup().addComponent(okButton).addComponent(cancelButton)));
        setContentPane(root);
    }

    private void resetOwnerOnce() {
        if (!closed) {
            closed = true;
            listener.reset();
        }
    }

    /** Hides and disposes the dialog; the owner's reset() is called. */
    public void close() {
        // The owner is reset by this direct call; any windowClosed event that dispose raises
        // afterwards finds closed set and does nothing.
        setVisible(false);
        dispose();
        resetOwnerOnce();
    }

    /** Empties the choices and the optional value, unticks the option and sets both dates to today. */
    public void resetFields() {
        accountCombo.clearSelection();
        basisCombo.clearSelection();
        locationCombo.clearSelection();
        optionalCombo.clearSelection();
        optionalField.setText("");
        optionCheckBox.setSelected(false);
        // The range starts as a single day, from today to today.
        Date today = ClientManager.getInstance().getCurrentDate();
        fromDateField.setDate(today);
        toDateField.setDate(today);
    }

    @Override
    public void requestFocus() {
        fromDateField.requestFocus();
    }

    /**
     * Returns the inner titled panel, not the dialog's content pane, which is the outer panel
     * built in layoutContent.
     */
    public JPanel getContentPanel() {
        return contentPanel;
    }

    public JLabel getHeaderLabel() {
        return headerLabel;
    }

    public JLabel getAccountLabel() {
        return accountLabel;
    }

    public SearchComboBox getAccountCombo() {
        return accountCombo;
    }

    public JLabel getBasisLabel() {
        return basisLabel;
    }

    public SearchComboBox getBasisCombo() {
        return basisCombo;
    }

    public JLabel getLocationLabel() {
        return locationLabel;
    }

    public SearchComboBox getLocationCombo() {
        return locationCombo;
    }

    public JLabel getOptionalLabel() {
        return optionalLabel;
    }

    public SearchComboBox getOptionalCombo() {
        return optionalCombo;
    }

    public JLabel getOptionalFieldLabel() {
        return optionalFieldLabel;
    }

    public JTextField getOptionalField() {
        return optionalField;
    }

    public JLabel getFromDateLabel() {
        return fromDateLabel;
    }

    public DateField getFromDateField() {
        return fromDateField;
    }

    /**
     * Another getter for the same from-date field as getFromDateField.
     */
    public DateField getFromDatePicker() {
        return fromDateField;
    }

    public JLabel getToDateLabel() {
        return toDateLabel;
    }

    public DateField getToDateField() {
        return toDateField;
    }

    /**
     * Another getter for the same to-date field as getToDateField.
     */
    public DateField getToDatePicker() {
        return toDateField;
    }

    public JCheckBox getOptionCheckBox() {
        return optionCheckBox;
    }

    /**
     * Returns the same option check box as getOptionCheckBox.
     */
    public JCheckBox getIncludeOpeningCheckBox() {
        return optionCheckBox;
    }

    public JButton getOkButton() {
        return okButton;
    }
}
