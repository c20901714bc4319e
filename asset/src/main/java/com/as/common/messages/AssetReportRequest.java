package com.as.common.messages;

/**
 * The asset details query of the filter dialog: ledger, location and "include opening" are the
 * filterId, filterSubId and includeDeletionRequests of AssetDetailsMessage.
 */
public class AssetReportRequest extends AssetDetailsMessage {

    /**
     * Both setters are aliases: the ledger id is filterId, and include opening is
     * includeDeletionRequests.
     */
    public void setLedgerId(long ledgerId) {
        setFilterId(ledgerId);
    }

    public void setIncludeOpening(boolean includeOpening) {
        setIncludeDeletionRequests(includeOpening);
    }
}
