package com.as.interfaces;

import com.as.common.BaseMessage;

/**
 * Listener registered with ClientManager.registerClientListener under a key. The client passes it
 * the results of the requests made under that key (e.g. a transfer slip).
 */
public interface ClientMessageListener {

    /**
     * Both the success and the failure methods receive the server's reply message.
     */
    void creationSuccessfull(BaseMessage response);

    void creationFailed(BaseMessage response);

    void updationSuccessfull(BaseMessage response);

    void updationFailed(BaseMessage response);
}
