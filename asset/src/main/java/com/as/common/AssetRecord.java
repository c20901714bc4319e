/*
 * A serializable holder of an entry id and a fy_from_date; its setter accepts any java.util.Date
 * and stores the java.sql.Date that DateUtils.convert returns.
 */
package com.as.common;

import com.as.common.utils.DateUtils;
import java.io.Serializable;
import java.util.Date;

public class AssetRecord implements Serializable {

    private long entryId;
    private java.sql.Date fy_from_date;

    public long getEntryId() {
        return entryId;
    }

    public void setEntryId(long entryId) {
        this.entryId = entryId;
    }

    public java.sql.Date getFy_from_date() {
        return fy_from_date;
    }

    public void setFy_from_date(Date fy_from_date) {
        this.fy_from_date = DateUtils.convert(fy_from_date);
    }
}
