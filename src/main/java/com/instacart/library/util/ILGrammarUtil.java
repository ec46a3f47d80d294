/*
 * Builds small pieces of English text from lists and numbers.
 */
package com.instacart.library.util;

import java.util.List;

public class ILGrammarUtil {
	private ILGrammarUtil() {
	}

	//Joins the strings in English as "a, b and c"
	public static String enumerate(List<String> objects) {
		// An empty list gives "", one item stands alone, two give "a and b", and more get commas
		// before the final " and ".
		StringBuilder namesBuilder = new StringBuilder();
		if(objects.size() > 0) {
			namesBuilder.append(objects.get(0));
			if(objects.size() > 1) {
				for(int i=1; i<objects.size()-1; i++) {
					namesBuilder.append(", ");
					namesBuilder.append(objects.get(i));
				}
				namesBuilder.append(" and ");
				namesBuilder.append(objects.get(objects.size() - 1));
			}
		}
		return namesBuilder.toString();
	}

	public static String is(int number) {
		// Only numbers above 1 get "are", so 0 and negatives get "is".
		return (number>1) ? "are" : "is";
	}

	public static String getOrdinalNumber(int number) {
		// A tens digit of 1 forces "th", so 11, 12 and 112 end in "th" while 21 becomes "21st".
		int intTen = (int) Math.floor(number / 10);
		String numberSuffix;
		if (intTen % 10 == 1) {
			numberSuffix = "th";
		}
		else {
			switch (number % 10) {
				case 1:
					numberSuffix = "st";
					break;
				case 2:
					numberSuffix = "nd";
					break;
				case 3:
					numberSuffix = "rd";
					break;
				default:
					numberSuffix = "th";
					break;
			}
		}
		return String.format("%s%s", number, numberSuffix);
	}
}
