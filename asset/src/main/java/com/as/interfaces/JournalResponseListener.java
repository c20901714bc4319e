package com.as.interfaces;

import com.as.common.messages.VoucherMessage;

/**
 * Gets the server's answer to a journal voucher modification.
 */
public interface JournalResponseListener {

    /**
     * Same method name as ResponseListener but a VoucherMessage parameter, so one class can
     * implement both.
     */
    void setResponse(VoucherMessage response);
}
