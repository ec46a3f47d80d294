package com.instacart.library;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class ILCurrency {
    private static final String CURRENCY = "$";
    /**
     * NumberFormat is not synchronized, so this shared instance should be used from one thread at
     * a time.
     */
    private static final NumberFormat CURRENCY_FORMAT = NumberFormat.getCurrencyInstance(Locale.US);

    private ILCurrency() {}

    /**
     * Formats with the US currency format; non-negative whole amounts are shown without decimals.
     */
    public static String format(float money) {
        // Non-negative whole values skip the decimals: 5.0f becomes "$5" through the String
        // overload, while 5.25f becomes "$5.25".
        if (money >= 0 && money == (int) money) {
            return format(String.valueOf((int) money));
        }
        return CURRENCY_FORMAT.format(money);
    }

    /**
     * Formats with the US currency format.
     */
    public static String format(BigDecimal money) {
        return CURRENCY_FORMAT.format(money);
    }

    /**
     * Formats with the US currency format.
     */
    public static String format(int money) {
        return CURRENCY_FORMAT.format(money);
    }

    /**
     * Prepends the currency symbol.
     */
    public static String format(String money) {
        // Nothing is validated or rounded: "12.5" becomes "$12.5".
        return CURRENCY + money;
    }

    /**
     * Parses string representation to BigDecimal.
     */
    public static BigDecimal parse(String resultValue) throws ParseException {
        // The input needs the "$" prefix, e.g. "$1,234.50", or a ParseException is thrown.
        Number number = CURRENCY_FORMAT.parse(resultValue);
        // The result may be a Long or a Double; its printed digits become the BigDecimal, e.g.
        // 1234.5.
        return new BigDecimal(number.toString());
    }
}
