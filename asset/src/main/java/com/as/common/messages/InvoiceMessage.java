package com.as.common.messages;

import java.math.BigDecimal;

/**
 * An invoice as the asset screens read it: the transaction is the invoice itself (id, entry date),
 * the item is the debit (asset) account, the total is the amount and the tax is the sum of both
 * taxes.
 */
public class InvoiceMessage extends JournalInvoiceMessage {

    private String transactionType;
    private boolean printRequest;

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public boolean isPrintRequest() {
        return printRequest;
    }

    public void setPrintRequest(boolean printRequest) {
        this.printRequest = printRequest;
    }

    /**
     * The transaction id and the invoice id are one field, so this overwrites what setId or
     * setModifiedId stored.
     */
    public void setTransactionId(long transactionId) {
        setId(transactionId);
    }

    public long getTransactionUid() {
        return getId();
    }

    public void setTransactionDate(java.util.Date transactionDate) {
        setEntryDate(transactionDate);
    }

    /**
     * The item is the debit account; there is no separate item field.
     */
    public long getItemId() {
        return getDrAccountId();
    }

    public String getInvoiceNo() {
        return getInvoiceNumber();
    }

    /**
     * Returns amount, not invoiceAmount.
     */
    public BigDecimal getTotalAmount() {
        return getAmount();
    }

    public BigDecimal getNetAmount() {
        return getAssessableValue();
    }

    /**
     * Null taxes count as zero: 10.00 with null gives 10.00, and both null give 0.
     */
    public BigDecimal getTaxAmount() {
        BigDecimal tax1 = getTax1Amount() == null ? BigDecimal.ZERO : getTax1Amount();
        return getTax2Amount() == null ? tax1 : tax1.add(getTax2Amount());
    }
}
