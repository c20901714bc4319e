/*
 * Stand-in for the accounting server: the asset locations (Location Master 712, Location Details 573). They are the
 * LOCATIONS records of the server data, so a location created here is part of every later master-data reply.
 * - LocationMessage (no key): a new identity is stored with the next id and the stored location comes back with
 *   status 239 to the sender, and as a copy to the other clients (their location caches take it); an identity that
 *   already exists (ignoring case) or an empty one is not stored: status 240 to the sender.
 * - DataMessage GET_ASST_LOCATION_DET: the stored locations as the rows.
 * - ActionMessage MODIFY_ASSET_LOC / DELETE_ASSET_LOC {recordId}: applied to the stored location, UpdateMessage with
 *   the same key. Modify carries no new values, so it keeps the record as it is.
 */
package com.norrivio.server;

import com.as.common.BaseMessage;
import com.as.common.messages.ActionMessage;
import com.as.common.messages.DataMessage;
import com.as.common.messages.LocationMessage;
import com.as.common.messages.UpdateMessage;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;

public class LocationService implements Service {

    public static final String LOCATIONS = "LOCATIONS";
    public static final int CREATED = 239;
    public static final int FAILED = 240;

    @Override
    public void handle(BaseMessage request, ClientLink sender, AssetServer server) {
        List<Map<String, String>> locations = server.getData().records(LOCATIONS);
        if (request instanceof LocationMessage) {
            create((LocationMessage) request, locations, sender, server);
        } else if (request instanceof DataMessage) {
            DataMessage reply = new DataMessage();
            reply.setCommand(request.getCommand());
            Vector rows = new Vector();
            for (Map<String, String> record : locations) {
                rows.add(MasterDataService.location(record));
            }
            reply.setRows(rows);
            server.reply(sender, reply);
        } else {
            Map<String, String> record = server.getData().find(LOCATIONS, ((ActionMessage) request).getRecordId());
            if ("DELETE_ASSET_LOC".equals(request.getCommand())) {
                locations.remove(record);
            }
            UpdateMessage reply = new UpdateMessage();
            reply.setCommand(request.getCommand());
            if (record == null) {
                reply.setFailMessage("No location " + ((ActionMessage) request).getRecordId());
            }
            server.replyAndBroadcast(sender, reply);
        }
    }

    private void create(LocationMessage request, List<Map<String, String>> locations, ClientLink sender,
            AssetServer server) {
        String identity = Objects.toString(request.getIdentity(), "").trim();
        boolean taken = identity.isEmpty();
        for (Map<String, String> record : locations) {
            taken |= identity.equalsIgnoreCase(record.get("identity"));
        }
        if (taken) {
            LocationMessage reply = new LocationMessage();
            reply.setCommand(request.getCommand());
            reply.setIdentity(identity);
            reply.setStatusCode(FAILED);
            reply.setFailMessage(identity.isEmpty() ? "Identity is empty" : "Location " + identity + " exists");
            server.reply(sender, reply);
            return;
        }
        Map<String, String> record = new LinkedHashMap<>();
        record.put("id", String.valueOf(server.getData().nextId(LOCATIONS)));
        record.put("identity", identity);
        record.put("location", Objects.toString(request.getLocation(), ""));
        record.put("description", Objects.toString(request.getDescription(), ""));
        record.put("incharge", Objects.toString(request.getIncharge(), ""));
        record.put("station", Objects.toString(request.getStation(), ""));
        record.put("contactNo", Objects.toString(request.getContactNo(), ""));
        record.put("email", Objects.toString(request.getEmail(), ""));
        locations.add(record);
        LocationMessage reply = MasterDataService.location(record);
        reply.setCommand(request.getCommand());
        reply.setStatusCode(CREATED);
        server.replyAndBroadcast(sender, reply);
    }
}
