package com.as.client.asui.common;

import com.as.common.BaseMessage;
import com.as.common.BatchItem;
import com.as.common.Branch;
import com.as.common.ClientConfig;
import com.as.common.CodeEntry;
import com.as.common.Company;
import com.as.common.Customer;
import com.as.common.messages.Attribute;
import com.as.common.messages.BatchListMessage;
import com.as.common.messages.Document;
import com.as.common.messages.InvoiceMessage;
import com.as.common.messages.Item;
import com.as.common.messages.ItemListMessage;
import com.as.common.messages.JournalInvoiceMessage;
import com.as.common.messages.LocationMessage;
import com.as.common.messages.LocationRecord;
import com.as.common.messages.MasterDataMessage;
import com.as.common.messages.MessageClient;
import com.as.common.messages.RateQuery;
import com.as.common.messages.ReportMessage;
import com.as.common.messages.SaleVoucherMessage;
import com.as.common.messages.SettingsStore;
import com.as.common.messages.Shelf;
import com.as.common.messages.SlipEntry;
import com.as.common.messages.SystemInfo;
import com.as.common.messages.TransferSlipMessage;
import com.as.common.messages.VoucherMessage;
import com.as.interfaces.ClientMessageListener;
import com.as.interfaces.ItemReceiver;
import com.as.interfaces.JournalResponseListener;
import com.as.interfaces.ModuleTreeProvider;
import com.as.interfaces.NarrationReceiver;
import com.as.interfaces.PurchaseDetailListener;
import com.as.interfaces.ResponseListener;
import com.as.interfaces.UiFiles.VoucherForm;
import com.as.interfaces.VoucherListener;

import java.awt.Frame;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * The client: one connection to the server (host and port from the system properties asui.server.host and
 * asui.server.port), the registered module handlers and listeners, and the master data of the session.
 * ClientContext, ClientSession, ClientConnection and ClientModel are other names of this object. Every reply is delivered on the Swing event thread through deliver().
 */
public class ClientManager {

    private static final Logger LOG = Logger.getLogger(ClientManager.class.getName());
    private static ClientManager instance;

    /**
     * Insertion-ordered, so handlers are asked in registration order. Registering again under the
     * same id replaces the handler but keeps its place.
     */
    private final Map<Integer, ModuleHandler> messageHandlers = new LinkedHashMap<>();
    private final Map<Integer, ModuleTreeProvider> treeProviders = new LinkedHashMap<>();
    private final Map<Object, PurchaseDetailListener> handlers = new LinkedHashMap<>();
    private final Map<Object, ClientMessageListener> clientListeners = new LinkedHashMap<>();
    private final Map<String, VoucherListener> voucherListeners = new LinkedHashMap<>();
    private final Map<String, NarrationReceiver> forms = new LinkedHashMap<>();
    /**
     * Listeners waiting for an InvoiceMessage, oldest first. Replies are paired by order alone, so
     * the server must answer these requests in the order they were sent.
     */
    private final List<ResponseListener> pendingResponses = new ArrayList<>();
    /**
     * A Hashtable, so getColumnSetting's computeIfAbsent runs under the table's lock and creates
     * one setting per id.
     */
    private final Map<Integer, ColumnSetting> columnSettings = new Hashtable<>();
    private final FrameCache frameCache = new FrameCache();

    private ObjectOutputStream out;
    private boolean masterDataRequested;
    /**
     * Set by the first tree provider registration and never cleared.
     */
    private boolean started;

    protected ClientManager() {
    }

    public static synchronized ClientManager getInstance() {
        if (instance == null) {
            instance = new ClientManager();
        }
        return instance;
    }

    // ---------------------------------------------------------------- registrations

    public void registerMessageHandler(int moduleId, ModuleHandler handler) {
        messageHandlers.put(moduleId, handler);
    }

    /**
     * Keeps the module's menu tree provider. The first registration starts the client once the window system is up:
     * it connects, asks for the master data and opens the navigator window with the registered trees.
     */
    public void registerResponseHandler(Integer moduleId, ModuleTreeProvider provider) {
        treeProviders.put(moduleId, provider);
        // Only the first registration schedules start-up. Later providers just join the map the
        // navigator window reads.
        if (!started) {
            started = true;
            // Deferred until the window system is ready, because opening the navigator and showing
            // error dialogs use the main window.
            WindowManager.getDefault().invokeWhenUIReady(() -> {
                initialize();
                ModuleNavigatorTopComponent.openNavigator();
            });
        }
    }

