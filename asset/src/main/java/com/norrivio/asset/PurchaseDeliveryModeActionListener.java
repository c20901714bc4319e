/*
 * Stores the purchase panel, but the empty actionPerformed means action events from this component
 * run no panel code.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PurchaseDeliveryModeActionListener implements ActionListener {
	private AssetPurchasePanel form;
	
	PurchaseDeliveryModeActionListener(AssetPurchasePanel assetPurchasePanel) {
		form=assetPurchasePanel;
	}

	public final void actionPerformed(ActionEvent evt) {
	}
}
