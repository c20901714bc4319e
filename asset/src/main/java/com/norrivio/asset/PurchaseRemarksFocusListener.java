package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Only focus gain reaches the form, through remarksTextFieldFocusGained. Focus loss is ignored.
 */
final class PurchaseRemarksFocusListener extends FocusAdapter {
	private AssetPurchasePanel form;

	PurchaseRemarksFocusListener(AssetPurchasePanel form) {
		this.form = form;
	}

	/**
	 * Focus gain is forwarded with the event unchanged, and a null form throws
	 * NullPointerException here.
	 */
	public final void focusGained(FocusEvent focusEvent) {
		this.form.remarksTextFieldFocusGained(focusEvent);
	}

	public final void focusLost(FocusEvent focusEvent) {
	}
}
