/*
 * Item events fire on both selection and deselection, so the panel method receives both and must
 * tell them apart by the event's state change.
 */
package com.norrivio.asset;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards to cashRadioItemStateChanged.
 */
final class PurchaseCashRadioItemListener implements ItemListener {
	private AssetPurchasePanel form;

	PurchaseCashRadioItemListener(AssetPurchasePanel form) {
		this.form = form;
	}

	public final void itemStateChanged(ItemEvent evt) {
		this.form.cashRadioItemStateChanged(evt);
	}
}
