package com.as.client.asui.common;

import com.as.common.messages.TransactionBean;

/**
 * Whether a purchase of the purchase report may still be modified or sent for an e-invoice: not once its e-invoice
 * has been generated.
 */
public class TransactionValidator {

    /** False (with a message) when the purchase already has an e-invoice number. */
    public static boolean isValid(TransactionBean purchase) {
        // A blank or whitespace-only number counts as none. The warning shows the trimmed number.
        if (purchase.getEInvoiceNo() != null && !purchase.getEInvoiceNo().trim().isEmpty()) {
            MessageDialogs.showWarning(ClientManager.getInstance().getMainFrame(),
                    "E-Invoice " + purchase.getEInvoiceNo().trim() + " has been generated for this invoice.");
            return false;
        }
        return true;
    }
}
