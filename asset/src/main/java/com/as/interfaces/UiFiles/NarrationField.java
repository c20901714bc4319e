package com.as.interfaces.UiFiles;

import java.util.Collection;

/**
 * A remarks field that offers the client's standard narrations while typing (a SuggestionField).
 */
public class NarrationField extends SuggestionField {

    /**
     * A null collection offers no narrations.
     */
    public NarrationField(Collection narrations) {
        super(narrations);
    }

    /**
     * Replaces the narrations offered; null clears them.
     */
    public void setNarrations(Collection narrations) {
        setSuggestions(narrations);
    }
}
