package com.as.client.asui.common;

import com.as.common.Ledger;

import java.util.Vector;

/**
 * The ledgers the asset purchase report covers: the asset ledgers of the session.
 */
public class SessionData {

    private static SessionData instance;

    public static synchronized SessionData getInstance() {
        if (instance == null) {
            instance = new SessionData();
        }
        return instance;
    }

    public Vector<Ledger> getEntries() {
        // Asked of MasterDataCache on every call; nothing is kept here.
        return MasterDataCache.getInstance().getAssetLedgers();
    }
}
