/*
 * Parses phone numbers with libphonenumber, treating input without a country code as a US number,
 * and returns either the bare national digits or the national display format.
 */
package com.instacart.library.util;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class ILPhoneUtil {
    private ILPhoneUtil() {
        // non-instantiable
    }

    // TODO: this method isn't ready for internationalization
    public static String getPhoneNumberNoFormatting(String phoneNumber) {
        String phoneNumberNoFormatting = "";
        try {
            final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            Phonenumber.PhoneNumber phoneNumberInstance = phoneUtil.parse(phoneNumber, "US");
            // The national number is a long, so the result is digits only, e.g. "(415) 555-0132"
            // gives "4155550132"; on a parse failure the initial empty string is returned.
            phoneNumberNoFormatting = String.valueOf(phoneNumberInstance.getNationalNumber());
        } catch (NumberParseException e) {
            // no op. required exception handler
        }
        return phoneNumberNoFormatting;
    }

    public static String getFormattedPhoneNumber(String phoneNumber) {
        final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber phoneNumberInstance = phoneUtil.parse(phoneNumber, "US");
            // On a parse failure the input is returned unchanged.
            phoneNumber = phoneUtil.format(phoneNumberInstance, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
        } catch (NumberParseException e) {
            // no op. required exception handler
        }
        return phoneNumber;
    }

}
