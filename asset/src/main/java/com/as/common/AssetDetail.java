/*
 * A serializable bean for one asset row passed to and from the server. The three date setters
 * accept any java.util.Date and store the java.sql.Date that DateUtils.convert returns, and each
 * getter returns the stored field itself. The other fields are plain holders, apart from the extra
 * map, which exists only once getExtra(true) has been called.
 */
package com.as.common;

import com.as.common.messages.AttributeValue;
import com.as.common.utils.DateUtils;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * An asset as entered: its asset ledger (assetId), purchase (transactionUid, 0 = opening), dates,
 * serial no., rate, store and attributes. deletionRequest holds the "new asset" flag and failMessage
 * the include-tax flag ("Y"/"N").
 */
public class AssetDetail implements Serializable {

    private long transactionUid;
    private long assetId;
    /**
     * The dates are held as java.sql.Date; assigning them only through their setters keeps that
     * type whatever Date subclass the caller passes.
     */
    private java.sql.Date installDate;
    private java.sql.Date expiryDate;
    private java.sql.Date fy_from_date;
    private String serialNo;
    private String remarks;
    private BigDecimal rate;
    private BigDecimal quantity;
    private String invoiceNo;
    private boolean deletionRequest;
    private String failMessage;
    private String itemType;
    private String accountName;
    private long storeId;
    private String image;
    /**
     * setAttributes takes a raw Vector, so element types are not checked when it is set; an
     * element that is not an AttributeValue fails only when a caller reads it as one.
     */
    private Vector<AttributeValue> attributes;
    /**
     * A Hashtable once created, so null keys and null values are rejected; since the bean is
     * serializable, the values put here must be serializable too once the map exists.
     */
    private Map<String, Object> extra;

    public long getTransactionUid() {
        return transactionUid;
    }

    public void setTransactionUid(long transactionUid) {
        this.transactionUid = transactionUid;
    }

    public long getAssetId() {
        return assetId;
    }

    public void setAssetId(long assetId) {
        this.assetId = assetId;
    }

    public java.sql.Date getInstallDate() {
        return installDate;
    }

    public void setInstallDate(Date installDate) {
        this.installDate = DateUtils.convert(installDate);
    }

    public java.sql.Date getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = DateUtils.convert(expiryDate);
    }

    public java.sql.Date getFy_from_date() {
        return fy_from_date;
    }

    public void setFy_from_date(Date fy_from_date) {
        this.fy_from_date = DateUtils.convert(fy_from_date);
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public boolean isDeletionRequest() {
        return deletionRequest;
    }

    public void setDeletionRequest(boolean deletionRequest) {
        this.deletionRequest = deletionRequest;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public void setFailMessage(String failMessage) {
        this.failMessage = failMessage;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Vector<AttributeValue> getAttributes() {
        return attributes;
    }

    /**
     * A raw vector is stored into the typed field without any check of its elements.
     */
    public void setAttributes(Vector attributes) {
        this.attributes = attributes;
    }

    /** Client-side extra values of the row; created on request. */
    public Map<String, Object> getExtra(boolean create) {
        // getExtra(false) returns null until some caller has used getExtra(true); after that, both
        // calls return the same map, so readers passing false must handle null.
        if (extra == null && create) {
            extra = new Hashtable<>();
        }
        return extra;
    }
}
