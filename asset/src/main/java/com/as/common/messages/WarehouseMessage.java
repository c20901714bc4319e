/*
 * Message type with no fields of its own, passed to the warehouse deletion callbacks of
 * TaxMasterListener.
 */
package com.as.common.messages;

import com.as.common.BaseMessage;

public class WarehouseMessage extends BaseMessage {
}
