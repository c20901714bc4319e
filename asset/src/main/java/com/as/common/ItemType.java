package com.as.common;

/**
 * Reuses Customer, and so MasterRecord, unchanged; it declares no members.
 */
public class ItemType extends Customer {
}
