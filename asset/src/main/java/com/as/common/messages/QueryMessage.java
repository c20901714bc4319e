package com.as.common.messages;

/**
 * Reply to a query: the query type (the request's key) and the rows found.
 */
public class QueryMessage extends SlipMessage {
}
