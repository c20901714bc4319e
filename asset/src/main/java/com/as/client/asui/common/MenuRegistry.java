package com.as.client.asui.common;

/**
 * The popup registry of PopupMenuManager under the name the asset detail report uses.
 */
public class MenuRegistry extends PopupMenuManager {
}
