/*
 * Stand-in for the accounting server: asset transfers (slip 715, the Asset Detail popup "Transfer") and the asset
 * track report (716) with its popup jobs. The slips are stored as their SlipEntry rows (one per asset moved, carrying
 * the slip id and number); the assets themselves are AssetService's.
 * - AssetDetailsMessage GET_ASST_DETAILS_SHELF {assets, shelfId}: the stored rows of those assets that are at that
 *   shelf, shelfId echoed (the slip's source).
 * - SlipMessage ASST_TRANSFER {fromDate, locationId, rows = SlipEntry per asset}: refused (SlipListMessage REFUSED
 *   with the reason) when there is no entry, a destination is no known location and shelf, an asset is unknown or not
 *   at the entry's source, or source and destination are the same; else one slip (id, number per source location)
 *   is stored, each asset moves to the destination, and SlipListMessage 262 answers.
 * - TrackRequest IW {ids = slip ids, or assetId = one asset, or accountId = asset ledger (0 = all); fromDate/toDate
 *   on the slip date, null = no limit}: those entries as the rows (a TrackRequest), the filters echoed; assetId is
 *   the tracked asset's ledger, as the report names assets by ledger.
 * - AssetTransferRequest ASST_REC_DT {entryId, fromDate = received date}: stored on the entry; 179, or FAILED.
 * - TrackRequest UPDATE_ASST_SLIP_REMARKS {ids = entry ids, remarks}: stored on each; 179, or FAILED + message.
 * - TrackRequest ASST_PRINT_SLIP {ids = slip ids}: the entries of those slips, for the WH module to print.
 * In the stored and listed entries assetId is the asset's ledger (a key of the client's asset map); the asset unit
 * each entry moved is kept beside them.
 */
package com.norrivio.server;

