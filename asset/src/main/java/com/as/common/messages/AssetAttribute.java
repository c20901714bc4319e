package com.as.common.messages;

/**
 * An attribute: a definition (id, name, parent = type) or a value of an asset (assetId, parent =
 * definition, value).
 */
public class AssetAttribute extends AttributeValue {

    /**
     * Alias of attributeId: the parent and the attribute id are one stored field.
     */
    public long getParentId() {
        return getAttributeId();
    }

    public void setParentId(long parentId) {
        setAttributeId(parentId);
    }
}
