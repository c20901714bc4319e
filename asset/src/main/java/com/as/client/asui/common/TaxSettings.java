package com.as.client.asui.common;

/**
 * Tax names of the master data by id.
 */
public class TaxSettings {

    private static TaxSettings instance;

    public static synchronized TaxSettings getInstance() {
        if (instance == null) {
            instance = new TaxSettings();
        }
        return instance;
    }

    /** The name of the tax with this id, "" when there is none. */
    public String getTaxName(long id) {
        // The id is boxed to Long for the map lookup.
        return ListHelper.nameOf(MasterDataCache.getInstance().getTaxesById().get(id));
    }
}
