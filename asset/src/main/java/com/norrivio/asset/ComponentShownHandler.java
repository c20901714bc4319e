package com.norrivio.asset;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Passes component-shown events to the form's formComponentShown handler.
 */
final class ComponentShownHandler extends ComponentAdapter {
	private AssetPurchasePanel form;
	
	ComponentShownHandler(AssetPurchasePanel assetPurchasePanel) {
		form=assetPurchasePanel;
	}

	public final void componentShown(ComponentEvent event) {
		this.form.formComponentShown(event);
	}
}
