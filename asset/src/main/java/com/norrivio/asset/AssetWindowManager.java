/*
 * The location, asset and track dialogs are each created lazily, cached, and returned unchanged on
 * later calls. Each new dialog gets a close listener built with this manager.
 * LocationDialogCloseListener sets locationDialog back to null after its dialog closes, so the
 * next getLocationDialog call builds a new one, which is why these fields are package-private.
 */
package com.norrivio.asset;

import com.as.client.asui.commonUI.AssetTrackDialog;
import com.as.interfaces.TrackDialogListener;

public final class AssetWindowManager {

    private AssetMessageHandler app;
    LocationDialog locationDialog;
    AssetDialog assetDialog;
    AssetTrackDialog trackDialog;

    public AssetWindowManager(AssetMessageHandler app) {
        this.app = app;
    }

    /**
     * The isCreate argument plays no part in the result, which is the cached dialog whenever one
     * exists.
     */
    public final LocationDialog getLocationDialog(boolean isCreate) {
        if (locationDialog == null) {
            locationDialog = new LocationDialog(app);
            locationDialog.addWindowListener(new LocationDialogCloseListener(this));
        }
        return locationDialog;
    }

    public final AssetDialog getAssetDialog(boolean isCreate) {
        if (assetDialog == null) {
            assetDialog = new AssetDialog(app);
            assetDialog.addWindowListener(new AssetDialogCloseListener(this));
        }
        return assetDialog;
    }

    /**
     * The listener passed in is used only when the dialog is first built; while one is cached, it
     * is returned whatever argument is passed.
     */
    public final AssetTrackDialog getTrackDialog(TrackDialogListener window) {
        if (trackDialog == null) {
            trackDialog = new AssetTrackDialog(window);
            trackDialog.addWindowListener(new TrackDialogCloseListener(this));
        }
        return trackDialog;
    }
}
