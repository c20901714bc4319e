/*
 * On any action event, asks the voucher's remarks field for focus; the event itself is never read,
 * so every source behaves alike.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemarksShortcutAction implements ActionListener {
    private AssetSaleVoucher owner_;

    RemarksShortcutAction(AssetSaleVoucher owner) {
        owner_ = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        owner_.remarksField.requestFocus();
    }
}
