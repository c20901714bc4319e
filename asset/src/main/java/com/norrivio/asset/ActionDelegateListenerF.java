package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Same as ActionDelegateListenerA: every action event goes to the form's processAction.
 */
final class ActionDelegateListenerF implements ActionListener {
	private AssetPurchasePanel form;

	ActionDelegateListenerF(AssetPurchasePanel assetPurchasePanel) {
		this.form = assetPurchasePanel;
	}

	public final void actionPerformed(ActionEvent evt) {
		this.form.processAction(evt);
	}
}
