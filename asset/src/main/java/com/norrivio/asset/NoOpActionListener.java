/*
 * Accepts action events on behalf of the invoice panel and does nothing with any of them.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener implements ActionListener {
    private AssetInvoicePanel owner;

    NoOpActionListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
    }
}
