/*
 * Keeps a purchase panel reference, while the overridden actionPerformed has no body statements
 * and runs no panel logic.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PurchasePaymentTermsActionListener implements ActionListener {
    private AssetPurchasePanel owner;

    PurchasePaymentTermsActionListener(AssetPurchasePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
    }
}
