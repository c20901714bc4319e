/*
 * Ties one component's focus gain to the owning AssetInvoicePanel, leaving focus loss to
 * FocusAdapter's empty default; the event is passed unchanged.
 */
package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to mainPanelFocusGained on the owning panel.
 */
final class InvoiceMainPanelFocusListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    InvoiceMainPanelFocusListener(AssetInvoicePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        owner.mainPanelFocusGained(event);
    }
}
