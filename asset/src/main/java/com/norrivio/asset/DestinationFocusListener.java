/*
 * Sends focus gains to AssetSaleVoucher.onFocusGainedL along with the owning voucher. Losing focus
 * runs no handler.
 */
package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class DestinationFocusListener extends FocusAdapter {
    private AssetSaleVoucher owner;

    DestinationFocusListener(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        AssetSaleVoucher.onFocusGainedL(owner, e);
    }

    /**
     * Left empty, so focus loss does nothing, as FocusAdapter's default would.
     */
    @Override
    public final void focusLost(FocusEvent e) {
    }
}
