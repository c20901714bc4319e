package com.as.client.asui.common;

/**
 * The user of the session, as the master data names it (ClientManager.getCurrentUser()).
 */
public class ClientUser {

    /**
     * Zero and null until set; the setters store any value.
     */
    private long userId;
    private String userName;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
