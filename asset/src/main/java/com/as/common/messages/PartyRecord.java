/*
 * Party record that adds nothing to the fields inherited from AccountMessage.
 */
package com.as.common.messages;

public class PartyRecord extends AccountMessage {
}
