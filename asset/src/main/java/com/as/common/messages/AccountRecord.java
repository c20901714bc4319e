/*
 * Adds nothing to Ledger; all its fields and behaviour come from Ledger.
 */
package com.as.common.messages;

import com.as.common.Ledger;

public class AccountRecord extends Ledger {
}
