/*
 * Stand-in for the accounting server: a service answers the requests AssetServer routes to it.
 */
package com.norrivio.server;

import com.as.common.BaseMessage;

public interface Service {

    /** Answers the request (server.reply / server.replyAndBroadcast), working on server.getData(). */
    void handle(BaseMessage request, ClientLink sender, AssetServer server);
}
