/*
 * Holds one transfer-slip entry as a bean built on AssetRecord. It records the slip it belongs to,
 * the asset with its item code, serial number and amount, the from and to location ids, and the
 * received date. Most setters store their argument as given. setReceivedDate is the exception: it
 * takes a java.util.Date and stores the java.sql.Date that DateUtils.convert returns, so the
 * getter and the setter use different date types.
 */
package com.as.common;

import com.as.common.utils.DateUtils;
import java.math.BigDecimal;
import java.util.Date;

/**
 * An entry of a transfer slip: the asset moved from one location to another on the slip date
 * (fy_from_date), and its received date. oldName is set exactly when a received date is set.
 */
public class SlipEntry extends AssetRecord {

    /**
     * This entry's own id, kept apart from slipId and slipNo; all three are 0 until set.
     */
    private long id;
    private long slipId;
    private long slipNo;
    /**
     * The from and to locations are independent ids, and nothing here stops them from being equal.
     */
    private long fromLocationId;
    private long toLocationId;
    private long assetId;
    private java.sql.Date receivedDate;
    private String oldName;
    private String remarks;
    private String itemCode;
    private String serialNo;
    private BigDecimal amount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSlipId() {
        return slipId;
    }

    public void setSlipId(long slipId) {
        this.slipId = slipId;
    }

    public long getSlipNo() {
        return slipNo;
    }

    public void setSlipNo(long slipNo) {
        this.slipNo = slipNo;
    }

    public long getFromLocationId() {
        return fromLocationId;
    }

    public void setFromLocationId(long fromLocationId) {
        this.fromLocationId = fromLocationId;
    }

    public long getToLocationId() {
        return toLocationId;
    }

    public void setToLocationId(long toLocationId) {
        this.toLocationId = toLocationId;
    }

    public long getAssetId() {
        return assetId;
    }

    public void setAssetId(long assetId) {
        this.assetId = assetId;
    }

    public java.sql.Date getReceivedDate() {
        return receivedDate;
    }

    /**
     * Accepts any java.util.Date, including a java.sql.Date, since that class extends
     * java.util.Date. The stored value is whatever DateUtils.convert returns.
     */
    public void setReceivedDate(Date receivedDate) {
        this.receivedDate = DateUtils.convert(receivedDate);
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
}
