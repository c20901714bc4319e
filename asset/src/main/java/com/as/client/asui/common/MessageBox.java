package com.as.client.asui.common;

/**
 * The message boxes of MessageDialogs under the name some forms use.
 */
public class MessageBox extends MessageDialogs {
}
