/*
 * Shelf type passed to TaxMasterListener callbacks; it adds nothing to Shelf.
 */
package com.as.common.messages;

public class ShelfMessage extends Shelf {
}
