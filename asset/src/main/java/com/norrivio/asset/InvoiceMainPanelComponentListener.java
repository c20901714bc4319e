/*
 * Ties a component's visibility to the owning AssetInvoicePanel: a shown event runs
 * onMainPanelShown, while hidden, moved and resized events fall to ComponentAdapter's empty
 * defaults.
 */
package com.norrivio.asset;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Forwards component-shown events to onMainPanelShown on the owning panel.
 */
final class InvoiceMainPanelComponentListener extends ComponentAdapter {
    private AssetInvoicePanel owner;

    InvoiceMainPanelComponentListener(AssetInvoicePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void componentShown(ComponentEvent event) {
        owner.onMainPanelShown(event);
    }
}
