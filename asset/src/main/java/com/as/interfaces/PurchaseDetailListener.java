package com.as.interfaces;

import java.util.Vector;

/**
 * A handler registered with the client under a key (ClientManager.registerHandler). The client
 * hands it the purchase detail rows it receives; handlers that show none keep the defaults.
 */
public interface PurchaseDetailListener {

    /**
     * Empty defaults let a handler override only the list it shows; other data is dropped.
     */
    default void setPurchaseItmDetailData(Vector data) {
    }

    default void setPurchaseDetailData(Vector data) {
    }
}
