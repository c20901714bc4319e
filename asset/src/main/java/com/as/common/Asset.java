package com.as.common;

import com.as.common.utils.DateUtils;
import java.util.Date;

/**
 * A stored asset as the asset detail report lists it. Its account is the asset ledger, its shelf
 * the store (location) it is at, and it was capitalised on its install date.
 */
public class Asset extends AssetDetail {

    private long id;
    private java.sql.Date invoiceDate;
    private long providerId;
    private String uid;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public java.sql.Date getInvoiceDate() {
        return invoiceDate;
    }

    /**
     * Stored as java.sql.Date through DateUtils.convert, like the inherited dates.
     */
    public void setInvoiceDate(Date invoiceDate) {
        this.invoiceDate = DateUtils.convert(invoiceDate);
    }

    public long getProviderId() {
        return providerId;
    }

    public void setProviderId(long providerId) {
        this.providerId = providerId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * The install date; there is no separate capital date field.
     */
    public java.sql.Date getCapitalDate() {
        return getInstallDate();
    }

    /**
     * The asset ledger id, read from assetId.
     */
    public long getAccountId() {
        return getAssetId();
    }

    /**
     * The store id, read from storeId.
     */
    public long getShelfId() {
        return getStoreId();
    }
}
