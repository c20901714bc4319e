package com.as.common.messages;

import java.util.Vector;

/**
 * Asset track (transfer) report request and reply: the entries are the rows, the ids the selected
 * slip (or entry) ids. Also carries new remarks for the entries named by the ids.
 */
public class TrackRequest extends ReportMessage {

    /**
     * viewMode is 0 until set.
     */
    private int viewMode;
    /**
     * Own field, kept apart from the remarks of any row.
     */
    private String remarks;

    /**
     * entries and ids are the inherited rows and selectedIds, not separate lists; setting one
     * replaces the other.
     */
    public Vector getEntries() {
        return getRows();
    }

    public void setEntries(Vector entries) {
        setRows(entries);
    }

    public Vector<Long> getIds() {
        return getSelectedIds();
    }

    public void setIds(Vector<Long> ids) {
        setSelectedIds(ids);
    }

    public int getViewMode() {
        return viewMode;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
