/*
 * Stand-in for the accounting server: the assets (one stored com.as.common.Asset per unit), entered on the asset
 * details dialog for a purchase or as opening assets, listed by the Asset Detail report (574). Seeded from the ASSETS
 * and ASSET_ATTRIBUTES sections of the server data. Other services read and move assets through assets().
 * - AssetDetailsMessage GET_ASST_DETAILS {filterId = asset ledger (0 = all), filterSubId = location (0 = all),
 *   fromDate/toDate (null = no limit), includeDeletionRequests = include opening assets}: the assets of that ledger
 *   at that location, purchased ones capitalised (install date) in the range, opening ones (no purchase) only when
 *   the flag is set, whatever their date; the filters are echoed, the attribute values go in getAttributes().
 * - ReportMessage GET_ASST_DETAILS_PUR {transactionId = purchase, referenceId = its asset ledger}: the assets
 *   recorded for that purchase (and ledger); filterId = the ledger and no dates (the report is titled by it).
 * - AssetDetailsMessage ADD_ASST_DETAILS {transactionUid (0 = opening), failMessage "Y"/"N" include tax, items}:
 *   one asset per row; its ledger is the row's assetId, else the ledger named by accountName; a purchased asset
 *   takes the invoice number, date and supplier of the purchase. MODIFY_ASST_DETAILS {items = the stored assets}:
 *   dates, serial no., remarks, rate, image and attribute values of each. DELETE_ASST_DETAILS {transactionUid,
 *   assetId = ledger, assets = the selected one}: that asset (without one: every asset of that purchase and ledger).
 *   These answer an UpdateMessage with the same key (a copy to the other clients); failMessage when nothing was done.
 */
package com.norrivio.server;

