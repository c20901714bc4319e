package com.as.client.asui.common;

import com.as.client.asui.commonUI.ReportFilterDialog;
import com.as.interfaces.TrackDialogListener;

/**
 * Makes the client's dialogs for the modules (ClientManager.getDialogFactory()).
 */
public class DialogFactory {

    private static DialogFactory instance;

    /**
     * Synchronized so that two threads asking at once cannot create two factories. Every caller
     * shares the one instance.
     */
    public static synchronized DialogFactory getInstance() {
        if (instance == null) {
            instance = new DialogFactory();
        }
        return instance;
    }

    /** A new report filter dialog whose OK and close go to the listener. */
    public ReportFilterDialog createReportFilterDialog(TrackDialogListener listener) {
        // Each call makes a new dialog, and nothing is kept here.
        return new ReportFilterDialog(listener);
    }

    /** An attribute dialog; modal when asked for. */
    public AttributeDialog createAttributeDialog(boolean modal) {
        return new AttributeDialog(modal);
    }
}
