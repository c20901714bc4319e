package com.norrivio.asset;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Forwards component-shown events to access$500 on the owning panel.
 */
final class AssetComponentShownForwarder extends ComponentAdapter {
    private AssetInvoicePanel owner;

    AssetComponentShownForwarder(AssetInvoicePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void componentShown(ComponentEvent event) {
        AssetInvoicePanel.access$500(owner, event);
    }
}
