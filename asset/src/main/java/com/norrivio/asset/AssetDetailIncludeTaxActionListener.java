package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays action events to the owning AssetDetailPanel through a call to
 * includeTaxCheckBoxActionPerformed.
 */
final class AssetDetailIncludeTaxActionListener implements ActionListener {
    private AssetDetailPanel owner;

    AssetDetailIncludeTaxActionListener(AssetDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // The panel rebuilds the amount from its invoice message, so an invoice must already be
        // loaded through loadInvoice.
        owner.includeTaxCheckBoxActionPerformed(event);
    }
}
