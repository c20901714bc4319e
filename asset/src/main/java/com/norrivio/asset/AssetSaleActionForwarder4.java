package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to SlipPanel.submitButtonActionPerformed for the given panel.
 */
final class AssetSaleActionForwarder4 implements ActionListener {

    private SlipPanel owner;

    AssetSaleActionForwarder4(final SlipPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent event) {
        owner.submitButtonActionPerformed(event);
    }
}
