package com.norrivio.asset;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes each typed key to the voucher's rateFieldKeyTyped handler with the event unchanged.
 */
final class RateKeyListener extends KeyAdapter {
    private AssetSaleVoucher owner;

    RateKeyListener(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void keyTyped(KeyEvent event) {
        // Any filtering is left to rateFieldKeyTyped, since this listener neither consumes nor
        // checks the key.
        owner.rateFieldKeyTyped(event);
    }
}
