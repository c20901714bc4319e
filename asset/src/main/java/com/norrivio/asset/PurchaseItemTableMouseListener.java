/*
 * Overrides mouseClicked with an empty body and inherits MouseAdapter's other no-op methods, so
 * mouse input reaches no panel code.
 */
package com.norrivio.asset;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PurchaseItemTableMouseListener extends MouseAdapter {
    private AssetPurchasePanel owner;

    PurchaseItemTableMouseListener(AssetPurchasePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
    }
}
