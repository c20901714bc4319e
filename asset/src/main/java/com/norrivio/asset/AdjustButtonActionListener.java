/*
 * An action listener bound to a sale voucher form; its actionPerformed body does nothing with the
 * event.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AdjustButtonActionListener implements ActionListener {
    private AssetSaleVoucher owner;

    AdjustButtonActionListener(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
    }
}
