/*
 * Unlike the delete and submit shortcuts, this one does not move focus before calling
 * cancelButtonActionPerformed, so focus stays where it was.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Same as PurchaseCancelActionListener, for Ctrl+W.
 */
final class PurchaseCancelShortcutAction implements ActionListener {
	private AssetPurchasePanel form;
	
	PurchaseCancelShortcutAction(AssetPurchasePanel assetPurchasePanel) {
		form=assetPurchasePanel;
	}

	public final void actionPerformed(ActionEvent evt) {
		form.cancelButtonActionPerformed(evt);
	}
}
