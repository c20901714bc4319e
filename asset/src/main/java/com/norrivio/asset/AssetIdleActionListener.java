/*
 * Accepts action events for an AssetInvoicePanel and performs no work, so firing it leaves the
 * panel unchanged.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AssetIdleActionListener implements ActionListener {
    private AssetInvoicePanel owner;

    AssetIdleActionListener(AssetInvoicePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
    }
}
