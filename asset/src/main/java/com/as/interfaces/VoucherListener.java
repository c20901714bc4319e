package com.as.interfaces;

import com.as.common.messages.VoucherMessage;

import java.util.Vector;

/**
 * Listener registered with ClientManager.registerVoucherListener under a key; it gets the replies
 * to the vouchers sent under that key.
 */
public interface VoucherListener {

    /**
     * These names must stay exactly as written, because implementations override them by these
     * names.
     */
    void clientvouchercreatedrecieved(VoucherMessage response);

    void clientvoucherupdaterecieved(VoucherMessage response);

    /** Attachments of a voucher opened for modification. */
    void setAttchedData(Vector attachedData);
}
