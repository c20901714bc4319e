/*
 * Lets a selector or other action source delegate to the panel's service-provider handler; the
 * panel reference is set once at construction and each event is passed unchanged.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays action events to the owning AssetInvoicePanel through onServiceProviderSelected.
 */
final class InvoiceServiceProviderActionListener implements ActionListener {
    private AssetInvoicePanel owner;

    InvoiceServiceProviderActionListener(AssetInvoicePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.onServiceProviderSelected(event);
    }
}
