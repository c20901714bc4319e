package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Same as PurchaseAddActionListener: every action event goes to the form's addButtonActionPerformed.
 */
final class PurchaseAddShortcutAction implements ActionListener {
	private AssetPurchasePanel form;

	PurchaseAddShortcutAction(AssetPurchasePanel assetPurchasePanel) {
		this.form = assetPurchasePanel;
	}

	public final void actionPerformed(ActionEvent evt) {
		// Unlike the delete shortcut, focus is not moved to the add button first.
		this.form.addButtonActionPerformed(evt);
	}
}
