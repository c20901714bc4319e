package com.as.common.messages;

/**
 * An attribute type.
 */
public class AttributeMessage extends MasterRecord {
}