import com.as.common.Asset;
import com.as.common.BaseMessage;
import com.as.common.SlipEntry;
import com.as.common.messages.AssetDetailsMessage;
import com.as.common.messages.AssetTransferRequest;
import com.as.common.messages.ReportMessage;
import com.as.common.messages.SlipListMessage;
import com.as.common.messages.SlipMessage;
import com.as.common.messages.TrackRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class TransferService implements Service {

    public static final int TRANSFERRED = 262;
    public static final int REFUSED = 263;
    public static final int DONE = 179;
    public static final int FAILED = 180;

    private final List<SlipEntry> entries = new ArrayList<>();
    /** Entry id -> id of the asset (unit) it moved. */
    private final Map<Long, Long> unitOfEntry = new HashMap<>();
    private long lastSlipId;

    @Override
    public void handle(BaseMessage request, ClientLink sender, AssetServer server) {
        List<Asset> assets = server.service(AssetService.class).assets();
        switch (request.getCommand()) {
        case "GET_ASST_DETAILS_SHELF":
            AssetDetailsMessage query = (AssetDetailsMessage) request;
            AssetDetailsMessage rows = new AssetDetailsMessage();
            rows.setAssets(new Vector<Asset>());
            for (Object wanted : query.getAssets()) {
                Asset asset = find(assets, ((Asset) wanted).getId());
                if (asset != null && asset.getShelfId() == query.getShelfId()) {
                    rows.getAssets().add(asset);
                }
            }
            rows.setShelfId(query.getShelfId());
            answer(request, rows, 0, sender, server);
            break;
        case "ASST_TRANSFER":
            SlipListMessage result = new SlipListMessage();
            result.setFailMessage(transfer((SlipMessage) request, assets, server.getData()));
            answer(request, result, result.getFailMessage() == null ? TRANSFERRED : REFUSED, sender, server);
            break;
        case "IW":
            answer(request, track((TrackRequest) request), 0, sender, server);
            break;
        case "ASST_REC_DT":
            AssetTransferRequest received = (AssetTransferRequest) request;
            SlipEntry entry = entry(received.getEntryId());
            ReportMessage done = new ReportMessage();
            if (entry == null || received.getFromDate() == null) {
                done.setFailMessage(entry == null ? "No transfer entry " + received.getEntryId() : "No received date");
            } else {
                entry.setReceivedDate(received.getFromDate());
                entry.setOldName(entry.getReceivedDate().toString());
            }
            answer(request, done, done.getFailMessage() == null ? DONE : FAILED, sender, server);
            break;
        case "UPDATE_ASST_SLIP_REMARKS":
            ReportMessage updated = new ReportMessage();
            updated.setFailMessage(remarks((TrackRequest) request));
            answer(request, updated, updated.getFailMessage() == null ? DONE : FAILED, sender, server);
            break;
        case "ASST_PRINT_SLIP":
            TrackRequest print = new TrackRequest();
            print.setIds(((TrackRequest) request).getIds());
            print.setEntries(slipEntries(print.getIds()));
            answer(request, print, 0, sender, server);
        }
    }

    /** Checks every entry, then stores the slip and moves the assets; the reason of a refusal, or null. */
    private String transfer(SlipMessage slip, List<Asset> assets, ServerData data) {
        Vector<SlipEntry> rows = slip.getRows() == null ? new Vector<>() : slip.getRows();
        if (rows.isEmpty()) {
            return "No asset on the slip";
        }
        for (SlipEntry row : rows) {
            Asset asset = find(assets, row.getAssetId());
            long to = row.getToLocationId();
            if (data.find("LOCATIONS", to) == null || data.find("SHELVES", to) == null) {
                return "Unknown shelf/location " + to;
            } else if (asset == null || asset.getShelfId() != row.getFromLocationId()) {
                return "Asset " + (asset == null ? row.getAssetId() : asset.getSerialNo()) + " is not at location "
                        + row.getFromLocationId();
            } else if (to == row.getFromLocationId()) {
                return "Asset " + asset.getSerialNo() + " is already at location " + to;
            }
        }
        long from = rows.get(0).getFromLocationId();
        long slipNo = 1 + entries.stream().filter(e -> e.getFromLocationId() == from)
                .mapToLong(SlipEntry::getSlipId).distinct().count();
        lastSlipId++;
        for (SlipEntry row : rows) {
            Asset asset = find(assets, row.getAssetId());
            long id = entries.size() + 1;
            unitOfEntry.put(id, asset.getId());
            row.setId(id);
            row.setEntryId(id);
            row.setSlipId(lastSlipId);
            row.setSlipNo(slipNo);
            row.setAssetId(asset.getAssetId());
            if (row.getFy_from_date() == null) {
                row.setFy_from_date(slip.getFromDate());
            }
            row.setReceivedDate(null);
            row.setOldName(null);
            entries.add(row);
            asset.setStoreId(row.getToLocationId());
        }
        return null;
    }

    /** The entries the track request asks for, with its filters echoed. */
    private TrackRequest track(TrackRequest request) {
        Vector<SlipEntry> found = new Vector<>();
        Vector<Long> ids = request.getIds();
        for (SlipEntry entry : ids != null && !ids.isEmpty() ? slipEntries(ids) : entries) {
            Date day = entry.getFy_from_date();
            if ((request.getAssetId() > 0 ? unitOfEntry.get(entry.getId()) == request.getAssetId()
                    : request.getAccountId() == 0 || entry.getAssetId() == request.getAccountId())
                    && (request.getFromDate() == null || !day.before(request.getFromDate()))
                    && (request.getToDate() == null || !day.after(request.getToDate()))) {
                found.add(entry);
            }
        }
        TrackRequest reply = new TrackRequest();
        reply.setEntries(found);
        reply.setIds(ids);
        reply.setAssetId(request.getAssetId() > 0 && !found.isEmpty() ? found.get(0).getAssetId() : 0);
        reply.setAccountId(request.getAccountId());
        reply.setFromDate(request.getFromDate());
        reply.setToDate(request.getToDate());
        reply.setLocationId(request.getLocationId());
        reply.setViewMode(request.getViewMode());
        return reply;
    }

    /** New remarks on every entry named, or on none when one is unknown; the reason of a failure, or null. */
    private String remarks(TrackRequest request) {
        List<SlipEntry> named = new ArrayList<>();
        for (Long id : request.getIds() == null ? new Vector<Long>() : request.getIds()) {
            if (entry(id) == null) {
                return "No transfer entry " + id;
            }
            named.add(entry(id));
        }
        String text = request.getRemarks() == null ? "" : request.getRemarks().trim();
        named.forEach(entry -> entry.setRemarks(text.isEmpty() ? null : text));
        return named.isEmpty() ? "No entry selected" : null;
    }

    /** Sends the reply to the sender with the request's key and, unless 0, that status. */
    private static void answer(BaseMessage request, BaseMessage reply, int status, ClientLink sender, AssetServer server) {
        reply.setCommand(request.getCommand());
        if (status != 0) {
            reply.setResponse_id(status);
        }
        server.reply(sender, reply);
    }

    private Vector<SlipEntry> slipEntries(Vector<Long> slipIds) {
        Vector<SlipEntry> found = new Vector<>();
        for (SlipEntry entry : entries) {
            if (slipIds != null && slipIds.contains(entry.getSlipId())) {
                found.add(entry);
            }
        }
        return found;
    }

    private SlipEntry entry(long id) {
        return id > 0 && id <= entries.size() ? entries.get((int) id - 1) : null;
    }

    private static Asset find(List<Asset> assets, long id) {
        for (Asset asset : assets) {
            if (asset.getId() == id) {
                return asset;
            }
        }
        return null;
    }
}
