package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Deletes without moving focus first, unlike DeleteFocusActionListener, which focuses the button.
 */
final class ActionDelegateListenerE implements ActionListener {
	private AssetPurchasePanel form;

	ActionDelegateListenerE(AssetPurchasePanel assetPurchasePanel) {
		this.form = assetPurchasePanel;
	}

	public final void actionPerformed(ActionEvent evt) {
		this.form.deleteActionPerformed(evt);
	}
}
