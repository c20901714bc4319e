package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to the owning AssetInvoicePanel through access$200 and holds no state
 * of its own.
 */
final class AssetActionForwarder implements ActionListener {
    private AssetInvoicePanel owner;

    AssetActionForwarder(AssetInvoicePanel owner) {
        this.owner = owner;
    }

    /**
     * Forwards focus-gained events to access$2900.
     */
    @Override
    public final void actionPerformed(ActionEvent event) {
        AssetInvoicePanel.access$200(owner, event);
    }
}
