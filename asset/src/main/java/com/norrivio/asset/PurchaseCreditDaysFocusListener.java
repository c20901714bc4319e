/*
 * Routes focus changes to two static AssetPurchasePanel methods, creditDaysFieldFocusGained and
 * creditDaysFieldFocusLost. It passes the stored panel explicitly, unlike the listeners that call
 * instance methods on it.
 */
package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class PurchaseCreditDaysFocusListener extends FocusAdapter {
    private AssetPurchasePanel owner;

    PurchaseCreditDaysFocusListener(AssetPurchasePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        AssetPurchasePanel.creditDaysFieldFocusGained(owner, event);
    }

    @Override
    public final void focusLost(FocusEvent e) {
        AssetPurchasePanel.creditDaysFieldFocusLost(owner, e);
    }
}
