package com.as.interfaces.UiFiles;

import com.as.common.BaseMessage;

/**
 * A report model. Some models implement the report callbacks under the names setTotalColumn,
 * setRefreshFlag, refreshData and applyRequest; each pair below is one callback, and a model
 * overrides one name of each pair.
 */
public interface ReportTableModel extends ReportView {

    /**
     * The empty defaults let a model override only the names it uses.
     */
    default void setTotalColumn(int comboIndex) {
    }

    /**
     * Each ReportView callback forwards to its other name, so a model that overrides only that
     * name still gets the call.
     */
    @Override
    default void handleRowSelection(int comboIndex) {
        setTotalColumn(comboIndex);
    }

    default void setRefreshFlag(Boolean multipleSelection) {
    }

    @Override
    default void handleSelectionCleared(Boolean multipleSelection) {
        setRefreshFlag(multipleSelection);
    }

    default void refreshData() {
    }

    @Override
    default void onRefreshRequested() {
        refreshData();
    }

    default void applyRequest(BaseMessage message) {
    }

    @Override
    default void loadFromMessage(BaseMessage message) {
        applyRequest(message);
    }
}
