/*
 * Forwards only mouse-enter events to the panel's onMouseEnter. Clicks, presses and exits keep
 * MouseAdapter's empty defaults.
 */
package com.norrivio.asset;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PurchaseInvoiceAmountMouseListener extends MouseAdapter {
	private AssetPurchasePanel form;

	PurchaseInvoiceAmountMouseListener(AssetPurchasePanel form) {
		this.form = form;
	}

	public final void mouseEntered(MouseEvent evt) {
		this.form.onMouseEnter(evt);
	}
}
