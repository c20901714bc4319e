package com.as.client.asui.common;

/**
 * The popup registry of PopupMenuManager under the name the track report uses.
 */
public class PopupMenuFactory extends PopupMenuManager {
}
