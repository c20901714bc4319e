/*
 * Forwards focus gain to the panel's onFieldFocusGained and focus loss to onFieldFocusLost, giving
 * each the original event unchanged.
 */
package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class PurchaseQuantityFocusListener extends FocusAdapter {
	private AssetPurchasePanel form;

	PurchaseQuantityFocusListener(AssetPurchasePanel form) {
		this.form = form;
	}

	public final void focusGained(FocusEvent focusEvent) {
		this.form.onFieldFocusGained(focusEvent);
	}

	public final void focusLost(FocusEvent focusEvent) {
		this.form.onFieldFocusLost(focusEvent);
	}
}
