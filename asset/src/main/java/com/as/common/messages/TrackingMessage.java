package com.as.common.messages;

/**
 * Track report request for one asset. Dates may be given as milliseconds, where 0 means no date
 * (no limit).
 */
public class TrackingMessage extends TrackRequest {

    /**
     * A time of 0 becomes null, so zero clears the date rather than meaning the epoch.
     */
    public void setFromDate(long time) {
        setFromDate(time == 0L ? null : new java.sql.Date(time));
    }

    public void setToDate(long time) {
        setToDate(time == 0L ? null : new java.sql.Date(time));
    }
}
