package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to SlipPanel.deleteButtonActionPerformed for the given panel.
 */
final class AssetSaleActionForwarder3 implements ActionListener {

    private SlipPanel owner;

    AssetSaleActionForwarder3(final SlipPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent event) {
        owner.deleteButtonActionPerformed(event);
    }
}
