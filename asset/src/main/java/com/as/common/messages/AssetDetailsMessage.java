package com.as.common.messages;

import java.util.Vector;

/**
 * Asset details: the assets (the rows) with their attributes, and the request fields for adding,
 * modifying, deleting, listing and transferring assets. The filter names map onto the report
 * filters: filterId is the account (ledger), filterSubId and shelfId the location, the
 * transaction uid the purchase transaction, and includeDeletionRequests the option flag.
 */
public class AssetDetailsMessage extends QueryMessage {

    /**
     * Starts empty, but setAttributes accepts null, so a reader may still get null.
     */
    private Vector<AssetAttribute> attributes = new Vector<>();
    private boolean deletionRequest;

    /**
     * Assets are the QueryMessage rows under another name; setAssets replaces the rows.
     */
    public Vector getAssets() {
        return getRows();
    }

    public void setAssets(Vector assets) {
        setRows(assets);
    }

    public Vector<AssetAttribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(Vector<AssetAttribute> attributes) {
        this.attributes = attributes;
    }

    public long getFilterId() {
        return getAccountId();
    }

    public void setFilterId(long filterId) {
        setAccountId(filterId);
    }

    /**
     * filterSubId and shelfId both write the location id, so setting one overwrites the other.
     */
    public long getFilterSubId() {
        return getLocationId();
    }

    public void setFilterSubId(long filterSubId) {
        setLocationId(filterSubId);
    }

    public long getShelfId() {
        return getLocationId();
    }

    public void setShelfId(long shelfId) {
        setLocationId(shelfId);
    }

    /**
     * Shares the option flag with the includeOpening setter of AssetReportRequest.
     */
    public boolean isIncludeDeletionRequests() {
        return isOptionSelected();
    }

    public void setIncludeDeletionRequests(boolean include) {
        setOptionSelected(include);
    }

    public long getTransactionUid() {
        return getTransactionId();
    }

    public void setTransactionUid(long transactionUid) {
        setTransactionId(transactionUid);
    }

    /**
     * A separate field, not the option flag behind includeDeletionRequests.
     */
    public boolean isDeletionRequest() {
        return deletionRequest;
    }

    public void setDeletionRequest(boolean deletionRequest) {
        this.deletionRequest = deletionRequest;
    }
}
