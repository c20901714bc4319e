/*
 * Location subtype that adds no fields to LocationRecord.
 */
package com.as.common.messages;

public class Shelf extends LocationRecord {
}
