package com.norrivio.asset;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Calls voucherPanelComponentShown each time the panel is shown; hide, move and resize are
 * ignored.
 */
final class VoucherPanelComponentListener extends ComponentAdapter {
    private AssetSaleVoucher owner;

    VoucherPanelComponentListener(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void componentShown(ComponentEvent event) {
        // componentShown fires when the panel changes from hidden to shown. A panel that never
        // becomes hidden never reaches this call.
        owner.voucherPanelComponentShown(event);
    }
}
