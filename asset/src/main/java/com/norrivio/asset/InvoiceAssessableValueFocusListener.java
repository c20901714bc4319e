/*
 * Connects a component's focus to AssetInvoicePanel's assessable-value handlers: gains and losses
 * each reach their own panel method, with the event unchanged.
 */
package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class InvoiceAssessableValueFocusListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    InvoiceAssessableValueFocusListener(AssetInvoicePanel owner) {
        this.owner = owner;
    }

    /**
     * Gain goes to assessableValueFocusGained.
     */
    @Override
    public final void focusGained(FocusEvent event) {
        owner.assessableValueFocusGained(event);
    }

    /**
     * Forwards focus-lost events to assessableValueFocusLost.
     */
    @Override
    public final void focusLost(FocusEvent event) {
        owner.assessableValueFocusLost(event);
    }
}
