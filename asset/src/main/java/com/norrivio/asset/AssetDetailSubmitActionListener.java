package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays action events to the owning AssetDetailPanel through a call to
 * submitButtonActionPerformed.
 */
final class AssetDetailSubmitActionListener implements ActionListener {
    private AssetDetailPanel owner;

    AssetDetailSubmitActionListener(AssetDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // Every action event is passed on unchanged; this listener keeps no state besides its
        // owner.
        owner.submitButtonActionPerformed(event);
    }
}
