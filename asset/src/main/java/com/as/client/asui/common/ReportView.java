package com.as.client.asui.common;

import javax.swing.JComponent;

/**
 * The report panel (ReportTablePanel) under the name the track report uses.
 */
public class ReportView extends TablePanel {

    public ReportView(JComponent reportPanel) {
        super(reportPanel);
    }

    /**
     * The same table getTable returns.
     */
    public DataTable getTablePanel() {
        return getTable();
    }

    public JComponent getButtonPanel() {
        // The package-access field of ReportTablePanel.
        return buttonPanel;
    }
}
