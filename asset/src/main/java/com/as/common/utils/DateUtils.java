package com.as.common.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Date conversions shared by the client and the messages. Dates travel to the server as
 * java.sql.Date.
 */
public class DateUtils {

    private static DateUtils instance;

    /**
     * Created on first call. Only normalizeDate and compare need the instance; the rest are
     * static.
     */
    public static DateUtils getInstance() {
        if (instance == null) {
            instance = new DateUtils();
        }
        return instance;
    }

    /** The server form of a date; null stays null. */
    public static java.sql.Date convert(Date date) {
        if (date == null) {
            return null;
        }
        // An existing java.sql.Date is returned as is, not copied, so the caller shares that
        // object.
        return date instanceof java.sql.Date ? (java.sql.Date) date : new java.sql.Date(date.getTime());
    }

    public static java.sql.Date toDate(Date date) {
        return convert(date);
    }

    /** Adds amount days ("D"), months ("M") or years ("Y") to the date. */
    public static java.sql.Date addToDate(Date date, int amount, String unit) {
        if (date == null) {
            return null;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // The unit is matched without case. Any other unit, null included, adds days. Adding one
        // month to the 31st lands on the last day of a shorter month, because Calendar clamps the
        // day.
        if ("M".equalsIgnoreCase(unit)) {
            cal.add(Calendar.MONTH, amount);
        } else if ("Y".equalsIgnoreCase(unit)) {
            cal.add(Calendar.YEAR, amount);
        } else {
            cal.add(Calendar.DAY_OF_MONTH, amount);
        }
        // Keeps the input's time of day; normalizeDate drops it.
        return new java.sql.Date(cal.getTimeInMillis());
    }

    /** The same day with the time of day cleared. */
    public java.sql.Date normalizeDate(Date date) {
        if (date == null) {
            return null;
        }
        // Uses the default time zone, so the cleared time is local midnight.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return new java.sql.Date(cal.getTimeInMillis());
    }

    /** Compares two dates by day: negative, 0 or positive; 0 when either is missing (nothing to order by). */
    public int compare(Date first, Date second) {
        // A missing date compares equal to anything, so this never throws on null.
        if (first == null || second == null) {
            return 0;
        }
        // Both sides are cut to midnight, so two times on the same day compare as 0.
        return normalizeDate(first).compareTo(normalizeDate(second));
    }
}
