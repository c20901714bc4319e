package com.as.interfaces.UiFiles;

import com.as.common.BaseMessage;

import javax.swing.ComboBoxModel;

/**
 * The model behind a report window, as returned by ModuleHandler.createReportView. The report
 * window binds it to its table and forwards the report's responses to loadFromMessage.
 */
public interface ReportView extends TableDataProvider {

    /** The report combo's entry at this index was chosen. */
    void handleRowSelection(int comboIndex);

    /**
     * ReportTableModel forwards this to setRefreshFlag. The flag is a Boolean and may arrive as
     * null.
     */
    void handleSelectionCleared(Boolean multipleSelection);

    /**
     * ReportTableModel forwards this to refreshData.
     */
    void onRefreshRequested();

    /** Entries of the report combo; null when the report has no combo. */
    ComboBoxModel getComboBoxModel();

    /** Loads the rows of a response; a null response asks the model to query again. */
    void loadFromMessage(BaseMessage message);
}
