/*
 * Stand-in for the e-invoice portal, an outside service: it numbers the purchase
 * transactions of the Assets Purchase register (713) from its own counter and keeps the numbers in memory.
 * - InvoiceMessage, failMessage EINVOICE_SER_INV / EINVOICE_SER_SALE (handed on by PurchaseService, "Generate
 *   EInvoice"): the stored transaction of that number gets the next e-invoice number, unless it has one; no answer,
 *   the register shows the number on its next load (PurchaseService.transactions).
 * - ReportMessage GET_SERVICE_IRN (referenceId = the transaction): printRequest false ("Cancel EInvoice") takes the
 *   number away, unanswered; printRequest true ("Print EInvoice") is answered as the register's Print is.
 */
package com.norrivio.server;

import com.as.common.BaseMessage;
import com.as.common.messages.InvoiceMessage;
import com.as.common.messages.ReportMessage;

import java.util.HashMap;
import java.util.Map;

public class EInvoiceService implements Service {

    public static final String IRN = "GET_SERVICE_IRN";

    private final Map<Long, String> numbers = new HashMap<>();
    private long lastNumber;

    /** The e-invoice number of the transaction, or null. */
    public String numberOf(long transactionId) {
        return numbers.get(transactionId);
    }

    @Override
    public void handle(BaseMessage request, ClientLink sender, AssetServer server) {
        PurchaseService purchases = server.service(PurchaseService.class);
        if (request instanceof InvoiceMessage) {
            long id = ((InvoiceMessage) request).getTransactionUid();
            if (purchases.find(id, server) == null) {
                System.out.println("no purchase transaction " + id);
            } else if (!numbers.containsKey(id)) {
                numbers.put(id, "EI-" + (++lastNumber));
            }
            return;
        }
        ReportMessage irn = (ReportMessage) request;
        if (!irn.isPrintRequest()) {
            numbers.remove(irn.getReferenceId());
            return;
        }
        InvoiceMessage print = new InvoiceMessage();
        print.setTransactionType("G");
        print.setTransactionId(irn.getReferenceId());
        print.setPrintRequest(true);
        purchases.invoice(print, sender, server);
    }
}
