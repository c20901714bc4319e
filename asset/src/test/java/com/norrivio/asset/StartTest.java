/*
 * Starts the loopback test server and restores the module once, then checks two things: the
 * navigator tree that each rights value produces, and that activating a leaf opens a centred
 * property purchase dialog while activating a section opens nothing. Rights reach the navigator
 * through the asui.rights system property. navigatorFor sets that property before reopening the
 * navigator on the Swing event thread, and resetRights clears it and reloads the navigator
 * afterwards so the default tree comes back.
 */
package com.norrivio.asset;

import com.as.client.asui.common.ModuleNavigatorTopComponent;
import com.as.client.asui.common.ScreenUtils;
import com.as.interfaces.cellRenderer.ModuleTreeNode;
import com.as.services.PropertyPurchaseDialog;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.WindowEvent;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import static org.junit.jupiter.api.Assertions.*;

/** The start: the Installer registers the module, the navigator shows its tree for the rights setting. */
class StartTest {

    /**
     * These are the section outlines in the format outline produces, and the parameterized test
     * swaps them in for the words DATA_INPUT, REPORTS and CONTROLS. CONTROLS spans two sections,
     * so with all rights it supplies the module's third and fourth children.
     */
    private static final String DATA_INPUT = "Data Input[Asset Transfer 715, Asset Purchase 570, Asset Sale 571, "
            + "Location Master 712, Location Details 573]";
    private static final String REPORTS = "Reports[Assets Detail 574, Repair Details 575, Assets Purchase 713, "
            + "Asset Track 716, Asset Attributes Relation 714]";
    private static final String CONTROLS = "Controls[Create Asset Attribute 717], "
            + "Land/Building Purchase[Asset Property Purchase 732]";

    @BeforeAll
    static void start() throws Exception {
        // The server comes first: start connects the client and waits for its master data before
        // the module is restored.
        TestServer.start();
        new Installer().restored();
    }

    @AfterAll
    static void resetRights() throws Exception {
        System.clearProperty("asui.rights");
        // The reload runs on the event thread so the tree is rebuilt without the rights property.
        SwingUtilities.invokeAndWait(() -> ModuleNavigatorTopComponent.getInstance().reload());
    }

    /** The navigator's tree as the user reads it: node[children], leaves with their action id. */
    private static String outline(TreeNode node) {
        // A leaf adds its action id after a space unless the id is 0, and a branch lists its
        // children inside brackets, recursively; for example, one leaf with id 732 gives
        // "Land/Building Purchase[Asset Property Purchase 732]". Every leaf is cast to
        // ModuleTreeNode.
        if (node.isLeaf()) {
            return node + (((ModuleTreeNode) node).getActionId() != 0 ? " " + ((ModuleTreeNode) node).getActionId() : "");
        }
        StringBuilder text = new StringBuilder(node + "[");
        for (int i = 0; i < node.getChildCount(); i++) {
            text.append(i > 0 ? ", " : "").append(outline(node.getChildAt(i)));
        }
        return text + "]";
    }

    private static JTree navigatorFor(int rights) throws Exception {
        // The property has to be set before openNavigator builds the tree; invokeAndWait returns
        // only after that has run, so getTree reflects these rights.
        System.setProperty("asui.rights", String.valueOf(rights));
        SwingUtilities.invokeAndWait(ModuleNavigatorTopComponent::openNavigator);
        return ModuleNavigatorTopComponent.getInstance().getTree();
    }

    @ParameterizedTest
    @CsvSource(delimiter = ';', value = {
        "0; DATA_INPUT, REPORTS, CONTROLS",
        "1; CONTROLS",
        "2; DATA_INPUT",
        "3; REPORTS",
        "7; "})
    void theTreeShowsTheSectionsOfTheRights(int rights, String sections) throws Exception {
        // For rights 7 the sections column is empty, which JUnit passes as null, so the expected
        // tree is the bare module leaf with no id. For rights 2 it is "Asset Management
        // Module[Data Input[...]]".
        String expected = sections == null ? "Asset Management Module"
                : "Asset Management Module[" + sections.replace("DATA_INPUT", DATA_INPUT).replace("REPORTS", REPORTS)
                        .replace("CONTROLS", CONTROLS) + "]";
        TreeNode modules = (TreeNode) navigatorFor(rights).getModel().getRoot();
        assertEquals(1, modules.getChildCount());
        assertEquals(expected, outline(modules.getChildAt(0)));
    }

    @Test
    void activatingALeafOpensItsWindow() throws Exception {
        JTree tree = navigatorFor(0);
        TreeNode module = ((TreeNode) tree.getModel().getRoot()).getChildAt(0);
        // Child 3 is Land/Building Purchase, which exists only with rights 0, where CONTROLS
        // supplies the fourth section.
        TreeNode section = module.getChildAt(3);
        // The path is built by hand from the root down to that section's first leaf; the assertion
        // that follows confirms it reached the intended node before activating it.
        TreePath leaf = new TreePath(new Object[]{tree.getModel().getRoot(), module, section, section.getChildAt(0)});
        assertEquals("Asset Property Purchase", leaf.getLastPathComponent().toString());

        SwingUtilities.invokeAndWait(() -> ModuleNavigatorTopComponent.getInstance().activate(leaf));
        PropertyPurchaseDialog dialog = null;
        // This scans every window, and the last showing PropertyPurchaseDialog wins.
        for (Window window : Window.getWindows()) {
            if (window instanceof PropertyPurchaseDialog && window.isShowing()) {
                dialog = (PropertyPurchaseDialog) window;
            }
        }
        assertNotNull(dialog, "the property purchase dialog is shown");
        assertEquals("Asset Property Purchase", dialog.getTitle());
        // The window system may report a new window at (0,0) until its placement arrives: wait for it, a bounded time.
        Point centred = ScreenUtils.getCenteredLocation(dialog.getSize());
        // Polls for up to 2000 ms in 20 ms steps, and each empty invokeAndWait lets pending events
        // apply the placement.
        for (long end = System.currentTimeMillis() + 2000;
                !centred.equals(dialog.getLocation()) && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            SwingUtilities.invokeAndWait(() -> { });
        }
        assertEquals(centred, dialog.getLocation());

        // An effectively final copy so the lambda can use it.
        PropertyPurchaseDialog shown = dialog;
        // WINDOW_CLOSING is sent on the event thread, as a click on the close button would, and
        // the test expects the dialog to end up disposed.
        SwingUtilities.invokeAndWait(() -> shown.dispatchEvent(new WindowEvent(shown, WindowEvent.WINDOW_CLOSING)));
        assertFalse(shown.isDisplayable(), "closing disposes the dialog");

        // A section is not a leaf: activating it opens nothing.
        SwingUtilities.invokeAndWait(() -> ModuleNavigatorTopComponent.getInstance().activate(leaf.getParentPath()));
        // After activating the section's path, no PropertyPurchaseDialog may be showing.
        for (Window window : Window.getWindows()) {
            assertFalse(window instanceof PropertyPurchaseDialog && window.isShowing());
        }
    }
}
