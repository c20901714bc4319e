package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to SlipPanel.clearButtonActionPerformed for the given panel.
 */
final class AssetSaleActionForwarder5 implements ActionListener {

    private SlipPanel owner;

    AssetSaleActionForwarder5(final SlipPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent event) {
        owner.clearButtonActionPerformed(event);
    }
}
