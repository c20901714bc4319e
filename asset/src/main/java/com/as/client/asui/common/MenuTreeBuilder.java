package com.as.client.asui.common;

import com.as.interfaces.cellRenderer.ModuleTreeNode;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Makes the leaves of the modules' menu trees. It holds the catalogue of menu entries (leaf name ->
 * the action id the module's ModuleTreeProvider.dispatch switches on).
 */
public class MenuTreeBuilder {

    private static MenuTreeBuilder instance;
    /**
     * Keeps insertion order, and names are exact, case-sensitive keys.
     */
    private final Map<String, Integer> catalogue = new LinkedHashMap<>();
    /** The asset module's data-input forms, added after the names given to addDataInputItems. */
    private static final String[] DATA_INPUT_FORMS = {"Asset Purchase", "Asset Sale", "Location Master", "Location Details"};

    public static synchronized MenuTreeBuilder getInstance() {
        if (instance == null) {
            instance = new MenuTreeBuilder();
        }
        return instance;
    }

    protected MenuTreeBuilder() {
        // Each id must equal a case that the module's dispatch switches on, and each name must
        // equal its leaf text exactly.
        catalogue.put("Asset Transfer", 715);
        catalogue.put("Assets Detail", 574);
        catalogue.put("Repair Details", 575);
        catalogue.put("Assets Purchase", 713);
        catalogue.put("Asset Track", 716);
        catalogue.put("Asset Attributes Relation", 714);
        catalogue.put("Create Asset Attribute", 717);
        catalogue.put("Asset Property Purchase", 732);
        // "Asset Purchase" and "Assets Purchase" are separate entries with different ids, so one
        // letter changes the action.
        catalogue.put("Asset Purchase", 570);
        catalogue.put("Asset Sale", 571);
        catalogue.put("Location Master", 712);
        catalogue.put("Location Details", 573);
    }

    /** The action id of a menu entry; 0 for a name the catalogue does not hold. */
    public int getActionId(String name) {
        Integer id = catalogue.get(name);
        return id == null ? 0 : id;
    }

    /** Adds a leaf per name under parent, with the name's action id and the module id. */
    public void addItems(ModuleTreeNode parent, String[] names, boolean checkbox, int moduleId) {
        for (String name : names) {
            ModuleTreeNode leaf = new ModuleTreeNode(name);
            // A name that is not in the catalogue still gets a leaf, with action id 0.
            leaf.setActionId(getActionId(name));
            leaf.setModuleId(moduleId);
            parent.add(leaf);
        }
    }

    /** Adds a leaf per name, then the module's data-input forms. */
    public void addDataInputItems(ModuleTreeNode parent, String[] names, boolean checkbox, int moduleId) {
        addItems(parent, names, checkbox, moduleId);
        // The module's forms are appended after the given names, so they come last under parent. A
        // form that is also in names appears twice.
        addItems(parent, DATA_INPUT_FORMS, checkbox, moduleId);
    }
}
