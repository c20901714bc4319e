package com.as.common.messages;

import com.as.common.BaseMessage;
import java.util.Vector;

/**
 * The batches (BatchInfo) of a stock item.
 */
public class BatchListMessage extends BaseMessage {

    /**
     * A raw Vector with no element type checked; null until set.
     */
    private Vector batches;

    public Vector getBatches() {
        return batches;
    }

    public void setBatches(Vector batches) {
        this.batches = batches;
    }
}
