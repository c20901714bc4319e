package com.as.client.asui.common;

/**
 * Session settings: the account scope of the account combos (setting accountScope, a group name, or "ALL").
 */
public class SessionContext {

    /**
     * The scope used when no accountScope setting exists.
     */
    public static final String ALL = "ALL";
    private static SessionContext instance;

    public static synchronized SessionContext getInstance() {
        if (instance == null) {
            instance = new SessionContext();
        }
        return instance;
    }

    public String getAccountScope() {
        // Read from the settings on every call, so a changed setting applies on the next call.
        return MasterDataCache.getInstance().getSetting("accountScope", ALL);
    }
}
