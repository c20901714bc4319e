/*
 * Adds nothing to Document, so a grade is a plain MasterRecord too.
 */
package com.as.common.messages;

public class Grade extends Document {
}
