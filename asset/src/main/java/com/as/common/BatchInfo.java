/*
 * Holds one batch of a stock item as a serializable bean: its type, a numeric id, a batch number,
 * a quantity and remarks. Each value is read and written through its own getter and setter, with
 * no checks.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class BatchInfo implements Serializable {

    private String batchType;
    /**
     * A primitive long, so it reads 0 until set and can never be null.
     */
    private long batchId;
    private String batchNo;
    /**
     * Null until set, so a caller doing arithmetic must handle that case.
     */
    private BigDecimal quantity;
    private String remarks;

    public String getBatchType() {
        return batchType;
    }

    public void setBatchType(String batchType) {
        this.batchType = batchType;
    }

    public long getBatchId() {
        return batchId;
    }

    public void setBatchId(long batchId) {
        this.batchId = batchId;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
