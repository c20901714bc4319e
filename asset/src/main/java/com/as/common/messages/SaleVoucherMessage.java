/*
 * Sale voucher carrier with the header ids and texts, the lines as a raw Vector, two tax slots,
 * the money totals, posting and modification flags, and one dispatch details object. Amounts are
 * BigDecimal and are stored exactly as given. No method here derives one amount from another, so
 * the sender sets the item total, each tax amount, the discount and the invoice amount separately.
 * Only the voucher date is converted on the way in, through DateUtils.convert, to its server form.
 */
package com.as.common.messages;

import com.as.common.BaseMessage;
import com.as.common.utils.DateUtils;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

/**
 * A sale voucher (type 3) with its lines (LineItem), taxes and dispatch details.
 */
public class SaleVoucherMessage extends BaseMessage {

    /**
     * Type code, 0 until set; getVoucherType reads this same field.
     */
    private int type;
    private long voucherId;
    /**
     * invoiceNo and voucherId are separate longs, both 0 until set, and nothing here links them.
     */
    private long invoiceNo;
    private java.sql.Date voucherDate;
    private String challanNo;
    private long ledgerId;
    private long saleBookId;
    private long agentId;
    /**
     * cashFlag and cashDescription are free text; no value is checked against a fixed set here.
     */
    private String cashFlag;
    private String cashDescription;
    private String reference;
    /**
     * Stored as a count of days; no due date is computed from it here.
     */
    private long creditDays;
    /**
     * Raw Vector with no element type, null until setLineItems is called; the getter returns the
     * stored Vector itself, so a caller's changes to it show in this message.
     */
    private Vector lineItems;
    private BigDecimal itemTotal;
    /**
     * First tax slot: the tax id, account id and amount are set one by one and default to 0, 0 and
     * null. The second slot below follows the same rule.
     */
    private long tax1Id;
    private long tax1Account;
    private BigDecimal tax1Amount;
    private long tax2Id;
    private long tax2Account;
    private BigDecimal tax2Amount;
    /**
     * Null until set; stored as given, with no sign or range check.
     */
    private BigDecimal discount;
    private BigDecimal invoiceAmount;
    private String remarks;
    /**
     * Plain flag, false until set; nothing in this class blocks edits once it is true.
     */
    private boolean posted;
    /**
     * This flag and modifyRequestId travel together; the id stays 0 when no modification id has
     * been set.
     */
    private boolean modifyRequest;
    private long modifyRequestId;
    /**
     * Final and built together with the voucher, so getDispatchDetails never returns null and
     * always returns the same object. Callers fill it through its setters rather than replacing
     * it.
     */
    private final DispatchDetails dispatchDetails = new DispatchDetails();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(long voucherId) {
        this.voucherId = voucherId;
    }

