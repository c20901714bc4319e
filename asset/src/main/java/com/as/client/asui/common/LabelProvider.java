package com.as.client.asui.common;

/**
 * Display names of the client's captions, such as what a "Shelf" is called on screen. This client
 * keeps the standard captions, so a caption is shown as itself.
 */
public class LabelProvider {

    private static LabelProvider instance;

    public static synchronized LabelProvider getInstance() {
        if (instance == null) {
            instance = new LabelProvider();
        }
        return instance;
    }

    /**
     * Returns the caption unchanged, so a null caption stays null.
     */
    public String getLabel(String caption) {
        return caption;
    }
}
