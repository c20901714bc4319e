package com.as.client.asui.common;

import com.as.common.CodeEntry;

/**
 * HSN codes of the master data by id.
 */
public class HsnCatalog {

    private static HsnCatalog instance;

    public static synchronized HsnCatalog getInstance() {
        if (instance == null) {
            instance = new HsnCatalog();
        }
        return instance;
    }

    /** The HSN code with this id, "" when there is none. */
    public String getHsnCode(long id) {
        // Reads the live map of MasterDataCache, so a reload of the master data is seen here
        // without any refresh.
        CodeEntry entry = (CodeEntry) MasterDataCache.getInstance().getHsnById().get(id);
        return entry == null ? "" : entry.getCode();
    }
}
