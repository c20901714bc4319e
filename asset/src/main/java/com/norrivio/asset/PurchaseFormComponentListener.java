/*
 * Reacts only when the component is shown, calling formComponentShown. Hide, move and resize
 * events fall to ComponentAdapter's empty defaults.
 */
package com.norrivio.asset;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class PurchaseFormComponentListener extends ComponentAdapter {
	private AssetPurchasePanel form;
	
	PurchaseFormComponentListener(AssetPurchasePanel assetPurchasePanel) {
		form=assetPurchasePanel;
	}

	public final void componentShown(ComponentEvent event) {
		this.form.formComponentShown(event);
	}
}
