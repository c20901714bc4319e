package com.norrivio.asset;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Every item selection change is passed to the form's handleItemChange.
 */
final class PurchaseCashRadioItemListener implements ItemListener {
	private AssetPurchasePanel form;

	PurchaseCashRadioItemListener(AssetPurchasePanel form) {
		this.form = form;
	}

	public final void itemStateChanged(ItemEvent evt) {
		this.form.handleItemChange(evt);
	}
}
