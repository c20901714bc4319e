/*
 * Adds nothing to AccountRecord and carries the same ledger fields unchanged.
 */
package com.as.common.messages;

public class AccountMessage extends AccountRecord {
}
