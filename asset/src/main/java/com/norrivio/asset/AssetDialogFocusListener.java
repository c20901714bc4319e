/*
 * Each time the asset dialog gains focus, the store selector is refilled from the current keys of
 * the ClientContext location map and its caption is reset to "Store", so the list reflects the map
 * as it stands at that moment.
 */
package com.norrivio.asset;

import com.as.client.asui.common.ClientContext;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Vector;

final class AssetDialogFocusListener extends FocusAdapter {

    private AssetDialog dialog;

    AssetDialogFocusListener(AssetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        dialog.contentPanel.getStoreSelector().setItems(new Vector(ClientContext.getInstance().getLocations().keySet()));
        dialog.contentPanel.getStoreSelector().captionLabel.setText("Store");
    }

}
