/*
 * A customer is a plain MasterRecord; this subclass adds no members.
 */
package com.as.common;

import com.as.common.messages.MasterRecord;

public class Customer extends MasterRecord {
}
