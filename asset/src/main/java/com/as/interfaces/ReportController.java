package com.as.interfaces;

/**
 * Owner of a report filter dialog whose reset hook is named reset().
 */
public interface ReportController extends ReportFilterListener {

    /**
     * Declared abstract again, so implementers must write reset, and the inherited route to
     * clearInstance no longer applies.
     */
    @Override
    void reset();
}
