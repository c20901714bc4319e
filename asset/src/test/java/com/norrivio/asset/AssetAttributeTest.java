/*
 * Runs the asset-attribute screens end to end on the Swing thread against a TestServer. Each test
 * takes a server from TestServer.start() and reads what the client sent with server.next. It plays
 * the server's answers with server.reply and then checks dialogs, MessageDialogs.lastMessage and
 * ClientCache. The tests cover creating an attribute and the replies to success and failure, and
 * the relation report read from the cache. They also cover attribute query replies that arrive
 * while module 5001 is absent, and the Add Attributes dialog reached through the Asset Detail
 * Report's Modify popup. Windows left open are disposed after every test.
 */
package com.norrivio.asset;

import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.AttributeDialog;
import com.as.client.asui.common.ClientCache;
import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.PopupMenuManager;
import com.as.common.Asset;
import com.as.common.messages.AssetAttribute;
import com.as.common.messages.AssetAttributeMessage;
import com.as.common.messages.AssetDetailsMessage;
import com.as.common.messages.AttributeValue;
import com.as.common.messages.QueryMessage;
import com.as.interfaces.cellRenderer.ModuleTreeNode;
import com.as.services.AssetAttributeDialog;

import java.awt.Window;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Asset attributes: Create Asset Attribute (717), the relation report (714), "Add Attributes". */
class AssetAttributeTest {

    /**
     * Starts the test server once, before Installer.restored runs, and leaves it running for every
     * test in the class.
     */
    @BeforeAll
    static void install() throws Exception {
        TestServer.start();
        new Installer().restored();
    }

