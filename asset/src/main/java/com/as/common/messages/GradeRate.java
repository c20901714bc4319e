/*
 * Extends SlipEntry with the fields of a grade link or grade rate: item, ledger and grade ids, a
 * rate, a discount given both as an amount and as a percent, and a second tax id. Because it
 * inherits every SlipEntry field, a GradeRate also carries the slip, location and received-date
 * fields.
 */
package com.as.common.messages;

import java.math.BigDecimal;

/**
 * A grade link (item group to grade) or a grade rate (ledger, grade, rate, discount, taxes).
 */
public class GradeRate extends SlipEntry {

    private long itemId;
    private long ledgerId;
    private long gradeId;
    private BigDecimal rate;
    /**
     * The amount and the percent are separate fields, and neither setter fills in the other, so a
     * caller may set both or only one.
     */
    private BigDecimal discountAmount;
    private BigDecimal discountPercent;
    private long tax2Id;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getLedgerId() {
        return ledgerId;
    }

    public void setLedgerId(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    public long getGradeId() {
        return gradeId;
    }

    public void setGradeId(long gradeId) {
        this.gradeId = gradeId;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(BigDecimal discountAmount) {
        this.discountAmount = discountAmount;
    }

    public BigDecimal getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(BigDecimal discountPercent) {
        this.discountPercent = discountPercent;
    }

    public long getTax2Id() {
        return tax2Id;
    }

    public void setTax2Id(long tax2Id) {
        this.tax2Id = tax2Id;
    }
}
