/*
 * A BaseMessage subtype that declares no fields or methods.
 */
package com.as.common.messages;

import com.as.common.BaseMessage;

public class CancelMessage extends BaseMessage {
}
