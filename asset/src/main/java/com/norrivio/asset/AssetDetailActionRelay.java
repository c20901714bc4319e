package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays action events to the owning AssetDetailPanel through a call to
 * submitButtonActionPerformed.
 */
final class AssetDetailActionRelay implements ActionListener {
    private AssetDetailPanel owner;

    AssetDetailActionRelay(AssetDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.submitButtonActionPerformed(event);
    }
}
