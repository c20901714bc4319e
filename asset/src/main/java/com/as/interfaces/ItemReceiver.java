package com.as.interfaces;

import com.as.common.messages.BatchListMessage;
import com.as.common.messages.ItemListMessage;
import com.as.common.messages.RateQuery;

import java.util.Vector;

/**
 * Receives the item data the server sends for a voucher form: order lines, batches, rates and
 * barcode lines.
 */
public interface ItemReceiver {

    void onItemsReceived(ItemListMessage items);

    void onBatchesReceived(ItemListMessage batches);

    /**
     * Unlike the other callbacks, this one takes a BatchListMessage.
     */
    void printVoucher(BatchListMessage batches);

    void onRateReceived(RateQuery rate);

    /**
     * Raw Vectors, with element types not fixed here; itemDeleteStatus comes as text.
     */
    void onBarcodeItems(Vector lineItems, Vector checkList, String itemDeleteStatus);

    void onSelectedId(long selectedId);
}
