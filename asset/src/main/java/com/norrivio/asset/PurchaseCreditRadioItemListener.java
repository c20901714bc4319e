/*
 * Both selection and deselection produce item events, so creditRadioItemStateChanged sees each
 * change and must check the event's state to tell them apart.
 */
package com.norrivio.asset;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards to creditRadioItemStateChanged.
 */
final class PurchaseCreditRadioItemListener implements ItemListener {
	private AssetPurchasePanel form;

	PurchaseCreditRadioItemListener(AssetPurchasePanel form) {
		this.form = form;
	}

	public final void itemStateChanged(ItemEvent evt) {
		this.form.creditRadioItemStateChanged(evt);
	}
}
