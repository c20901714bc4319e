/*
 * A tax master record extended with a numeric type and code, a rate and a nature string, each
 * stored and returned unchanged.
 */
package com.as.common;

import com.as.common.messages.MasterRecord;
import java.math.BigDecimal;

/**
 * A tax: its type (2, 5, 6, 7), code, rate and nature ("A" = add-on).
 */
public class TaxEntry extends MasterRecord {

    private long type;
    private long code;
    /**
     * Null until set, and stored as given with no rounding.
     */
    private BigDecimal rate;
    /**
     * A free string; the setter checks no value.
     */
    private String nature;

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }
}
