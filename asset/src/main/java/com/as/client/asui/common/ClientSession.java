package com.as.client.asui.common;

import com.as.common.BaseMessage;

import java.awt.Color;
import java.awt.Font;
import java.util.Date;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * The client (ClientManager) under the name the asset detail form and report use.
 */
public class ClientSession {

    private static ClientSession instance;

    protected ClientSession() {
    }

    /**
     * Created on the first call; synchronized so that simultaneous first calls still share one
     * instance.
     */
    public static synchronized ClientSession getInstance() {
        if (instance == null) {
            instance = new ClientSession();
        }
        return instance;
    }

    public void send(BaseMessage message) {
        ClientManager.getInstance().send(message);
    }

    public DateFormatter getDateFormatter() {
        return ClientManager.getInstance().getDateFormatter();
    }

    public Date getCurrentDate() {
        return ClientManager.getInstance().getCurrentDate();
    }

    /**
     * This is the AmountFormatter singleton, the same object ClientModel.getAmountFormatter()
     * returns.
     */
    public AmountCalculator getCalculator() {
        return AmountFormatter.getInstance();
    }

    /** Store (location) name to location. */
    public Map getStores() {
        return MasterDataCache.getInstance().getLocationsByName();
    }

    /** Ledger name to ledger. */
    public Map getAccounts() {
        return MasterDataCache.getInstance().getLedgersByName();
    }

    /** The titled border of the client's forms (Tahoma bold 14, dark blue). */
    public Border createBorder(String title) {
        // A null inner border lets the look and feel supply the default line. A new Font and Color
        // are made on each call.
        return BorderFactory.createTitledBorder(null, title, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 14), new Color(0, 0, 102));
    }
}
