package com.as.interfaces;

/**
 * Owner of a report filter dialog whose reset hook is named clearInstance().
 */
public interface ReportFilterListener extends TrackDialogListener {

    default void clearInstance() {
    }

    /**
     * Routes reset to clearInstance, so an owner overrides only clearInstance.
     */
    @Override
    default void reset() {
        clearInstance();
    }
}
