/*
 * Voucher request with a record id and a date stored as a java.sql.Date through DateUtils.convert.
 * It has no type field of its own; getType and setType read and write the inherited command, so
 * changing one changes the other.
 */
package com.as.common.messages;

import com.as.common.BaseMessage;
import com.as.common.utils.DateUtils;
import java.util.Date;

public class VoucherRequest extends BaseMessage {

    private long recordId;
    private java.sql.Date date;

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public java.sql.Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = DateUtils.convert(date);
    }

    public String getType() {
        return getCommand();
    }

    public void setType(String type) {
        setCommand(type);
    }
}
