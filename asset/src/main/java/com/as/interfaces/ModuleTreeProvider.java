package com.as.interfaces;

import com.as.interfaces.cellRenderer.ModuleTreeNode;

import javax.swing.tree.DefaultTreeModel;

/**
 * Gives a module's menu tree to the navigator and acts on its leaves.
 */
public interface ModuleTreeProvider {

    /** The module's root node with the sections the rights value allows. */
    ModuleTreeNode buildTree(String userType, DefaultTreeModel tree, int rights);

    /** Opens what the node's action id names. */
    void dispatch(ModuleTreeNode node);

    /**
     * True when this provider takes the given action id.
     */
    boolean canHandle(int actionId);

    /**
     * type, message and event come as given, with no fixed values here.
     */
    void onMessage(int type, String message, String event);
}
