/*
 * Parses and normalizes retail barcode numbers held as digit strings: createWithBarcode expands
 * eight-digit UPC-E codes to twelve-digit UPC-A, gtin14 zero-pads any numeric string to 14 digits,
 * and checkDigit computes the mod-10 check digit with weights 3 and 1. A code counts as variable
 * when digits 1–3 of its 14-digit form read 020–029. baseGtin14 then zeroes the price digits, so
 * validity checks see the base item. Parse failures are mostly caught and turned into null, false
 * or 0 instead of exceptions.
 */
package com.instacart.instashopper.v2.model;

import android.util.Log;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

public class ISGtin {

	private static final String TAG = ISGtin.class.getSimpleName();
	private static final int FIRST_DIGIT_VARIABLE_ITEM = 2;

	private String number;

	/**
	 * Only an 8-digit code that starts with '0' and has a nonzero second digit is expanded;
	 * anything else, null included, is kept as given. The seventh character picks where the zeros
	 * go: "01234565" has 6 there, so the default branch builds "1234500006", and the result is
	 * "0"+"1234500006"+"5" = "012345000065", which keeps the original final check digit.
	 */
	public static ISGtin createWithBarcode(String upc) {
		ISGtin gtin = new ISGtin();
		gtin.number = upc;

		// CONVERSION OF UPC-E TO UPC-A
		if (upc != null && upc.length() == 8 && upc.charAt(0) == '0' && upc.charAt(1) != '0') {
			String upca;
			char                last = upc.charAt(upc.length() - 2);
			final int noCheckDigit = Character.getNumericValue(last);
			switch (noCheckDigit) {
				case 0:
				case 1:
				case 2:
					// For 0–2 the result is digits 1–2, the pattern digit, four zeros, then digits
					// 3–5; for example "01234505" gives "1200000345".
					upca = String.format("%s%s0000%s", upc.substring(1, 3), String.valueOf(last), upc.substring(3, 6));
				break;
				case 3:
					upca = String.format("%s00000%s", upc.substring(1, 4), upc.substring(4, 6));
				break;
				case 4:
					upca = String.format("%s00000%s", upc.substring(1, 5), upc.substring(5, 6));
				break;
				default:
					upca = String.format("%s0000%s", upc.substring(1, 6), String.valueOf(last));
				break;
			}
			gtin.number = String.format("0%s%s", upca, upc.substring(upc.length() - 1, upc.length()));
		}

		return gtin;
	}

	/**
	 * Recomputes the check digit over the first 13 digits of the base 14-digit form and compares
	 * it with the last digit. For example "012345000065" pads to "00012345000065", and the content
	 * "0001234500006" yields 5, so it is valid. The raw input is used without UPC-E expansion.
	 * Null or non-numeric input throws inside the try, and the catch turns that into false.
	 */
	public static boolean checkValidity(String upc) {
		boolean valid = false;
		try {
			ISGtin gtin = new ISGtin();
			gtin.number = upc;
			String gtin14 = gtin.baseGtin14();
			int length = gtin14.length();
			String contentToCheck = gtin14.substring(0, length - 1);
			String checkDigit     = gtin14.substring(length - 1, length);
			valid = checkDigit(contentToCheck).equals(checkDigit);
		}
		catch (Exception e) {}
		return valid;
	}

	/**
	 * Accepts only 7, 11, 12 or 13 characters and returns null for any other length. Padding to 13
	 * digits lines the weights up from the right: even indices (kept in the list named oddDigits)
	 * weigh 3 and odd indices weigh 1. For "01234500006", padded to "0001234500006", the sum is
	 * 3×12 + 9 = 45, so the digit is (10 − 5) % 10 = 5. Non-numeric input throws
	 * NumberFormatException.
	 */
	public static String checkDigit(String number) {
		if (number.length() == 7 || number.length() == 11 || number.length() == 12 || number.length() == 13) {
			String paddedNumber = String.format("%013d", Long.parseLong(number));
			List<Integer> evenDigits = new LinkedList<>();
			List<Integer> oddDigits  = new LinkedList<>();

			for (int i = 0; i < paddedNumber.length(); i++) {
				int digitValue = Integer.parseInt(paddedNumber.substring(i, i + 1));
				if (i % 2 == 0) {
					oddDigits.add(digitValue);
				}
				else {
					evenDigits.add(digitValue);
				}
			}

			int totalEvenDigits = sum(evenDigits);
			int totalOddDigits  = sum(oddDigits);
			// The outer % 10 turns a remainder of 0 into check digit 0 rather than 10.
			int finalCheckDigit = (10 - ((totalEvenDigits + (totalOddDigits * 3)) % 10)) % 10;

			return String.valueOf(finalCheckDigit);
		}
		else {
			return null;
		}
	}

	private static int sum(Collection<Integer> values) {
		int result = 0;
		for (int i : values) {
			result += i;
		}
		return result;
	}

	public String baseGtin14() {
		String result;

		if (isVariable()) {
			// Keeps the first 8 of the 14 digits, zeroes the next five and appends a fresh check
			// digit, so every price variant of the same item maps to one base code.
			String numberWithoutSalesPrice = String.format("%s00000", gtin14().substring(0, 8));
			String addCheckDigit           = checkDigit(numberWithoutSalesPrice);
			result = numberWithoutSalesPrice + addCheckDigit;
		}
		else {
			result = gtin14();
		}

		return result;
	}

	/**
	 * Returns null, after logging, when number is null or not a parseable long, and any substring
	 * call on that result then throws.
	 */
	private String gtin14() {
		String result = null;
		try { result = String.format("%014d", Long.parseLong(number)); }
		catch (Exception e) { Timber.tag(TAG).w(e, ""); }
		return result;
	}

	public boolean isVariable() {
		boolean variableNumber = false;
		try {
			final int prefix = Integer.parseInt(prefix());
			// The prefix is the digits at positions 1–3 of the 14-digit form, so "020" through
			// "029" parse to 20–29, which means 13-digit codes that start with 20 to 29.
			variableNumber = (prefix < 30 && prefix > 19);
		}
		catch (Exception e) { }
		return variableNumber;
	}

	private String prefix() {
		return gtin14().substring(1, 4);
	}

	private String variableBase() {
		return gtin14().substring(0, 8);
	}

	public String withPrice(double price) {
		// The (int) cast truncates the fraction and the value is zero-padded to five digits, so
		// 399.7 becomes "00399". These digits follow the 8-digit base and come before a new check
		// digit.
		String paddingValue = String.format("%05d", (int)price);
		String salesBase    = String.format("%s%s", variableBase(), paddingValue);
		String checkDigit   = checkDigit(salesBase);
		return salesBase + checkDigit;
	}

	public double getVariablePrice() {

		double result = 0d;
		if (isVariable()) {
			String ean = gtin14();
			int last= ean.length();
			// Reads the four digits just before the check digit (indices 9–12) and divides by 100,
			// so "02012345003994" gives "0399", which is 3.99. Non-variable codes return 0.
			String doll = ean.substring(last - 5, last - 1);
			Log.v("DGGGGGGGG", "getVariablePrice gtin " + ean+ " value " + doll);
			try {
				result = Double.parseDouble(doll) / 100;
			}
			catch (NumberFormatException e) {
				Timber.tag(TAG).w(e, "");
			}
		}
		return result;
	}

	private int getLeftDigit() {
		int leftDigit = -1;
		try {
			long gtin = Long.parseLong(number);
			while (gtin >= 10) {
				gtin /= 10;
			}
			leftDigit = (int)gtin;
		}
		catch (Exception e) { }
		return leftDigit;
	}
}
