package com.as.client.asui.common;

import com.as.common.messages.AccountGroup;
import com.as.common.messages.Item;
import com.as.common.messages.ItemAttributeRelation;
import com.as.common.messages.ItemMessage;
import com.as.common.messages.LedgerMessage;
import com.as.common.messages.LocationRecord;
import com.as.common.messages.MasterDataMessage;
import com.as.common.messages.MasterRecord;
import com.as.common.messages.Shelf;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * The master data of the session, as the server's master-data reply (MasterDataMessage, command MASTER_DATA) gives
 * it: one table of rows per kind, indexed here by id and by name. The maps are created once and refilled on every
 * load, so a map handed out stays current. ClientCache, LedgerCache, AccountCache, AttributeCache, HsnCatalog,
 * TaxSettings, LedgerRegistry and the master-data getters of ClientManager read from here.
 */
public class MasterDataCache {

    /** Command of the master-data request and of its reply. */
    public static final String MASTER_DATA = "MASTER_DATA";

    private static MasterDataCache instance;

    /**
     * Raw rows per table name, which every load replaces.
     */
    private final Hashtable<String, Vector> tables = new Hashtable<>();
    private final Hashtable<Long, Object> ledgersById = new Hashtable<>();
    private final Hashtable<String, Object> ledgersByName = new Hashtable<>();
    private final Hashtable<Long, Object> stockItemsById = new Hashtable<>();
    private final Hashtable<String, Object> stockItemsByName = new Hashtable<>();
    private final Hashtable<Long, Object> itemsById = new Hashtable<>();
    private final Hashtable<String, Object> itemsByName = new Hashtable<>();
    private final Hashtable<Long, Object> groupsById = new Hashtable<>();
    private final Hashtable<Long, Object> unitsById = new Hashtable<>();
    private final Hashtable<Long, Object> taxesById = new Hashtable<>();
    private final Hashtable<String, Object> taxesByName = new Hashtable<>();
    private final Hashtable<Long, Object> hsnById = new Hashtable<>();
    private final Hashtable<Long, LocationRecord> locationsById = new Hashtable<>();
    private final Hashtable<String, Object> locationsByName = new Hashtable<>();
    private final Hashtable<Long, Shelf> shelvesById = new Hashtable<>();
    private final Vector attributes = new Vector();
    private final Hashtable<Long, Object> attributesById = new Hashtable<>();
    private final Hashtable<String, Object> attributesByName = new Hashtable<>();
    private final Hashtable<Long, Object> attributeTypesById = new Hashtable<>();
    private final Hashtable<Long, Vector> assetAttributes = new Hashtable<>();
    private final Hashtable<String, Object> settingsByName = new Hashtable<>();
    private final Hashtable<String, Hashtable> indexes = new Hashtable<>();
    private final Hashtable<String, String> config = new Hashtable<>();
    /**
     * One user object serves the whole session; load updates it in place.
     */
    private final ClientUser user = new ClientUser();

    protected MasterDataCache() {
    }

    public static synchronized MasterDataCache getInstance() {
        if (instance == null) {
            instance = new MasterDataCache();
        }
        return instance;
    }

    /** Replaces the master data with the tables of the reply. */
    public synchronized void load(MasterDataMessage reply) {
        // The old tables go first, so a table missing from the reply reads as empty rather than as
        // the previous load's rows.
        tables.clear();
        tables.putAll(reply.getTables());
        index("LEDGERS", ledgersById, ledgersByName);
        index("ITEMS", stockItemsById, stockItemsByName);
        // Stock items go in first and ledgers after, so if a name is shared the ledger is kept.
        itemsById.clear();
        itemsById.putAll(stockItemsById);
        itemsById.putAll(ledgersById);
        itemsByName.clear();
        itemsByName.putAll(stockItemsByName);
        itemsByName.putAll(ledgersByName);
        index("GROUPS", groupsById, null);
        index("UNITS", unitsById, null);
        index("TAXES", taxesById, taxesByName);
        index("HSN", hsnById, null);
        index("SHELVES", shelvesById, null);
        index("LOCATIONS", locationsById, locationsByName);
        index("ATTRIBUTE_TYPES", attributeTypesById, null);
        index("SETTINGS", null, settingsByName);
        // The rows are kept in server order for getAttributeList, and the maps below give lookup.
        attributes.clear();
        attributes.addAll(getRows("ATTRIBUTES"));
        index("ATTRIBUTES", attributesById, attributesByName);
        assetAttributes.clear();
        // Relations must be resolved after ATTRIBUTES is indexed. A relation to an unknown
        // attribute id is dropped.
        for (Object row : getRows("RELATIONS")) {
            ItemAttributeRelation relation = (ItemAttributeRelation) row;
            Object attribute = attributesById.get(relation.getAttributeId());
            if (attribute != null) {
                assetAttributes.computeIfAbsent(relation.getItemId(), k -> new Vector()).add(attribute);
            }
        }
        // Unlike the other maps, these index maps are new objects after every load. A map taken
        // from getIndex goes stale at the next load.
        indexes.clear();
        for (String table : new String[]{"ITEM_TYPES", "ITEM_STYLES", "GRADES"}) {
            index(table, getIndex(table + "_BY_ID"), null);
        }
        config.clear();
        Object configRow = getSingle("CONFIG");
        if (configRow != null) {
            // CONFIG is a single row that is itself the key-to-value map of settings.
            config.putAll((Map<String, String>) configRow);
        }
        // Without a userId setting the user id is 0. A non-numeric value throws
        // NumberFormatException after all the maps have already been refilled.
        user.setUserId(Long.parseLong(config.getOrDefault("userId", "0")));
        user.setUserName(config.getOrDefault("userName", ""));
    }

