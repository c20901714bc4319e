/*
 * Keeps a reference to an AssetSaleVoucher, but actionPerformed has an empty body, so action
 * events here change nothing.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ItemRemarksActionListener implements ActionListener {
    private AssetSaleVoucher owner;

    ItemRemarksActionListener(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
    }
}
