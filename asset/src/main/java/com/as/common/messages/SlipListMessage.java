/*
 * Message type with no fields beyond those of BaseMessage.
 */
package com.as.common.messages;

import com.as.common.BaseMessage;

public class SlipListMessage extends BaseMessage {
}
