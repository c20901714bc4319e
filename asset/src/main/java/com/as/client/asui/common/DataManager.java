package com.as.client.asui.common;

import java.util.Vector;

/**
 * Account lists for the account combos of the journal invoice form.
 */
public class DataManager {

    private static DataManager instance;

    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    /** The names of the ledgers of the scope, sorted: every ledger for "ALL" (or null), else the ledgers of that group. */
    public Vector getAccountList(Object scope) {
        MasterDataCache data = MasterDataCache.getInstance();
        // Any other scope is matched as a group name through its toString(), so a group object and
        // its name select the same ledgers.
        Vector ledgers = scope == null || scope.equals(SessionContext.ALL)
                ? data.getAccounts(false) : data.getLedgersOfGroup(scope.toString());
        return ListSorter.getInstance().sort(ledgers, true);
    }
}
