/*
 * Serializable type that declares no fields or methods of its own.
 */
package com.as.common.messages;

import java.io.Serializable;

public class SystemInfo implements Serializable {
}
