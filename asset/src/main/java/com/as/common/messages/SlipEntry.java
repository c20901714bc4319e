package com.as.common.messages;

import java.io.Serializable;

/**
 * A grade link or grade rate row of the master data.
 */
public class SlipEntry implements Serializable {
}
