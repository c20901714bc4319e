/*
 * Reuses Branch, and so MasterRecord, unchanged; it declares no members.
 */
package com.as.common;

public class ItemStyle extends Branch {
}
