/*
 * A document carried as a plain MasterRecord, with no members added.
 */
package com.as.common.messages;

public class Document extends MasterRecord {
}
