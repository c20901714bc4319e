package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Deletes without moving focus first, unlike PurchaseDeleteShortcutAction, which focuses the button.
 */
final class PurchaseDeleteActionListener implements ActionListener {
	private AssetPurchasePanel form;

	PurchaseDeleteActionListener(AssetPurchasePanel assetPurchasePanel) {
		this.form = assetPurchasePanel;
	}

	public final void actionPerformed(ActionEvent evt) {
		// Same handler as PurchaseDeleteShortcutAction; only the focus step differs between the
		// two paths.
		this.form.deleteActionPerformed(evt);
	}
}
