package com.as.client.asui.common;

import java.util.Collections;
import java.util.Vector;

/**
 * The sale settings (SETTINGS table of the master data) offered by the sale voucher's setting field.
 */
public class LookupDataProvider {

    private static LookupDataProvider instance;

    public static synchronized LookupDataProvider getInstance() {
        if (instance == null) {
            instance = new LookupDataProvider();
        }
        return instance;
    }

    /** The setting names, sorted; with withAll "All" first. */
    public Vector<String> getEntries(boolean withAll) {
        // This is a copy of the key set, so sorting it and adding "All" leave the cache's map
        // untouched.
        Vector<String> names = new Vector<>(MasterDataCache.getInstance().getSettingsByName().keySet());
        Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
        if (withAll) {
            // "All" is inserted after sorting, so it stays first instead of being sorted among the
            // names.
            names.add(0, "All");
        }
        return names;
    }

    public Vector<String> getDefaultEntries() {
        return getEntries(false);
    }
}
