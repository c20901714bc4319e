package com.as.client.asui.common;

import java.util.Arrays;

/**
 * Features switched on for the session: the setting features of the master data, a comma-separated list of feature
 * numbers (27 = e-invoice).
 */
public class FeatureFlags {

    public static boolean isEnabled(int feature) {
        // With no features setting the list is empty, so every feature is off.
        String features = MasterDataCache.getInstance().getSetting("features", "");
        // Whole entries are compared after trimming. For example, " 27 , 3" turns on 27 and 3 but
        // not 2 or 7.
        return Arrays.stream(features.split(",")).map(String::trim).anyMatch(f -> f.equals(String.valueOf(feature)));
    }
}
