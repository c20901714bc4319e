package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to SlipPanel.toLocationFieldActionPerformed for the given panel.
 */
final class AssetSaleActionForwarder8 implements ActionListener {

    private SlipPanel owner;

    AssetSaleActionForwarder8(final SlipPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent event) {
        owner.toLocationFieldActionPerformed(event);
    }
}
