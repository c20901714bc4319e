/*
 * Serialized form of AssetPurchaseWindow; reading it back yields the shared window instance.
 */
package com.norrivio.asset;

import java.io.Serializable;

final class AssetPurchaseWindowResolver implements Serializable {

    public Object readResolve() {
        return AssetPurchaseWindow.getInstance();
    }
}
