/*
 * A VoucherRequest that also carries a user id, which reads 0 until set.
 */
package com.as.common.messages;

public class AcceptRequest extends VoucherRequest {

    private long userId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
