/*
 * Hands each action event, with the voucher given at construction, to the static handler
 * AssetSaleVoucher.onActionK, adding no logic of its own.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BatchFieldActionListener implements ActionListener {
    /**
     * Set only by the constructor; every event is forwarded with this voucher.
     */
    private AssetSaleVoucher owner;

    BatchFieldActionListener(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        AssetSaleVoucher.onActionK(owner, event);
    }
}