    /** Refills the maps (either may be null) with the rows of the table (master records) by id and by name. */
    private void index(String table, Map byId, Map byName) {
        // Both maps are cleared even when the table is absent, so they end up empty rather than
        // keeping old rows.
        if (byId != null) {
            byId.clear();
        }
        if (byName != null) {
            byName.clear();
        }
        for (Object row : getRows(table)) {
            MasterRecord record = (MasterRecord) row;
            if (byId != null) {
                byId.put(record.getId(), record);
            }
            // Rows without a name are indexed by id only. When a name repeats, the last row wins.
            if (byName != null && record.getName() != null) {
                byName.put(record.getName(), record);
            }
        }
    }

    /** The rows of a table of the last reply; empty when the server sent none. */
    public Vector getRows(String table) {
        // An absent table gets an empty vector stored under its name, so repeated calls return the
        // same vector until the next load.
        return tables.computeIfAbsent(table, k -> new Vector());
    }

    /** The first row of a table, or null. */
    public Object getSingle(String table) {
        Vector rows = getRows(table);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** An id index built for a simple table (ITEM_TYPES_BY_ID, ITEM_STYLES_BY_ID, GRADES_BY_ID). */
    public Hashtable getIndex(String index) {
        return indexes.computeIfAbsent(index, k -> new Hashtable());
    }

    /** Adds a location (from the master data or created later) to both location maps. */
    public synchronized void addLocation(LocationRecord location) {
        // A location with the same id or name replaces the earlier one. The next load rebuilds
        // both maps from the reply alone.
        locationsById.put(location.getId(), location);
        locationsByName.put(location.getName(), location);
    }

    // ---------------------------------------------------------------- ledgers and items

    public Hashtable<Long, Object> getLedgersById() {
        return ledgersById;
    }

    public Hashtable<String, Object> getLedgersByName() {
        return ledgersByName;
    }

    public Hashtable<Long, Object> getStockItemsById() {
        return stockItemsById;
    }

    /** Ledgers and stock items by id (their ids do not overlap). */
    public Hashtable<Long, Object> getItemsById() {
        return itemsById;
    }

    public Hashtable<String, Object> getItemsByName() {
        return itemsByName;
    }

    public Hashtable<Long, Object> getGroupsById() {
        return groupsById;
    }

    /** The ledgers of the group named by the setting key (default given), in server order. */
    public Vector getLedgersOfGroup(String settingKey, String defaultGroup) {
        // The setting names the group. For example, assetGroup=Plant gives the ledgers of the
        // group "Plant".
        return getLedgersOfGroup(config.getOrDefault(settingKey, defaultGroup));
    }

    /** The ledgers of the named group, in server order. */
    public Vector getLedgersOfGroup(String group) {
        Vector result = new Vector();
        for (Object row : getRows("LEDGERS")) {
            // Every LEDGERS row must be an Item. A ledger whose group id is unknown is skipped.
            AccountGroup g = (AccountGroup) groupsById.get(((Item) row).getGroupId());
            // Group names must match exactly, including case.
            if (g != null && g.getName().equals(group)) {
                result.add(row);
            }
        }
        return result;
    }

    /** The asset ledgers (group of the setting assetGroup, default "Fixed Assets"). */
    public Vector getAssetLedgers() {
        return getLedgersOfGroup("assetGroup", "Fixed Assets");
    }

    /** The sale book of new sale vouchers: the first ledger of the group of the setting saleGroup (default "Sales
     *  Accounts"); 0 when there is none. */
    public long getSaleBookId() {
        Vector books = getLedgersOfGroup("saleGroup", "Sales Accounts");
        // 0 means there is no sale book, and callers must check for it.
        return books.isEmpty() ? 0 : ((MasterRecord) books.get(0)).getId();
    }

    /** With true the asset ledgers, else every ledger. */
    public Vector getAccounts(boolean assetsOnly) {
        // This is a copy of all the ledgers, so callers may change it without touching the table.
        return assetsOnly ? getAssetLedgers() : new Vector(getRows("LEDGERS"));
    }

    /** Names of the agents (ledgers of the group of the setting agentGroup, default "Sales Agents"). */
    public Vector<String> getAgentNames() {
        return ListHelper.getInstance().toNameList(getLedgersOfGroup("agentGroup", "Sales Agents"));
    }

    public String getLedgerHint(String name) {
        LedgerMessage ledger = (LedgerMessage) ledgersByName.get(name);
        if (ledger == null) {
            return "";
        }
        // For example, description "Main office" with GSTIN "ABC" gives "Main office GSTIN ABC".
        // Without a GSTIN only the description is shown.
        String gst = ledger.getGstInfo() != null && ledger.getGstInfo().getGstNumber() != null
                ? ledger.getGstInfo().getGstNumber() : "";
        return (ledger.getDescription() != null ? ledger.getDescription() : "") + (gst.isEmpty() ? "" : " GSTIN " + gst);
    }

    public String getItemHint(String name) {
        ItemMessage item = (ItemMessage) stockItemsByName.get(name);
        if (item == null) {
            return "";
        }
        // For example, 12.50 in Nos gives "Stock 12.50 Nos". toPlainString avoids exponent forms
        // such as 1E+3.
        return "Stock " + (item.getStock() != null ? item.getStock().toPlainString() : "0") + " "
                + (item.getUnitName() != null ? item.getUnitName() : "");
    }

    public int getTypeById(long id) {
        // Gives 1 for a ledger, 2 for a stock item and 0 for neither. Ledgers are checked first.
        return ledgersById.containsKey(id) ? 1 : stockItemsById.containsKey(id) ? 2 : 0;
    }

    // ---------------------------------------------------------------- units, taxes, hsn

    public Vector getUnits() {
        return getRows("UNITS");
    }

    public Hashtable<Long, Object> getUnitsById() {
        return unitsById;
    }

    public Vector getTaxes() {
        return getRows("TAXES");
    }

    public Hashtable<Long, Object> getTaxesById() {
        return taxesById;
    }

    public Hashtable<String, Object> getTaxesByName() {
        return taxesByName;
    }

    public Hashtable<Long, Object> getHsnById() {
        return hsnById;
    }

    // ---------------------------------------------------------------- locations and shelves

    public Hashtable<Long, LocationRecord> getLocationsById() {
        return locationsById;
    }

    /** Location name to location (the same objects serve as stores). */
    public Hashtable<String, Object> getLocationsByName() {
        return locationsByName;
    }

    public Hashtable<Long, Shelf> getShelvesById() {
        return shelvesById;
    }

    // ---------------------------------------------------------------- attributes

    /** Asset ledger id to the attribute definitions related to it. */
    public Map<Long, Vector> getAssetAttributes() {
        return assetAttributes;
    }

    /** The attribute definitions in order. */
    public Vector getAttributeList() {
        return attributes;
    }

    /** Attribute definition by id. */
    public Map getAttributeValues() {
        return attributesById;
    }

    public Hashtable<String, Object> getAttributesByName() {
        return attributesByName;
    }

    /** Attribute type by id. */
    public Map getAttributeTypes() {
        return attributeTypesById;
    }

    public Vector getRelations() {
        return getRows("RELATIONS");
    }

    // ---------------------------------------------------------------- session settings

    public Hashtable<String, Object> getSettingsByName() {
        return settingsByName;
    }

    public Vector getNarrations() {
        return getRows("NARRATIONS");
    }

    public ClientUser getUser() {
        return user;
    }

    /** A setting of the CONFIG row, or the default. */
    public String getSetting(String key, String defaultValue) {
        return config.getOrDefault(key, defaultValue);
    }

    /** Decimal places of amounts (setting decimals, default 2). */
    public int getDecimals() {
        // A non-numeric setting throws NumberFormatException.
        return Integer.parseInt(getSetting("decimals", "2"));
    }

    /** The working date (setting workingDate, yyyy-MM-dd), else today. */
    public Date getWorkingDate() {
        String day = config.get("workingDate");
        // valueOf needs a yyyy-mm-dd form and throws IllegalArgumentException otherwise. Without
        // the setting, the current time is returned, time of day included.
        return day == null ? new Date() : java.sql.Date.valueOf(day);
    }

    /** Reorder level of a stock item (table REORDER: one row mapping item id to level), or null. */
    public BigDecimal getReorderLevel(long itemId) {
        // REORDER is one map covering all items. Its keys must be Long so that the boxed item id
        // finds them.
        Map levels = (Map) getSingle("REORDER");
        return levels == null ? null : (BigDecimal) levels.get(itemId);
    }
}
