/*
 * Maps focus gain to the panel's onBoxFocusGained and focus loss to onBoxFocusLost, passing each
 * the original event unchanged.
 */
package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class PurchaseTaxAmountFocusListener extends FocusAdapter {
	private AssetPurchasePanel form;

	PurchaseTaxAmountFocusListener(AssetPurchasePanel form) {
		this.form = form;
	}

	public final void focusGained(FocusEvent e) {
		this.form.onBoxFocusGained(e);
	}

	public final void focusLost(FocusEvent e) {
		this.form.onBoxFocusLost(e);
	}
}
