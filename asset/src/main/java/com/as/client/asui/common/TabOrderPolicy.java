package com.as.client.asui.common;

import java.awt.Component;
import java.util.Vector;

/**
 * The list tab order of VectorFocusTraversalPolicy under the name the journal form uses.
 */
public class TabOrderPolicy extends VectorFocusTraversalPolicy {

    /**
     * The order is handed unchanged to VectorFocusTraversalPolicy.
     */
    public TabOrderPolicy(Vector<Component> order) {
        super(order);
    }
}
