package com.as.common;

import java.io.Serializable;

/**
 * An alternative unit of a stock item.
 */
public class ItemUnit implements Serializable {

    /**
     * Holds only the unit id, 0 until set; no unit name travels with it.
     */
    private long unitId;

    public long getUnitId() {
        return unitId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }
}
