/*
 * Moves keyboard focus to the owning AssetInvoicePanel's remarksField when an action fires,
 * reading the field at event time rather than at construction.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AssetFieldFocusRequestListener implements ActionListener {
    private AssetInvoicePanel owner;

    AssetFieldFocusRequestListener(AssetInvoicePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.remarksField.requestFocus();
    }
}
