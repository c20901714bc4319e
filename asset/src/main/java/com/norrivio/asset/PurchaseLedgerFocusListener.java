package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Only focus gain reaches the form, through ledgerFieldFocusGained. Focus loss is ignored.
 */
final class PurchaseLedgerFocusListener extends FocusAdapter {
	private AssetPurchasePanel form;

	PurchaseLedgerFocusListener(AssetPurchasePanel form) {
		this.form = form;
	}

	/**
	 * Focus gain is forwarded with the event unchanged, and a null form throws
	 * NullPointerException here.
	 */
	public final void focusGained(FocusEvent focusEvent) {
		this.form.ledgerFieldFocusGained(focusEvent);
	}

	public final void focusLost(FocusEvent focusEvent) {
	}
}
