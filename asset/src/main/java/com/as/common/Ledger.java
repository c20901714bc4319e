package com.as.common;

import com.as.common.messages.Attribute;

/**
 * A ledger (account). Ledger, AccountRecord, AccountMessage, PartyRecord and LedgerMessage are
 * one line of names for it; a ledger is sent as a LedgerMessage.
 */
public class Ledger extends Attribute {

    private String description;
    /**
     * A long here but an int on JournalInvoiceMessage, so copying it across needs a narrowing cast
     * that wraps above 2147483647.
     */
    private long creditDays;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getCreditDays() {
        return creditDays;
    }

    public void setCreditDays(long creditDays) {
        this.creditDays = creditDays;
    }
}
