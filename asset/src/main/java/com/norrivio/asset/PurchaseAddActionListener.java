package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the form's processAction.
 */
final class PurchaseAddActionListener implements ActionListener {
	private AssetPurchasePanel form;

	PurchaseAddActionListener(AssetPurchasePanel form) {
		this.form = form;
	}

	public final void actionPerformed(ActionEvent evt) {
		this.form.processAction(evt);
	}
}
