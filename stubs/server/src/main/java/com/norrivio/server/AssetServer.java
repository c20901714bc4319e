/*
 * Stand-in for the accounting server, for the asset module only. It listens on the loopback port of the setting
 * asui.server.port (default 4545), reads serialized messages (com.as.common.BaseMessage) from each client, hands each
 * to the service routed for its class and key, and writes the replies back serialized.
 */
package com.norrivio.server;

import com.as.client.asui.common.MasterDataCache;
import com.as.client.asui.common.UiUtils;
import com.as.common.BaseMessage;
import com.as.common.messages.AcceptRequest;
import com.as.common.messages.ActionMessage;
import com.as.common.messages.AssetAttributeMessage;
import com.as.common.messages.DataMessage;
import com.as.common.messages.LocationMessage;
import com.as.common.messages.AssetDetailsMessage;
import com.as.common.messages.AssetTransferRequest;
import com.as.common.messages.MasterDataMessage;
import com.as.common.messages.ReportMessage;
import com.as.common.messages.InvoiceMessage;
import com.as.common.messages.JournalInvoiceMessage;
import com.as.common.messages.RateQuery;
import com.as.common.messages.SaleVoucherMessage;
import com.as.common.messages.SlipMessage;
import com.as.common.messages.TrackRequest;
import com.as.common.messages.VoucherRequest;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AssetServer {

    /** Module name of every reply that carries none. */
    public static final String MODULE = "ASTM";

    private final ServerData data;
    private final List<Route> routes = new ArrayList<>();
    private final List<ClientLink> clients = new CopyOnWriteArrayList<>();
    private ServerSocket serverSocket;
    private Thread acceptor;

    public AssetServer(ServerData data) {
        this.data = data;
        // One line per service: the request class, its key (null = any key) and the service that answers it.
        route(MasterDataMessage.class, MasterDataCache.MASTER_DATA, new MasterDataService());
        AssetService assets = new AssetService(data);
        route(AssetDetailsMessage.class, "GET_ASST_DETAILS", assets);
        route(ReportMessage.class, "GET_ASST_DETAILS_PUR", assets);
        route(AssetDetailsMessage.class, "ADD_ASST_DETAILS", assets);
        route(AssetDetailsMessage.class, "MODIFY_ASST_DETAILS", assets);
        route(AssetDetailsMessage.class, "DELETE_ASST_DETAILS", assets);
        TransferService transfers = new TransferService();
        route(AssetDetailsMessage.class, "GET_ASST_DETAILS_SHELF", transfers);
        route(SlipMessage.class, "ASST_TRANSFER", transfers);
        route(TrackRequest.class, "IW", transfers);
        route(AssetTransferRequest.class, "ASST_REC_DT", transfers);
        route(TrackRequest.class, "UPDATE_ASST_SLIP_REMARKS", transfers);
        route(TrackRequest.class, "ASST_PRINT_SLIP", transfers);
        LocationService locations = new LocationService();
        // LocationPanel sends no key; no class extends LocationMessage, so the null key takes nothing else.
        route(LocationMessage.class, null, locations);
        route(DataMessage.class, "GET_ASST_LOCATION_DET", locations);
        route(ActionMessage.class, "MODIFY_ASSET_LOC", locations);
        route(ActionMessage.class, "DELETE_ASSET_LOC", locations);
        PurchaseService purchases = new PurchaseService();
        route(SaleVoucherMessage.class, PurchaseService.ADD_PURCHASE, purchases);
        route(ReportMessage.class, PurchaseService.REGISTER, purchases);
        // The register's Modify/Print send an InvoiceMessage without a key; only TransactionBean extends it.
        // A null-key route for JournalInvoiceMessage must come after this line, or it takes these too.
        route(InvoiceMessage.class, null, purchases);
        route(JournalInvoiceMessage.class, JournalInvoiceService.KEY, new JournalInvoiceService());
        route(ReportMessage.class, EInvoiceService.IRN, new EInvoiceService());
        SaleService sales = new SaleService();
        // The sale voucher sends no key; no class extends SaleVoucherMessage, and the purchase's key is routed above.
        route(SaleVoucherMessage.class, null, sales);
        route(RateQuery.class, SaleService.RATE, sales);
        route(VoucherRequest.class, SaleService.ORDERS, sales);
        route(AcceptRequest.class, SaleService.ACCEPTED, sales);
        AttributeService attributes = new AttributeService();
        route(AssetAttributeMessage.class, AttributeService.ADD_ATTRIBUTE, attributes);
        route(AssetDetailsMessage.class, AttributeService.MODIFY_VALUES, attributes);
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        AssetServer server = new AssetServer(ServerData.load());
        server.start(Integer.getInteger("asui.server.port", 4545));
        System.out.println("Asset server stand-in listening on " + server.serverSocket.getLocalSocketAddress());
        server.acceptor.join();
    }

    /** Requests of this class (or a subclass) with this key (any key when null) go to the service. */
    public final void route(Class<? extends BaseMessage> type, String key, Service service) {
        routes.add(new Route(type, key, service));
    }

    /** The routed service of that class (services read each other's stored state through it), or null. */
    public <T extends Service> T service(Class<T> type) {
        for (Route route : routes) {
            if (type.isInstance(route.service)) {
                return type.cast(route.service);
            }
        }
        return null;
    }

    public ServerData getData() {
        return data;
    }

    /** Listens on the loopback port (0 = any free port) and serves each client on its own thread. */
    public void start(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        acceptor = new Thread(this::accept, "asset-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private void accept() {
        try {
            while (true) {
                Socket socket = serverSocket.accept();
                ClientLink client = new ClientLink(this, socket);
                clients.add(client);
                Thread reader = new Thread(client::serve, "client-" + socket.getPort());
                reader.setDaemon(true);
                reader.start();
            }
        } catch (IOException e) {
            System.out.println("server stopped: " + e);
        }
    }

    void gone(ClientLink client) {
        clients.remove(client);
    }

    /** Hands the request to the first service routed for it; requests no service takes are logged. */
    void handle(BaseMessage request, ClientLink sender) {
        for (Route route : routes) {
            if (route.type.isInstance(request) && (route.key == null || route.key.equals(request.getCommand()))) {
                synchronized (data) {
                    route.service.handle(request, sender, this);
                }
                return;
            }
        }
        System.out.println("no service for " + request.getClass().getSimpleName() + " " + request.getCommand());
    }

    /** Sends the reply to the client that asked (original-client flag true; module ASTM unless set). */
    public void reply(ClientLink sender, BaseMessage reply) {
        if (reply.getModuleName() == null) {
            reply.setModuleName(MODULE);
        }
        reply.setOriginalClient(true);
        sender.send(reply);
    }

    /** Sends the reply to the sender (flag true) and a copy to every other client (flag false). */
    public void replyAndBroadcast(ClientLink sender, BaseMessage reply) {
        reply(sender, reply);
        for (ClientLink client : clients) {
            if (client != sender) {
                BaseMessage copy = copy(reply);
                copy.setOriginalClient(false);
                client.send(copy);
            }
        }
    }

    /** A deep copy (through serialization) of a message or row. */
    @SuppressWarnings("unchecked")
    static <T extends java.io.Serializable> T copy(T message) {
        return (T) UiUtils.deepCopy(message);
    }

    private static final class Route {
        final Class<? extends BaseMessage> type;
        final String key;
        final Service service;

        Route(Class<? extends BaseMessage> type, String key, Service service) {
            this.type = type;
            this.key = key;
            this.service = service;
        }
    }
}
