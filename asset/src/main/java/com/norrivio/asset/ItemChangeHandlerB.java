package com.norrivio.asset;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Every item selection change is passed to the form's processItemChange.
 */
final class ItemChangeHandlerB implements ItemListener {
	private AssetPurchasePanel form;

	ItemChangeHandlerB(AssetPurchasePanel form) {
		this.form = form;
	}

	public final void itemStateChanged(ItemEvent evt) {
		this.form.processItemChange(evt);
	}
}
