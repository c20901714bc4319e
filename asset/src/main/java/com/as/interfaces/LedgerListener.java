/*
 * Ledger change callbacks: a ledger created, a ledger updated together with its name before the
 * change, and a deletion, which arrives as master data rather than as a ledger. Two setters pass
 * keys to the listener.
 */
package com.as.interfaces;

import com.as.common.messages.LedgerMessage;
import com.as.common.messages.MasterDataMessage;

/**
 * Told when ledgers are created, updated or deleted.
 */
public interface LedgerListener {

    void updateLedgerList(LedgerMessage ledgerMessage);

    void clientledgercreatedreceived(LedgerMessage response);

    void clientledgerupdatedreceived(LedgerMessage response, String oldName);

    void clientdeleteupdatereceived(MasterDataMessage response);

    void setKey(String key);

    void setUKey(String key);
}
