package com.as.common.messages;

import com.as.common.BaseMessage;

/**
 * Root of the master records (ledgers, items, locations, taxes, units, attributes, ...): an id and
 * a name. A setting record also names a party and an asset. Master records are messages, so a
 * server can send one as the reply to its creation.
 */
public class MasterRecord extends BaseMessage {

    /**
     * Ids are primitive longs, so an unset id reads 0, not null.
     */
    private long id;
    private String name;
    /**
     * partyId and assetId stay 0 unless set, as on records that are not settings.
     */
    private long partyId;
    private long assetId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getPartyId() {
        return partyId;
    }

    public void setPartyId(long partyId) {
        this.partyId = partyId;
    }

    public long getAssetId() {
        return assetId;
    }

    public void setAssetId(long assetId) {
        this.assetId = assetId;
    }
}
