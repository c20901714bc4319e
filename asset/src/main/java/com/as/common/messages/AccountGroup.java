/*
 * An account group carried as a plain MasterRecord, with no members added.
 */
package com.as.common.messages;

public class AccountGroup extends MasterRecord {
}
