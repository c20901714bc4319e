package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus gain is forwarded to storeSelectorFocusGained; focus loss is ignored.
 */
final class AssetDetailFocusLostListener extends FocusAdapter {
    private AssetDetailPanel owner;

    AssetDetailFocusLostListener(AssetDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        owner.storeSelectorFocusGained(event);
    }

    @Override
    public final void focusLost(FocusEvent event) {
    }
}
