package com.as.client.asui.common;

import java.util.Vector;

/**
 * The user's session lists: the agents offered by the sale voucher.
 */
public class UserSession {

    private static UserSession instance;

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * Read from the master data cache on each call, so it always follows that cache.
     */
    public Vector<String> getAgentNames() {
        return MasterDataCache.getInstance().getAgentNames();
    }
}
