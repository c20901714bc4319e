package com.as.client.asui.common;

import java.math.BigDecimal;
import java.util.Date;

/**
 * AmountHelper under the names the journal invoice form uses; its instance is the one amount helper of the client.
 */
public class AmountFormatter extends AmountCalculator {

    /**
     * This is the one amount helper of the client. ClientContext.getAmountHelper returns this same
     * object.
     */
    private static AmountFormatter instance;

    protected AmountFormatter() {
    }

    public static synchronized AmountFormatter getInstance() {
        if (instance == null) {
            instance = new AmountFormatter();
        }
        return instance;
    }

    public BigDecimal scaleText(int decimals, String text) {
        return parseQuantity(decimals, text);
    }

    public BigDecimal scaleValue(int decimals, BigDecimal value) {
        return scaleQuantity(decimals, value);
    }

    /**
     * This overloads the inherited toDecimal(BigDecimal), and the argument type picks which one
     * runs. A bare null literal therefore needs a cast to compile.
     */
    public static BigDecimal toDecimal(String text) {
        return toAmount(text);
    }

    public static java.sql.Date convertDate(Date date) {
        return toSqlDate(date);
    }
}