import com.as.common.Asset;
import com.as.common.AssetDetail;
import com.as.common.BaseMessage;
import com.as.common.messages.AssetAttribute;
import com.as.common.messages.AssetDetailsMessage;
import com.as.common.messages.AttributeValue;
import com.as.common.messages.JournalInvoiceMessage;
import com.as.common.messages.ReportMessage;
import com.as.common.messages.UpdateMessage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class AssetService implements Service {

    private final List<Asset> assets = new ArrayList<>();
    /** The highest asset id given so far: ids of deleted assets are not given again (transfers refer to them). */
    private long lastId;

    public AssetService(ServerData data) {
        for (Map<String, String> r : data.records("ASSETS")) {
            Asset asset = new Asset();
            asset.setId(ServerData.number(r.get("id")));
            asset.setAssetId(ServerData.number(r.get("ledgerId")));
            asset.setTransactionUid(ServerData.number(r.get("transactionUid")));
            asset.setInvoiceNo(text(r.get("invoiceNo")));
            asset.setInvoiceDate(date(r.get("invoiceDate")));
            asset.setProviderId(ServerData.number(r.get("providerId")));
            asset.setInstallDate(date(r.get("installDate")));
            asset.setExpiryDate(date(r.get("expiryDate")));
            asset.setFy_from_date(date(r.get("serviceDate")));
            asset.setSerialNo(r.get("serialNo"));
            asset.setRate(new BigDecimal(r.get("rate")));
            asset.setQuantity(BigDecimal.ONE);
            asset.setRemarks(r.get("remarks"));
            asset.setDeletionRequest(Boolean.parseBoolean(r.get("isNew")));
            asset.setFailMessage(r.get("includeTax"));
            asset.setStoreId(ServerData.number(r.get("locationId")));
            asset.setImage(text(r.get("image")));
            asset.setUid(String.valueOf(asset.getId()));
            asset.setAttributes(new Vector<AttributeValue>());
            assets.add(asset);
            lastId = Math.max(lastId, asset.getId());
        }
        for (Map<String, String> r : data.records("ASSET_ATTRIBUTES")) {
            Asset asset = find(ServerData.number(r.get("assetId")));
            if (asset != null) {
                asset.getAttributes().add(value(ServerData.number(r.get("attributeId")), r.get("value")));
            }
        }
    }

    /** The stored assets (live list): Asset id, ledger (assetId), purchase, location (storeId), attribute values. */
    public List<Asset> assets() {
        return assets;
    }

    @Override
    public void handle(BaseMessage request, ClientLink sender, AssetServer server) {
        switch (request.getCommand()) {
        case "GET_ASST_DETAILS":
            list((AssetDetailsMessage) request, sender, server);
            break;
        case "GET_ASST_DETAILS_PUR":
            listPurchase((ReportMessage) request, sender, server);
            break;
        default:
            update((AssetDetailsMessage) request, sender, server);
        }
    }

    private void list(AssetDetailsMessage request, ClientLink sender, AssetServer server) {
        List<Asset> found = new ArrayList<>();
        for (Asset asset : assets) {
            boolean opening = asset.getTransactionUid() == 0;
            if ((request.getFilterId() == 0 || asset.getAccountId() == request.getFilterId())
                    && (request.getFilterSubId() == 0 || asset.getShelfId() == request.getFilterSubId())
                    && (opening ? request.isIncludeDeletionRequests()
                            : inRange(asset.getCapitalDate(), request.getFromDate(), request.getToDate()))) {
                found.add(asset);
            }
        }
        AssetDetailsMessage reply = answer(request, found);
        reply.setFilterId(request.getFilterId());
        reply.setFilterSubId(request.getFilterSubId());
        reply.setIncludeDeletionRequests(request.isIncludeDeletionRequests());
        reply.setFromDate(request.getFromDate());
        reply.setToDate(request.getToDate());
        server.reply(sender, reply);
    }

    private void listPurchase(ReportMessage request, ClientLink sender, AssetServer server) {
        List<Asset> found = new ArrayList<>();
        for (Asset asset : assets) {
            if (asset.getTransactionUid() == request.getTransactionId()
                    && (request.getReferenceId() == 0 || asset.getAccountId() == request.getReferenceId())) {
                found.add(asset);
            }
        }
        AssetDetailsMessage reply = answer(request, found);
        reply.setFilterId(request.getReferenceId());
        reply.setTransactionUid(request.getTransactionId());
        server.reply(sender, reply);
    }

    /** The reply rows: the assets without their values, which go (as AssetAttribute of the asset) beside them. */
    private static AssetDetailsMessage answer(BaseMessage request, List<Asset> found) {
        AssetDetailsMessage reply = new AssetDetailsMessage();
        reply.setCommand(request.getCommand());
        Vector rows = new Vector();
        for (Asset asset : found) {
            Vector<AttributeValue> values = asset.getAttributes();
            asset.setAttributes(null);
            rows.add(AssetServer.copy(asset));
            asset.setAttributes(values);
            for (AttributeValue value : values == null ? new Vector<AttributeValue>() : values) {
                AssetAttribute attribute = new AssetAttribute();
                attribute.setAssetId(asset.getId());
                attribute.setParentId(value.getAttributeId());
                attribute.setValue(value.getValue());
                reply.getAttributes().add(attribute);
            }
        }
        reply.setAssets(rows);
        return reply;
    }

    private void update(AssetDetailsMessage request, ClientLink sender, AssetServer server) {
        Vector<AssetDetail> rows = request.getItems() == null ? new Vector<>() : request.getItems();
        String failure = null;
        if ("ADD_ASST_DETAILS".equals(request.getCommand())) {
            failure = add(request, rows, server);
        } else if ("MODIFY_ASST_DETAILS".equals(request.getCommand())) {
            int modified = 0;
            for (AssetDetail row : rows) {
                Asset asset = row instanceof Asset ? find(((Asset) row).getId()) : null;
                if (asset != null) {
                    copyEntry(row, asset);
                    modified++;
                }
            }
            failure = modified == 0 ? "No stored asset to modify" : null;
        } else if ("DELETE_ASST_DETAILS".equals(request.getCommand())) {
            int before = assets.size();
            Asset selected = !rows.isEmpty() && rows.get(0) instanceof Asset ? (Asset) rows.get(0) : null;
            assets.removeIf(asset -> selected != null ? asset.getId() == selected.getId()
                    : asset.getTransactionUid() == request.getTransactionUid()
                            && asset.getAccountId() == request.getAssetId());
            failure = assets.size() == before ? "No stored asset to delete" : null;
        }
        UpdateMessage reply = new UpdateMessage();
        reply.setCommand(request.getCommand());
        reply.setFailMessage(failure);
        server.replyAndBroadcast(sender, reply);
    }

    /** Stores one asset per row, or none when a row names no ledger; the failure text or null. */
    private String add(AssetDetailsMessage request, Vector<AssetDetail> rows, AssetServer server) {
        if (rows.isEmpty()) {
            return "No asset to add";
        }
        JournalInvoiceMessage purchase = purchase(request.getTransactionUid(), server);
        if (request.getTransactionUid() != 0 && purchase == null) {
            return "No purchase " + request.getTransactionUid();
        }
        List<Asset> added = new ArrayList<>();
        for (AssetDetail row : rows) {
            long ledgerId = row.getAssetId() > 0 ? row.getAssetId() : ledgerId(row.getAccountName(), server);
            if (server.getData().find("LEDGERS", ledgerId) == null) {
                return "Unknown asset account " + (row.getAccountName() != null ? row.getAccountName() : ledgerId);
            }
            Asset asset = new Asset();
            asset.setId(++lastId);
            asset.setUid(String.valueOf(asset.getId()));
            asset.setAssetId(ledgerId);
            asset.setAccountName(server.getData().find("LEDGERS", ledgerId).get("name"));
            asset.setTransactionUid(request.getTransactionUid());
            if (purchase != null) {
                asset.setInvoiceNo(purchase.getInvoiceNumber());
                asset.setInvoiceDate(purchase.getInvoiceDate());
                asset.setProviderId(purchase.getProviderAccountId());
            }
            asset.setStoreId(row.getStoreId());
            asset.setQuantity(BigDecimal.ONE);
            asset.setDeletionRequest(row.isDeletionRequest());
            asset.setFailMessage(request.getFailMessage() != null ? request.getFailMessage() : "N");
            asset.setAttributes(new Vector<AttributeValue>());
            copyEntry(row, asset);
            added.add(asset);
        }
        assets.addAll(added);
        return null;
    }

    /** What the dialog lets the user change on a unit. */
    private static void copyEntry(AssetDetail row, Asset asset) {
        asset.setInstallDate(row.getInstallDate());
        asset.setExpiryDate(row.getExpiryDate());
        asset.setFy_from_date(row.getFy_from_date());
        asset.setSerialNo(row.getSerialNo());
        asset.setRemarks(row.getRemarks());
        asset.setRate(row.getRate());
        asset.setImage(row.getImage());
        if (row.getAttributes() != null) {
            Vector<AttributeValue> values = new Vector<>();
            for (AttributeValue value : row.getAttributes()) {
                values.add(value(value.getAttributeId(), value.getValue()));
            }
            asset.setAttributes(values);
        }
    }

    /** The stored purchase (voucher or journal invoice) of that transaction number, or null. */
    private static JournalInvoiceMessage purchase(long transactionUid, AssetServer server) {
        PurchaseService purchases = server.service(PurchaseService.class);
        return transactionUid == 0 || purchases == null ? null : purchases.find(transactionUid, server);
    }

    private static long ledgerId(String name, AssetServer server) {
        for (Map<String, String> ledger : server.getData().records("LEDGERS")) {
            if (name != null && ledger.get("name").equalsIgnoreCase(name.trim())) {
                return ServerData.number(ledger.get("id"));
            }
        }
        return 0;
    }

    private Asset find(long id) {
        for (Asset asset : assets) {
            if (asset.getId() == id) {
                return asset;
            }
        }
        return null;
    }

    private static boolean inRange(Date day, Date from, Date to) {
        return day != null && (from == null || !day.before(from)) && (to == null || !day.after(to));
    }

    private static AttributeValue value(long attributeId, String text) {
        AttributeValue value = new AttributeValue();
        value.setAttributeId(attributeId);
        value.setValue(text);
        return value;
    }

    private static String text(String field) {
        return field == null || field.isEmpty() ? null : field;
    }

    private static Date date(String field) {
        return field == null || field.isEmpty() ? null : java.sql.Date.valueOf(field);
    }
}
