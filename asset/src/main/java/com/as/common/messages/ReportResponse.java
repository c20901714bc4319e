/*
 * Report reply type that adds nothing to the fields of ReportMessage.
 */
package com.as.common.messages;

public class ReportResponse extends ReportMessage {
}
