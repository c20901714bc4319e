package com.as.common;

/**
 * A unit of measure and its decimal places.
 */
public class UnitInfo extends Company {

    /**
     * Reads 0 until set; negative values are not rejected here.
     */
    private int decimals;

    public int getDecimals() {
        return decimals;
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }
}
