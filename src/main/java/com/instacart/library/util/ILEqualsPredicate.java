/*
 * Predicate that matches objects equal to a fixed needle, using the needle's equals.
 */
package com.instacart.library.util;

public class ILEqualsPredicate<T> implements ILPredicate<T> {
	private final T mNeedle;

	public ILEqualsPredicate(T needle) {
		mNeedle = needle;
	}

	@Override
	public boolean apply(T object) {
		return (mNeedle.equals(object));
	}
}
