package com.as.interfaces.UiFiles;

import com.as.client.asui.common.ClientManager;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Lets the user choose an image file; the path of the chosen file is the image of an asset.
 */
public class ImagePicker {

    private static ImagePicker instance;
    /**
     * One chooser is kept, so the next dialog opens in the folder used last.
     */
    private final JFileChooser chooser = new JFileChooser();

    /**
     * Synchronized, so concurrent first calls still make only one picker.
     */
    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    private ImagePicker() {
        chooser.setDialogTitle("Select Image");
        // Matches by file extension only; file content is not checked.
        chooser.setFileFilter(new FileNameExtensionFilter("Images", "jpg", "jpeg", "png", "gif", "bmp"));
    }

    /** The path of the image file the user chose; null when the user cancelled. */
    public String pickImage() {
        // Modal: it blocks until the user chooses or cancels, centred on the main frame.
        if (chooser.showOpenDialog(ClientManager.getInstance().getMainFrame()) == JFileChooser.APPROVE_OPTION) {
            return chooser.getSelectedFile().getAbsolutePath();
        }
        return null;
    }
}
