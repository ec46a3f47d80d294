/*
 * Stand-in for com.util.aamva.DriverLicense (an AAMVA licence parser of unknown origin; not
 * served): reads the data elements of the AAMVA DL/ID text scanned from a licence's PDF417 code.
 */
package com.util.aamva;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DriverLicense {

    /** An element: its three-letter id, at a line start or right after the "DL" subfile type. */
    private static final Pattern ELEMENT = Pattern.compile("(?:^|[\\n\\r]|DL)(D[A-Z]{2})([^\\n\\r]*)");

    private final Map<String, String> mElements = new HashMap<>();

    public DriverLicense(String rawScan) {
        if (rawScan != null) {
            Matcher matcher = ELEMENT.matcher(rawScan);
            while (matcher.find()) {
                String value = matcher.group(2).trim();
                if (!mElements.containsKey(matcher.group(1)) && !value.isEmpty()) {
                    mElements.put(matcher.group(1), value);
                }
            }
        }
    }

    /** DAC (first name), or the first of the given names in DCT (AAMVA 2003-2005). */
    public String getFirstName() {
        String first = mElements.get("DAC");
        if (first == null && mElements.get("DCT") != null) {
            first = mElements.get("DCT").split("[, ]")[0];
        }
        return first;
    }

    /** DCS (family name). */
    public String getLastName() {
        return mElements.get("DCS");
    }

    /** DAQ (customer id number). */
    public String getDriverLicenseNumber() {
        return mElements.get("DAQ");
    }

    /** DAJ (jurisdiction code, e.g. "CA"). */
    public String getState() {
        return mElements.get("DAJ");
    }

    /** DBB (date of birth). */
    public Calendar getDOB() {
        return parseDate(mElements.get("DBB"));
    }

    /** DBA (document expiration date). */
    public Calendar getLicenseExpirationDate() {
        return parseDate(mElements.get("DBA"));
    }

    /**
     * US licences write dates MMDDYYYY, Canadian ones YYYYMMDD (country DCG "CAN", or a leading
     * number too big for a month and day). Null when absent or not a date.
     */
    private Calendar parseDate(String value) {
        if (value == null || !value.matches("\\d{8}")) {
            return null;
        }
        boolean yearFirst = "CAN".equals(mElements.get("DCG")) || Integer.parseInt(value.substring(0, 4)) > 1231;
        int year = Integer.parseInt(yearFirst ? value.substring(0, 4) : value.substring(4, 8));
        int month = Integer.parseInt(yearFirst ? value.substring(4, 6) : value.substring(0, 2));
        int day = Integer.parseInt(yearFirst ? value.substring(6, 8) : value.substring(2, 4));
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setLenient(false);
        calendar.set(year, month - 1, day);
        try {
            calendar.getTimeInMillis();
        } catch (IllegalArgumentException e) {
            return null;
        }
        return calendar;
    }
}
