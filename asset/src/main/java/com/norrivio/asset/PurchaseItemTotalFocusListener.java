/*
 * Only focusLost is overridden, and it is empty. focusGained stays FocusAdapter's default, so
 * neither focus change does anything.
 */
package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class PurchaseItemTotalFocusListener extends FocusAdapter {
	private AssetPurchasePanel form;
	
	PurchaseItemTotalFocusListener(AssetPurchasePanel assetPurchasePanel) {
		form=assetPurchasePanel;
	}

	public final void focusLost(FocusEvent focusEvent) {
	}
}
