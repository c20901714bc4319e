package com.as.client.asui.common;

import com.as.common.utils.DateUtils;

import java.util.Date;

/**
 * Dates for titles and for the server.
 */
public class DateFormatter extends FormatUtil {

    /**
     * Gives the same text as formatDate: dd/MM/yyyy, or "" for a null date.
     */
    public String format(Date date) {
        return formatDate(date);
    }

    /** The date as the server takes it (java.sql.Date); null stays null. */
    public static java.sql.Date toSqlDate(Date date) {
        return DateUtils.convert(date);
    }
}