    @AfterEach
    void closeWindows() throws Exception {
        // Disposal runs on the event thread and finishes before the next test starts. Otherwise
        // shown() could return a dialog left over from an earlier test.
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof AttributeDialog || window instanceof AssetDialog || window instanceof AssetAttributeDialog) {
                    window.dispose();
                }
            }
        });
    }

    /**
     * Only the action id matters to dispatch. 717 opens Create Asset Attribute and 714 opens the
     * relation report.
     */
    private static ModuleTreeNode leaf(int actionId) {
        ModuleTreeNode node = new ModuleTreeNode("leaf");
        node.setActionId(actionId);
        return node;
    }

    /** The showing window of that class (a modal one is shown by a later event, so wait for it). */
    private static <T extends Window> T shown(Class<T> type) throws Exception {
        // Polls up to 50 times with a 100 ms sleep, about five seconds in all. It flushes the
        // server before each scan and fails with the class name if nothing is showing.
        for (int i = 0; i < 50; i++) {
            TestServer.flush();
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing()) {
                    return type.cast(window);
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private static AttributeDialog openCreateAttribute() throws Exception {
        // Uses invokeLater, not invokeAndWait, because this dialog is modal. Showing it blocks
        // dispatch until the dialog closes, so invokeAndWait would hang the test thread.
        SwingUtilities.invokeLater(() -> AssetResponseHandler.getInstance().dispatch(leaf(717)));
        return shown(AttributeDialog.class);
    }

    private static void click(DataTable table, String item) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Selects row 0 before the popup item fires, because these popup actions work on the
            // selected row.
            table.getTable().setRowSelectionInterval(0, 0);
            ((JMenuItem) PopupMenuManager.getInstance().getMenuItem(item, table.getPopupMenu())).doClick();
        });
    }

    /**
     * The typed name is trimmed before it is sent, and parent id 1 comes from the preselected Make
     * type. The dialog closes on save, before any reply. A reply with id 9 and response id 1255
     * puts one attribute object into all three caches.
     */
    @Test
    void createAttributeAddsItToTheCaches() throws Exception {
        TestServer server = TestServer.start();
        AttributeDialog dialog = openCreateAttribute();
        assertTrue(dialog.isModal());
        assertEquals("Make", dialog.getTypeCombo().getSelectedItem());
        SwingUtilities.invokeAndWait(() -> {
            dialog.getNameField().setText(" Serial Plate ");
            dialog.getSaveButton().doClick();
        });

        AssetAttributeMessage sent = server.next(AssetAttributeMessage.class);
        assertEquals("ADD_ASSET_ATTRIB", sent.getRequestType());
        assertEquals("Serial Plate", sent.getName());
        assertEquals(1, sent.getParentId());
        assertEquals("ASTM", sent.getModuleName());
        assertFalse(dialog.isDisplayable());

        // Response id 1255 is treated as success; the duplicate test below answers 1256 and gets
        // the failure message.
        sent.setId(9);
        sent.setResponse_id(1255);
        server.reply(sent);
        assertEquals("Asset Attribute added Successfully", MessageDialogs.lastMessage);
        ClientCache cache = ClientCache.getInstance();
        // The key is 9L. An Integer 9 would not equal the Long key, so the lookup would return
        // null.
        Object added = cache.getAssetAttributesById().get(9L);
        assertEquals("Serial Plate", ((AssetAttribute) added).getName());
        assertSame(added, cache.getAssetAttributesByName().get("Serial Plate"));
        assertTrue(cache.getAssetAttributeList().contains(added));
    }

    /**
     * An empty name only shows a message and sends nothing. "Manufacturer" is already cached with
     * id 1, yet it is still sent. The server's 1256 reply gives the failure message and leaves the
     * cached entry at id 1.
     */
    @Test
    void emptyOrDuplicateNameAddsNothing() throws Exception {
        TestServer server = TestServer.start();
        AttributeDialog dialog = openCreateAttribute();
        SwingUtilities.invokeAndWait(() -> dialog.getSaveButton().doClick());
        assertEquals("Enter the Attribute Name", MessageDialogs.lastMessage);
        assertTrue(server.quiet());

        SwingUtilities.invokeAndWait(() -> {
            dialog.getNameField().setText("Manufacturer");
            dialog.getSaveButton().doClick();
        });
        AssetAttributeMessage sent = server.next(AssetAttributeMessage.class);
        sent.setResponse_id(1256);
        server.reply(sent);
        assertEquals("Failed to add Asset Attribute", MessageDialogs.lastMessage);
        assertEquals(1L, ((AssetAttribute) ClientCache.getInstance().getAssetAttributesByName().get("Manufacturer")).getId());
    }

    @Test
    void relationReportListsTheCachedRelationsAndItsAddOpensTheAttributeDialog() throws Exception {
        TestServer server = TestServer.start();
        // The report is not modal, so invokeAndWait returns once it is built.
        SwingUtilities.invokeAndWait(() -> AssetResponseHandler.getInstance().dispatch(leaf(714)));
        AsuiReportPanelTopComponent report = (AsuiReportPanelTopComponent) AssetMessageHandler.getInstance()
                .findReportComponent("Asset Attributes Relation Report");
        DataTable table = report.getContext().getTable();
        assertEquals(1, table.getTable().getRowCount());
        // Columns 0 to 3 hold relation id 1, account Computers, attribute Manufacturer and value
        // Dell, taken from the cache.
        assertEquals(List.of(1, "Computers", "Manufacturer", "Dell"), List.of(table.getTable().getValueAt(0, 0),
                table.getTable().getValueAt(0, 1), table.getTable().getValueAt(0, 2), table.getTable().getValueAt(0, 3)));
        assertTrue(server.quiet(), "the report reads the cache, it asks the server nothing");

        // Reached from the report's Add button, the attribute dialog opens in CREATE_ASSET mode
        // and is not modal, unlike the one opened from the tree.
        SwingUtilities.invokeAndWait(() -> report.getContext().getAddButton().doClick());
        AttributeDialog dialog = shown(AttributeDialog.class);
        assertEquals(AttributeDialog.CREATE_ASSET, dialog.getMode());
        assertFalse(dialog.isModal());
    }

    /**
     * Each of the three attribute query keys is sent to module 5001. With that module not
     * registered, ClientManager logs a drop line and shows no dialog.
     */
    @Test
    void attributeRepliesGoToTheFinModuleAndAreLoggedWithoutIt() throws Exception {
        TestServer server = TestServer.start();
        List<String> logged = new ArrayList<>();
        // Collects the formatted text of each record that ClientManager's logger publishes.
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(new SimpleFormatter().formatMessage(record));
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger.getLogger(ClientManager.class.getName()).addHandler(handler);
        try {
            for (String key : new String[]{"GET_ASST_ATTRIB_REL", "GET_ASST_ATTRIB", "ADD_ASST_ATTRIB_REL"}) {
                QueryMessage reply = new QueryMessage();
                reply.setQueryType(key);
                server.reply(reply);
            }
        } finally {
            // Removed in finally so that later tests' log records are not collected here.
            Logger.getLogger(ClientManager.class.getName()).removeHandler(handler);
        }
        // Exactly one drop line per key, three in all.
        assertEquals(List.of("Module 5001 not present, QueryMessage dropped", "Module 5001 not present, QueryMessage dropped",
                "Module 5001 not present, QueryMessage dropped"), logged);
        assertNull(MessageDialogs.lastMessage);
    }

    /** The Asset Detail Report with one asset (as the server answers GET_ASST_DETAILS), then its popup Modify. */
    private static AssetDialog modifyAsset(TestServer server, long ledgerId, String value) throws Exception {
        Asset asset = new Asset();
        asset.setId(7);
        asset.setAssetId(ledgerId);
        asset.setInstallDate(java.sql.Date.valueOf("2024-05-02"));
        asset.setSerialNo("SN-7");
        asset.setRate(new BigDecimal("48500"));
        asset.setQuantity(BigDecimal.ONE);
        asset.setFailMessage("N");
        asset.setStoreId(1);
        AssetDetailsMessage reply = new AssetDetailsMessage();
        reply.setQueryType("GET_ASST_DETAILS");
        reply.setFilterId(ledgerId);
        reply.setAssets(new Vector<>(List.of(asset)));
        if (value != null) {
            AssetAttribute stored = new AssetAttribute();
            stored.setAssetId(7);
            stored.setParentId(1);
            stored.setValue(value);
            reply.getAttributes().add(stored);
        }
        server.reply(reply);
        AsuiReportPanelTopComponent report = (AsuiReportPanelTopComponent) AssetMessageHandler.getInstance()
                .findReportComponent("Asset Detail Report");
        click(report.getContext().getTable(), "Modify");
        return shown(AssetDialog.class);
    }

    /**
     * The Add Attributes dialog shows one field, prefilled with the stored "Dell". Changing it to
     * HP and pressing OK sends MODIFY_ASST_ATTRIBS for asset 7 with attribute 1 set to HP.
     */
    @Test
    void addAttributesSendsTheValuesAndTheReportShowsThem() throws Exception {
        TestServer server = TestServer.start();
        AssetDialog dialog = modifyAsset(server, 101, "Dell");
        click(dialog.contentPanel.table, "Add Attributes");
        AssetAttributeDialog attributes = shown(AssetAttributeDialog.class);
        assertEquals(1, attributes.getValueFields().size());
        assertEquals("Dell", attributes.getValueFields().get(0).getText());
        SwingUtilities.invokeAndWait(() -> {
            attributes.getValueFields().get(0).setText("HP");
            attributes.getOkButton().doClick();
        });

        AssetDetailsMessage sent = server.next(AssetDetailsMessage.class);
        assertEquals("MODIFY_ASST_ATTRIBS", sent.getAction());
        assertEquals("ASTM", sent.getModuleName());
        Asset row = (Asset) sent.getItems().get(0);
        assertEquals(7, row.getId());
        AttributeValue value = row.getAttributes().get(0);
        assertEquals(List.of(1L, "HP"), List.of(value.getAttributeId(), value.getValue()));

        // The attribute text is built as name-value followed by "; ". It shows in column 9 of the
        // asset dialog and in column 15 of the report.
        assertEquals("Make-HP; ", dialog.contentPanel.table.getTable().getValueAt(0, 9));
        DataTable report = ((AsuiReportPanelTopComponent) AssetMessageHandler.getInstance()
                .findReportComponent("Asset Detail Report")).getContext().getTable();
        assertEquals("Make-HP; ", report.getTable().getValueAt(0, 15));
    }

    /**
     * Uses ledger 102 with no stored value. The dialog is refused with a message, nothing is shown
     * and nothing is sent.
     */
    @Test
    void anAssetWithoutAttributeDefinitionsOpensNoAttributeDialog() throws Exception {
        TestServer server = TestServer.start();
        AssetDialog dialog = modifyAsset(server, 102, null);
        click(dialog.contentPanel.table, "Add Attributes");
        assertEquals("No Attribute Exsist!", MessageDialogs.lastMessage);
        assertFalse(AssetAttributeDialog.getInstance().isShowing());
        assertTrue(server.quiet());
    }
}
