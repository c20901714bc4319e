/*
 * Calls the panel's selectTextOnFocus whenever its component gains focus. Focus loss keeps
 * FocusAdapter's empty default.
 */
package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class PurchaseFieldFocusListener extends FocusAdapter {
	private AssetPurchasePanel form;

	PurchaseFieldFocusListener(AssetPurchasePanel form) {
		this.form = form;
	}

	public final void focusGained(FocusEvent focusEvent) {
		this.form.selectTextOnFocus(focusEvent);
	}
}
