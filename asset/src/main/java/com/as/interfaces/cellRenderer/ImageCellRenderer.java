package com.as.interfaces.cellRenderer;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows an image cell as a picture fitted to the row height, keeping the given padding in pixels
 * above and below. The value is the image file's path (as ImagePicker returns it) or the image's
 * bytes; a value that is no readable image is shown as text.
 */
public class ImageCellRenderer extends DefaultTableCellRenderer {

    private final int padding;

    public ImageCellRenderer(int padding) {
        this.padding = padding;
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        // super sets the colours, the border and the value's text. That text stays when the value
        // is no readable image.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        ImageIcon icon = null;
        if (value instanceof byte[]) {
            icon = new ImageIcon((byte[]) value);
        } else if (value instanceof String && !((String) value).isEmpty()) {
            icon = new ImageIcon((String) value);
        }
        // Only a fully loaded image is drawn. A missing file or unreadable bytes leave the text in
        // place.
        if (icon != null && icon.getImageLoadStatus() == MediaTracker.COMPLETE) {
            // Height left for the image: a 24-pixel row with padding 2 gives 20. A taller image is
            // scaled to 20 pixels high, and -1 keeps its aspect ratio.
            int height = table.getRowHeight(row) - 2 * padding;
            if (height > 0 && icon.getIconHeight() > height) {
                icon = new ImageIcon(icon.getImage().getScaledInstance(-1, height, Image.SCALE_SMOOTH));
            }
            setIcon(icon);
            setText("");
        } else {
            // Cleared because the one renderer is reused for every cell.
            setIcon(null);
        }
        return this;
    }
}
