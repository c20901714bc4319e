/*
 * Extends InvoiceMessage with four stored fields and six read-only aliases that expose inherited
 * values under report column names. The aliases have no setters here, so their values change only
 * through the inherited fields they read.
 */
package com.as.common.messages;

/**
 * A purchase invoice row of the asset purchase report (created on = entry date, account = debit
 * account, provider = provider account).
 */
public class TransactionBean extends InvoiceMessage {

    private long hsnId;
    private String oldName;
    private String eInvoiceNo;
    private String userName;

    public long getHsnId() {
        return hsnId;
    }

    public void setHsnId(long hsnId) {
        this.hsnId = hsnId;
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public String getEInvoiceNo() {
        return eInvoiceNo;
    }

    public void setEInvoiceNo(String eInvoiceNo) {
        this.eInvoiceNo = eInvoiceNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public java.sql.Date getCreatedOn() {
        return getEntryDate();
    }

    public long getAccountId() {
        return getDrAccountId();
    }

    public long getProviderId() {
        return getProviderAccountId();
    }

    /**
     * The GR number and the inherited vehicle number are one and the same value.
     */
    public String getGrNo() {
        return getGrVehicleNumber();
    }

    /**
     * getTerms and getPayTerms read the inherited delivery terms and payment terms.
     */
    public String getTerms() {
        return getDeliveryTerms();
    }

    public String getPayTerms() {
        return getPaymentTerms();
    }
}
