package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends focus gained events on the Gr/Vehicle field to the invoice panel. Losing focus is ignored.
 */
final class InvoiceGrVehicleFocusListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    InvoiceGrVehicleFocusListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        // Calls the panel's instance handler; focus loss is ignored because focusLost is
        // overridden empty.
        this.owner.grVehicleFieldFocusGained(e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
