/*
 * Static helpers for BigDecimal that mostly compare by value through compareTo, so scale is
 * ignored and 4 equals 4.00. There is also a sentinel zero instance. isDefault and ifEmpty detect
 * it by identity, so it stays distinct from every other zero, while isZero and the equals
 * overloads accept any numerically equal value.
 */
package com.instacart.library.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.List;

public class ILBigDecimalUtil {

    /**
     * The empty anonymous subclass makes this a separate object, so only references to this very
     * field match isDefault and ifEmpty; new BigDecimal("0") and BigDecimal.ZERO do not.
     */
    public static final BigDecimal DEFAULT_BIGDECIMAL = new BigDecimal("0") {
    };
    public static final BigDecimal MAX_INTEGER = new BigDecimal(Integer.MAX_VALUE);

    private ILBigDecimalUtil() {
    }

    public static boolean isDefault(BigDecimal value) {
        return value == DEFAULT_BIGDECIMAL;
    }

    public static boolean isZero(BigDecimal value) {
        // Because this uses compareTo, values such as 0.00 or 0E+3 also count as zero.
        return BigDecimal.ZERO.compareTo(value) == 0;
    }

    public static BigDecimal ifEmpty(BigDecimal value, BigDecimal defaultValue) {
        return value != DEFAULT_BIGDECIMAL ? value : defaultValue;
    }

    public static BigDecimal min(BigDecimal lhs, BigDecimal rhs) {
        // On a tie rhs is returned, so min(4, 4.0) gives 4.0, the same tie rule that max uses.
        return lhs.compareTo(rhs) >= 0 ? rhs : lhs;
    }

    public static String getShorterString(BigDecimal num) {
        // The value is rounded half-up to a whole number, and two decimals are kept unless it is
        // already whole. 3.00 gives "3" and 3.456 gives "3.46". 2.5 rounds to 3, leaves a
        // difference, and prints "2.50". 2.999 also differs from 3 and prints "3.00".
        BigDecimal integerPart = num.setScale(0, RoundingMode.HALF_UP);
        boolean hasNonIntegerPortion = num.abs().subtract(integerPart.abs()).compareTo(BigDecimal.ZERO) != 0;
        return num.setScale(hasNonIntegerPortion ? 2 : 0, RoundingMode.HALF_UP).toString();
    }

    public static BigDecimal sum(Collection<BigDecimal> values) {
        // Starts from ZERO, so an empty collection sums to 0.
        BigDecimal out = BigDecimal.ZERO;
        for (BigDecimal v : values) {
            out = out.add(v);
        }
        return out;
    }


    /**
     * Two nulls count as equal and a single null counts as unequal; otherwise scale is ignored, so
     * 1.0 and 1.00 are equal.
     */
    public static boolean equals(BigDecimal lhs, BigDecimal rhs) {
        if (lhs == null && rhs == null) {
            return true;
        } else if (lhs != null && rhs != null) {
            return lhs.compareTo(rhs) == 0;
        }
        return false;
    }

    /**
     * Lists are equal only if they have the same length and each pair at the same index passes the
     * scalar equals, so null positions must line up; [1, null] equals [1.0, null].
     */
    public static boolean equals(List<BigDecimal> lhs, List<BigDecimal> rhs) {
        if (lhs == null && rhs == null) {
            return true;
        } else if (lhs != null && rhs != null) {
            if (lhs.size() != rhs.size()) {
                return false;
            } else {
                for (int i = 0; i < lhs.size(); i++) {
                    if (!equals(lhs.get(i), rhs.get(i))) {
                        return false;
                    }
                }
            }
        } else {
            return false;
        }
        return true;
    }

    public static boolean less(BigDecimal lhs, BigDecimal rhs) {
        return lhs.compareTo(rhs) < 0;
    }

    public static boolean greaterOrEqual(BigDecimal lhs, BigDecimal rhs) {
        // Defined as the negation of less, so equal values with different scales, such as 2 and
        // 2.0, count as greater-or-equal.
        return !less(lhs, rhs);
    }

    public static boolean lessOrEqual(final BigDecimal lhs, final BigDecimal rhs) {
        return lhs.compareTo(rhs) <= 0;
    }


    // Note: max(Big(4), Big(4.0)) == Big(4.0)
    public static BigDecimal max(BigDecimal lhs, BigDecimal rhs) {
        return lhs.compareTo(rhs) > 0 ? lhs : rhs;
    }
}
