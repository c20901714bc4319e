package com.as.client.asui.common;

import com.as.common.BatchInfo;
import com.as.common.TaxInfo;
import com.as.common.messages.BatchListMessage;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Voucher computations of the sale voucher: the second tax, reorder levels, batch lists.
 */
public class VoucherService {

    private static VoucherService instance;

    public static synchronized VoucherService getInstance() {
        if (instance == null) {
            instance = new VoucherService();
        }
        return instance;
    }

    /**
     * The amount of the named tax, charged after the first tax: with basis "A" its rate in percent of the item total
     * plus the first tax, otherwise its rate per unit of the total quantity, whatever the ledger's tax region. Rounded
     * half-up to the client's decimals.
     */
    public BigDecimal calculateTax(BigDecimal itemTotal, BigDecimal tax1Amount, BigDecimal quantity, String taxName,
            Object taxRegion) {
        // An unknown tax name gives zero, still scaled to the client's decimals.
        TaxInfo tax = (TaxInfo) MasterDataCache.getInstance().getTaxesByName().get(taxName);
        BigDecimal amount = BigDecimal.ZERO;
        if (tax != null) {
            BigDecimal rate = AmountHelper.toDecimal(tax.getRate());
            // Example: basis A, total 1000, first tax 180, rate 5 gives 59. Another basis,
            // quantity 10, rate 2 gives 20. The division is exact, and the scale is set after it.
            amount = "A".equals(tax.getBasis())
                    ? AmountHelper.toDecimal(itemTotal).add(AmountHelper.toDecimal(tax1Amount)).multiply(rate)
                            .divide(new BigDecimal(100))
                    : AmountHelper.toDecimal(quantity).multiply(rate);
        }
        // The tax region is never read, so it does not change the result.
        return amount.setScale(MasterDataCache.getInstance().getDecimals(), RoundingMode.HALF_UP);
    }

    /** The reorder level of the stock item, null when it has none (type and style do not change it). */
    public BigDecimal getReorderLevel(long itemId, long typeId, long styleId) {
        // typeId and styleId are not used; only the item id looks the level up.
        return MasterDataCache.getInstance().getReorderLevel(itemId);
    }

    /**
     * Puts the batches of the list into the map by batch number (the map is emptied first unless append) and offers
     * their numbers in the field; the given batch number (or that of the given batch id) is shown.
     */
    public void loadBatches(BatchListMessage list, long batchId, String batchNo, Hashtable<String, BatchInfo> batches,
            LookupField field, boolean append) {
        if (!append) {
            batches.clear();
        }
        String shown = batchNo;
        // A repeated batch number keeps the last batch of that number in the list.
        for (Object row : list.getBatches()) {
            BatchInfo batch = (BatchInfo) row;
            batches.put(batch.getBatchNo(), batch);
            // batchId is looked for only when no batch number was given. The first matching batch
            // wins.
            if (shown == null && batch.getBatchId() == batchId) {
                shown = batch.getBatchNo();
            }
        }
        // The offered list is the whole map, so with append it also holds batches from earlier
        // loads, in the hashtable's order.
        field.setList(new Vector(batches.keySet()));
        field.setValue(shown);
    }
}
