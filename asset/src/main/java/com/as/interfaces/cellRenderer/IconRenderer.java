package com.as.interfaces.cellRenderer;

/**
 * The image renderer under its other name.
 */
public class IconRenderer extends ImageCellRenderer {

    /**
     * padding is the gap in pixels kept above and below the image.
     */
    public IconRenderer(int padding) {
        super(padding);
    }
}
