/*
 * Forwards each action, with the voucher, to AssetSaleVoucher.onActionA, the same handler
 * SubmitShortcutAction calls after moving focus to the submit button.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubmitButtonActionListener implements ActionListener {
    private AssetSaleVoucher owner;

    SubmitButtonActionListener(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        AssetSaleVoucher.onActionA(owner, event);
    }
}
