package com.norrivio.asset;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Runs onComponentShown each time the component becomes visible; hide, move and resize are
 * ignored.
 */
final class VoucherPanelComponentListener extends ComponentAdapter {
    private AssetSaleVoucher owner;

    VoucherPanelComponentListener(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void componentShown(ComponentEvent event) {
        AssetSaleVoucher.onComponentShown(owner, event);
    }
}
