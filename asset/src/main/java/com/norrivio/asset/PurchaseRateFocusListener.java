/*
 * Maps focus gain to the panel's onTextFocusGained and focus loss to onTextFocusLost, handing the
 * event through unchanged to each method.
 */
package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class PurchaseRateFocusListener extends FocusAdapter {
	private AssetPurchasePanel form;

	PurchaseRateFocusListener(AssetPurchasePanel form) {
		this.form = form;
	}

	public final void focusGained(FocusEvent e) {
		this.form.onTextFocusGained(e);
	}

	public final void focusLost(FocusEvent e) {
		this.form.onTextFocusLost(e);
	}
}
