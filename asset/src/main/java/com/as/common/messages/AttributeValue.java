package com.as.common.messages;

/**
 * An attribute with its parent: for a value on an asset the parent is the attribute definition,
 * for a definition it is the attribute type.
 */
public class AttributeValue extends AttributeBean {

    /**
     * Holds the parent; the parentId of AssetAttribute reads and writes this same field.
     */
    private long attributeId;
    /**
     * Text for any attribute; null until set.
     */
    private String value;

    public long getAttributeId() {
        return attributeId;
    }

    public void setAttributeId(long attributeId) {
        this.attributeId = attributeId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