    public long getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(long invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public java.sql.Date getVoucherDate() {
        return voucherDate;
    }

    /**
     * Any java.util.Date is converted to a java.sql.Date, so a Date of 1,000 ms becomes a
     * java.sql.Date of 1,000 ms; null stays null.
     */
    public void setVoucherDate(Date voucherDate) {
        this.voucherDate = DateUtils.convert(voucherDate);
    }

    public String getChallanNo() {
        return challanNo;
    }

    public void setChallanNo(String challanNo) {
        this.challanNo = challanNo;
    }

    public long getLedgerId() {
        return ledgerId;
    }

    public void setLedgerId(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    public long getSaleBookId() {
        return saleBookId;
    }

    public void setSaleBookId(long saleBookId) {
        this.saleBookId = saleBookId;
    }

    public long getAgentId() {
        return agentId;
    }

    public void setAgentId(long agentId) {
        this.agentId = agentId;
    }

    public String getCashFlag() {
        return cashFlag;
    }

    public void setCashFlag(String cashFlag) {
        this.cashFlag = cashFlag;
    }

    public String getCashDescription() {
        return cashDescription;
    }

    public void setCashDescription(String cashDescription) {
        this.cashDescription = cashDescription;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public long getCreditDays() {
        return creditDays;
    }

    public void setCreditDays(long creditDays) {
        this.creditDays = creditDays;
    }

    public Vector getLineItems() {
        return lineItems;
    }

    public void setLineItems(Vector lineItems) {
        this.lineItems = lineItems;
    }

    public BigDecimal getItemTotal() {
        return itemTotal;
    }

    public void setItemTotal(BigDecimal itemTotal) {
        this.itemTotal = itemTotal;
    }

    public long getTax1Id() {
        return tax1Id;
    }

    public void setTax1Id(long tax1Id) {
        this.tax1Id = tax1Id;
    }

    public long getTax1Account() {
        return tax1Account;
    }

    public void setTax1Account(long tax1Account) {
        this.tax1Account = tax1Account;
    }

    public BigDecimal getTax1Amount() {
        return tax1Amount;
    }

    public void setTax1Amount(BigDecimal tax1Amount) {
        this.tax1Amount = tax1Amount;
    }

    public long getTax2Id() {
        return tax2Id;
    }

    public void setTax2Id(long tax2Id) {
        this.tax2Id = tax2Id;
    }

    public long getTax2Account() {
        return tax2Account;
    }

    public void setTax2Account(long tax2Account) {
        this.tax2Account = tax2Account;
    }

    public BigDecimal getTax2Amount() {
        return tax2Amount;
    }

    public void setTax2Amount(BigDecimal tax2Amount) {
        this.tax2Amount = tax2Amount;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public BigDecimal getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(BigDecimal invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public boolean isPosted() {
        return posted;
    }

    public void setPosted(boolean posted) {
        this.posted = posted;
    }

    public boolean isModifyRequest() {
        return modifyRequest;
    }

    public void setModifyRequest(boolean modifyRequest) {
        this.modifyRequest = modifyRequest;
    }

    public long getModifyRequestId() {
        return modifyRequestId;
    }

    public void setModifyRequestId(long modifyRequestId) {
        this.modifyRequestId = modifyRequestId;
    }

    /**
     * Returns the same value as getType, since both names read one field.
     */
    public int getVoucherType() {
        return getType();
    }

    public DispatchDetails getDispatchDetails() {
        return dispatchDetails;
    }

    /** How the goods of a voucher are dispatched. */
    public static class DispatchDetails implements Serializable {

        /**
         * Every field is null until set; the text fields, noOfCases included, are free text, so a
         * count of cases is not parsed or checked here.
         */
        private String deliveryMode;
        private String deliveryTerms;
        private String destination;
        private String grVehicleNo;
        private String noOfCases;
        private String paymentTerms;
        /**
         * Weights are BigDecimal and null until set; nothing here compares gross weight with net
         * weight.
         */
        private BigDecimal grossWeight;
        private BigDecimal netWeight;

        public String getDeliveryMode() {
            return deliveryMode;
        }

        public void setDeliveryMode(String deliveryMode) {
            this.deliveryMode = deliveryMode;
        }

        public String getDeliveryTerms() {
            return deliveryTerms;
        }

        public void setDeliveryTerms(String deliveryTerms) {
            this.deliveryTerms = deliveryTerms;
        }

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public String getGrVehicleNo() {
            return grVehicleNo;
        }

        public void setGrVehicleNo(String grVehicleNo) {
            this.grVehicleNo = grVehicleNo;
        }

        public String getNoOfCases() {
            return noOfCases;
        }

        public void setNoOfCases(String noOfCases) {
            this.noOfCases = noOfCases;
        }

        public String getPaymentTerms() {
            return paymentTerms;
        }

        public void setPaymentTerms(String paymentTerms) {
            this.paymentTerms = paymentTerms;
        }

        public BigDecimal getGrossWeight() {
            return grossWeight;
        }

        public void setGrossWeight(BigDecimal grossWeight) {
            this.grossWeight = grossWeight;
        }

        public BigDecimal getNetWeight() {
            return netWeight;
        }

        public void setNetWeight(BigDecimal netWeight) {
            this.netWeight = netWeight;
        }
    }
}
