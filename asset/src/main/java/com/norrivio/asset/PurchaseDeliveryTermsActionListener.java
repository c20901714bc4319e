/*
 * Keeps only a purchase panel reference. The action handler body is empty, so events fired here
 * have no effect.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PurchaseDeliveryTermsActionListener implements ActionListener {
	private AssetPurchasePanel form;
	
	PurchaseDeliveryTermsActionListener(AssetPurchasePanel assetPurchasePanel) {
		form=assetPurchasePanel;
	}

	public final void actionPerformed(ActionEvent evt) {
	}
}
