/*
 * Holds one client permission flag, whether rates may be edited; canEditRate returns the same
 * value as isEditRate.
 */
package com.as.common.messages;

import java.io.Serializable;

public class MessageClient implements Serializable {

    private boolean editRate;

    public boolean isEditRate() {
        return editRate;
    }

    public void setEditRate(boolean editRate) {
        this.editRate = editRate;
    }

    public boolean canEditRate() {
        return isEditRate();
    }
}
