/*
 * Forwards every call either to the ClientManager singleton or to MasterDataCache, so it keeps no
 * state of its own besides the two public maps, which are read once when the instance is built.
 */
package com.as.client.asui.common;

import com.as.common.BaseMessage;

import java.awt.Frame;
import java.util.Map;
import java.util.Vector;

/**
 * The client (ClientManager) under the name the report controllers, dialogs and the sale voucher use.
 */
public class ClientContext {

    private static ClientContext instance;

    /** Ledger name to ledger. */
    public final Map accountsByName = MasterDataCache.getInstance().getLedgersByName();
    /** Ledger or stock item name to record. */
    public final Map itemsByName = MasterDataCache.getInstance().getItemsByName();

    /**
     * The public maps above are taken from MasterDataCache at this moment, only once, while the
     * getters below ask MasterDataCache again on every call.
     */
    protected ClientContext() {
    }

    /**
     * Synchronized so that callers on the reader thread and the Swing thread cannot create two
     * instances.
     */
    public static synchronized ClientContext getInstance() {
        if (instance == null) {
            instance = new ClientContext();
        }
        return instance;
    }

    private static ClientManager client() {
        return ClientManager.getInstance();
    }

    private static MasterDataCache data() {
        return MasterDataCache.getInstance();
    }

    public void initialize() {
        client().initialize();
    }

    /**
     * Same as send; both names pass the message to ClientManager.send, which connects first if
     * needed.
     */
    public void sendMessage(BaseMessage message) {
        client().send(message);
    }

    public void send(BaseMessage message) {
        client().send(message);
    }

    public Frame getMainFrame() {
        return client().getMainFrame();
    }

    public DialogFactory getDialogFactory() {
        return client().getDialogFactory();
    }

    public ValueFormatter getFormatter() {
        return ValueFormatter.getInstance();
    }

    /**
     * Hands out the client's single AmountFormatter instance, typed as the AmountHelper it
     * extends.
     */
    public AmountHelper getAmountHelper() {
        return AmountFormatter.getInstance();
    }

    public Map getAccountsById() {
        return data().getLedgersById();
    }

    public Map getAccountsByName() {
        return data().getLedgersByName();
    }

    public Map getLedgersById() {
        return data().getLedgersById();
    }

    public Map getLedgersByName() {
        return data().getLedgersByName();
    }

    public Map getItemsById() {
        return data().getItemsById();
    }

    public Map getItemsByName() {
        return data().getItemsByName();
    }

    public Map getGroupsById() {
        return data().getGroupsById();
    }

    public long getSaleBookId() {
        return data().getSaleBookId();
    }

    public Vector getUnits() {
        return data().getUnits();
    }

    public Map getUnitsById() {
        return data().getUnitsById();
    }

    /** Location name to location. */
    public Map getLocations() {
        // Unlike the ledger and item lookups, this one is keyed by name; the id-keyed locations
        // come from ClientManager.getLocationMap.
        return data().getLocationsByName();
    }
}
