/*
 * Stand-in for the accounting server, for the asset module only. It listens on the loopback port of the setting
 * asui.server.port (default 4545), reads serialized messages from each client and answers with serialized replies.
 */
package com.norrivio.server;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class AssetServer {

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("asui.server.port", 4545);
        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
            System.out.println("Asset server stand-in listening on " + server.getLocalSocketAddress());
            while (true) {
                Socket socket = server.accept();
                new Thread(() -> serve(socket), "client-" + socket.getPort()).start();
            }
        }
    }

    private static void serve(Socket socket) {
        try (socket;
             ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
             ObjectInputStream in = new ObjectInputStream(socket.getInputStream())) {
            out.flush();
            while (true) {
                Object request = in.readObject();
                System.out.println("request: " + request);
            }
        } catch (IOException | ClassNotFoundException e) {
            System.out.println("client gone: " + e);
        }
    }
}
