/*
 * Adds nothing to AttributeMessage; an attribute type is carried as one, unchanged.
 */
package com.as.common.messages;

public class AttributeType extends AttributeMessage {
}
