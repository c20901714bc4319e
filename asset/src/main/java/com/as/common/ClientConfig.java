/*
 * An empty serializable type that declares no fields or methods.
 */
package com.as.common;

import java.io.Serializable;

public class ClientConfig implements Serializable {
}
