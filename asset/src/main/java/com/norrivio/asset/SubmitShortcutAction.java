/*
 * Runs the submit handler onActionA, as the submit button's listener does, but first asks for
 * focus on the voucher's submit button.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubmitShortcutAction implements ActionListener {
    private AssetSaleVoucher owner;

    SubmitShortcutAction(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // requestFocusInWindow only queues the change, so focus may move after onActionA has
        // returned.
        owner.submitButton.requestFocusInWindow();
        AssetSaleVoucher.onActionA(owner, e);
    }
}
