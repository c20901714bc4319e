package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends focus-gain events on the no. of cases field to the invoice panel. Losing focus is ignored.
 */
final class InvoiceNoOfCasesFocusListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    InvoiceNoOfCasesFocusListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        // The panel's instance handler is called directly; focusLost stays empty, so leaving does
        // nothing.
        this.owner.noOfCasesFieldFocus(e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
