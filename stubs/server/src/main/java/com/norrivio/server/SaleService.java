/*
 * Stand-in for the accounting server: the asset sale voucher (571).
 * - SaleVoucherMessage (the form sends no key): checked (customer and sale book ledgers, a cash sale needing no
 *   customer, date, lines of known items within their stock and batches, known taxes), stored with the next invoice
 *   number and the items' stock lowered;
 *   the voucher goes back to the sender with voucherId = invoiceNo and 443, or 442 and the reason as failMessage.
 *   A modify request (modifyRequest) replaces the stored voucher of its voucherId and keeps its number.
 * - RateQuery getRateTax: the item's rate for the ledger (of the last stored sale of the item to it, else the item's
 *   own rate), then the item's batches with a quantity left (BatchListMessage).
 * - VoucherRequest SVoucher (record = a sale setting, i.e. its customer): the customer's open order numbers up to the
 *   date (ItemListMessage of BatchItem); AcceptRequest SaleAccept: its accepted open order lines (LineItem, orderId).
 */
package com.norrivio.server;

import com.as.common.BaseMessage;
import com.as.common.BatchInfo;
import com.as.common.BatchItem;
import com.as.common.LineItem;
import com.as.common.messages.AcceptRequest;
import com.as.common.messages.BatchListMessage;
import com.as.common.messages.ItemListMessage;
import com.as.common.messages.RateQuery;
import com.as.common.messages.SaleVoucherMessage;
import com.as.common.messages.VoucherRequest;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Date;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class SaleService implements Service {

    public static final String RATE = "getRateTax";
    public static final String ORDERS = "SVoucher";
    public static final String ACCEPTED = "SaleAccept";
    public static final int SAVED = 443;
    public static final int REFUSED = 442;

    private final List<SaleVoucherMessage> sales = new ArrayList<>();

    @Override
    public void handle(BaseMessage request, ClientLink sender, AssetServer server) {
        ServerData data = server.getData();
        if (request instanceof SaleVoucherMessage) {
            save((SaleVoucherMessage) request, data);
            server.reply(sender, request);
        } else if (request instanceof RateQuery) {
            RateQuery query = (RateQuery) request;
            query.setRate(rate(query.getLedgerId(), query.getItemId(), data));
            server.reply(sender, query);
            BatchListMessage batches = new BatchListMessage();
            batches.setCommand(query.getCommand());
            batches.setBatches(batches(query.getItemId(), data));
            server.reply(sender, batches);
        } else {
            VoucherRequest orders = (VoucherRequest) request;
            ItemListMessage reply = new ItemListMessage();
            reply.setCommand(orders.getCommand());
            Map<String, String> customer = customer(orders.getRecordId(), data);
            reply.setLedgerId(customer == null ? 0 : ServerData.number(customer.get("id")));
            reply.setItems(orderRows(reply.getLedgerId(), orders.getDate(), request instanceof AcceptRequest, data));
            server.reply(sender, reply);
        }
    }

    /** Stores the voucher (or refuses it) and sets the reply's status on it. */
    private void save(SaleVoucherMessage voucher, ServerData data) {
        int index = sales.indexOf(voucher.isModifyRequest() ? find(voucher.getVoucherId()) : null);
        // A modified voucher is checked without the one it replaces (whose stock is given back meanwhile).
        SaleVoucherMessage old = index < 0 ? null : sales.remove(index);
        if (old != null) {
            move(old, BigDecimal.ONE, data);
        }
        String failure = voucher.isModifyRequest() && old == null ? "No sale voucher " + voucher.getVoucherId()
                : check(voucher, data);
        SaleVoucherMessage kept = failure == null ? voucher : old;
        voucher.setResponse_id(failure == null ? SAVED : REFUSED);
        voucher.setFailMessage(failure);
        if (failure == null && old == null) {
            long number = 1;
            for (SaleVoucherMessage stored : sales) {
                number = Math.max(number, stored.getInvoiceNo() + 1);
            }
            voucher.setVoucherId(number);
            voucher.setInvoiceNo(number);
        }
        if (kept != null) {
            sales.add(index < 0 ? sales.size() : index, kept);
            move(kept, BigDecimal.ONE.negate(), data);
        }
    }

    /** Why the voucher cannot be stored, or null. */
    private String check(SaleVoucherMessage voucher, ServerData data) {
        // A cash sale (cash flag Y) may come without a ledger.
        boolean cashWithoutLedger = "Y".equals(voucher.getCashFlag()) && voucher.getLedgerId() == 0;
        if (!cashWithoutLedger && data.find("LEDGERS", voucher.getLedgerId()) == null) {
            return "Unknown ledger " + voucher.getLedgerId();
        }
        if (data.find("LEDGERS", voucher.getSaleBookId()) == null) {
            return "Unknown sale book " + voucher.getSaleBookId();
        }
        if (voucher.getVoucherDate() == null) {
            return "The voucher has no date";
        }
        if (voucher.getLineItems() == null || voucher.getLineItems().isEmpty()) {
            return "The voucher has no lines";
        }
        for (long tax : new long[]{voucher.getTax1Id(), voucher.getTax2Id()}) {
            if (tax != 0 && data.find("TAXES", tax) == null) {
                return "Unknown tax " + tax;
            }
        }
        for (Object row : voucher.getLineItems()) {
            LineItem line = (LineItem) row;
            Map<String, String> item = data.find("ITEMS", line.getItemId());
            if (item == null) {
                return "Unknown item " + line.getItemId();
            }
            if (line.getQuantity() == null || line.getQuantity().signum() <= 0) {
                return "No quantity of " + item.get("name");
            }
            if (taken(voucher, line.getItemId(), null, data).compareTo(amount(item.get("stock"))) > 0) {
                return "Only " + item.get("stock") + " of " + item.get("name") + " in stock";
            }
            Map<String, String> batch = batch(line, data);
            if (batch != null && taken(voucher, line.getItemId(), batch, data).compareTo(left(batch, data)) > 0) {
                return "Only " + left(batch, data) + " of " + item.get("name") + " left in batch " + batch.get("batchNo");
            }
        }
        return null;
    }

    /** The quantity the voucher takes of the item (from the batch only, when one is given). */
    private static BigDecimal taken(SaleVoucherMessage voucher, long itemId, Map<String, String> batch, ServerData data) {
        BigDecimal quantity = BigDecimal.ZERO;
        for (Object row : voucher.getLineItems()) {
            LineItem line = (LineItem) row;
            if (line.getItemId() == itemId && (batch == null || batch == batch(line, data))) {
                quantity = quantity.add(line.getQuantity());
            }
        }
        return quantity;
    }

    /** Adds the voucher's quantities, times the sign, to its items' stock. */
    private static void move(SaleVoucherMessage voucher, BigDecimal sign, ServerData data) {
        for (Object row : voucher.getLineItems()) {
            LineItem line = (LineItem) row;
            Map<String, String> item = data.find("ITEMS", line.getItemId());
            item.put("stock", amount(item.get("stock")).add(line.getQuantity().multiply(sign)).toPlainString());
        }
    }

    private SaleVoucherMessage find(long voucherId) {
        for (SaleVoucherMessage stored : sales) {
            if (stored.getVoucherId() == voucherId) {
                return stored;
            }
        }
        return null;
    }

    /** The rate of the item's last stored sale to the ledger, else the item's own rate. */
    private BigDecimal rate(long ledgerId, long itemId, ServerData data) {
        for (int i = sales.size() - 1; i >= 0; i--) {
            if (sales.get(i).getLedgerId() == ledgerId) {
                for (Object row : sales.get(i).getLineItems()) {
                    if (((LineItem) row).getItemId() == itemId) {
                        return ((LineItem) row).getRate();
                    }
                }
            }
        }
        Map<String, String> item = data.find("ITEMS", itemId);
        return item == null ? null : amount(item.get("rate"));
    }

    /** The item's batches with a quantity left. */
    private Vector batches(long itemId, ServerData data) {
        Vector batches = new Vector();
        for (Map<String, String> record : data.records("BATCHES")) {
            if (ServerData.number(record.get("itemId")) == itemId && left(record, data).signum() > 0) {
                BatchInfo batch = new BatchInfo();
                batch.setBatchId(ServerData.number(record.get("id")));
                batch.setBatchNo(record.get("batchNo"));
                batch.setBatchType(record.get("type"));
                batch.setQuantity(left(record, data));
                batch.setRemarks(record.get("remarks"));
                batches.add(batch);
            }
        }
        return batches;
    }

    /** The batch quantity less what the stored vouchers took from it. */
    private BigDecimal left(Map<String, String> batch, ServerData data) {
        BigDecimal left = amount(batch.get("quantity"));
        for (SaleVoucherMessage stored : sales) {
            for (Object row : stored.getLineItems()) {
                if (batch == batch((LineItem) row, data)) {
                    left = left.subtract(((LineItem) row).getQuantity());
                }
            }
        }
        return left;
    }

    /** The batch a line was sold from: by id, or by number for reference batches (the form then sends batch id 0). */
    private static Map<String, String> batch(LineItem line, ServerData data) {
        for (Map<String, String> record : data.records("BATCHES")) {
            if (ServerData.number(record.get("itemId")) == line.getItemId()
                    && (ServerData.number(record.get("id")) == line.getBatchId()
                    || "R".equals(record.get("type")) && record.get("batchNo").equals(line.getBatchRef()))) {
                return record;
            }
        }
        return null;
    }

    /** The customer ledger of a sale setting (the setting is named after it), or null. */
    private static Map<String, String> customer(long settingId, ServerData data) {
        Map<String, String> setting = data.find("SETTINGS", settingId);
        for (Map<String, String> ledger : data.records("LEDGERS")) {
            if (setting != null && ledger.get("name").equals(setting.get("name"))) {
                return ledger;
            }
        }
        return null;
    }

    /**
     * The customer's open order lines dated up to the day: as their order numbers (BatchItem, once each), or, when
     * accepted, the accepted lines themselves (LineItem).
     */
    private Vector orderRows(long ledgerId, Date day, boolean accepted, ServerData data) {
        Set<String> numbers = new LinkedHashSet<>();
        Vector rows = new Vector();
        for (Map<String, String> order : data.records("SALE_ORDERS")) {
            long id = ServerData.number(order.get("id"));
            if (ServerData.number(order.get("ledgerId")) != ledgerId || isInvoiced(id)
                    || day != null && Date.valueOf(order.get("orderDate")).after(day)) {
                continue;
            }
            if (!accepted) {
                numbers.add(order.get("orderNo"));
            } else if ("Y".equals(order.get("accepted"))) {
                LineItem line = new LineItem();
                line.setOrderId(id);
                line.setItemId(ServerData.number(order.get("itemId")));
                line.setQuantity(amount(order.get("quantity")));
                line.setRate(amount(order.get("rate")));
                line.setNetRate(line.getRate());
                line.setAmount(line.getQuantity().multiply(line.getRate()).setScale(2, RoundingMode.HALF_UP));
                line.setTotalAmount(line.getAmount());
                line.setRemarks("Order " + order.get("orderNo"));
                rows.add(line);
            }
        }
        for (String number : numbers) {
            BatchItem item = new BatchItem();
            item.setName(number);
            rows.add(item);
        }
        return rows;
    }

    private boolean isInvoiced(long orderId) {
        for (SaleVoucherMessage stored : sales) {
            for (Object row : stored.getLineItems()) {
                if (((LineItem) row).getOrderId() == orderId) {
                    return true;
                }
            }
        }
        return false;
    }

    private static BigDecimal amount(String value) {
        return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }
}
