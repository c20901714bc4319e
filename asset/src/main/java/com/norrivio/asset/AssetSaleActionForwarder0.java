package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to SlipPanel.closeKeyPressed for the given panel.
 */
final class AssetSaleActionForwarder0 implements ActionListener {

    private SlipPanel owner;

    AssetSaleActionForwarder0(final SlipPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent event) {
        owner.closeKeyPressed(event);
    }
}
