package com.as.client.asui.common;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts and dates as the reports show them. The one formatter instance of the client.
 */
public class ValueFormatter extends DateFormatter {

    private static ValueFormatter instance;

    public static synchronized ValueFormatter getInstance() {
        if (instance == null) {
            instance = new ValueFormatter();
        }
        return instance;
    }

    /** The amount rounded half-up to the given decimals; null stays null. */
    public Object formatAmount(int decimals, BigDecimal amount) {
        // Example: 2 decimals and 12.345 give 12.35; 3 decimals and 1.5 give 1.500.
        return amount == null ? null : amount.setScale(decimals, RoundingMode.HALF_UP);
    }

    public static BigDecimal zeroIfNull(BigDecimal value) {
        return AmountHelper.toDecimal(value);
    }
}
