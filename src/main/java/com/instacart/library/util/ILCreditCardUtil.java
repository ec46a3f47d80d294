/*
 * Works out a card's brand from the leading digits of its number and checks card numbers and
 * expiry dates. Each enum constant holds a name and icon resource, its prefixes and its number and
 * CVC lengths. getType walks the constants in declaration order and returns the first one whose
 * prefixes match. validateNumber strips separators, runs the Luhn checksum and then requires the
 * exact length for the type it found. Expiry checks compare against the device's current calendar
 * year and month, and expand two-digit years first.
 */
package com.instacart.library.util;

import android.content.Context;

import com.instacart.library.R;

import java.util.Calendar;
import java.util.Locale;

public class ILCreditCardUtil {
    public static final String[] PREFIXES_AMERICAN_EXPRESS = new String[]{"34", "37"};
    public static final String[] PREFIXES_DISCOVER = new String[]{"60", "62", "64", "65"};
    public static final String[] PREFIXES_JCB = new String[]{"35"};
    /**
     * "37" is also listed for American Express, which is declared earlier, so getType never
     * returns DINERS_CLUB for numbers starting with 37.
     */
    public static final String[] PREFIXES_DINERS_CLUB = new String[]{"300", "301", "302", "303", "304", "305", "309", "36", "38", "37", "39"};
    public static final String[] PREFIXES_VISA = new String[]{"4"};
    public static final String[] PREFIXES_MASTERCARD = new String[]{"50", "51", "52", "53", "54", "55"};

    /**
     * validateNumber requires these exact digit counts: 15 for American Express, 14 for Diners
     * Club, and 16 for every other type, including UNKNOWN.
     */
    public static final int MAX_LENGTH_STANDARD = 16;
    public static final int MAX_LENGTH_DINERS_CLUB = 14;
    public static final int MAX_LENGTH_AMERICAN_EXPRESS = 15;
    public static final int MAX_CVC_LENGTH_AMERICAN_EXPRESS = 4;
    public static final int MAX_CVC_LENGTH_STANDARD = 3;

    private ILCreditCardUtil() {
    }

    /*
     * Handles the different credit card types.
     */
    public enum ICCreditCardType {
        /**
         * Declaration order decides which type getType picks when prefixes overlap. UNKNOWN has an
         * empty prefix list, so hasAnyPrefix never matches it.
         */
        AMERICAN_EXPRESS(R.string.il__text_creditcardamex, R.drawable.il__creditcard_ic_amex, PREFIXES_AMERICAN_EXPRESS, MAX_LENGTH_AMERICAN_EXPRESS, MAX_CVC_LENGTH_AMERICAN_EXPRESS),
        DISCOVER(R.string.il__text_creditcarddiscover, R.drawable.il__creditcard_ic_discover, PREFIXES_DISCOVER),
        JCB(R.string.il__text_creditcardjcb, R.drawable.il__creditcard_ic_jcb, PREFIXES_JCB),
        DINERS_CLUB(R.string.il__text_creditcarddiners, R.drawable.il__creditcard_ic_diners, PREFIXES_DINERS_CLUB, MAX_LENGTH_DINERS_CLUB, MAX_CVC_LENGTH_STANDARD),
        VISA(R.string.il__text_creditcardvisa, R.drawable.il__creditcard_ic_visa, PREFIXES_VISA),
        MASTERCARD(R.string.il__text_creditcardmastercard, R.drawable.il__creditcard_ic_mastercard, PREFIXES_MASTERCARD),
        UNKNOWN(R.string.il__text_creditcardunknown, R.drawable.il__creditcard_ic_unknown, new String[]{});

        private final int mNameResId;
        private final int mIconResId;
        private final String[] mPrefixes;
        private final int mMaxLength;
        private final int mMaxCvcLength;

        ICCreditCardType(int nameResId, int iconResId, String[] prefixes, int maxLength, int maxCvcLength) {
            mNameResId = nameResId;
            mIconResId = iconResId;
            mPrefixes = prefixes;
            mMaxLength = maxLength;
            mMaxCvcLength = maxCvcLength;
        }

        /**
         * Types without explicit limits get 16 digits and a 3-digit CVC.
         */
        ICCreditCardType(int nameResId, int iconResId, String[] prefixes) {
            this(nameResId, iconResId, prefixes, MAX_LENGTH_STANDARD, MAX_CVC_LENGTH_STANDARD);
        }

        public int getNameResId() {
            return mNameResId;
        }

        public int getIconResId() {
            return mIconResId;
        }

        public int getMaxLength() {
            return mMaxLength;
        }

        public int getMaxCvcLength() {
            return mMaxCvcLength;
        }

