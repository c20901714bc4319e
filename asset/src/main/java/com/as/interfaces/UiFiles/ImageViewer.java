package com.as.interfaces.UiFiles;

import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.ScreenUtils;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

/**
 * Shows an asset's image (the path of its image file) in a window of its own.
 */
public class ImageViewer {

    /** Opens a window with the image; nothing happens for an asset without image. */
    public static void show(String image) {
        if (image == null || image.trim().isEmpty()) {
            return;
        }
        // The window is modeless and titled with the image path, so several images can stay open
        // beside the main frame.
        JDialog window = new JDialog(ClientManager.getInstance().getMainFrame(), image, false);
        // Each call creates a new dialog, so closing disposes it rather than keeping it hidden.
        window.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        JLabel picture = new JLabel(new ImageIcon(image));
        window.setContentPane(new JScrollPane(picture));
        window.pack();
        // pack sizes the window to the whole image, then the size is capped at 800x600 and a
        // larger image scrolls. A window packed to 1200x400 becomes 800x400.
        window.setSize(Math.min(window.getWidth(), 800), Math.min(window.getHeight(), 600));
        window.setLocation(ScreenUtils.getCenteredLocation(window.getSize()));
        window.setVisible(true);
    }
}
