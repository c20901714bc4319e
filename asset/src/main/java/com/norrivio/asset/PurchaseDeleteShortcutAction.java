/*
 * Moves focus to the panel's deleteButton with requestFocus, then calls deleteActionPerformed with
 * the shortcut's event. That button must be visible to this package.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PurchaseDeleteShortcutAction implements ActionListener {
	private AssetPurchasePanel form;

	PurchaseDeleteShortcutAction(AssetPurchasePanel form) {
		this.form = form;
	}

	public final void actionPerformed(ActionEvent evt) {
		this.form.deleteButton.requestFocus();
		this.form.deleteActionPerformed(evt);
	}
}