    /** The module handlers by module id, in registration order (the report window asks them for views). */
    public Map<Integer, ModuleHandler> getMessageHandlers() {
        return messageHandlers;
    }

    /** The menu tree providers by module id, in registration order (the navigator window shows them). */
    public Map<Integer, ModuleTreeProvider> getTreeProviders() {
        return treeProviders;
    }

    public void registerHandler(Object key, PurchaseDetailListener listener) {
        handlers.put(key, listener);
    }

    /** Removes the handler registered under the key. */
    public void removeItem(Object key) {
        handlers.remove(key);
    }

    public void registerClientListener(String key, ClientMessageListener listener) {
        clientListeners.put(key, listener);
    }

    public void removeClientListener(Object key) {
        clientListeners.remove(key);
    }

    public void registerVoucherListener(String key, VoucherListener listener) {
        voucherListeners.put(key, listener);
    }

    public void removeVoucherListener(String key) {
        voucherListeners.remove(key);
    }

    public void registerForm(String key, NarrationReceiver form) {
        forms.put(key, form);
    }

    // ---------------------------------------------------------------- connection

    /** Connects and asks for the master data, once per connection; later calls do nothing. */
    public synchronized void initialize() {
        // The flag is set before sending because send() goes through connection(), which calls
        // initialize() again. The flag stops that call from sending a second request.
        if (!masterDataRequested) {
            masterDataRequested = true;
            MasterDataMessage request = new MasterDataMessage();
            request.setCommand(MasterDataCache.MASTER_DATA);
            send(request);
        }
    }

    private synchronized ObjectOutputStream connection() throws IOException {
        if (out == null) {
            String host = System.getProperty("asui.server.host", "localhost");
            int port = Integer.getInteger("asui.server.port", 4545);
            Socket socket = new Socket(host, port);
            // The output header is written and flushed before the input stream is created, since
            // creating the input stream blocks until the server's header arrives.
            out = new ObjectOutputStream(socket.getOutputStream());
            out.flush();
            ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
            // A daemon thread, so an open connection does not keep the JVM alive.
            Thread reader = new Thread(() -> read(in), "asui-reader");
            reader.setDaemon(true);
            reader.start();
            // After a dropped connection the flag is clear, so this asks for master data again. On
            // the very first connect, initialize is already under way and this call returns at
            // once.
            initialize();
        }
        return out;
    }

