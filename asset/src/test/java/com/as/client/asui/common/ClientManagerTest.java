package com.as.client.asui.common;

import com.as.common.BaseMessage;
import com.as.common.messages.AccountGroup;
import com.as.common.messages.LedgerMessage;
import com.as.common.messages.LocationMessage;
import com.as.common.messages.MasterDataMessage;
import com.as.common.messages.UpdateMessage;
import com.as.interfaces.UiFiles.ReportView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Replies handed to ClientManager.deliver as the server would send them. */
class ClientManagerTest {

    private static void deliver(BaseMessage message) throws Exception {
        ClientManager.getInstance().deliver(message);
        SwingUtilities.invokeAndWait(() -> { });
    }

    private static Vector rows(Object... rows) {
        return new Vector(List.of(rows));
    }

    @Test
    void masterDataFillsTheCachesAndLaterLocationsAreAdded() throws Exception {
        AccountGroup assets = new AccountGroup();
        assets.setId(1);
        assets.setName("Fixed Assets");
        LedgerMessage computers = new LedgerMessage();
        computers.setId(101);
        computers.setName("Computers");
        computers.setGroupId(1);
        LocationMessage store = new LocationMessage();
        store.setId(1);
        store.setIdentity("Store");
        Hashtable<String, String> config = new Hashtable<>();
        config.put("decimals", "3");
        Hashtable<String, Vector> tables = new Hashtable<>();
        tables.put("GROUPS", rows(assets));
        tables.put("LEDGERS", rows(computers));
        tables.put("LOCATIONS", rows(store));
        tables.put("CONFIG", rows(config));
        MasterDataMessage reply = new MasterDataMessage();
        reply.setCommand(MasterDataCache.MASTER_DATA);
        reply.setTables(tables);
        deliver(reply);

        assertSame(computers, LedgerCache.getInstance().findLedgerByName("Computers"));
        assertSame(computers, ClientManager.getInstance().getItemsById().get(101L));
        assertEquals(List.of("Computers"), AccountCache.getInstance().getAccounts(true));
        assertSame(store, ClientContext.getInstance().getLocations().get("Store"));
        assertEquals(3, ClientModel.getInstance().getDecimalScale());

        LocationMessage created = new LocationMessage();
        created.setModuleName("ASTM");
        created.setStatusCode(239);
        created.setId(7);
        created.setIdentity("Annexe");
        deliver(created);
        assertSame(created, ClientManager.getInstance().getLocationMap().get(7L));
        assertTrue(ClientSession.getInstance().getStores().containsKey("Annexe"));
    }

    @Test
    void repliesGoToTheFirstModuleHandlerThatTakesThem() throws Exception {
        List<String> seen = new ArrayList<>();
        ClientManager.getInstance().registerMessageHandler(9999, new ModuleHandler() {
            public boolean handleMessage(BaseMessage message) {
                seen.add(message.getCommand() + (SwingUtilities.isEventDispatchThread() ? " on EDT" : ""));
                return "TEST".equals(message.getModuleName());
            }

            public Object findValueByName(String name, int type) {
                return null;
            }

            public Object findValueById(Long key, int type) {
                return null;
            }

            public ReportView createReportView(String reportType, ReportContext context) {
                return null;
            }
        });
        UpdateMessage update = new UpdateMessage();
        update.setModuleName("TEST");
        update.setCommand("MODIFY_ASSET_LOC");
        deliver(update);
        ClientManager.getInstance().sendToModule(update, 4242);
        assertEquals(List.of("MODIFY_ASSET_LOC on EDT"), seen);
    }
}
