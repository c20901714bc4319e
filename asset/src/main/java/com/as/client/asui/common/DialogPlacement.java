package com.as.client.asui.common;

import java.awt.Dimension;
import java.awt.Point;

/**
 * Dialog centring under the name the asset detail report uses; see ScreenUtils.
 */
public class DialogPlacement {

    /**
     * The point at which a window of this size sits centred, as ScreenUtils works it out.
     */
    public static Point centerFor(Dimension size) {
        return ScreenUtils.getCenteredLocation(size);
    }
}
