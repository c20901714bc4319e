/*
 * Forwards each action event straight to the invoice panel's submit handler, with no focus request
 * first and no queuing.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class InvoiceSubmitActionListener implements ActionListener {
    private AssetInvoicePanel owner;

    InvoiceSubmitActionListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.owner.onSubmitPressed(e);
    }
}
