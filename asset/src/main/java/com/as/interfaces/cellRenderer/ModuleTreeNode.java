package com.as.interfaces.cellRenderer;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the navigator's menu tree. Section nodes carry a node id; leaves carry the action id
 * their module's ModuleTreeProvider.dispatch switches on, and the id of that module.
 */
public class ModuleTreeNode extends DefaultMutableTreeNode {

    /**
     * Every id is 0 until it is set.
     */
    private long nodeId;
    private int moduleId;
    private int actionId;

    /**
     * name becomes the node's user object, and the tree shows its text as the label.
     */
    public ModuleTreeNode(String name) {
        super(name);
    }

    public long getNodeId() {
        return nodeId;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getActionId() {
        return actionId;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }
}
