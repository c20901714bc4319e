package com.as.interfaces.UiFiles;

import com.as.common.messages.SaleVoucherMessage;
import com.as.interfaces.PurchaseDetailListener;

import java.util.Vector;

import javax.swing.JPanel;

/**
 * A voucher entry form. It registers itself with the client as a handler, and the client calls
 * these methods when the window changes state, when master data changes and when the server
 * answers a voucher it sent.
 */
public interface VoucherForm extends PurchaseDetailListener {

    /**
     * The form's UI; the remaining methods act on the fields it holds.
     */
    JPanel getPanel();

    // window state
    void onShown();

    void onActivated();

    void onFocusLost();

    void onPrepared();

    void onLoadComplete();

    void onEnter();

    void focusDefault();

    boolean isReadOnly();

    // master data changed
    void refresh();

    void refreshModeFields();

    void clearInvalidAccounts();

    void clearInvalidItem();

    void syncTaxOptions();

    void loadItemOptions();

    // voucher
    void reset();

    void clearItemFields();

    void commitFields();

    void setEditMode(boolean editMode);

    void onModeChanged(boolean autoUpdateNo);

    void setSubmitEnabled(boolean submitEnabled);

    /**
     * Fills the form's fields from the given voucher.
     */
    void loadVoucher(SaleVoucherMessage voucher);

    /**
     * Builds a voucher from the current fields; validate is passed by the caller.
     */
    SaleVoucherMessage getVoucher(boolean validate);

    /**
     * Called with the server's reply to a voucher this form sent.
     */
    void onVoucherSaved(SaleVoucherMessage voucher);

    /**
     * The numbering and id setters take values assigned outside the form.
     */
    void setInvoiceNo(long invoiceNo);

    void setInvoicePrefix(String invoicePrefix);

    void setVoucherId(long voucherId);

    void setModifyRequestId(long modifyRequestId);

    long getVoucherNo();

    String getLedgerText();

    Vector getSaleSubItems();
}
