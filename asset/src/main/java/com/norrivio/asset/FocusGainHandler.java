package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus gain runs the form's selectTextOnFocus. Focus loss does nothing.
 */
final class FocusGainHandler extends FocusAdapter {
	private AssetPurchasePanel form;

	FocusGainHandler(AssetPurchasePanel form) {
		this.form = form;
	}

	public final void focusGained(FocusEvent focusEvent) {
		this.form.selectTextOnFocus(focusEvent);
	}
}
