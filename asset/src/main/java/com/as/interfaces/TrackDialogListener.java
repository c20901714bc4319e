package com.as.interfaces;

/**
 * Owner of a report filter dialog. The dialog calls submit() on OK and reset() when it closes.
 */
public interface TrackDialogListener {

    void submit();

    /**
     * Empty default, so owners with nothing to clear need not implement it.
     */
    default void reset() {
    }
}
