package com.as.client.asui.common;

/**
 * The serial-number part of a barcode text.
 */
public class BarcodeUtil {

    private static BarcodeUtil instance;

    public static synchronized BarcodeUtil getInstance() {
        if (instance == null) {
            instance = new BarcodeUtil();
        }
        return instance;
    }

    /** The serial number trimmed and in upper case; an all-digit serial is padded with zeros to 6 digits; "" for null. */
    public String format(Object serialNo) {
        if (serialNo == null) {
            return "";
        }
        String text = serialNo.toString().trim().toUpperCase();
        // Only 1 to 5 digits are padded, so "42" becomes "000042". Six or more digits, or any
        // letter, leave the text as it is.
        if (text.matches("\\d{1,5}")) {
            text = "000000".substring(text.length()) + text;
        }
        return text;
    }
}
