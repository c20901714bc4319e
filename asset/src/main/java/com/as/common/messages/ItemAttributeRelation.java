/*
 * A MasterRecord linking one item id to one attribute id, with a default-value string; all three
 * are stored as given.
 */
package com.as.common.messages;

/**
 * Relates an attribute definition to an asset ledger (item), with a default value.
 */
public class ItemAttributeRelation extends MasterRecord {

    private long itemId;
    private long attributeId;
    /**
     * Null until set; nothing here ties its content to the attribute it belongs to.
     */
    private String defaultValue;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getAttributeId() {
        return attributeId;
    }

    public void setAttributeId(long attributeId) {
        this.attributeId = attributeId;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }
}
