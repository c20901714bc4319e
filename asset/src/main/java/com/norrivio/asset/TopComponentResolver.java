/*
 * On deserialization, resolves to the singleton from AssetTransferSlipTopComponent.getDefault.
 */
package com.norrivio.asset;

import java.io.Serializable;

final class TopComponentResolver implements Serializable {

    public final Object readResolve() {
        return AssetTransferSlipTopComponent.getDefault();
    }
}
