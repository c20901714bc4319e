/*
 * Base of ReportResponse, ReportDataMessage, SlipMessage and TrackRequest. Every filter date
 * passes through DateUtils.convert on its way in, so the date getters return a java.sql.Date or
 * null whatever Date subtype was set. The ids default to 0 and the flags to false.
 */
package com.as.common.messages;

import com.as.common.BaseMessage;
import com.as.common.utils.DateUtils;
import java.util.Date;
import java.util.Vector;

/**
 * A report request or reply: the rows, and the filters a report is asked with (dates, account,
 * location, asset, ids). A reply carries back the filters of its request. The rows are one list,
 * also named items (and assets or entries in subclasses).
 */
public class ReportMessage extends BaseMessage {

    /**
     * Raw Vector, null until set; getItems and setItems use this same field, so setting either one
     * replaces the other's value.
     */
    private Vector rows;
    /**
     * Null until set; TrackRequest reads and writes this same list as its ids.
     */
    private Vector<Long> selectedIds;
    private java.sql.Date fromDate;
    private java.sql.Date toDate;
    private long accountId;
    private long locationId;
    private long assetId;
    private long transactionId;
    private long referenceId;
    private boolean optionSelected;
    private boolean salesInvoice;
    private boolean printRequest;

    public Vector getRows() {
        return rows;
    }

    public void setRows(Vector rows) {
        this.rows = rows;
    }

    public Vector getItems() {
        return getRows();
    }

    public void setItems(Vector items) {
        setRows(items);
    }

    public Vector<Long> getSelectedIds() {
        return selectedIds;
    }

    public void setSelectedIds(Vector<Long> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public java.sql.Date getFromDate() {
        return fromDate;
    }

    /**
     * A java.sql.Date is kept as is, another Date is copied by its time, and null stays null; for
     * example, a java.util.Date of 86,400,000 ms becomes a java.sql.Date of 86,400,000 ms.
     */
    public void setFromDate(Date fromDate) {
        this.fromDate = DateUtils.convert(fromDate);
    }

    public java.sql.Date getToDate() {
        return toDate;
    }

    /**
     * Uses the same conversion as setFromDate; TrackingMessage passes null here when it is given 0
     * ms.
     */
    public void setToDate(Date toDate) {
        this.toDate = DateUtils.convert(toDate);
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public long getLocationId() {
        return locationId;
    }

    public void setLocationId(long locationId) {
        this.locationId = locationId;
    }

    public long getAssetId() {
        return assetId;
    }

    public void setAssetId(long assetId) {
        this.assetId = assetId;
    }

    public long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }

    public long getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(long referenceId) {
        this.referenceId = referenceId;
    }

    public boolean isOptionSelected() {
        return optionSelected;
    }

    public void setOptionSelected(boolean optionSelected) {
        this.optionSelected = optionSelected;
    }

    public boolean isSalesInvoice() {
        return salesInvoice;
    }

    public void setSalesInvoice(boolean salesInvoice) {
        this.salesInvoice = salesInvoice;
    }

    public boolean isPrintRequest() {
        return printRequest;
    }

    public void setPrintRequest(boolean printRequest) {
        this.printRequest = printRequest;
    }
}
