/*
 * Stand-in for the accounting server: asset attributes.
 * - AssetAttributeMessage ADD_ASSET_ATTRIB {name, parentId = attribute type}: stores a new attribute definition in
 *   the ATTRIBUTES section (so the next master data carries it) and answers 1255 with its id, name and type; a name
 *   already defined (any case) answers 1256 with a fail message.
 * - AssetDetailsMessage MODIFY_ASST_ATTRIBS {items = the stored assets (Asset rows) with their attribute values}:
 *   sets the attribute values of each stored asset (AssetService) to those of its row; answers an UpdateMessage with
 *   the same key, with a fail message when no stored asset matched.
 */
package com.norrivio.server;

import com.as.common.Asset;
import com.as.common.AssetDetail;
import com.as.common.BaseMessage;
import com.as.common.messages.AssetAttributeMessage;
import com.as.common.messages.AssetDetailsMessage;
import com.as.common.messages.AttributeValue;
import com.as.common.messages.UpdateMessage;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class AttributeService implements Service {

    public static final String ADD_ATTRIBUTE = "ADD_ASSET_ATTRIB";
    public static final String MODIFY_VALUES = "MODIFY_ASST_ATTRIBS";

    @Override
    public void handle(BaseMessage request, ClientLink sender, AssetServer server) {
        if (request instanceof AssetAttributeMessage) {
            add((AssetAttributeMessage) request, sender, server);
        } else {
            modify((AssetDetailsMessage) request, sender, server);
        }
    }

    private void add(AssetAttributeMessage request, ClientLink sender, AssetServer server) {
        ServerData data = server.getData();
        String name = request.getName() == null ? "" : request.getName().trim();
        AssetAttributeMessage reply = new AssetAttributeMessage();
        reply.setCommand(request.getCommand());
        reply.setName(name);
        reply.setParentId(request.getParentId());
        boolean known = false;
        for (Map<String, String> attribute : data.records("ATTRIBUTES")) {
            known |= attribute.get("name").equalsIgnoreCase(name);
        }
        if (name.isEmpty() || known) {
            reply.setResponse_id(1256);
            reply.setFailMessage(name.isEmpty() ? "No attribute name" : "Attribute " + name + " exists");
        } else {
            Map<String, String> record = new LinkedHashMap<>();
            record.put("id", String.valueOf(data.nextId("ATTRIBUTES")));
            record.put("name", name);
            record.put("typeId", String.valueOf(request.getParentId()));
            data.records("ATTRIBUTES").add(record);
            reply.setId(ServerData.number(record.get("id")));
            reply.setResponse_id(1255);
        }
        server.reply(sender, reply);
    }

    private void modify(AssetDetailsMessage request, ClientLink sender, AssetServer server) {
        List<Asset> assets = server.service(AssetService.class).assets();
        Vector<AssetDetail> rows = request.getItems() == null ? new Vector<>() : request.getItems();
        int modified = 0;
        for (AssetDetail row : rows) {
            for (Asset asset : assets) {
                if (row instanceof Asset && asset.getId() == ((Asset) row).getId()) {
                    asset.setAttributes(row.getAttributes() == null ? new Vector<AttributeValue>() : row.getAttributes());
                    modified++;
                }
            }
        }
        UpdateMessage reply = new UpdateMessage();
        reply.setCommand(request.getCommand());
        reply.setFailMessage(modified == 0 ? "No stored asset to modify" : null);
        server.reply(sender, reply);
    }
}
