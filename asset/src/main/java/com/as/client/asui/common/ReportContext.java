package com.as.client.asui.common;

import javax.swing.JComponent;

/**
 * The report panel a report window hands to ModuleHandler.createReportView (a ReportTablePanel,
 * so the report models take it under each of their panel names).
 */
public class ReportContext extends ReportView {

    /**
     * The given component stands for the whole report; null makes the panel stand for itself.
     */
    public ReportContext(JComponent reportPanel) {
        super(reportPanel);
    }

    /** The report as a whole: its name and tooltip are the report window's title and tooltip. */
    public JComponent getPanel() {
        // The same component getReportPanel returns.
        return getReportPanel();
    }
}
