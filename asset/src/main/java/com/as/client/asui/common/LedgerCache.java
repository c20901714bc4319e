package com.as.client.asui.common;

import com.as.common.Ledger;

import java.util.Vector;

/**
 * The ledgers of the master data (MasterDataCache) as the asset report controller reads them.
 */
public class LedgerCache {

    private static LedgerCache instance;

    public static synchronized LedgerCache getInstance() {
        if (instance == null) {
            instance = new LedgerCache();
        }
        return instance;
    }

    /** The asset ledgers. */
    public Vector getAssetLedgers() {
        // A new vector is built from the LEDGERS rows on each call, so changing it does not touch
        // the cache.
        return MasterDataCache.getInstance().getAssetLedgers();
    }

    /** The ledger of that name, or null. */
    public Ledger findLedgerByName(String name) {
        // A null name returns null at once, because Hashtable does not allow null keys.
        return name == null ? null : (Ledger) MasterDataCache.getInstance().getLedgersByName().get(name);
    }
}
