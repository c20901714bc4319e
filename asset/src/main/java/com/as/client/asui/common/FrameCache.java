package com.as.client.asui.common;

import java.awt.Frame;

/**
 * The report frames that are open, found by their component name (a report viewer names itself after its report,
 * e.g. "GST Register Report"), so a second request reuses the open frame.
 */
public class FrameCache {

    /** The displayable frame of that name, or null. */
    public Frame getFrame(String name) {
        // The name must not be null, because equals is called on it.
        for (Frame frame : Frame.getFrames()) {
            // Disposed frames can still be listed by Frame.getFrames() but are not displayable, so
            // they are skipped.
            if (frame.isDisplayable() && name.equals(frame.getName())) {
                return frame;
            }
        }
        return null;
    }
}
