/*
 * Moves keyboard focus to the owning AssetInvoicePanel's printButton when an action fires, reading
 * the button at event time.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AssetRequestFocusListener implements ActionListener {
    private AssetInvoicePanel owner;

    AssetRequestFocusListener(AssetInvoicePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.printButton.requestFocus();
    }
}
