/*
 * Keeps one lazily created server for every test class in the JVM. The constructor binds a free
 * loopback port, publishes it in system properties and runs serve on a daemon thread. serve
 * answers the master data request itself and queues every request it reads; tests then take
 * requests from that queue with next or quiet and answer through reply, which writes to the stream
 * of the latest connection. flush drains the Swing event queue so that tests observe the client
 * after it has handled what arrived.
 */
package com.norrivio.asset;

import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.MasterDataCache;
import com.as.client.asui.common.MessageDialogs;
import com.as.common.BaseMessage;
import com.as.common.TaxInfo;
import com.as.common.UnitInfo;
import com.as.common.messages.AccountGroup;
import com.as.common.messages.AssetAttribute;
import com.as.common.messages.AttributeType;
import com.as.common.messages.Item;
import com.as.common.messages.ItemAttributeRelation;
import com.as.common.messages.ItemMessage;
import com.as.common.messages.LedgerMessage;
import com.as.common.messages.LocationMessage;
import com.as.common.messages.MasterDataMessage;
import com.as.common.messages.MasterRecord;
import com.as.common.messages.SettingsStore;
import com.as.common.messages.Shelf;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.LocalDate;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import javax.swing.SwingUtilities;

/**
 * Plays the server's side for the tests over loopback: the client connects to it through the asui.server.port setting,
 * gets a small master data set, and every other request it sends is kept for the test, which answers with
 * {@link #reply(BaseMessage)} what the server would send.
 */
public final class TestServer {

    /**
     * The shared server, created only inside the synchronized start.
     */
    private static TestServer instance;

    /**
     * Holds requests in the order the server thread read them; next and quiet take from it and
     * start clears it.
     */
    private final BlockingQueue<BaseMessage> requests = new LinkedBlockingQueue<>();
    /**
     * Volatile because the server thread sets it on each accepted connection while test threads
     * write replies through it.
     */
    private volatile ObjectOutputStream out;

    private TestServer() throws Exception {
        // Port 0 picks a free port, with a backlog of 5 on loopback only; the port property must
        // exist before the client initializes.
        ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        System.setProperty("asui.server.port", String.valueOf(server.getLocalPort()));
        System.setProperty("asui.test", "true");
        Thread thread = new Thread(() -> serve(server), "test-server");
        // A daemon thread, so the blocked accept does not keep the JVM running.
        thread.setDaemon(true);
        thread.start();
    }

    /** Starts the server once, connects the client and waits until its master data is loaded. */
    public static synchronized TestServer start() throws Exception {
        if (instance == null) {
            instance = new TestServer();
            ClientManager.getInstance().initialize();
            // Takes the client's master data request (waiting up to 10 s); the loop below then
            // waits up to 100 × 50 ms for ledgers to appear and goes on without failing if none
            // do.
            instance.next(MasterDataMessage.class);
            // The reply went out before the request was queued: wait until the client has loaded it.
            for (int i = 0; i < 100 && MasterDataCache.getInstance().getLedgersById().isEmpty(); i++) {
                Thread.sleep(50);
            }
            flush();
        }
        // A test may have handed the client other master data (ClientManager.deliver): each one starts from this set.
        ClientManager.getInstance().deliver(masterData());
        flush();
        // Drops requests left over from earlier tests and the last dialog message, so each test
        // sees only its own.
        instance.requests.clear();
        MessageDialogs.lastMessage = null;
        return instance;
    }

    private void serve(ServerSocket server) {
        try {
            while (true) {
                Socket socket = server.accept();
                // The output stream is created and flushed first because an ObjectInputStream
                // constructor blocks until it reads the peer's header, and otherwise both ends
                // could wait on each other.
                out = new ObjectOutputStream(socket.getOutputStream());
                out.flush();
                ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
                while (true) {
                    // Blocks until the next object arrives; any exception, such as the stream
                    // ending, leaves both loops and is printed.
                    BaseMessage request = (BaseMessage) in.readObject();
                    if (request instanceof MasterDataMessage) {
                        // The answer goes out on this thread before the request is queued, so
                        // reply skips its wait here, which is why start polls for the loaded
                        // ledgers.
                        reply(masterData());
                    }
                    requests.add(request);
                }
            }
        } catch (Exception e) {
            System.out.println("test server: " + e);
        }
    }

    /** The next request the client sent, which must be of the given class. */
    public <T extends BaseMessage> T next(Class<T> type) throws Exception {
        // A request is consumed even when the type check fails, and the failure names its class
        // and command.
        BaseMessage request = requests.poll(10, TimeUnit.SECONDS);
        if (request == null) {
            throw new AssertionError("no request sent");
        }
        if (!type.isInstance(request)) {
            throw new AssertionError("sent " + request.getClass().getSimpleName() + " " + request.getCommand());
        }
        return type.cast(request);
    }

    /** True when the client sent nothing more within a moment. */
    public boolean quiet() throws Exception {
        flush();
        // Flushing first lets pending events send their requests; a request that arrives within
        // 300 ms is consumed.
        return requests.poll(300, TimeUnit.MILLISECONDS) == null;
    }

    /** Sends the reply to the client as the server would, and waits until the client has handled it. */
    public synchronized void reply(BaseMessage reply) throws Exception {
        reply.setOriginalClient(true);
        if (reply.getModuleName() == null) {
            reply.setModuleName("ASTM");
        }
        // reset clears the stream's handle table, so an object sent again is written in full with
        // its current state instead of as a back-reference.
        out.writeObject(reply);
        out.flush();
        out.reset();
        // On a test thread it waits 200 ms for the client to read the reply, then drains the event
        // queue; on the server thread it must not block serve.
        if (!Thread.currentThread().getName().equals("test-server")) {
            Thread.sleep(200);
            flush();
        }
    }

