/*
 * A BaseMessage carrying a raw Vector of items and a ledger id.
 */
package com.as.common.messages;

import com.as.common.BaseMessage;
import java.util.Vector;

public class ItemListMessage extends BaseMessage {

    /**
     * A raw Vector, so the element type is unchecked; it is null until set.
     */
    private Vector items;
    private long ledgerId;

    public Vector getItems() {
        return items;
    }

    public void setItems(Vector items) {
        this.items = items;
    }

    public long getLedgerId() {
        return ledgerId;
    }

    public void setLedgerId(long ledgerId) {
        this.ledgerId = ledgerId;
    }
}
