package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays action events to the owning AssetDetailPanel through access$200.
 */
final class AssetDetailActionListener implements ActionListener {
    private AssetDetailPanel owner;

    AssetDetailActionListener(AssetDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        AssetDetailPanel.access$200(owner, event);
    }
}
