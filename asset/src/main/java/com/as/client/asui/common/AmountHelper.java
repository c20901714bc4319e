package com.as.client.asui.common;

import com.as.common.utils.DateUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

/**
 * Amounts and quantities typed into fields, and the financial-year check. AmountCalculator and AmountFormatter are
 * the same helper under other names; the client hands out one instance (AmountFormatter.getInstance()).
 */
public class AmountHelper {

    protected AmountHelper() {
    }

    /** The text as an amount rounded half-up to the client's decimals; bad or empty text throws NumberFormatException. */
    public BigDecimal parseAmount(String text) {
        return parseQuantity(MasterDataCache.getInstance().getDecimals(), text);
    }

    /** The text (thousands separators allowed) rounded half-up to the decimals; bad text throws NumberFormatException. */
    public BigDecimal parseQuantity(int decimals, String text) {
        // Commas are removed before parsing, so "1,234.565" with 2 decimals gives 1234.57. Null
        // text throws NullPointerException rather than NumberFormatException.
        return new BigDecimal(text.trim().replace(",", "")).setScale(decimals, RoundingMode.HALF_UP);
    }

    /** The value rounded half-up to the decimals; null counts as zero. */
    public BigDecimal scaleQuantity(int decimals, BigDecimal value) {
        return toDecimal(value).setScale(decimals, RoundingMode.HALF_UP);
    }

    /** True when the date lies in the financial year of the session (settings fyFrom and fyTo, yyyy-MM-dd). */
    public boolean isInFinancialYear(Date date) {
        if (date == null) {
            return false;
        }
        MasterDataCache data = MasterDataCache.getInstance();
        // The time of day is dropped first, so any moment on the fyTo day still counts as inside
        // the year.
        java.sql.Date day = DateUtils.getInstance().normalizeDate(date);
        String from = data.getSetting("fyFrom", null);
        String to = data.getSetting("fyTo", null);
        // Both bounds are inclusive, and a missing setting leaves that side open. A setting not in
        // yyyy-MM-dd form makes valueOf throw IllegalArgumentException.
        return (from == null || !day.before(java.sql.Date.valueOf(from)))
                && (to == null || !day.after(java.sql.Date.valueOf(to)));
    }

    /** The item's name followed by the names of its type and style where given. */
    public String getItemDisplayName(long itemId, long typeId, long styleId) {
        MasterDataCache data = MasterDataCache.getInstance();
        StringBuilder name = new StringBuilder(ListHelper.nameOf(data.getItemsById().get(itemId)));
        // An id of zero or below means no type or style and adds nothing.
        if (typeId > 0) {
            name.append(' ').append(ListHelper.nameOf(data.getIndex("ITEM_TYPES_BY_ID").get(typeId)));
        }
        if (styleId > 0) {
            name.append(' ').append(ListHelper.nameOf(data.getIndex("ITEM_STYLES_BY_ID").get(styleId)));
        }
        return name.toString().trim();
    }

    /** Compares two amounts, a null counting as zero: -1, 0 or 1. */
    public static int compare(BigDecimal first, BigDecimal second) {
        // compareTo ignores scale, so 1.0 and 1.00 compare equal.
        return toDecimal(first).compareTo(toDecimal(second));
    }

    /** The value, zero for null. */
    public static BigDecimal toDecimal(BigDecimal value) {
        return value == null ? BigDecimal.ZERO : value;
    }

    /** The date as the server takes it (java.sql.Date); null stays null. */
    public static java.sql.Date toSqlDate(Date date) {
        return DateUtils.convert(date);
    }

    /** The day of the date, without its time; null stays null. */
    public static Date formatDate(Date date) {
        return DateUtils.getInstance().normalizeDate(date);
    }
}