    /** Waits until the Swing event thread has handled what was queued. */
    public static void flush() throws Exception {
        // The first call runs after the events already queued, and the second runs after whatever
        // those events queued in turn.
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> { });
    }

    private static MasterDataMessage masterData() {
        Hashtable<String, Vector> tables = new Hashtable<>();
        tables.put("GROUPS", rows(record(new AccountGroup(), 1, "Fixed Assets"), record(new AccountGroup(), 2, "Sundry Creditors"),
                record(new AccountGroup(), 3, "Sundry Debtors"), record(new AccountGroup(), 4, "Sales Accounts")));
        // Ledgers 101 and 102 fall under group 1, Fixed Assets; the two parties carry GST numbers,
        // and the rest have none.
        tables.put("LEDGERS", rows(ledger(101, "Computers", 1, null), ledger(102, "Furniture", 1, null),
                ledger(201, "Sharma Traders", 2, "07AAACS1234F1Z5"), ledger(301, "Mehta Industries", 3, "27AAACM9012L1Z8"),
                ledger(401, "Asset Sales", 4, null)));
        tables.put("UNITS", rows(unit()));
        TaxInfo tax = record(new TaxInfo(), 1, "GST 18%");
        tax.setType(2);
        tax.setRate(new BigDecimal("18"));
        tax.setNature("A");
        TaxInfo sgst = record(new TaxInfo(), 2, "SGST 9%");
        sgst.setType(3);
        sgst.setRate(new BigDecimal("9"));
        sgst.setNature("A");
        // The voucher forms take the first tax, "NA", as "no tax".
        tables.put("TAXES", rows(record(new TaxInfo(), 0, "NA"), tax, sgst));
        ItemMessage laptop = record(new ItemMessage(), 1001, "Laptop");
        laptop.setUnitId(1);
        laptop.setRate(new BigDecimal("55000"));
        laptop.setStock(new BigDecimal("12"));
        tables.put("ITEMS", rows(laptop));
        SettingsStore settings = new SettingsStore();
        settings.setRateMode(1);
        tables.put("SETTINGS_STORE", rows(settings));
        // Godown has no shelf.
        tables.put("LOCATIONS", rows(location(1, "Store"), location(2, "Head Office"), location(3, "Godown")));
        // Only two shelves exist, for the three locations.
        tables.put("SHELVES", rows(record(new Shelf(), 1, "Rack A"), record(new Shelf(), 2, "Rack B")));
        tables.put("ATTRIBUTE_TYPES", rows(record(new AttributeType(), 1, "Make")));
        AssetAttribute make = record(new AssetAttribute(), 1, "Manufacturer");
        make.setParentId(1);
        tables.put("ATTRIBUTES", rows(make));
        ItemAttributeRelation relation = record(new ItemAttributeRelation(), 1, null);
        // Item id 101 matches the Computers ledger's id, not the Laptop item 1001.
        relation.setItemId(101);
        relation.setAttributeId(1);
        relation.setDefaultValue("Dell");
        tables.put("RELATIONS", rows(relation));
        Hashtable<String, String> config = new Hashtable<>();
        LocalDate today = LocalDate.now();
        // The financial year starts in April: for any day in February of year Y, year is Y−1, so
        // the year runs from 1 April of Y−1 to 31 March of Y.
        int year = today.getMonthValue() >= 4 ? today.getYear() : today.getYear() - 1;
        config.put("userId", "1");
        config.put("userName", "admin");
        config.put("decimals", "2");
        config.put("fyFrom", LocalDate.of(year, 4, 1).toString());
        config.put("fyTo", LocalDate.of(year + 1, 3, 31).toString());
        tables.put("CONFIG", rows(config));
        MasterDataMessage reply = new MasterDataMessage();
        // The MASTER_DATA command is the key the client's cache uses to recognise the reply.
        reply.setCommand(MasterDataCache.MASTER_DATA);
        reply.setTables(tables);
        return reply;
    }

    /**
     * A raw Vector, because the tables hold rows of different types.
     */
    private static Vector rows(Object... rows) {
        Vector vector = new Vector();
        for (Object row : rows) {
            vector.add(row);
        }
        return vector;
    }

    /**
     * Generic, so callers keep the concrete type and can set further fields.
     */
    private static <T extends MasterRecord> T record(T record, long id, String name) {
        record.setId(id);
        record.setName(name);
        return record;
    }

    private static LedgerMessage ledger(long id, String name, long groupId, String gstNumber) {
        LedgerMessage ledger = record(new LedgerMessage(), id, name);
        ledger.setDisplayName(name);
        ledger.setGroupId(groupId);
        // Every ledger gets a GstInfo and a CreditLimit object, even when gstNumber is null.
        Item.GstInfo gst = new Item.GstInfo();
        gst.setGstNumber(gstNumber);
        ledger.setGstInfo(gst);
        ledger.setCreditLimit(new LedgerMessage.CreditLimit());
        return ledger;
    }

    private static UnitInfo unit() {
        UnitInfo unit = record(new UnitInfo(), 1, "Nos");
        unit.setDecimals(0);
        return unit;
    }

    private static LocationMessage location(long id, String identity) {
        LocationMessage location = new LocationMessage();
        location.setId(id);
        location.setIdentity(identity);
        // The same text serves as both identity and location name.
        location.setLocation(identity);
        return location;
    }
}
