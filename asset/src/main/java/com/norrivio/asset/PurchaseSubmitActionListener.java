package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Submits directly, without first moving focus as PurchaseSubmitShortcutAction does.
 */
final class PurchaseSubmitActionListener implements ActionListener {
	private AssetPurchasePanel form;

	PurchaseSubmitActionListener(AssetPurchasePanel form) {
		this.form = form;
	}

	public final void actionPerformed(ActionEvent evt) {
		// Focus stays where it was, and the submit handler receives the original event.
		this.form.submitActionPerformed(evt);
	}
}
