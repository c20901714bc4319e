/*
 * Stand-in for the accounting server: one connected client of the asset server stand-in.
 */
package com.norrivio.server;

import com.as.common.BaseMessage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

public class ClientLink {

    private final AssetServer server;
    private final Socket socket;
    private ObjectOutputStream out;

    ClientLink(AssetServer server, Socket socket) {
        this.server = server;
        this.socket = socket;
    }

    /** Reads the client's requests until it goes away. */
    void serve() {
        try (socket) {
            synchronized (this) {
                out = new ObjectOutputStream(socket.getOutputStream());
                out.flush();
            }
            ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
            while (true) {
                Object request = in.readObject();
                if (request instanceof BaseMessage) {
                    server.handle((BaseMessage) request, this);
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            System.out.println("client gone: " + e);
        } finally {
            server.gone(this);
        }
    }

    /** Writes one message to the client (nothing before its stream is open). */
    public synchronized void send(BaseMessage message) {
        if (out == null) {
            return;
        }
        try {
            out.writeObject(message);
            out.flush();
            out.reset();
        } catch (IOException e) {
            System.out.println("cannot send to client: " + e);
        }
    }
}
