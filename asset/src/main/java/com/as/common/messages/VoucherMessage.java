/*
 * Voucher message with a single voucher number field, 0 until set; it is the type that
 * JournalResponseListener.setResponse takes.
 */
package com.as.common.messages;

import com.as.common.BaseMessage;

public class VoucherMessage extends BaseMessage {

    private long voucherNo;

    public long getVoucherNo() {
        return voucherNo;
    }

    public void setVoucherNo(long voucherNo) {
        this.voucherNo = voucherNo;
    }
}
