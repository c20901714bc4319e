package com.as.client.asui.common;

import com.as.common.BaseMessage;

/**
 * The client (ClientManager) under the name the location and purchase reports use.
 */
public class ClientConnection {

    private static ClientConnection instance;

    protected ClientConnection() {
    }

    public static synchronized ClientConnection getInstance() {
        if (instance == null) {
            instance = new ClientConnection();
        }
        return instance;
    }

    /**
     * Master data is requested only once per connection. Repeated calls do nothing until the
     * connection drops.
     */
    public void initialize() {
        ClientManager.getInstance().initialize();
    }

    public void send(BaseMessage message) {
        ClientManager.getInstance().send(message);
    }
}
