/*
 * Hands the journal invoice form its client services by forwarding each call to another singleton.
 * Dates, form registration and invoice sending go to ClientManager. Narrations, taxes, ledgers and
 * the decimal scale come from MasterDataCache. Amount formatting comes from AmountFormatter. Apart
 * from its own lazily created instance, it keeps no state.
 */
package com.as.client.asui.common;

import com.as.common.messages.JournalInvoiceMessage;
import com.as.interfaces.NarrationReceiver;

import java.util.Date;
import java.util.Map;
import java.util.Vector;

/**
 * The client (ClientManager) under the name the journal invoice form uses.
 */
public class ClientModel {

    private static ClientModel instance;

    /**
     * Protected, so same-package code and subclasses can still create instances besides the shared
     * one.
     */
    protected ClientModel() {
    }

    /**
     * Synchronized so concurrent first calls create a single instance; every later call returns
     * it.
     */
    public static synchronized ClientModel getInstance() {
        if (instance == null) {
            instance = new ClientModel();
        }
        return instance;
    }

    /**
     * Looked up on each call rather than stored, so getters read whatever instance the cache
     * returns at that moment.
     */
    private static MasterDataCache data() {
        return MasterDataCache.getInstance();
    }

    public AmountFormatter getAmountFormatter() {
        return AmountFormatter.getInstance();
    }

    public Date getToday() {
        return ClientManager.getInstance().getCurrentDate();
    }

    public Date getWorkingDate() {
        return ClientManager.getInstance().getWorkingDate();
    }

    public Vector getNarrations() {
        return data().getNarrations();
    }

    public Vector getTaxList() {
        return data().getTaxes();
    }

    public Map getTaxesById() {
        return data().getTaxesById();
    }

    public Map getTaxesByName() {
        return data().getTaxesByName();
    }

    public int getDecimalScale() {
        return data().getDecimals();
    }

    /**
     * Accounts here are the cache's ledgers keyed by id; getAccountsByName gives the cache's
     * by-name ledger map.
     */
    public Map getAccountsById() {
        return data().getLedgersById();
    }

    public Map getAccountsByName() {
        return data().getLedgersByName();
    }

    public void registerForm(String key, NarrationReceiver form) {
        ClientManager.getInstance().registerForm(key, form);
    }

    /**
     * The invoice passes unchanged to ClientManager, which does the sending.
     */
    public void sendJournalInvoice(JournalInvoiceMessage invoice) {
        ClientManager.getInstance().sendJournalInvoice(invoice);
    }
}
