/*
 * Accepts action events for an AssetDetailPanel and performs no work, leaving the panel and its
 * components untouched when fired.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AssetDetailNoOpActionListener implements ActionListener {
    private AssetDetailPanel owner;

    AssetDetailNoOpActionListener(AssetDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
    }
}
