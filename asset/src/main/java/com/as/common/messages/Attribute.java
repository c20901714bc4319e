package com.as.common.messages;

/**
 * A ledger or a stock item, as the attribute maps of the client hold them.
 */
public class Attribute extends Item {
}
