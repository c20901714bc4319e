package com.as.client.asui.common;

import javax.swing.JComponent;

/**
 * The report panel (ReportTablePanel) under the name the location report uses.
 */
public class TablePanel extends ReportPanel {

    /**
     * Adds nothing: a TablePanel is a ReportPanel, with its getTableView.
     */
    public TablePanel(JComponent reportPanel) {
        super(reportPanel);
    }
}
