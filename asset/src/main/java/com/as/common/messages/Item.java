/*
 * A MasterRecord extended with a display name, a group id and an optional GST block held in a
 * nested GstInfo bean. GstInfo implements Serializable itself, because Java serialization requires
 * this of any non-transient field object when an Item is serialized.
 */
package com.as.common.messages;

import java.io.Serializable;

/**
 * A ledger or a stock item.
 */
public class Item extends MasterRecord {

    private String displayName;
    private long groupId;
    /**
     * Null until set, so a caller must check it before reading the GST number.
     */
    private GstInfo gstInfo;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public GstInfo getGstInfo() {
        return gstInfo;
    }

    public void setGstInfo(GstInfo gstInfo) {
        this.gstInfo = gstInfo;
    }

    /** GST registration of a ledger. */
    public static class GstInfo implements Serializable {

        private String gstNumber;

        public String getGstNumber() {
            return gstNumber;
        }

        public void setGstNumber(String gstNumber) {
            this.gstNumber = gstNumber;
        }
    }
}
