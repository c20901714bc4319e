/*
 * Stores the purchase panel, yet actionPerformed has an empty body, so action events on this
 * component trigger nothing.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PurchaseAmountActionListener implements ActionListener {
	private AssetPurchasePanel form;
	
	PurchaseAmountActionListener(AssetPurchasePanel assetPurchasePanel) {
		form=assetPurchasePanel;
	}

	public final void actionPerformed(ActionEvent evt) {
	}
}
