/*
 * Holds the purchase panel, but its action handler is empty, so pressing Enter or firing an action
 * does nothing.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PurchaseCreditDaysActionListener implements ActionListener {
	private AssetPurchasePanel form;
	
	PurchaseCreditDaysActionListener(AssetPurchasePanel assetPurchasePanel) {
		form=assetPurchasePanel;
	}

	public final void actionPerformed(ActionEvent evt) {
	}
}
