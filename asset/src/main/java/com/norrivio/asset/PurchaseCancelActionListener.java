/*
 * Shares cancelButtonActionPerformed with PurchaseCancelShortcutAction, so cancelling by button or
 * by shortcut reaches one panel method with the triggering event.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every event to cancelButtonActionPerformed.
 */
final class PurchaseCancelActionListener implements ActionListener {
	private AssetPurchasePanel form;

	PurchaseCancelActionListener(AssetPurchasePanel form) {
		this.form = form;
	}

	public final void actionPerformed(ActionEvent evt) {
		this.form.cancelButtonActionPerformed(evt);
	}
}
