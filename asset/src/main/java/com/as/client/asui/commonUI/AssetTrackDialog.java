package com.as.client.asui.commonUI;

import com.as.interfaces.TrackDialogListener;

/**
 * The report filter dialog under the name the asset window manager keeps.
 */
public class AssetTrackDialog extends ReportFilterDialog {

    /**
     * Behaves exactly like ReportFilterDialog; OK and closing go to the listener.
     */
    public AssetTrackDialog(TrackDialogListener listener) {
        super(listener);
    }
}
