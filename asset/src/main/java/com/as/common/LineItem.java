/*
 * Carries one sale-voucher line as a serializable bean: the item with its unit, type and style,
 * the quantities and rates, the amounts for the line, and the allocation, batch, order, sale and
 * source ids it is tied to. Every field is read and written through its own getter and setter, and
 * no getter derives a value. Whatever computes the amounts must therefore keep them consistent.
 * The long ids read 0 until set, and the BigDecimal and String fields read null.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A line of a sale voucher.
 */
public class LineItem implements Serializable {

    /**
     * The ids are primitive longs, so they are 0 until set and never null; 0 is the only "unset"
     * value the type can hold.
     */
    private long itemId;
    /**
     * Kept beside itemId, but neither setter looks up the other, so the two can disagree.
     */
    private String itemName;
    private long unitId;
    /**
     * Like itemName, held alongside unitId with no lookup between the two.
     */
    private String unitName;
    private long typeId;
    private long styleId;
    /**
     * Null until set; each BigDecimal here is stored as given, with no rounding or scale applied.
     */
    private BigDecimal quantity;
    /**
     * Kept apart from quantity; nothing here adds the two together.
     */
    private BigDecimal freeQuantity;
    private BigDecimal rate;
    /**
     * Like every amount below, netRate is only stored; no method derives it from rate or the
     * discount.
     */
    private BigDecimal netRate;
    private BigDecimal amount;
    private BigDecimal discountAmount;
    private BigDecimal otherAmount;
    private BigDecimal taxableAmount;
    /**
     * totalAmount is not computed from the amount, discount, other and taxable amounts, so a
     * caller that changes one of them must set it again itself.
     */
    private BigDecimal totalAmount;
    private long allocationId;
    /**
     * A free string; the setter neither defines nor checks a set of values.
     */
    private String allocationType;
    private long batchId;
    private String batchNo;
    /**
     * batchRef is a separate string from batchNo and batchId, and no setter keeps them in step.
     */
    private String batchRef;
    private long orderId;
    private long saleId;
    private long sourceId;
    private String status;
    private String remarks;
    private String reference;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public long getUnitId() {
        return unitId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public long getStyleId() {
        return styleId;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public BigDecimal getFreeQuantity() {
        return freeQuantity;
    }

    public void setFreeQuantity(BigDecimal freeQuantity) {
        this.freeQuantity = freeQuantity;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public BigDecimal getNetRate() {
        return netRate;
    }

    public void setNetRate(BigDecimal netRate) {
        this.netRate = netRate;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(BigDecimal discountAmount) {
        this.discountAmount = discountAmount;
    }

    public BigDecimal getOtherAmount() {
        return otherAmount;
    }

    public void setOtherAmount(BigDecimal otherAmount) {
        this.otherAmount = otherAmount;
    }

    public BigDecimal getTaxableAmount() {
        return taxableAmount;
    }

    public void setTaxableAmount(BigDecimal taxableAmount) {
        this.taxableAmount = taxableAmount;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public long getAllocationId() {
        return allocationId;
    }

    public void setAllocationId(long allocationId) {
        this.allocationId = allocationId;
    }

    public String getAllocationType() {
        return allocationType;
    }

    public void setAllocationType(String allocationType) {
        this.allocationType = allocationType;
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

    public String getBatchRef() {
        return batchRef;
    }

    public void setBatchRef(String batchRef) {
        this.batchRef = batchRef;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getSaleId() {
        return saleId;
    }

    public void setSaleId(long saleId) {
        this.saleId = saleId;
    }

    public long getSourceId() {
        return sourceId;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
