package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends focus gained events on the attribute control to the invoice panel. Losing focus is
 * ignored.
 */
final class AttributeFocusGainListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    AttributeFocusGainListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        AssetInvoicePanel.onAttributeFocusGained(this.owner, e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
