package com.as.common.messages;

/**
 * An asset attribute. AttributeBean, AttributeValue, AssetAttribute and AssetAttributeMessage are
 * one line of names for it.
 */
public class AttributeBean extends MasterRecord {
}