    private void read(ObjectInputStream in) {
        try {
            while (true) {
                Object reply = in.readObject();
                if (reply instanceof BaseMessage) {
                    deliver((BaseMessage) reply);
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            LOG.log(Level.INFO, "Server connection closed: {0}", e.toString());
            // Clearing out makes the next send reconnect, and clearing the flag makes it fetch
            // master data again.
            synchronized (this) {
                out = null;
                masterDataRequested = false;
            }
        }
    }

    /** Sends the message to the server, connecting first when needed. A failure is logged and shown. */
    public synchronized void send(BaseMessage message) {
        try {
            ObjectOutputStream stream = connection();
            stream.writeObject(message);
            stream.flush();
            // reset drops the stream's back-references. A message object sent again after changes
            // is then written afresh rather than as a reference to its first copy.
            stream.reset();
        } catch (IOException e) {
            LOG.log(Level.WARNING, "Cannot send to the server", e);
            // Dropped so that the next send opens a new connection and asks for master data again.
            out = null;
            masterDataRequested = false;
            MessageDialogs.showError(getMainFrame(), "Server not reachable: " + e.getMessage());
        }
    }

    public void sendMessage(BaseMessage message) {
        send(message);
    }

    /**
     * Sends the message. The client keeps its one connection whatever closeConnection says, since the reply to the
     * message comes back over it.
     */
    public void sendMessage(BaseMessage message, boolean closeConnection) {
        send(message);
    }

    /**
     * Sends the journal invoice under the key its window listens on ("JInvoice", registerVoucherListener), so the
     * VoucherMessage that answers it, which echoes the key, reaches that window only.
     */
    public void sendJournalInvoice(JournalInvoiceMessage invoice) {
        // Overwrites any command the caller set.
        invoice.setCommand("JInvoice");
        send(invoice);
    }

    /** Sends the request; the invoice that answers it goes to the listener. */
    public void sendTo(Object request, ResponseListener listener) {
        // Queued before sending, so the reply can never be handled before its listener is in the
        // list.
        synchronized (pendingResponses) {
            pendingResponses.add(listener);
        }
        send((BaseMessage) request);
    }

    // ---------------------------------------------------------------- replies

    /**
     * Takes a reply as if it came from the server (the reader thread calls it for every reply; tests call it too) and
     * handles it on the Swing event thread.
     */
    public void deliver(BaseMessage message) {
        // On the event thread it dispatches at once. From the reader thread it queues with
        // invokeLater, which keeps replies in arrival order.
        if (SwingUtilities.isEventDispatchThread()) {
            dispatch(message);
        } else {
            SwingUtilities.invokeLater(() -> dispatch(message));
        }
    }

    private void dispatch(BaseMessage message) {
        // Master data replaces the cache and refreshes the registered forms. No module handler
        // sees it.
        if (message instanceof MasterDataMessage
                && MasterDataCache.MASTER_DATA.equals(((MasterDataMessage) message).getCommand())) {
            MasterDataCache.getInstance().load((MasterDataMessage) message);
            // Iterates a copy, so a form may register another form during the refresh.
            for (NarrationReceiver form : new ArrayList<>(forms.values())) {
                form.setNarrationData();
            }
            return;
        }
        // A location message with status 239 is added to the cache before the handlers run, so
        // they already find it there.
        if (message instanceof LocationMessage && message.getStatusCode() == 239L) {
            MasterDataCache.getInstance().addLocation((LocationMessage) message);
        }
        // The first handler that returns true takes the message. The listeners below are tried
        // only when no handler does.
        for (ModuleHandler handler : new ArrayList<>(messageHandlers.values())) {
            if (handler.handleMessage(message)) {
                return;
            }
        }
        if (!deliverToListeners(message)) {
            LOG.log(Level.INFO, "No handler took {0}", message.getClass().getSimpleName());
        }
    }

    private boolean deliverToListeners(BaseMessage message) {
        if (message instanceof TransferSlipMessage) {
            for (ClientMessageListener listener : new ArrayList<>(clientListeners.values())) {
                // Every registered slip listener gets every slip, whether it succeeded or failed.
                if (message.getResponse_id() == SLIP_DONE) {
                    listener.creationSuccessfull(message);
                } else {
                    listener.creationFailed(message);
                }
            }
            return !clientListeners.isEmpty();
        }
        if (message instanceof VoucherMessage) {
            VoucherMessage voucher = (VoucherMessage) message;
            // A voucher whose command names a registered listener goes to that listener only.
            // Otherwise it goes to every voucher listener.
            VoucherListener own = voucher.getCommand() == null ? null : voucherListeners.get(voucher.getCommand());
            for (VoucherListener listener : own != null ? List.of(own) : new ArrayList<>(voucherListeners.values())) {
                int code = voucher.getResponse_id();
                if (code == 442 || code == VOUCHER_SAVED || code == 444) {
                    listener.clientvouchercreatedrecieved(voucher);
                } else {
                    // Any other code goes to a JournalResponseListener's setResponse. Other
                    // listeners get it only when the code is 543.
                    if (listener instanceof JournalResponseListener) {
                        ((JournalResponseListener) listener).setResponse(voucher);
                    } else if (code == 543) {
                        listener.clientvoucherupdaterecieved(voucher);
                    }
                }
            }
            return !voucherListeners.isEmpty();
        }
        if (message instanceof InvoiceMessage) {
            ResponseListener listener;
            synchronized (pendingResponses) {
                // The n-th invoice reply goes to the n-th queued listener. With none queued, the
                // invoice counts as not taken.
                listener = pendingResponses.isEmpty() ? null : pendingResponses.remove(0);
            }
            if (listener != null) {
                listener.setResponse((InvoiceMessage) message);
                return true;
            }
            return false;
        }
        if (message instanceof RateQuery || message instanceof ItemListMessage || message instanceof BatchListMessage) {
            boolean taken = false;
            // Only listeners that are ItemReceivers get these messages, and each one gets every
            // message.
            for (PurchaseDetailListener listener : new ArrayList<>(handlers.values())) {
                if (listener instanceof ItemReceiver) {
                    ItemReceiver receiver = (ItemReceiver) listener;
                    if (message instanceof RateQuery) {
                        receiver.onRateReceived((RateQuery) message);
                    } else if (message instanceof BatchListMessage) {
                        receiver.printVoucher((BatchListMessage) message);
                    } else if (isBatchList((ItemListMessage) message)) {
                        receiver.onBatchesReceived((ItemListMessage) message);
                    } else {
                        receiver.onItemsReceived((ItemListMessage) message);
                    }
                    taken = true;
                }
            }
            return taken;
        }
        if (message instanceof SaleVoucherMessage) {
            boolean taken = false;
            for (PurchaseDetailListener listener : new ArrayList<>(handlers.values())) {
                if (listener instanceof VoucherForm) {
                    ((VoucherForm) listener).onVoucherSaved((SaleVoucherMessage) message);
                    // Every voucher form is told, but only the client that sent the voucher shows
                    // the result dialogs.
                    if (message.isOriginalClient()) {
                        showSaveResult((VoucherForm) listener, (SaleVoucherMessage) message);
                    }
                    taken = true;
                }
            }
            return taken;
        }
        if (message instanceof ReportMessage) {
            ReportMessage report = (ReportMessage) message;
            boolean items = PURCHASE_ITEM_DETAILS.equals(report.getReportType());
            // Only these two report types reach the purchase listeners, and every registered
            // listener gets the rows. Any other report counts as not taken.
            if (items || PURCHASE_DETAILS.equals(report.getReportType())) {
                for (PurchaseDetailListener listener : new ArrayList<>(handlers.values())) {
                    if (items) {
                        listener.setPurchaseItmDetailData(report.getRows());
                    } else {
                        listener.setPurchaseDetailData(report.getRows());
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The server's answer on the voucher form that sent it: saved (VOUCHER_SAVED) -> the invoice number is recorded
     * on the form's voucher and shown, and the form is cleared for the next one; refused -> the server's reason.
     * Either way Submit, disabled while the voucher was on its way, is enabled again.
     */
    private static void showSaveResult(VoucherForm form, SaleVoucherMessage saved) {
        if (saved.getResponse_id() == VOUCHER_SAVED) {
            form.setInvoiceNo(saved.getInvoiceNo());
            MessageDialogs.showInfo(form.getPanel(), "Voucher saved. Invoice No. " + saved.getInvoiceNo());
            form.reset();
        } else {
            MessageDialogs.showError(form.getPanel(), "Voucher not saved: " + saved.getFailMessage());
        }
        form.setSubmitEnabled(true);
    }

    /** Batches come as BatchItem rows, order lines as LineItem rows. */
    private static boolean isBatchList(ItemListMessage list) {
        // An empty list counts as order lines.
        return !list.getItems().isEmpty() && list.getItems().get(0) instanceof BatchItem;
    }

    /** Hands the message to the handler registered under the module id; with none it is logged and dropped. */
    public void sendToModule(BaseMessage message, int moduleId) {
        ModuleHandler handler = messageHandlers.get(moduleId);
        // A handler that declines the message is treated the same as a missing one.
        if (handler == null || !handler.handleMessage(message)) {
            LOG.log(Level.INFO, "Module " + moduleId + " not present, {0} dropped", message.getClass().getSimpleName());
        }
    }

    /** Response id of a transfer slip the server has made. */
    public static final int SLIP_DONE = 262;
    /** Response id of a sale voucher the server has stored (any other id: refused, reason in the fail message). */
    public static final int VOUCHER_SAVED = 443;
    /** Report keys of the purchase detail rows handed to the registered PurchaseDetailListeners. */
    public static final String PURCHASE_DETAILS = "PURCHASE_DETAILS";
    public static final String PURCHASE_ITEM_DETAILS = "PURCHASE_ITEM_DETAILS";

    // ---------------------------------------------------------------- windows

    public Frame getMainFrame() {
        return WindowManager.getDefault().getMainWindow();
    }

    /** The open report window of this report type, or null. */
    public TopComponent findTopComponent(String reportType) {
        // Only opened windows are searched, and the first match found is returned. reportType must
        // not be null.
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (tc instanceof AsuiReportPanelTopComponent
                    && reportType.equals(((AsuiReportPanelTopComponent) tc).getReportType())) {
                return tc;
            }
        }
        return null;
    }

    public DialogFactory getDialogFactory() {
        return DialogFactory.getInstance();
    }

    public FrameCache getFrameCache() {
        return frameCache;
    }

    public ColumnSetting getColumnSetting(int id) {
        // Created on first request and kept for the session, one per id.
        return columnSettings.computeIfAbsent(id, k -> new ColumnSetting());
    }

    public ValueFormatter getDateFormatter() {
        return ValueFormatter.getInstance();
    }

    public Date getCurrentDate() {
        return new Date();
    }

    public Date getWorkingDate() {
        return MasterDataCache.getInstance().getWorkingDate();
    }

    // ---------------------------------------------------------------- master data (MasterDataCache holds it)

    private static MasterDataCache data() {
        return MasterDataCache.getInstance();
    }

    /** Ledgers and stock items by id. */
    public Hashtable<Long, Item> getItemsById() {
        // Raw cast, so the element types are not checked here. A wrong entry shows up as a
        // ClassCastException where it is read.
        return (Hashtable) data().getItemsById();
    }

    /** Ledgers and stock items by name. */
    public Hashtable<String, Item> getItemsByName() {
        return (Hashtable) data().getItemsByName();
    }

    /** Stock items by id. */
    public Hashtable<Long, Attribute> getAttributesById() {
        return (Hashtable) data().getStockItemsById();
    }

    /** Ledgers by name. */
    public Hashtable<String, Attribute> getAttributesByName() {
        return getLedgersByName();
    }

    /** Units by id. */
    public Hashtable<Long, Company> getCompanyMap() {
        return (Hashtable) data().getUnitsById();
    }

    /** Item types by id. */
    public Hashtable<Long, Customer> getCustomerMap() {
        return data().getIndex("ITEM_TYPES_BY_ID");
    }

    /** Item styles by id. */
    public Hashtable<Long, Branch> getBranchMap() {
        return data().getIndex("ITEM_STYLES_BY_ID");
    }

    public Hashtable getTaxesById() {
        return data().getTaxesById();
    }

    public Hashtable getTaxesByName() {
        return data().getTaxesByName();
    }

    public Hashtable getLedgersByName() {
        return data().getLedgersByName();
    }

    public Hashtable getGradesById() {
        return data().getIndex("GRADES_BY_ID");
    }

    /** Taxes by id. */
    public Hashtable<Long, CodeEntry> getCodesById() {
        return getTaxesById();
    }

    /** Taxes by name. */
    public Hashtable<String, CodeEntry> getCodeMap() {
        return getTaxesByName();
    }

    /** Grades by id. */
    public Hashtable<Long, Document> getDocumentMap() {
        return getGradesById();
    }

    /** The taxes in server order. */
    public Vector getPendingList() {
        return data().getTaxes();
    }

    /** The grade links (item group to grade). */
    public Vector<SlipEntry> getSlipList() {
        return data().getRows("GRADE_LINKS");
    }

    public Vector getGradeRates() {
        return data().getRows("GRADE_RATES");
    }

    /** The grade rates. */
    public Vector<SlipEntry> getSlipEntries() {
        return getGradeRates();
    }

    /** The narrations offered for remarks fields. */
    public Vector getList() {
        return data().getNarrations();
    }

    /** Decimal places of amounts. */
    public int getCount() {
        return data().getDecimals();
    }

    public ClientConfig getConfig() {
        return (ClientConfig) data().getSingle("CLIENT_CONFIG");
    }

    public SystemInfo getSystemInfo() {
        return (SystemInfo) data().getSingle("SYSTEM_INFO");
    }

    public SettingsStore getSettingsStore() {
        return (SettingsStore) data().getSingle("SETTINGS_STORE");
    }

    public MessageClient getMessageClient() {
        return (MessageClient) data().getSingle("MESSAGE_CLIENT");
    }

    public String getUserName() {
        return data().getUser().getUserName();
    }

    public ClientUser getCurrentUser() {
        return data().getUser();
    }

    /** True when the name is one of the agents. */
    public boolean isAllowed(String name) {
        return data().getAgentNames().contains(name);
    }

    /** The hint shown for a ledger name: its description and GST number. */
    public String getLedgerHint(String name) {
        return data().getLedgerHint(name);
    }

    /** The hint shown for an item name: its stock and unit. */
    public String getItemHint(String name) {
        return data().getItemHint(name);
    }

    public String getFormattedName(String name) {
        return getLedgerHint(name);
    }

    public String getCodeName(String name) {
        return getItemHint(name);
    }

    /** 1 for a ledger, 2 for a stock item, 0 when the id is unknown. */
    public int getTypeById(long id) {
        return data().getTypeById(id);
    }

    public Map getSettingsMap() {
        return data().getSettingsByName();
    }

    public Map getPartyMap() {
        return data().getLedgersById();
    }

    public Map getAssetMap() {
        return data().getLedgersById();
    }

    public Map<Long, LocationRecord> getLocationMap() {
        return data().getLocationsById();
    }

    public Map<Long, Shelf> getShelvesById() {
        return data().getShelvesById();
    }
}
