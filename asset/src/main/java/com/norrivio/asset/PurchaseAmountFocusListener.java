/*
 * Maps focus gain to the panel's onCellFocusGained and focus loss to onCellFocusLost, passing the
 * event through unchanged to each.
 */
package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class PurchaseAmountFocusListener extends FocusAdapter {
	private AssetPurchasePanel form;

	PurchaseAmountFocusListener(AssetPurchasePanel Form) {
		this.form = Form;
	}

	public final void focusGained(FocusEvent focusEvent) {
		this.form.onCellFocusGained(focusEvent);
	}

	public final void focusLost(FocusEvent focusEvent) {
		this.form.onCellFocusLost(focusEvent);
	}
}
