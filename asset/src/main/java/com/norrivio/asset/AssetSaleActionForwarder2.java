package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to SlipPanel.remarksFieldActionPerformed for the given panel.
 */
final class AssetSaleActionForwarder2 implements ActionListener {

    private SlipPanel owner;

    AssetSaleActionForwarder2(final SlipPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent event) {
        owner.remarksFieldActionPerformed(event);
    }
}
