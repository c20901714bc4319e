/*
 * Ledger record: the party fields it inherits through PartyRecord, a tax region, and an optional
 * credit limit, which is a nested serializable pair of an on/off flag and an amount.
 */
package com.as.common.messages;

import java.io.Serializable;
import java.math.BigDecimal;

public class LedgerMessage extends PartyRecord {

    private String taxRegion;
    /**
     * Null until setCreditLimit is called, so a reader must check it before calling isLimitEnabled
     * or getLimit.
     */
    private CreditLimit creditLimit;

    public String getTaxRegion() {
        return taxRegion;
    }

    public void setTaxRegion(String taxRegion) {
        this.taxRegion = taxRegion;
    }

    public CreditLimit getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(CreditLimit creditLimit) {
        this.creditLimit = creditLimit;
    }

    /** Credit limit of a ledger. */
    public static class CreditLimit implements Serializable {

        private boolean limitEnabled;
        private BigDecimal limit;

        public boolean isLimitEnabled() {
            return limitEnabled;
        }

        public void setLimitEnabled(boolean limitEnabled) {
            this.limitEnabled = limitEnabled;
        }

        public BigDecimal getLimit() {
            return limit;
        }

        public void setLimit(BigDecimal limit) {
            this.limit = limit;
        }
    }
}