        /**
         * Returns false for a null number and for a type with no prefixes.
         */
        public boolean hasAnyPrefix(String number) {
            if (number != null) {
                for (String prefix : mPrefixes) {
                    if (number.startsWith(prefix)) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * American Express and Diners Club return true only for 4 and 10. Other types return true
         * for each multiple of 4 above 0 and below the max length, which is 4, 8 and 12 for 16.
         */
        public boolean needsBlank(int index) {
            switch (this) {
                case AMERICAN_EXPRESS:
                case DINERS_CLUB: {
                    return index == 4 || index == 10;
                }
                default: {
                    return index % 4 == 0 && index > 0 && index < getMaxLength();
                }
            }
        }

        /**
         * Compares the name with each type's name string as resolved by the given context, so the
         * name must be in that locale. A null or unmatched name yields UNKNOWN.
         */
        public static ICCreditCardType fromName(Context context, String name) {
            for (ICCreditCardType c : ICCreditCardType.values()) {
                if (context.getString(c.getNameResId()).equals(name)) {
                    return c;
                }
            }

            return UNKNOWN;
        }
    }

    /**
     * Returns null for blank input and for a single unmatched character, so "9" gives null and
     * "99" gives UNKNOWN. Prefixes are tested on the string as given, without trimming.
     */
    public static ICCreditCardType getType(String number) {
        if (!isBlank(number)) {
            for (ICCreditCardType cardType : ICCreditCardType.values()) {
                if (cardType.hasAnyPrefix(number)) {
                    return cardType;
                }
            }

            if (number.length() > 1) {
                return ICCreditCardType.UNKNOWN;
            }
        }
        return null;
    }

    /*
     * Validates the passed in credit card number based on the card type.
     */
    public static boolean validateNumber(String number) {
        if (!isBlank(number)) {
            // Trimming and then removing whitespace runs and dashes turns "4111-1111 1111 1111"
            // into a 16-digit string.
            String rawNumber = number.trim();

            //Remove whitespace and dashes
            rawNumber = rawNumber.replaceAll("\\s+|-", "");
            // The number is rejected before its type is looked up if it is blank after stripping,
            // has any non-digit, or fails the checksum.
            if (isBlank(rawNumber) || !isWholePositiveNumber(rawNumber) || !isValidLuhnNumber(rawNumber)) {
                return false;
            }

            // getType only returns null here for a single digit with no matching prefix, and that
            // input is rejected.
            ICCreditCardType cardType = getType(rawNumber);
            if (cardType != null) {
                switch (cardType) {
                    case AMERICAN_EXPRESS: {
                        return rawNumber.length() == MAX_LENGTH_AMERICAN_EXPRESS;
                    }
                    case DINERS_CLUB: {
                        return rawNumber.length() == MAX_LENGTH_DINERS_CLUB;
                    }
                    default: {
                        return rawNumber.length() == MAX_LENGTH_STANDARD;
                    }
                }
            }
        }

        return false;
    }

    /*
     * Returns true if the passed in date is not expired.
     */
    public static boolean validateExpiryDate(int expYear, int expMonth) {
        // The month range is checked first. A card that expires in the current month still passes,
        // because hasMonthPassed only rejects earlier months of the current year.
        return validateExpMonth(expMonth) && validateExpYear(expYear) && !hasMonthPassed(expYear, expMonth);
    }

    public static boolean validateExpMonth(int expMonth) {
        return expMonth >= 1 && expMonth <= 12;
    }

    public static boolean validateExpYear(int expYear) {
        return !hasYearPassed(expYear);
    }

    /**
     * isOdd is flipped before it is used, so the rightmost digit is kept and every second digit to
     * its left is doubled, with 9 taken off doubled values above 9. Example "18": 8 is kept, 1
     * doubles to 2, the sum is 10, so it is valid. A 7 doubled gives 14, counted as 5.
     */
    private static boolean isValidLuhnNumber(String number) {
        boolean isOdd = true;
        int sum = 0;

        for (int index = number.length() - 1; index >= 0; index--) {
            char c = number.charAt(index);
            if (!Character.isDigit(c)) {
                return false;
            }

            int digitInteger = Integer.parseInt("" + c);
            isOdd = !isOdd;

            if (isOdd) {
                digitInteger *= 2;
            }

            if (digitInteger > 9) {
                digitInteger -= 9;
            }

            sum += digitInteger;
        }

        return sum % 10 == 0;
    }

    private static boolean isWholePositiveNumber(String value) {
        if (value != null) {
            for (char c : value.toCharArray()) {
                if (!Character.isDigit(c)) {
                    return false;
                }
            }
            return true;
        }

        return false;
    }

    private static boolean isBlank(String sequence) {
        return sequence == null || sequence.trim().length() == 0;
    }

    /**
     * Two-digit years are expanded before the comparison, so 0 to 99 count as years of the current
     * century.
     */
    private static boolean hasYearPassed(int year) {
        year = normalizeYear(year);
        Calendar calendar = Calendar.getInstance();

        return year < calendar.get(Calendar.YEAR);
    }

    private static boolean hasMonthPassed(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1 to compare it with a month from 1 to 12.
        return hasYearPassed(year) ||
                ((normalizeYear(year) == calendar.get(Calendar.YEAR))
                        && month < calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * Values 0 to 99 are prefixed with the current year minus its last two digits and padded by
     * %02d, so 7 becomes that prefix followed by 07. Other values, including negatives, come back
     * unchanged.
     */
    private static int normalizeYear(int year) {
        if (year < 100 && year >= 0) {
            Calendar calendar = Calendar.getInstance();
            String currentYear = String.valueOf(calendar.get(Calendar.YEAR));
            String prefix = currentYear.substring(0, currentYear.length() - 2);
            year = Integer.parseInt(String.format(Locale.US, "%s%02d", prefix, year));
        }

        return year;
    }
}
