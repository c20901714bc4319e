/*
 * Turns a purchase into one report row, looking up the party name, GSTIN, HSN code and tax names
 * in the master data caches. The LinkedHashMap keeps the insertion order, which ReportViewerFrame
 * takes as its column order from the first row's keys.
 */
package com.as.client.asui.common;

import com.as.common.messages.Item;
import com.as.common.messages.TransactionBean;

import java.math.BigDecimal;
import java.util.LinkedHashMap;

/**
 * A purchase as a row of the GST register report: column name to value, in column order.
 */
public class TransactionConverter {

    public static Object toVO(TransactionBean purchase) {
        MasterDataCache data = MasterDataCache.getInstance();
        LinkedHashMap<String, Object> row = new LinkedHashMap<>();
        row.put("Invoice No", purchase.getInvoiceNo());
        row.put("Invoice Date", ValueFormatter.getInstance().formatDate(purchase.getInvoiceDate()));
        row.put("Party", ListHelper.nameOf(data.getItemsById().get(purchase.getProviderId())));
        row.put("GSTIN", gstNumber(data.getLedgersById().get(purchase.getProviderId())));
        row.put("HSN", HsnCatalog.getInstance().getHsnCode(purchase.getHsnId()));
        // Missing amounts count as zero, and the taxable value is the total less both taxes; for
        // example 1180 − 90 − 90 gives 1000.
        BigDecimal tax1 = ValueFormatter.zeroIfNull(purchase.getTax1Amount());
        BigDecimal tax2 = ValueFormatter.zeroIfNull(purchase.getTax2Amount());
        BigDecimal amount = ValueFormatter.zeroIfNull(purchase.getAmount());
        row.put("Taxable", amount.subtract(tax1).subtract(tax2));
        row.put("Tax-1", TaxSettings.getInstance().getTaxName(purchase.getTax1Id()));
        row.put("Tax-1 Amount", tax1);
        row.put("Tax-2", TaxSettings.getInstance().getTaxName(purchase.getTax2Id()));
        row.put("Tax-2 Amount", tax2);
        row.put("Total", amount);
        return row;
    }

    private static String gstNumber(Object ledger) {
        // Gives an empty string when there is no ledger, it has no GST info, or the info has no
        // number.
        Item.GstInfo gst = ledger == null ? null : ((Item) ledger).getGstInfo();
        return gst == null || gst.getGstNumber() == null ? "" : gst.getGstNumber();
    }
}
