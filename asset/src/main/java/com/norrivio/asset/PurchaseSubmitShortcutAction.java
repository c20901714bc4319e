/*
 * Asks for focus on submitButton with requestFocusInWindow, which only succeeds inside the already
 * focused window. It then runs the same submitActionPerformed used by the submit button.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PurchaseSubmitShortcutAction implements ActionListener {
	private AssetPurchasePanel form;

	PurchaseSubmitShortcutAction(AssetPurchasePanel form) {
		this.form = form;
	}

	public final void actionPerformed(ActionEvent evt) {
		this.form.submitButton.requestFocusInWindow();
		this.form.submitActionPerformed(evt);
	}
}
