package com.as.client.asui.common;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Text forms of dates and slip numbers. DateFormatter and ValueFormatter extend it; ClientManager.getDateFormatter()
 * hands out the one instance.
 */
public class FormatUtil {

    /** Date form shown in reports and titles. */
    public static final String DATE_PATTERN = "dd/MM/yyyy";

    /** The date as dd/MM/yyyy; "" for null. */
    public String formatDate(Date date) {
        // A new SimpleDateFormat is made on each call, because that class cannot be shared between
        // threads.
        return date == null ? "" : new SimpleDateFormat(DATE_PATTERN).format(date);
    }

    /** A slip number as shown: the id of the location it left, "/", the slip number (slips are numbered per location). */
    public static String formatSlipNo(long fromLocationId, Object slipNo) {
        // For example, location 12 and slip 345 give "12/345". A null slip number shows as
        // "12/null".
        return fromLocationId + "/" + slipNo;
    }
}
