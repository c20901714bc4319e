package com.as.client.asui.common;

import javax.swing.JComponent;

/**
 * The report panel (ReportTablePanel) under the name the asset detail report uses.
 */
public class ReportPanel extends ReportTablePanel {

    public ReportPanel(JComponent reportPanel) {
        super(reportPanel);
    }

    /**
     * The same table getTable returns.
     */
    public DataTable getTableView() {
        return getTable();
    }
}
