/*
 * Stand-in for the accounting server: the asset purchases (voucher 570) and the Assets Purchase register (713).
 * - SaleVoucherMessage ADD_ASST_PURCHASE: stored with the next transaction number; VoucherMessage, same key, to the
 *   sender: 443 + voucherNo, 444 when the supplier already has a purchase or invoice with that invoice number, 442 +
 *   failMessage when the supplier, an asset account or the lines are missing.
 * - ReportMessage/DataMessage JIR_A: the register rows (TransactionBean): one per purchase line and one per journal
 *   invoice (JournalInvoiceService), each Amount with its taxes, and its e-invoice number (EInvoiceService), of the
 *   account (0 = the asset accounts the client lists in its ids), entered in the date range (no date = no limit).
 *   Answered under module ASTM, though the request carries no module name.
 * - InvoiceMessage (no key; register Modify/Print, transaction type "G"): the stored transaction as an invoice, flags
 *   echoed; an e-invoice request (failMessage EINVOICE_...) goes to EInvoiceService.
 * - A purchase voucher changed in the journal invoice window (that Modify) is saved by JournalInvoiceService through
 *   modify(), the reverse of the invoice the Modify answers.
 * Purchases and journal invoices are one kind of transaction ("G"), so they share one numbering (nextTransactionId).
 */
package com.norrivio.server;

import static com.as.client.asui.common.ValueFormatter.zeroIfNull;

