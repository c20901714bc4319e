package com.as.client.asui.common;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Builds the popup menus of the report tables and forms. Each menu id has a fixed list of item
 * labels; registering an id on a popup (or on a component, whose popup is used or created) adds
 * those items with the given listener. MenuRegistry and PopupMenuFactory are the same registry.
 */
public class PopupMenuManager {

    private static PopupMenuManager instance;
    /**
     * Menu id to item labels, in menu order. Items are found by label, so ids that share a label
     * ("Modify", "Delete") share one item when both are registered on the same popup.
     */
    private static final Map<Integer, List<String>> MENUS = new HashMap<>();

    static {
        // Arrays.asList lists are fixed-size: adding a label throws.
        MENUS.put(574, Arrays.asList("Add Expense", "Modify", "Transfer", "Renew Insurance", "Renew AMC", "Track Report"));
        MENUS.put(573, Arrays.asList("Modify", "Delete"));
        MENUS.put(713, Arrays.asList("Modify", "Add Asset Details", "Print", "Generate EInvoice", "Cancel EInvoice", "Print EInvoice"));
        MENUS.put(267, Arrays.asList("Enter Received Date", "Modify Received Date", "Print Slip", "Modify Remarks"));
        MENUS.put(722, Arrays.asList("Delete", "Add Attributes"));
    }

    protected PopupMenuManager() {
    }

    public static synchronized PopupMenuManager getInstance() {
        if (instance == null) {
            instance = new PopupMenuManager();
        }
        return instance;
    }

    /**
     * Adds the items of menuId to the popup. An item already present (same label) is kept and only
     * gets the listener, so registering twice does not double the menu.
     */
    public void addMenuItems(int menuId, JPopupMenu popup, ActionListener listener) {
        List<String> labels = MENUS.get(menuId);
        // An unknown id or a null popup adds nothing.
        if (labels == null || popup == null) {
            return;
        }
        for (String label : labels) {
            // The cast holds because getMenuItem returns only a JMenuItem or null.
            JMenuItem item = (JMenuItem) getMenuItem(label, popup);
            if (item == null) {
                item = new JMenuItem(label);
                popup.add(item);
            }
            // The same listener is never added twice. A different listener is added beside the
            // earlier one, so both fire.
            if (listener != null && !Arrays.asList(item.getActionListeners()).contains(listener)) {
                item.addActionListener(listener);
            }
        }
    }

    /**
     * The target is a popup menu, or a component whose popup menu gets the items (one is created
     * and set when it has none).
     */
    public void register(int menuId, Component target, ActionListener listener) {
        if (target instanceof JPopupMenu) {
            addMenuItems(menuId, (JPopupMenu) target, listener);
        } else if (target instanceof JComponent) {
            JComponent component = (JComponent) target;
            // A popup the component already has is kept, and the items are appended to it.
            if (component.getComponentPopupMenu() == null) {
                component.setComponentPopupMenu(new JPopupMenu());
            }
            addMenuItems(menuId, component.getComponentPopupMenu(), listener);
        }
    }

    public void registerMenu(int menuId, Component target, ActionListener listener) {
        register(menuId, target, listener);
    }

    /** The item of the popup whose text is label, or null. */
    public Object getMenuItem(String label, JPopupMenu popup) {
        for (Component c : popup.getComponents()) {
            // Exact text match over the popup's direct children only. A null label throws
            // NullPointerException.
            if (c instanceof JMenuItem && label.equals(((JMenuItem) c).getText())) {
                return c;
            }
        }
        return null;
    }
}
