/*
 * Overrides only keyTyped, with an empty body. The other key callbacks keep KeyAdapter's empty
 * defaults.
 */
package com.norrivio.asset;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class PurchaseQuantityKeyListener extends KeyAdapter {
	private AssetPurchasePanel form;
	
	PurchaseQuantityKeyListener(AssetPurchasePanel assetPurchasePanel) {
		form=assetPurchasePanel;
	}

	public final void keyTyped(KeyEvent keyEvent) {
	}
}
