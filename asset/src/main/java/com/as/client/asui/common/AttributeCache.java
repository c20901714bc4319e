package com.as.client.asui.common;

import java.util.Map;

/**
 * Attribute definitions and attribute types of the master data (MasterDataCache), by id.
 */
public class AttributeCache {

    private static AttributeCache instance;

    public static synchronized AttributeCache getInstance() {
        if (instance == null) {
            instance = new AttributeCache();
        }
        return instance;
    }

    /**
     * Both maps come straight from MasterDataCache. This class holds no data of its own.
     */
    public Map getAttributesById() {
        return MasterDataCache.getInstance().getAttributeValues();
    }

    public Map getAttributeTypesById() {
        return MasterDataCache.getInstance().getAttributeTypes();
    }
}
