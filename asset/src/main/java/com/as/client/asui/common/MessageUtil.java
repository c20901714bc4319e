package com.as.client.asui.common;

/**
 * The message boxes of MessageDialogs under the name the track report uses.
 */
public class MessageUtil extends MessageDialogs {
}
