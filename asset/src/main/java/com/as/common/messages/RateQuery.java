/*
 * Rate lookup message: the ledger, item, type and style ids that select a rate, an int message
 * type, and the rate as a BigDecimal. The same type also carries the answer back, since
 * ItemReceiver.onRateReceived takes a RateQuery.
 */
package com.as.common.messages;

import com.as.common.BaseMessage;
import java.math.BigDecimal;

public class RateQuery extends BaseMessage {

    /**
     * Each id is 0 until set, and the rate is null until set.
     */
    private long ledgerId;
    private long itemId;
    private long typeId;
    private long styleId;
    private int messageType;
    private BigDecimal rate;

    public long getLedgerId() {
        return ledgerId;
    }

    public void setLedgerId(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public long getStyleId() {
        return styleId;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }
}
