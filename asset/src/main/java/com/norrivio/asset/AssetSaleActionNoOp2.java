package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ignores every action event. The stored panel is never used.
 */
final class AssetSaleActionNoOp2 implements ActionListener {

    private SlipPanel owner;

    AssetSaleActionNoOp2(final SlipPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent event) {
    }
}
