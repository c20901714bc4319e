/*
 * On deserialization, resolves to the singleton from FieldStateHelper.getDefault.
 */
package com.norrivio.asset;

import java.io.Serializable;

final class AssetSaleSerializer implements Serializable {

    public final Object readResolve() {
        return FieldStateHelper.getDefault();
    }
}
