package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to SlipPanel.slipDateFieldActionPerformed for the given panel.
 */
final class AssetSaleActionForwarder7 implements ActionListener {

    private SlipPanel owner;

    AssetSaleActionForwarder7(final SlipPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent event) {
        owner.slipDateFieldActionPerformed(event);
    }
}
