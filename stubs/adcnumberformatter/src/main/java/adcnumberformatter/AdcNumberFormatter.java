/*
 * Stand-in for the outside number-formatting library adcnumberformatter: only the members the asset module calls.
 * It rounds an amount to the two decimal places the client shows.
 */
package adcnumberformatter;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AdcNumberFormatter {

    private static final AdcNumberFormatter DEFAULT = new AdcNumberFormatter();

    public static AdcNumberFormatter getDefault() {
        return DEFAULT;
    }

    /** The amount rounded half-up to two decimal places; null stays null. */
    public BigDecimal setAmount(BigDecimal amount) {
        return amount == null ? null : amount.setScale(2, RoundingMode.HALF_UP);
    }
}
