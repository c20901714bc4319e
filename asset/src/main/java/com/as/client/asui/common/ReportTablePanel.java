package com.as.client.asui.common;

import com.as.interfaces.UiFiles.ReportView;

import java.awt.Font;

import javax.swing.ComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The panel of a report window: the report combo on top (when the report has one), the report
 * table (a DataTable) with its totals row, and the Refresh and Add buttons. The report's model binds
 * itself to the table; bind(view) connects the buttons and the combo to it. ReportPanel, TablePanel,
 * ReportView and ReportContext are this panel under the names the report models and the module
 * handler use (one chain, so a ReportContext is each of them).
 */
public class ReportTablePanel extends JPanel {

    /**
     * Never null: this panel when none is given.
     */
    private final JComponent reportPanel;
    private final DataTable table = new DataTable();
    /**
     * Package access, so ReportView.getButtonPanel can return it.
     */
    final JPanel buttonPanel = new JPanel();
    private final JButton refreshButton = new JButton("Refresh");
    private final JButton addButton = new JButton("Add");
    private final JLabel comboLabel = new JLabel("Report");
    private final JComboBox reportCombo = new JComboBox();
    /**
     * This is the type imported from UiFiles, not this package's ReportView: a single-type import
     * takes precedence. It is null until bind, and until then the buttons and combo do nothing.
     */
    private ReportView view;

    /**
     * @param reportPanel the component that stands for the whole report (the report window, whose
     *                    name is the tab's title); null for this panel itself
     */
    public ReportTablePanel(JComponent reportPanel) {
        this.reportPanel = reportPanel == null ? this : reportPanel;
        Font font = new Font("Tahoma", Font.PLAIN, 11);
        refreshButton.setFont(font);
        addButton.setFont(font);
        comboLabel.setFont(font);
        refreshButton.setMnemonic('R');
        addButton.setMnemonic('A');
        // Hidden until bind is given a view with combo entries.
        comboLabel.setVisible(false);
        reportCombo.setVisible(false);
        refreshButton.addActionListener(e -> {
            if (view != null) {
                // The view is told of the request before the table is refreshed.
                view.onRefreshRequested();
                view.refreshTable();
            }
        });
        addButton.addActionListener(e -> {
            if (view != null) {
                view.getAddBtnAction();
            }
        });
        reportCombo.addActionListener(e -> {
            // Index -1 (nothing selected) is never passed to the view.
            if (view != null && reportCombo.getSelectedIndex() >= 0) {
                view.handleRowSelection(reportCombo.getSelectedIndex());
            }
        });

        GroupLayout buttons = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttons);
        buttons.setAutoCreateGaps(true);
        // The stretching gap pushes Refresh and Add to the right. The combo is 150 to 250 wide.
        buttons.setHorizontalGroup(buttons.createSequentialGroup()
                .addComponent(comboLabel).addComponent(reportCombo, 150, 200, 250)
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(refreshButton).addComponent(addButton));
        buttons.setVerticalGroup(buttons.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(comboLabel).addComponent(reportCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(refreshButton).addComponent(addButton));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The table is at least 400x200, prefers 800x400 and takes all extra space. The button row
        // keeps its preferred height.
        layout.setHorizontalGroup(layout.createParallelGroup()
                .addComponent(table, 400, 800, Short.MAX_VALUE)
                .addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(table, 200, 400, Short.MAX_VALUE)
                .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
    }

    /** The report table. */
    public DataTable getTable() {
        return table;
    }

    /** Connects Refresh, Add and the report combo (shown when the view has combo entries) to the view. */
    public void bind(ReportView view) {
        this.view = view;
        // view must not be null.
        ComboBoxModel entries = view.getComboBoxModel();
        if (entries != null) {
            // The view is unset while the model is swapped, so no action event the combo fires
            // meanwhile reaches handleRowSelection.
            this.view = null;
            reportCombo.setModel(entries);
            this.view = view;
        }
        // With no entries the combo is hidden but keeps its previous model.
        comboLabel.setVisible(entries != null);
        reportCombo.setVisible(entries != null);
    }

    /** The component standing for the whole report (its name is the report's title in the window). */
    public JComponent getReportPanel() {
        return reportPanel;
    }

    public JButton getRefreshButton() {
        return refreshButton;
    }

    public JButton getAddButton() {
        return addButton;
    }

    public JComboBox getReportCombo() {
        return reportCombo;
    }
}
