package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-lost events to access$500; focus gain is ignored.
 */
final class AssetDetailFocusLostForwarder extends FocusAdapter {
    private AssetDetailPanel owner;

    AssetDetailFocusLostForwarder(AssetDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusLost(FocusEvent event) {
        AssetDetailPanel.access$500(owner, event);
    }
}
