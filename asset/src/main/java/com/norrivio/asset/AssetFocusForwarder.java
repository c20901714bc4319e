package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class AssetFocusForwarder extends FocusAdapter {
    private AssetInvoicePanel owner;

    AssetFocusForwarder(AssetInvoicePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        AssetInvoicePanel.access$2900(owner, event);
    }

    /**
     * Forwards focus-lost events to access$3000.
     */
    @Override
    public final void focusLost(FocusEvent event) {
        AssetInvoicePanel.access$3000(owner, event);
    }
}
