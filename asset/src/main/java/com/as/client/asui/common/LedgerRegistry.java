package com.as.client.asui.common;

import com.as.common.messages.LedgerMessage;

/**
 * Ledgers by id, as the sale voucher reads them for their tax region.
 */
public class LedgerRegistry {

    private static LedgerRegistry instance;

    public static synchronized LedgerRegistry getInstance() {
        if (instance == null) {
            instance = new LedgerRegistry();
        }
        return instance;
    }

    /** The ledger with this id, or null. The ledgers are those of the session's master data whatever the flag. */
    public LedgerMessage getLedger(long id, boolean reload) {
        // The id is boxed to Long for the lookup. An id that is not in the last master-data load
        // gives null.
        return (LedgerMessage) MasterDataCache.getInstance().getLedgersById().get(id);
    }
}
