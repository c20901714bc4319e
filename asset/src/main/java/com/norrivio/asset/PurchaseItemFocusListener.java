package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Only focus gain reaches the form, through itemFieldFocusGained. Focus loss is ignored.
 */
final class PurchaseItemFocusListener extends FocusAdapter {
	private AssetPurchasePanel form;

	PurchaseItemFocusListener(AssetPurchasePanel form) {
		this.form = form;
	}

	public final void focusGained(FocusEvent focusEvent) {
		// The focus event passes through unchanged, and a null form throws NullPointerException
		// here.
		this.form.itemFieldFocusGained(focusEvent);
	}

	public final void focusLost(FocusEvent focusEvent) {
	}
}