import com.as.common.BaseMessage;
import com.as.common.LineItem;
import com.as.common.messages.DataMessage;
import com.as.common.messages.InvoiceMessage;
import com.as.common.messages.JournalInvoiceMessage;
import com.as.common.messages.ReportMessage;
import com.as.common.messages.SaleVoucherMessage;
import com.as.common.messages.TransactionBean;
import com.as.common.messages.VoucherMessage;
import com.as.common.utils.DateUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class PurchaseService implements Service {

    public static final String ADD_PURCHASE = "ADD_ASST_PURCHASE";
    public static final String REGISTER = "JIR_A";
    public static final int FAILED = 442;
    public static final int CREATED = 443;
    public static final int DUPLICATE = 444;

    private final List<SaleVoucherMessage> purchases = new ArrayList<>();

    /** The stored purchase vouchers (live list); getVoucherId() is the transaction number. */
    public List<SaleVoucherMessage> purchases() {
        return purchases;
    }

    @Override
    public void handle(BaseMessage request, ClientLink sender, AssetServer server) {
        if (request instanceof SaleVoucherMessage) {
            add((SaleVoucherMessage) request, sender, server);
        } else if (request instanceof InvoiceMessage) {
            invoice((InvoiceMessage) request, sender, server);
        } else {
            register((ReportMessage) request, sender, server);
        }
    }

    private void add(SaleVoucherMessage purchase, ClientLink sender, AssetServer server) {
        VoucherMessage reply = new VoucherMessage();
        reply.setCommand(purchase.getCommand());
        String failure = check(purchase, server.getData());
        if (failure != null) {
            reply.setResponse_id(FAILED);
            reply.setFailMessage(failure);
        } else if (isDuplicate(purchase.getLedgerId(), purchase.getChallanNo().trim(), server)) {
            reply.setResponse_id(DUPLICATE);
        } else {
            purchase.setVoucherId(nextTransactionId(server));
            purchase.setChallanNo(purchase.getChallanNo().trim());
            purchases.add(purchase);
            reply.setResponse_id(CREATED);
            reply.setVoucherNo(purchase.getVoucherId());
        }
        server.reply(sender, reply);
    }

    /** Why the purchase cannot be stored, or null. */
    private static String check(SaleVoucherMessage purchase, ServerData data) {
        if (data.find("LEDGERS", purchase.getLedgerId()) == null) {
            return "Unknown supplier account " + purchase.getLedgerId();
        }
        if (purchase.getVoucherDate() == null || purchase.getChallanNo() == null || purchase.getChallanNo().isBlank()) {
            return "Date and invoice number are required";
        }
        if (purchase.getLineItems() == null || purchase.getLineItems().isEmpty()) {
            return "The purchase has no lines";
        }
        for (Object line : purchase.getLineItems()) {
            if (!isAssetLedger(data, ((LineItem) line).getItemId())) {
                return "Not an asset account: " + ((LineItem) line).getItemId();
            }
        }
        return null;
    }

    private static boolean isAssetLedger(ServerData data, long id) {
        Map<String, String> ledger = data.find("LEDGERS", id);
        Map<String, String> group = ledger == null ? null : data.find("GROUPS", ServerData.number(ledger.get("groupId")));
        if (group == null) {
            return false;
        }
        for (Map<String, String> setting : data.records("CONFIG")) {
            if ("assetGroup".equals(setting.get("key"))) {
                return group.get("name").equals(setting.get("value"));
            }
        }
        return false;
    }

    /** True when the supplier already has a stored purchase or journal invoice with that invoice number. */
    private boolean isDuplicate(long supplierId, String invoiceNo, AssetServer server) {
        for (SaleVoucherMessage stored : purchases) {
            if (stored.getLedgerId() == supplierId && stored.getChallanNo().equalsIgnoreCase(invoiceNo)) {
                return true;
            }
        }
        for (JournalInvoiceMessage stored : journalInvoices(server)) {
            if (stored.getProviderAccountId() == supplierId && invoiceNo.equalsIgnoreCase(stored.getInvoiceNumber())) {
                return true;
            }
        }
        return false;
    }

    /** The number of the next purchase or journal invoice: one more than the highest of both. */
    public long nextTransactionId(AssetServer server) {
        long max = 0;
        for (SaleVoucherMessage stored : purchases) {
            max = Math.max(max, stored.getVoucherId());
        }
        for (JournalInvoiceMessage stored : journalInvoices(server)) {
            max = Math.max(max, stored.getId());
        }
        return max + 1;
    }

    private static List<JournalInvoiceMessage> journalInvoices(AssetServer server) {
        JournalInvoiceService invoices = server.service(JournalInvoiceService.class);
        return invoices == null ? List.of() : invoices.invoices();
    }

    private void register(ReportMessage request, ClientLink sender, AssetServer server) {
        // The report dialog sends the asset accounts as its id list; its refresh sends them back as the items.
        Vector<Long> accounts = request instanceof DataMessage ? request.getSelectedIds() : request.getItems();
        Vector rows = new Vector();
        for (TransactionBean row : transactions(server)) {
            boolean account = request.getAccountId() > 0 ? row.getAccountId() == request.getAccountId()
                    : accounts != null && accounts.contains(row.getAccountId());
            if (account && within(row.getCreatedOn(), request.getFromDate(), request.getToDate())) {
                rows.add(row);
            }
        }
        DataMessage reply = new DataMessage();
        reply.setCommand(request.getCommand());
        reply.setModuleName(AssetServer.MODULE);
        reply.setRows(rows);
        reply.setFromDate(request.getFromDate());
        reply.setToDate(request.getToDate());
        reply.setAccountId(request.getAccountId());
        reply.setSelectedIds(accounts);
        reply.setSalesInvoice(request.isSalesInvoice());
        server.reply(sender, reply);
    }

    private static boolean within(java.util.Date date, java.util.Date from, java.util.Date to) {
        DateUtils dates = DateUtils.getInstance();
        return date != null && (from == null || dates.compare(date, from) >= 0) && (to == null || dates.compare(date, to) <= 0);
    }

    /**
     * Every purchase transaction as register rows, by date: a row per purchase line (its asset account, its amount
     * with its share of the taxes) and a row per journal invoice.
     */
    public List<TransactionBean> transactions(AssetServer server) {
        List<TransactionBean> rows = new ArrayList<>();
        for (SaleVoucherMessage purchase : purchases) {
            InvoiceMessage whole = asInvoice(purchase);
            BigDecimal tax1Left = zeroIfNull(purchase.getTax1Amount());
            BigDecimal tax2Left = zeroIfNull(purchase.getTax2Amount());
            BigDecimal amountLeft = zeroIfNull(purchase.getItemTotal());
            for (Object item : purchase.getLineItems()) {
                LineItem line = (LineItem) item;
                BigDecimal amount = zeroIfNull(line.getAmount());
                // Each line takes the taxes in proportion to its amount; the last takes what is left.
                BigDecimal tax1 = share(tax1Left, amount, amountLeft);
                BigDecimal tax2 = share(tax2Left, amount, amountLeft);
                tax1Left = tax1Left.subtract(tax1);
                tax2Left = tax2Left.subtract(tax2);
                amountLeft = amountLeft.subtract(amount);
                TransactionBean row = new TransactionBean();
                copy(whole, row);
                row.setDrAccountId(line.getItemId());
                row.setAssessableValue(amount);
                row.setTax1Amount(tax1);
                row.setTax2Amount(tax2);
                row.setAmount(amount.add(tax1).add(tax2));
                row.setInvoiceAmount(row.getAmount());
                row.setOldName("Purchase");
                rows.add(row);
            }
        }
        for (JournalInvoiceMessage invoice : journalInvoices(server)) {
            TransactionBean row = new TransactionBean();
            copy(invoice, row);
            row.setAmount(zeroIfNull(invoice.getAmount()).add(zeroIfNull(invoice.getTax1Amount()))
                    .add(zeroIfNull(invoice.getTax2Amount())));
            row.setInvoiceAmount(row.getAmount());
            row.setOldName("Journal Invoice");
            rows.add(row);
        }
        EInvoiceService einvoices = server.service(EInvoiceService.class);
        for (TransactionBean row : rows) {
            row.setEInvoiceNo(einvoices.numberOf(row.getId()));
        }
        rows.sort(Comparator.comparing(TransactionBean::getCreatedOn, Comparator.nullsFirst(Comparator.naturalOrder()))
                .thenComparingLong(TransactionBean::getId));
        return rows;
    }

    private static BigDecimal share(BigDecimal left, BigDecimal amount, BigDecimal amountLeft) {
        if (amountLeft.signum() == 0 || amount.compareTo(amountLeft) >= 0) {
            return left;
        }
        return left.multiply(amount).divide(amountLeft, 2, RoundingMode.HALF_UP);
    }

    private static InvoiceMessage asInvoice(SaleVoucherMessage purchase) {
        InvoiceMessage invoice = new InvoiceMessage();
        invoice.setId(purchase.getVoucherId());
        invoice.setEntryDate(purchase.getVoucherDate());
        invoice.setInvoiceDate(purchase.getVoucherDate());
        invoice.setInvoiceNumber(purchase.getChallanNo());
        invoice.setDrAccountId(((LineItem) purchase.getLineItems().get(0)).getItemId());
        invoice.setProviderAccountId(purchase.getLedgerId());
        invoice.setTax1Id(purchase.getTax1Id());
        invoice.setTax1Amount(purchase.getTax1Amount());
        invoice.setTax2Id(purchase.getTax2Id());
        invoice.setTax2Amount(purchase.getTax2Amount());
        invoice.setAssessableValue(purchase.getItemTotal());
        // The journal window's Amount is before taxes: it adds the taxes and discount to it for the invoice amount.
        invoice.setAmount(purchase.getItemTotal());
        invoice.setDiscount(purchase.getDiscount());
        invoice.setInvoiceAmount(purchase.getInvoiceAmount());
        SaleVoucherMessage.DispatchDetails dispatch = purchase.getDispatchDetails();
        invoice.setGrossWeight(dispatch.getGrossWeight());
        invoice.setNetWeight(dispatch.getNetWeight());
        invoice.setNoOfCases(dispatch.getNoOfCases());
        invoice.setGrVehicleNumber(dispatch.getGrVehicleNo());
        invoice.setPaymentTerms(dispatch.getPaymentTerms());
        invoice.setDestination(dispatch.getDestination());
        invoice.setDeliveryTerms(dispatch.getDeliveryTerms());
        invoice.setDeliveryMode(dispatch.getDeliveryMode());
        invoice.setRemarks(purchase.getRemarks());
        invoice.setCreditDays((int) purchase.getCreditDays());
        invoice.setReference(purchase.getReference());
        return invoice;
    }

    /** Copies the invoice fields of one journal invoice into another. */
    private static void copy(JournalInvoiceMessage from, JournalInvoiceMessage to) {
        to.setId(from.getId());
        to.setEntryDate(from.getEntryDate());
        to.setInvoiceDate(from.getInvoiceDate());
        to.setInvoiceNumber(from.getInvoiceNumber());
        to.setDrAccountId(from.getDrAccountId());
        to.setProviderAccountId(from.getProviderAccountId());
        to.setTax1Id(from.getTax1Id());
        to.setTax1Code(from.getTax1Code());
        to.setTax1Amount(from.getTax1Amount());
        to.setTax2Id(from.getTax2Id());
        to.setTax2Code(from.getTax2Code());
        to.setTax2Amount(from.getTax2Amount());
        to.setAssessableValue(from.getAssessableValue());
        to.setAmount(from.getAmount());
        to.setDiscount(from.getDiscount());
        to.setInvoiceAmount(from.getInvoiceAmount());
        to.setGrossWeight(from.getGrossWeight());
        to.setNetWeight(from.getNetWeight());
        to.setNoOfCases(from.getNoOfCases());
        to.setGrVehicleNumber(from.getGrVehicleNumber());
        to.setPaymentTerms(from.getPaymentTerms());
        to.setDestination(from.getDestination());
        to.setDeliveryTerms(from.getDeliveryTerms());
        to.setDeliveryMode(from.getDeliveryMode());
        to.setRemarks(from.getRemarks());
        to.setCreditDays(from.getCreditDays());
        to.setReference(from.getReference());
        to.setAttachments(from.getAttachments());
    }

    /**
     * The stored purchase voucher (as one invoice: debit account = its first line's asset account) or journal invoice
     * of that transaction number, or null.
     */
    public InvoiceMessage find(long transactionId, AssetServer server) {
        SaleVoucherMessage purchase = purchase(transactionId);
        if (purchase != null) {
            return asInvoice(purchase);
        }
        for (JournalInvoiceMessage invoice : journalInvoices(server)) {
            if (invoice.getId() == transactionId) {
                InvoiceMessage found = new InvoiceMessage();
                copy(invoice, found);
                return found;
            }
        }
        return null;
    }

    /** The stored purchase voucher of that transaction number, or null. */
    public SaleVoucherMessage purchase(long transactionId) {
        for (SaleVoucherMessage purchase : purchases) {
            if (purchase.getVoucherId() == transactionId) {
                return purchase;
            }
        }
        return null;
    }

    /**
     * A purchase modified in the journal invoice window (register Modify): asInvoice in reverse. The date is the entry
     * date; the lines keep their asset accounts and share the new assessable value in proportion to their amounts.
     */
    public void modify(SaleVoucherMessage purchase, JournalInvoiceMessage invoice, ServerData data) {
        BigDecimal valueLeft = zeroIfNull(invoice.getAssessableValue());
        BigDecimal amountLeft = zeroIfNull(purchase.getItemTotal());
        for (Object item : purchase.getLineItems()) {
            LineItem line = (LineItem) item;
            BigDecimal old = zeroIfNull(line.getAmount());
            BigDecimal amount = share(valueLeft, old, amountLeft);
            valueLeft = valueLeft.subtract(amount);
            amountLeft = amountLeft.subtract(old);
            line.setAmount(amount);
            line.setTaxableAmount(amount);
            line.setTotalAmount(amount);
            if (line.getQuantity() != null && line.getQuantity().signum() != 0) {
                line.setRate(amount.divide(line.getQuantity(), 2, RoundingMode.HALF_UP));
                line.setNetRate(line.getRate());
            }
        }
        purchase.setVoucherDate(invoice.getEntryDate());
        purchase.setChallanNo(invoice.getInvoiceNumber());
        purchase.setLedgerId(invoice.getProviderAccountId());
        purchase.setTax1Id(invoice.getTax1Id());
        purchase.setTax1Account(taxAccount(data, invoice.getTax1Id()));
        purchase.setTax1Amount(invoice.getTax1Amount());
        purchase.setTax2Id(invoice.getTax2Id());
        purchase.setTax2Account(taxAccount(data, invoice.getTax2Id()));
        purchase.setTax2Amount(invoice.getTax2Amount());
        purchase.setItemTotal(invoice.getAssessableValue());
        purchase.setDiscount(invoice.getDiscount());
        purchase.setInvoiceAmount(invoice.getInvoiceAmount());
        SaleVoucherMessage.DispatchDetails dispatch = purchase.getDispatchDetails();
        dispatch.setGrossWeight(invoice.getGrossWeight());
        dispatch.setNetWeight(invoice.getNetWeight());
        dispatch.setNoOfCases(invoice.getNoOfCases());
        dispatch.setGrVehicleNo(invoice.getGrVehicleNumber());
        dispatch.setPaymentTerms(invoice.getPaymentTerms());
        dispatch.setDestination(invoice.getDestination());
        dispatch.setDeliveryTerms(invoice.getDeliveryTerms());
        dispatch.setDeliveryMode(invoice.getDeliveryMode());
        purchase.setRemarks(invoice.getRemarks());
        purchase.setCreditDays(invoice.getCreditDays());
        purchase.setReference(invoice.getReference());
    }

    /** The ledger a tax is posted to (TAXES accountId), 0 for none. */
    private static long taxAccount(ServerData data, long taxId) {
        Map<String, String> tax = data.find("TAXES", taxId);
        return tax == null ? 0 : ServerData.number(tax.get("accountId"));
    }

    /** Modify / Print of a register row: the stored transaction as an invoice of type "G", the request's flags kept. */
    void invoice(InvoiceMessage request, ClientLink sender, AssetServer server) {
        if (request.getFailMessage() != null && request.getFailMessage().startsWith("EINVOICE")) {
            server.service(EInvoiceService.class).handle(request, sender, server);
            return;
        }
        InvoiceMessage reply = find(request.getTransactionUid(), server);
        if (reply == null) {
            System.out.println("no purchase transaction " + request.getTransactionUid());
            return;
        }
        reply.setCommand(request.getCommand());
        reply.setTransactionType(request.getTransactionType());
        reply.setModifyRequest(request.isModifyRequest());
        reply.setPrintRequest(request.isPrintRequest());
        server.reply(sender, reply);
    }
}
