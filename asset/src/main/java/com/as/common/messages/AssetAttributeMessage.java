package com.as.common.messages;

/**
 * Creates an attribute definition; the reply carries response_id 1255 (added) or 1256 (failed).
 */
public class AssetAttributeMessage extends AssetAttribute {
}
