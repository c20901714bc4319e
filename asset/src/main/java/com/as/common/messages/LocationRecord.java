package com.as.common.messages;

/**
 * A location (also a shelf and a store). LocationRecord, Shelf, StoreMessage, AssetLocation and
 * LocationMessage are one line of names for it; a location is sent as a LocationMessage.
 */
public class LocationRecord extends MasterRecord {
}
