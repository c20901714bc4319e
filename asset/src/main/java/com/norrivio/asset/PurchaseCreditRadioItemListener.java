package com.norrivio.asset;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Every item selection change is passed to the form's processItemChange.
 */
final class PurchaseCreditRadioItemListener implements ItemListener {
	private AssetPurchasePanel form;

	PurchaseCreditRadioItemListener(AssetPurchasePanel form) {
		this.form = form;
	}

	public final void itemStateChanged(ItemEvent evt) {
		this.form.processItemChange(evt);
	}
}
