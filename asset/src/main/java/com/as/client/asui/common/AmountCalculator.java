package com.as.client.asui.common;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

/**
 * AmountHelper under the names the asset detail form uses.
 */
public class AmountCalculator extends AmountHelper {

    protected AmountCalculator() {
    }

    public static BigDecimal nonNull(BigDecimal value) {
        return toDecimal(value);
    }

    public static java.sql.Date toDate(Date date) {
        return toSqlDate(date);
    }

    public static BigDecimal toAmount(String text) {
        // Goes through the shared AmountFormatter because parseAmount is an instance method.
        return AmountFormatter.getInstance().parseAmount(text);
    }

    /** The quotient rounded half-up to the client's decimals. */
    public BigDecimal divide(BigDecimal dividend, BigDecimal divisor) {
        // A null dividend counts as zero. A zero divisor throws ArithmeticException, and a null
        // divisor throws NullPointerException.
        return toDecimal(dividend).divide(divisor, MasterDataCache.getInstance().getDecimals(), RoundingMode.HALF_UP);
    }
}
