/*
 * A location record built on StoreMessage that adds text fields for the in-charge, location,
 * description, email, station and contact number. Its identity is not a field of its own:
 * getIdentity and setIdentity pass straight through to the inherited name, so setting either one
 * changes both.
 */
package com.as.common.messages;

/**
 * A location with its details; the identity is its name.
 */
public class AssetLocation extends StoreMessage {

    private String incharge;
    private String location;
    private String description;
    /**
     * Stored as given; the email format is not checked.
     */
    private String email;
    private String station;
    private String contactNo;

    public String getIncharge() {
        return incharge;
    }

    public void setIncharge(String incharge) {
        this.incharge = incharge;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getIdentity() {
        return getName();
    }

    /**
     * For example, after setIdentity("Hall"), both getIdentity() and getName() return "Hall".
     */
    public void setIdentity(String identity) {
        setName(identity);
    }
}
