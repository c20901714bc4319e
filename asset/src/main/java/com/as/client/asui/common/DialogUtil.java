package com.as.client.asui.common;

import java.awt.Component;

/**
 * The message boxes of MessageDialogs under the names the slip and journal windows use.
 */
public class DialogUtil extends MessageDialogs {

    public static void showInformation(Component parent, String message) {
        showInfo(parent, message);
    }

    /**
     * Returns whatever confirm answers, unchanged, so callers compare it just as they would for
     * MessageDialogs.
     */
    public static int showConfirmDialog(Component parent, String message, String title) {
        return confirm(parent, message, title);
    }

    public static void showPrintMessage(Component parent, String message, String title) {
        showMessage(parent, message, title);
    }
}
