package com.as.client.asui.common;

import java.util.Vector;

/**
 * Account names for the report dialogs.
 */
public class AccountCache {

    private static AccountCache instance;

    /**
     * Created on first use under the class lock, so concurrent first calls still share one
     * instance.
     */
    public static synchronized AccountCache getInstance() {
        if (instance == null) {
            instance = new AccountCache();
        }
        return instance;
    }

    /** The names of the asset ledgers (true) or of every ledger (false), sorted. */
    public Vector getAccounts(boolean assetsOnly) {
        return ListSorter.getInstance().sort(MasterDataCache.getInstance().getAccounts(assetsOnly), true);
    }
}
