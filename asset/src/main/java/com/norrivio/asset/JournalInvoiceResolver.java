/*
 * During deserialization, readResolve swaps this object for RepairTopComponent's default instance.
 */
package com.norrivio.asset;

import java.io.Serializable;

final class JournalInvoiceResolver implements Serializable {
    public final Object readResolve() {
        return RepairTopComponent.getDefault();
    }
}
