/*
 * Stand-in for the accounting server: answers the client's master-data request (MasterDataMessage, command
 * MASTER_DATA) with one table of master records per kind, built from the server's current data.
 */
package com.norrivio.server;

import com.as.common.BaseMessage;
import com.as.common.CodeEntry;
import com.as.common.ItemUnit;
import com.as.common.TaxInfo;
import com.as.common.UnitInfo;
import com.as.common.messages.AccountGroup;
import com.as.common.messages.AssetAttribute;
import com.as.common.messages.AttributeType;
import com.as.common.messages.Item;
import com.as.common.messages.ItemAttributeRelation;
import com.as.common.messages.ItemMessage;
import com.as.common.messages.LedgerMessage;
import com.as.common.messages.LocationMessage;
import com.as.common.messages.MasterDataMessage;
import com.as.common.messages.MasterRecord;
import com.as.common.messages.MessageClient;
import com.as.common.messages.SettingsStore;
import com.as.common.messages.Shelf;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.function.Function;

public class MasterDataService implements Service {

    @Override
    public void handle(BaseMessage request, ClientLink sender, AssetServer server) {
        ServerData data = server.getData();
        Hashtable<String, Vector> tables = new Hashtable<>();
        tables.put("GROUPS", rows(data, "GROUPS", r -> record(new AccountGroup(), r)));
        tables.put("LEDGERS", rows(data, "LEDGERS", MasterDataService::ledger));
        tables.put("UNITS", rows(data, "UNITS", r -> {
            UnitInfo unit = record(new UnitInfo(), r);
            unit.setDecimals((int) number(r, "decimals"));
            return unit;
        }));
        tables.put("HSN", rows(data, "HSN", r -> {
            CodeEntry hsn = record(new CodeEntry(), r);
            hsn.setCode(r.get("code"));
            return hsn;
        }));
        tables.put("ITEMS", rows(data, "ITEMS", r -> item(data, r)));
        tables.put("TAXES", rows(data, "TAXES", r -> {
            TaxInfo tax = record(new TaxInfo(), r);
            tax.setType(number(r, "type"));
            tax.setRate(amount(r, "rate"));
            tax.setNature(r.get("nature"));
            tax.setAccountId(number(r, "accountId"));
            return tax;
        }));
        tables.put("LOCATIONS", rows(data, "LOCATIONS", MasterDataService::location));
        tables.put("SHELVES", rows(data, "SHELVES", r -> record(new Shelf(), r)));
        tables.put("ATTRIBUTE_TYPES", rows(data, "ATTRIBUTE_TYPES", r -> record(new AttributeType(), r)));
        tables.put("ATTRIBUTES", rows(data, "ATTRIBUTES", r -> {
            AssetAttribute attribute = record(new AssetAttribute(), r);
            attribute.setParentId(number(r, "typeId"));
            return attribute;
        }));
        tables.put("RELATIONS", rows(data, "RELATIONS", r -> {
            ItemAttributeRelation relation = record(new ItemAttributeRelation(), r);
            relation.setItemId(number(r, "itemId"));
            relation.setAttributeId(number(r, "attributeId"));
            relation.setDefaultValue(r.get("defaultValue"));
            return relation;
        }));
        tables.put("SETTINGS", rows(data, "SETTINGS", r -> {
            MasterRecord setting = record(new MasterRecord(), r);
            setting.setPartyId(number(r, "partyId"));
            setting.setAssetId(number(r, "assetId"));
            return setting;
        }));
        tables.put("NARRATIONS", rows(data, "NARRATIONS", r -> r.get("text")));
        Hashtable<String, String> config = config(data);
        tables.put("CONFIG", single(config));
        SettingsStore settings = new SettingsStore();
        settings.setRateMode(Integer.parseInt(config.getOrDefault("rateMode", "0")));
        tables.put("SETTINGS_STORE", single(settings));
        MessageClient client = new MessageClient();
        client.setEditRate(Boolean.parseBoolean(config.getOrDefault("editRate", "true")));
        tables.put("MESSAGE_CLIENT", single(client));
        Hashtable<Long, BigDecimal> reorder = new Hashtable<>();
        for (Map<String, String> r : data.records("ITEMS")) {
            if (!r.getOrDefault("reorderLevel", "").isEmpty()) {
                reorder.put(number(r, "id"), amount(r, "reorderLevel"));
            }
        }
        tables.put("REORDER", single(reorder));

        MasterDataMessage reply = new MasterDataMessage();
        reply.setCommand(request.getCommand());
        reply.setTables(tables);
        server.reply(sender, reply);
    }

