/*
 * Sends focus gains to AssetSaleVoucher.onFocusGainedC along with the owning voucher. Losing focus
 * runs no handler.
 */
package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class ChallanFocusListener extends FocusAdapter {
    private AssetSaleVoucher owner;

    ChallanFocusListener(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        AssetSaleVoucher.onFocusGainedC(owner, e);
    }

    /**
     * Left empty, so focus loss does nothing, as in FocusAdapter's default.
     */
    @Override
    public final void focusLost(FocusEvent e) {
    }
}
