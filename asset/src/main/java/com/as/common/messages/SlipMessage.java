package com.as.common.messages;

/**
 * The items of a transfer slip. Every QueryMessage is one, so the reply to
 * GET_ASST_DETAILS_SHELF can be handed to the slip window.
 */
public class SlipMessage extends ReportMessage {
}
