/*
 * Accepts action events for an AssetDetailPanel and does nothing with them, so firing it changes
 * no state.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AssetDetailIdleActionListener implements ActionListener {
    private AssetDetailPanel owner;

    AssetDetailIdleActionListener(AssetDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
    }
}
