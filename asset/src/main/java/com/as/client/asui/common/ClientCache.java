package com.as.client.asui.common;

import com.as.common.messages.MasterRecord;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Attribute and relation lookups of the master data (MasterDataCache) under the names the attribute reports and the
 * module handler use. New attributes added here are seen by every other attribute lookup.
 */
public class ClientCache {

    private static ClientCache instance;

    public static synchronized ClientCache getInstance() {
        if (instance == null) {
            instance = new ClientCache();
        }
        return instance;
    }

    private static MasterDataCache data() {
        return MasterDataCache.getInstance();
    }

    /** The attribute definitions, in order. */
    public List getAssetAttributeList() {
        return data().getAttributeList();
    }

    /** Attribute definition by id. */
    public Map getAssetAttributesById() {
        // Every lookup here reads MasterDataCache at call time, so no copy can fall behind the
        // cache.
        return data().getAttributeValues();
    }

    /** Attribute definition by name. */
    public Map getAssetAttributesByName() {
        return data().getAttributesByName();
    }

    /** Attribute definition by id. */
    public Map getAttributeMap() {
        // Returns the same map as getAssetAttributesById, under the name some callers use.
        return data().getAttributeValues();
    }

    /** The asset (ledger) with this id, or null. */
    public MasterRecord getAssetById(long id) {
        // Returns null when no ledger has this id.
        return (MasterRecord) data().getLedgersById().get(id);
    }

    /** The item-attribute relations. */
    public Collection getAttributeRelations() {
        return data().getRelations();
    }
}
