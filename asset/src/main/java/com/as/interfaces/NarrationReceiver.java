package com.as.interfaces;

/**
 * A form registered with ClientModel.registerForm; told when the narration list has changed.
 */
public interface NarrationReceiver {

    /**
     * Takes no arguments, so the receiver must fetch the new narrations itself.
     */
    void setNarrationData();
}
