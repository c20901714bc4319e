/*
 * Transfer slip message that carries a free-text transfer type and a numeric slip number, which is
 * 0 until set.
 */
package com.as.common.messages;

import com.as.common.BaseMessage;

public class TransferSlipMessage extends BaseMessage {

    private String transferType;
    private long slipNumber;

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public long getSlipNumber() {
        return slipNumber;
    }

    public void setSlipNumber(long slipNumber) {
        this.slipNumber = slipNumber;
    }
}
