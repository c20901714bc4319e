package com.as.interfaces;

import com.as.common.messages.InvoiceMessage;

/**
 * Gets the invoice the server returns for a request sent with ClientManager.sendTo.
 */
public interface ResponseListener {

    /**
     * One method takes the replies to every request sent with sendTo.
     */
    void setResponse(InvoiceMessage invoiceMessage);
}
