package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays action events to the owning AssetDetailPanel through a call to imageButtonActionPerformed.
 */
final class AssetDetailImageActionListener implements ActionListener {
    private AssetDetailPanel owner;

    AssetDetailImageActionListener(AssetDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // Each event opens the image picker and stores the chosen value as the image button's
        // tooltip text.
        owner.imageButtonActionPerformed(event);
    }
}