    /** The settings of the CONFIG section; without fyFrom/fyTo the financial year (April-March) of today. */
    private static Hashtable<String, String> config(ServerData data) {
        Hashtable<String, String> config = new Hashtable<>();
        for (Map<String, String> r : data.records("CONFIG")) {
            config.put(r.get("key"), r.get("value"));
        }
        LocalDate today = LocalDate.now();
        int startYear = today.getMonthValue() >= 4 ? today.getYear() : today.getYear() - 1;
        config.putIfAbsent("fyFrom", LocalDate.of(startYear, 4, 1).toString());
        config.putIfAbsent("fyTo", LocalDate.of(startYear + 1, 3, 31).toString());
        return config;
    }

    private static LedgerMessage ledger(Map<String, String> r) {
        LedgerMessage ledger = record(new LedgerMessage(), r);
        ledger.setDisplayName(r.get("name"));
        ledger.setGroupId(number(r, "groupId"));
        Item.GstInfo gst = new Item.GstInfo();
        gst.setGstNumber(r.get("gstNumber").isEmpty() ? null : r.get("gstNumber"));
        ledger.setGstInfo(gst);
        ledger.setDescription(r.get("description"));
        ledger.setCreditDays(number(r, "creditDays"));
        ledger.setTaxRegion(r.get("taxRegion"));
        LedgerMessage.CreditLimit limit = new LedgerMessage.CreditLimit();
        limit.setLimitEnabled(!r.get("creditLimit").isEmpty());
        limit.setLimit(r.get("creditLimit").isEmpty() ? null : amount(r, "creditLimit"));
        ledger.setCreditLimit(limit);
        return ledger;
    }

    private static ItemMessage item(ServerData data, Map<String, String> r) {
        ItemMessage item = record(new ItemMessage(), r);
        item.setDisplayName(r.get("name"));
        item.setGroupId(number(r, "groupId"));
        item.setUnitId(number(r, "unitId"));
        Map<String, String> unit = data.find("UNITS", item.getUnitId());
        item.setUnitName(unit == null ? null : unit.get("name"));
        ItemUnit itemUnit = new ItemUnit();
        itemUnit.setUnitId(item.getUnitId());
        Vector units = new Vector();
        units.add(itemUnit);
        item.setUnits(units);
        item.setRate(amount(r, "rate"));
        item.setStock(amount(r, "stock"));
        Map<String, String> hsn = data.find("HSN", number(r, "hsnId"));
        item.setTariffNo(hsn == null ? null : hsn.get("code"));
        return item;
    }

    /** A LOCATIONS record as the location the client reads (LocationService builds its replies with it). */
    static LocationMessage location(Map<String, String> r) {
        LocationMessage location = new LocationMessage();
        location.setId(number(r, "id"));
        location.setIdentity(r.get("identity"));
        location.setLocation(r.get("location"));
        location.setDescription(r.get("description"));
        location.setIncharge(r.get("incharge"));
        location.setStation(r.get("station"));
        location.setContactNo(r.get("contactNo"));
        location.setEmail(r.get("email"));
        return location;
    }

    private static <T extends MasterRecord> T record(T record, Map<String, String> r) {
        record.setId(number(r, "id"));
        record.setName(r.get("name"));
        return record;
    }

    private static Vector rows(ServerData data, String section, Function<Map<String, String>, Object> builder) {
        Vector rows = new Vector();
        for (Map<String, String> r : data.records(section)) {
            rows.add(builder.apply(r));
        }
        return rows;
    }

    private static Vector single(Object row) {
        Vector rows = new Vector();
        rows.add(row);
        return rows;
    }

    private static long number(Map<String, String> r, String field) {
        return ServerData.number(r.get(field));
    }

    private static BigDecimal amount(Map<String, String> r, String field) {
        String value = r.get(field);
        return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }
}
