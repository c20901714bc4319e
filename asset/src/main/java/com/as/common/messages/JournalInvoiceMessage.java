/*
 * Carries a purchase or expense invoice as a BaseMessage. It holds the dates and accounts, two
 * taxes (each with an id, a code and an amount), the value and amount figures, the dispatch
 * details, a modify flag and a raw Vector of attachments. The two date setters take a
 * java.util.Date and store the java.sql.Date returned by DateUtils.convert, so the dates read back
 * as a different type; every other setter stores its argument unchanged. No amount is derived
 * here, so a caller that changes the assessable value, the discount or a tax amount must set the
 * totals again itself.
 */
package com.as.common.messages;

import com.as.common.BaseMessage;
import com.as.common.utils.DateUtils;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

/**
 * A purchase or expense invoice: entry and invoice dates, the debit (asset) and provider accounts,
 * two taxes, the amounts and the dispatch details. A modify request carries the id of the invoice
 * it changes.
 */
public class JournalInvoiceMessage extends BaseMessage {

    /**
     * setModifiedId writes this same field and there is no separate slot, so if both setters are
     * called only the last value is kept.
     */
    private long id;
    /**
     * The entry and invoice dates are set independently, and nothing requires one to come before
     * the other.
     */
    private java.sql.Date entryDate;
    private java.sql.Date invoiceDate;
    private String invoiceNumber;
    private long drAccountId;
    private long providerAccountId;
    /**
     * Each tax has an id, a code and an amount; the ids and codes are 0 until set and the amounts
     * are null.
     */
    private long tax1Id;
    private long tax1Code;
    private BigDecimal tax1Amount;
    private long tax2Id;
    private long tax2Code;
    private BigDecimal tax2Amount;
    /**
     * Null until set, like every BigDecimal here, and this class does no arithmetic.
     * InvoiceMessage.getTaxAmount treats a null tax amount as zero: tax1 null with tax2 18.00
     * gives 18.00, and tax1 9.00 with tax2 9.00 gives 18.00.
     */
    private BigDecimal assessableValue;
    /**
     * The amount, discount and invoiceAmount are kept separately and no method relates them.
     * InvoiceMessage returns amount as its total and assessableValue as its net amount.
     */
    private BigDecimal amount;
    private BigDecimal discount;
    private BigDecimal invoiceAmount;
    private BigDecimal grossWeight;
    private BigDecimal netWeight;
    /**
     * Held as text, so no numeric check is made.
     */
    private String noOfCases;
    private String grVehicleNumber;
    private String paymentTerms;
    private String destination;
    private String deliveryTerms;
    private String deliveryMode;
    private String remarks;
    /**
     * An int here, unlike the long creditDays on Ledger, so copying a ledger value in needs a
     * narrowing cast.
     */
    private int creditDays;
    private String reference;
    /**
     * Defaults to false; it is only a flag and does not change how any setter here behaves.
     */
    private boolean modifyRequest;
    /**
     * A raw Vector, null until set; the element type is not checked.
     */
    private Vector attachments;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public java.sql.Date getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(Date entryDate) {
        this.entryDate = DateUtils.convert(entryDate);
    }

    public java.sql.Date getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(Date invoiceDate) {
        this.invoiceDate = DateUtils.convert(invoiceDate);
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public long getDrAccountId() {
        return drAccountId;
    }

    public void setDrAccountId(long drAccountId) {
        this.drAccountId = drAccountId;
    }

    public long getProviderAccountId() {
        return providerAccountId;
    }

    public void setProviderAccountId(long providerAccountId) {
        this.providerAccountId = providerAccountId;
    }

    public long getTax1Id() {
        return tax1Id;
    }

    public void setTax1Id(long tax1Id) {
        this.tax1Id = tax1Id;
    }

    public long getTax1Code() {
        return tax1Code;
    }

    public void setTax1Code(long tax1Code) {
        this.tax1Code = tax1Code;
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

    public long getTax2Code() {
        return tax2Code;
    }

    public void setTax2Code(long tax2Code) {
        this.tax2Code = tax2Code;
    }

    public BigDecimal getTax2Amount() {
        return tax2Amount;
    }

    public void setTax2Amount(BigDecimal tax2Amount) {
        this.tax2Amount = tax2Amount;
    }

    public BigDecimal getAssessableValue() {
        return assessableValue;
    }

    public void setAssessableValue(BigDecimal assessableValue) {
        this.assessableValue = assessableValue;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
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

    public String getNoOfCases() {
        return noOfCases;
    }

    public void setNoOfCases(String noOfCases) {
        this.noOfCases = noOfCases;
    }

    public String getGrVehicleNumber() {
        return grVehicleNumber;
    }

    public void setGrVehicleNumber(String grVehicleNumber) {
        this.grVehicleNumber = grVehicleNumber;
    }

    public String getPaymentTerms() {
        return paymentTerms;
    }

    public void setPaymentTerms(String paymentTerms) {
        this.paymentTerms = paymentTerms;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDeliveryTerms() {
        return deliveryTerms;
    }

    public void setDeliveryTerms(String deliveryTerms) {
        this.deliveryTerms = deliveryTerms;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getCreditDays() {
        return creditDays;
    }

    public void setCreditDays(int creditDays) {
        this.creditDays = creditDays;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public boolean isModifyRequest() {
        return modifyRequest;
    }

    public void setModifyRequest(boolean modifyRequest) {
        this.modifyRequest = modifyRequest;
    }

    public Vector getAttachments() {
        return attachments;
    }

    public void setAttachments(Vector attachments) {
        this.attachments = attachments;
    }

    /**
     * Writes the same id field as setId; for example, setModifiedId(42) makes getId() return 42.
     */
    public void setModifiedId(long modifiedId) {
        setId(modifiedId);
    }
}
