package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to SlipPanel.closeButtonActionPerformed for the given panel.
 */
final class AssetSaleActionForwarder6 implements ActionListener {

    private SlipPanel owner;

    AssetSaleActionForwarder6(final SlipPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent event) {
        owner.closeButtonActionPerformed(event);
    }
}
