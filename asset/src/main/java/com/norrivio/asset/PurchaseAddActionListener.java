/*
 * Holds the purchase panel whose add handler runs. PurchaseAddShortcutAction calls the same
 * method, so the button and the shortcut behave alike.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every event unchanged to addButtonActionPerformed.
 */
final class PurchaseAddActionListener implements ActionListener {
	private AssetPurchasePanel form;

	PurchaseAddActionListener(AssetPurchasePanel form) {
		this.form = form;
	}

	public final void actionPerformed(ActionEvent evt) {
		this.form.addButtonActionPerformed(evt);
	}
}
