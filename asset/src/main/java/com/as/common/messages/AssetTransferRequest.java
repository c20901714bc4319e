/*
 * A TrackRequest that also carries an entry id and a voucher id, both primitive longs that read 0
 * until set.
 */
package com.as.common.messages;

public class AssetTransferRequest extends TrackRequest {

    private long entryId;
    private long voucherId;

    public long getEntryId() {
        return entryId;
    }

    public void setEntryId(long entryId) {
        this.entryId = entryId;
    }

    public long getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(long voucherId) {
        this.voucherId = voucherId;
    }
}
