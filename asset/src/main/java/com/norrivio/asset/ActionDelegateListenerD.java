package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Same as ActionDelegateListenerC: every action event goes to handleAction.
 */
final class ActionDelegateListenerD implements ActionListener {
	private AssetPurchasePanel form;
	
	ActionDelegateListenerD(AssetPurchasePanel assetPurchasePanel) {
		form=assetPurchasePanel;
	}

	public final void actionPerformed(ActionEvent evt) {
		form.handleAction(evt);
	}
}
