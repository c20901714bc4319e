/*
 * Stand-in for the accounting server: the journal (purchase, repair, expense) invoices of the journal invoice window.
 * JournalInvoiceMessage, key "JInvoice" (ClientManager.sendJournalInvoice). Answered to the sender with a
 * VoucherMessage under the same key:
 * - new invoice: 443 + voucherNo (the next transaction number, shared with the purchases), 444 when the provider
 *   already has an invoice or purchase with that invoice number, 442 + failMessage when an account is unknown or the
 *   date or invoice number is missing;
 * - modifyRequest (id = the invoice modified): 543 + voucherNo when the stored invoice is replaced, or when the id is
 *   a purchase voucher (the register's Modify loads those in this window too) and PurchaseService.modify applied the
 *   values to it; 542 + failMessage otherwise (no such invoice or purchase, duplicate invoice number, unknown account).
 * The register's Modify fetches a stored invoice through PurchaseService (InvoiceMessage requests).
 */
package com.norrivio.server;

import com.as.common.BaseMessage;
import com.as.common.messages.JournalInvoiceMessage;
import com.as.common.messages.SaleVoucherMessage;
import com.as.common.messages.VoucherMessage;

import java.util.ArrayList;
import java.util.List;

public class JournalInvoiceService implements Service {

    public static final String KEY = "JInvoice";
    public static final int FAILED = PurchaseService.FAILED;
    public static final int CREATED = PurchaseService.CREATED;
    public static final int DUPLICATE = PurchaseService.DUPLICATE;
    public static final int MODIFY_FAILED = 542;
    public static final int MODIFIED = 543;

    private final List<JournalInvoiceMessage> invoices = new ArrayList<>();

    /** The stored invoices (live list); getId() is the voucher (transaction) number. */
    public List<JournalInvoiceMessage> invoices() {
        return invoices;
    }

    @Override
    public void handle(BaseMessage request, ClientLink sender, AssetServer server) {
        JournalInvoiceMessage invoice = (JournalInvoiceMessage) request;
        VoucherMessage reply = new VoucherMessage();
        reply.setCommand(invoice.getCommand());
        String failure = check(invoice, server.getData());
        if (failure == null) {
            invoice.setInvoiceNumber(invoice.getInvoiceNumber().trim());
        }
        if (invoice.isModifyRequest()) {
            int stored = indexOf(invoice.getId());
            PurchaseService purchases = server.service(PurchaseService.class);
            SaleVoucherMessage purchase = stored < 0 ? purchases.purchase(invoice.getId()) : null;
            if (failure == null && stored < 0 && purchase == null) {
                failure = "No journal invoice or purchase " + invoice.getId();
            } else if (failure == null && isDuplicate(invoice, server)) {
                failure = "Duplicate invoice number " + invoice.getInvoiceNumber();
            }
            if (failure == null && purchase != null) {
                purchases.modify(purchase, invoice, server.getData());
            } else if (failure == null) {
                invoice.setModifyRequest(false);
                invoices.set(stored, invoice);
            }
            reply.setResponse_id(failure == null ? MODIFIED : MODIFY_FAILED);
        } else if (failure != null) {
            reply.setResponse_id(FAILED);
        } else if (isDuplicate(invoice, server)) {
            reply.setResponse_id(DUPLICATE);
        } else {
            invoice.setId(server.service(PurchaseService.class).nextTransactionId(server));
            invoices.add(invoice);
            reply.setResponse_id(CREATED);
        }
        reply.setFailMessage(failure);
        if (failure == null) {
            reply.setVoucherNo(invoice.getId());
        }
        server.reply(sender, reply);
    }

    /** Why the invoice cannot be stored, or null. */
    private static String check(JournalInvoiceMessage invoice, ServerData data) {
        if (data.find("LEDGERS", invoice.getDrAccountId()) == null) {
            return "Unknown Dr account " + invoice.getDrAccountId();
        }
        if (data.find("LEDGERS", invoice.getProviderAccountId()) == null) {
            return "Unknown service provider " + invoice.getProviderAccountId();
        }
        if (invoice.getEntryDate() == null || invoice.getInvoiceNumber() == null || invoice.getInvoiceNumber().isBlank()) {
            return "Date and invoice number are required";
        }
        return null;
    }

    private int indexOf(long id) {
        for (int i = 0; i < invoices.size(); i++) {
            if (invoices.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /** True when the provider has another invoice, or another purchase, with this invoice number. */
    private boolean isDuplicate(JournalInvoiceMessage invoice, AssetServer server) {
        String number = invoice.getInvoiceNumber();
        for (JournalInvoiceMessage other : invoices) {
            if (other.getProviderAccountId() == invoice.getProviderAccountId()
                    && number.equalsIgnoreCase(other.getInvoiceNumber())
                    && !(invoice.isModifyRequest() && other.getId() == invoice.getId())) {
                return true;
            }
        }
        for (SaleVoucherMessage purchase : server.service(PurchaseService.class).purchases()) {
            if (purchase.getLedgerId() == invoice.getProviderAccountId() && number.equalsIgnoreCase(purchase.getChallanNo())
                    && !(invoice.isModifyRequest() && purchase.getVoucherId() == invoice.getId())) {
                return true;
            }
        }
        return false;
    }
}
