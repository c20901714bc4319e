/*
 * A BaseMessage that adds one record id, a primitive long that reads 0 until set.
 */
package com.as.common.messages;

import com.as.common.BaseMessage;

public class ActionMessage extends BaseMessage {

    private long recordId;

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }
}
