/*
 * Only moves focus to the panel's remarksTextField with requestFocus. The action event is not
 * passed on, so no panel handler runs.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PurchaseRemarksShortcutAction implements ActionListener {
    private AssetPurchasePanel owner;

    PurchaseRemarksShortcutAction(AssetPurchasePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.remarksTextField.requestFocus();
    }
}
