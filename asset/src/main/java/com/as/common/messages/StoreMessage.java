/*
 * Store as a shelf; getStoreId returns the inherited record id.
 */
package com.as.common.messages;

public class StoreMessage extends Shelf {

    public long getStoreId() {
        return getId();
    }
}
