package com.as.common.messages;

/**
 * Creates a location; the reply carries statusCode 239 (created) or 240 (failed).
 */
public class LocationMessage extends AssetLocation {

    /**
     * Alias of getContactNo, so both names read and write the same value.
     */
    public String getContact() {
        return getContactNo();
    }

    public void setContact(String contact) {
        setContactNo(contact);
    }
}
