package com.as.client.asui.common;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Screen placement of windows. DialogPlacement.centerFor is the same computation.
 */
public class ScreenUtils {

    /** Top-left point that centres a window of the given size on the usable screen area. */
    public static Point getCenteredLocation(Dimension size) {
        // The usable area of the main screen, leaving out task bars.
        Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        // Example: screen 1920 wide at x 0. An 800-wide window gets x 560; a 2000-wide window gets
        // 0, since it is kept at the left edge rather than pushed off screen.
        int x = screen.x + Math.max(0, (screen.width - size.width) / 2);
        int y = screen.y + Math.max(0, (screen.height - size.height) / 2);
        return new Point(x, y);
    }
}
