package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Submits directly, without first moving focus as SubmitFocusActionListener does.
 */
final class ActionDelegateListenerB implements ActionListener {
	private AssetPurchasePanel form;

	ActionDelegateListenerB(AssetPurchasePanel form) {
		this.form = form;
	}

	public final void actionPerformed(ActionEvent evt) {
		this.form.submitActionPerformed(evt);
	}
}
