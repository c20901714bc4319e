/*
 * Overrides mouseEntered with an empty body. Together with MouseAdapter's defaults, no mouse event
 * reaches the panel.
 */
package com.norrivio.asset;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PurchaseSubmitMouseListener extends MouseAdapter {
    private AssetPurchasePanel owner;

    PurchaseSubmitMouseListener(AssetPurchasePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseEntered(MouseEvent e) {
    }
}
