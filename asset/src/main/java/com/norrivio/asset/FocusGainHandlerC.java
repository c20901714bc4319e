package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Only focus gain reaches the form, through onInputFocusGained. Focus loss is ignored.
 */
final class FocusGainHandlerC extends FocusAdapter {
	private AssetPurchasePanel form;

	FocusGainHandlerC(AssetPurchasePanel form) {
		this.form = form;
	}

	public final void focusGained(FocusEvent focusEvent) {
		this.form.onInputFocusGained(focusEvent);
	}

	public final void focusLost(FocusEvent focusEvent) {
	}
}
