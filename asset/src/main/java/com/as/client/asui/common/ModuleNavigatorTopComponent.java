package com.as.client.asui.common;

import com.as.interfaces.ModuleTreeProvider;
import com.as.interfaces.cellRenderer.ModuleTreeNode;

import java.awt.BorderLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.openide.windows.Mode;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * The navigator: one window (docked in the explorer mode) with the menu tree of every registered
 * ModuleTreeProvider, built with buildTree(userType, treeModel, rights) where rights is the setting
 * asui.rights (default 0 = everything). A double click or Enter on a leaf calls the dispatch(node) of
 * the provider whose tree holds it.
 */
public class ModuleNavigatorTopComponent extends TopComponent {

    /**
     * The one navigator, created on first use by getInstance.
     */
    private static ModuleNavigatorTopComponent instance;
    private final DefaultMutableTreeNode root = new DefaultMutableTreeNode("Modules");
    private final DefaultTreeModel treeModel = new DefaultTreeModel(root);
    private final JTree tree = new JTree(treeModel);
    /**
     * Keyed by each module's root node, the direct children of root. activate finds the provider
     * through path component 1.
     */
    private final Map<TreeNode, ModuleTreeProvider> providers = new HashMap<>();

    public static synchronized ModuleNavigatorTopComponent getInstance() {
        if (instance == null) {
            instance = new ModuleNavigatorTopComponent();
        }
        return instance;
    }

    /** Opens the navigator in the explorer mode (with the trees of the providers registered now) and activates it. */
    public static void openNavigator() {
        ModuleNavigatorTopComponent navigator = getInstance();
        // When the window system has no explorer mode, the navigator is opened without docking.
        Mode explorer = WindowManager.getDefault().findMode("explorer");
        if (explorer != null) {
            explorer.dockInto(navigator);
        }
        // Rebuilt before opening, so providers registered since the last open appear.
        navigator.reload();
        navigator.open();
        navigator.requestActive();
    }

    private ModuleNavigatorTopComponent() {
        setName("Modules");
        setToolTipText("Menu of the modules");
        // The "Modules" root is hidden, so each module root shows as a top-level node.
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Only a double click dispatches; a single click just selects.
                if (e.getClickCount() == 2) {
                    TreePath path = tree.getPathForLocation(e.getX(), e.getY());
                    if (path != null) {
                        activate(path);
                    }
                }
            }
        });
        tree.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER && tree.getSelectionPath() != null) {
                    activate(tree.getSelectionPath());
                }
            }
        });
        setLayout(new BorderLayout());
        add(new JScrollPane(tree), BorderLayout.CENTER);
    }

    /** Builds the trees of the registered providers again. */
    public void reload() {
        // Nodes and provider map are cleared together, so no old node still maps to a provider.
        root.removeAllChildren();
        providers.clear();
        // Integer.getInteger gives 0 when the property is missing or not a number.
        int rights = Integer.getInteger("asui.rights", 0);
        for (ModuleTreeProvider provider : ClientManager.getInstance().getTreeProviders().values()) {
            ModuleTreeNode moduleRoot = provider.buildTree("", treeModel, rights);
            // A provider that builds no tree gets no node and no map entry.
            if (moduleRoot != null) {
                root.add(moduleRoot);
                providers.put(moduleRoot, provider);
            }
        }
        // Tells the tree that the whole structure under root changed.
        treeModel.reload();
        // getRowCount grows as rows expand, so the loop also reaches nested rows and every level
        // ends up expanded.
        for (int row = 0; row < tree.getRowCount(); row++) {
            tree.expandRow(row);
        }
    }

    /** Calls the dispatch of the leaf's provider; a section node does nothing. */
    public void activate(TreePath path) {
        Object node = path.getLastPathComponent();
        // A path of one component is the hidden root alone, which has no module root at index 1.
        if (!(node instanceof ModuleTreeNode) || !((ModuleTreeNode) node).isLeaf() || path.getPathCount() < 2) {
            return;
        }
        // Component 1 is the module root. A module root that is itself a leaf dispatches to its
        // own provider.
        ModuleTreeProvider provider = providers.get(path.getPathComponent(1));
        if (provider != null) {
            provider.dispatch((ModuleTreeNode) node);
        }
    }

    public JTree getTree() {
        return tree;
    }

    @Override
    public int getPersistenceType() {
        // Never restored in a later session; openNavigator builds it again.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected String preferredID() {
        return "ModuleNavigatorTopComponent";
    }
}
