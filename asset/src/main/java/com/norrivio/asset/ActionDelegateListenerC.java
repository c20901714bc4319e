package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the form's handleAction.
 */
final class ActionDelegateListenerC implements ActionListener {
	private AssetPurchasePanel form;

	ActionDelegateListenerC(AssetPurchasePanel form) {
		this.form = form;
	}

	public final void actionPerformed(ActionEvent evt) {
		this.form.handleAction(evt);
	}
}
