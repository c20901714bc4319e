package com.as.common;

/**
 * A tax with its account; the rate id is the tax id, the basis its nature.
 */
public class TaxInfo extends TaxEntry {

    private long accountId;

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    /**
     * Read-only aliases; write them through setType and setNature.
     */
    public long getTaxType() {
        return getType();
    }

    /**
     * Returns the id itself, so the rate id and the tax id always match.
     */
    public long getRateId() {
        return getId();
    }

    public String getBasis() {
        return getNature();
    }
}
