package com.as.services;

import com.as.client.asui.common.AttributeDialog;
import com.as.client.asui.common.DialogFactory;
import com.as.client.asui.common.ScreenUtils;

import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Opens a client window by its name: "Asset_Attribute" is the asset attribute dialog; any other
 * name is the id of a window of the window system, which is opened and activated.
 */
public class WindowLauncher {

    private static WindowLauncher instance;

    public static synchronized WindowLauncher getInstance() {
        if (instance == null) {
            instance = new WindowLauncher();
        }
        return instance;
    }

    public void open(String windowName) {
        if ("Asset_Attribute".equals(windowName)) {
            // Each call builds a new attribute dialog in CREATE_ASSET mode, centred on its own
            // size.
            AttributeDialog dialog = DialogFactory.getInstance().createAttributeDialog(false);
            dialog.setMode(AttributeDialog.CREATE_ASSET);
            dialog.setLocation(ScreenUtils.getCenteredLocation(dialog.getSize()));
            dialog.setVisible(true);
            return;
        }
        TopComponent window = WindowManager.getDefault().findTopComponent(windowName);
        // An unknown id does nothing.
        if (window != null) {
            window.open();
            // open shows the window; requestActive also brings it to the front and gives it focus.
            window.requestActive();
        }
    }
}
