/*
 * Overrides focusGained and focusLost with empty bodies, so focus entering or leaving this
 * component never reaches the stored purchase panel.
 */
package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class PurchaseTax1ComboFocusListener extends FocusAdapter {
    private AssetPurchasePanel owner;

    PurchaseTax1ComboFocusListener(AssetPurchasePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent e) {
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
