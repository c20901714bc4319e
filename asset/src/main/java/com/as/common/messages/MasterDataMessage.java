package com.as.common.messages;

import com.as.common.BaseMessage;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The master data: one table of rows per kind (LEDGERS, ITEMS, LOCATIONS, ...).
 */
public class MasterDataMessage extends BaseMessage {

    /**
     * Keyed by table kind. Hashtable takes no null keys or values, and setTables may swap in any
     * table, null included.
     */
    private Hashtable<String, Vector> tables = new Hashtable<>();

    public Hashtable<String, Vector> getTables() {
        return tables;
    }

    public void setTables(Hashtable<String, Vector> tables) {
        this.tables = tables;
    }
}
