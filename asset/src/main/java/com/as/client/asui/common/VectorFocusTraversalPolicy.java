/*
 * Gives keyboard focus a fixed order taken from a list of components. All five focus queries go
 * through step, which walks the list from a starting point in one direction, wraps at the ends and
 * returns the first component that can take focus, or null. The root container passed to each
 * query is ignored.
 */
package com.as.client.asui.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.Vector;

/**
 * Tab order given as a list of components. Components that cannot take focus (hidden, disabled or
 * not focusable) are skipped; the order wraps around at both ends. TabOrderPolicy is the same.
 */
public class VectorFocusTraversalPolicy extends FocusTraversalPolicy {

    private final Vector<Component> order;

    public VectorFocusTraversalPolicy(Vector order) {
        // The list is copied, so later changes to the caller's vector do not change the tab order;
        // the raw Vector parameter means element types are not checked here.
        this.order = new Vector<Component>(order);
    }

    private boolean accepts(Component c) {
        return c != null && c.isShowing() && c.isEnabled() && c.isFocusable();
    }

    private Component step(Component from, int direction) {
        int size = order.size();
        if (size == 0) {
            return null;
        }
        int index = order.indexOf(from);
        for (int i = 1; i <= size; i++) {
            // With from at index 3 of 4 going forward, the positions tried are 0, 1, 2, 3;
            // floorMod keeps backward steps in range (index 0, direction -1 gives 3). The last try
            // is from itself, so it is returned only when nothing else qualifies. When from is not
            // in the list (or null), forward tries 0 upward and backward tries the last index
            // downward.
            int pos = index < 0 ? (direction > 0 ? i - 1 : size - i) : Math.floorMod(index + direction * i, size);
            Component c = order.get(pos);
            if (accepts(c)) {
                return c;
            }
        }
        // Reached on an empty list or when no component is showing, enabled and focusable.
        return null;
    }

    @Override
    public Component getComponentAfter(Container root, Component current) {
        return step(current, 1);
    }

    @Override
    public Component getComponentBefore(Container root, Component current) {
        return step(current, -1);
    }

    @Override
    public Component getFirstComponent(Container root) {
        return step(null, 1);
    }

    @Override
    public Component getLastComponent(Container root) {
        return step(null, -1);
    }

    @Override
    public Component getDefaultComponent(Container root) {
        return getFirstComponent(root);
    }
}
