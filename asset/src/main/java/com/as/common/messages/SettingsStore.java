/*
 * Serializable holder of a single integer rate mode setting, which is 0 until set.
 */
package com.as.common.messages;

import java.io.Serializable;

public class SettingsStore implements Serializable {

    private int rateMode;

    public int getRateMode() {
        return rateMode;
    }

    public void setRateMode(int rateMode) {
        this.rateMode = rateMode;
    }
}
