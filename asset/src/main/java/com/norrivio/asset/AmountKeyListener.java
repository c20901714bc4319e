/*
 * A key listener tied to a sale voucher form; its keyTyped body is empty, so typed keys pass
 * through unchanged.
 */
package com.norrivio.asset;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class AmountKeyListener extends KeyAdapter {
    private AssetSaleVoucher owner;

    AmountKeyListener(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void keyTyped(KeyEvent event) {
    }
}
