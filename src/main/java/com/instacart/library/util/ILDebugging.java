/*
 * Produces readable strings for arrays, rectangles, throwables and bundles, logs the current call
 * stack, compares the device's product name with known emulator names, and injects artificial
 * delays into threads or Rx streams. The methods are static and share no state.
 */
package com.instacart.library.util;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.instacart.library.ILLog;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.TimeUnit;

/*
 * Debugging helpers
 */
public class ILDebugging {
	private ILDebugging() {
	}

	/**
	 * Joins the elements with ", " inside brackets, so {1, 2} gives "[1, 2]" and an empty array
	 * gives "[]".
	 */
	public static String toString(int[] array) {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("[");
		for(int i=0; i<array.length; i++) {
			stringBuilder.append(array[i]);
			if(i+1<array.length) {
				stringBuilder.append(", ");
			}
		}
		stringBuilder.append("]");
		return stringBuilder.toString();
	}

	//Sleeps the current thread if the object's simple class name is one of the given names
	public static void sleepIfInstaceOf(Object object, int sleep, String...classNames) {
		// Matching uses the simple class name, so same-named classes from different packages also
		// match. Every call logs the name it received.
		String objectSimpleName = object.getClass().getSimpleName();
		ILLog.df("debug", "received " + objectSimpleName);
		boolean shouldSleep = false;
		for(String className : classNames) {
			if(className.equals(objectSimpleName)) {
				shouldSleep = true;
				break;
			}
		}
		if(shouldSleep) {
			ILLog.df("debug", "sleeping with " + objectSimpleName);
			try {
				Thread.sleep(sleep);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			ILLog.df("debug", "woke up with " + objectSimpleName);
		}
	}

	public static <T> Observable<T>
	delay(Observable<T> observable, long delayInMilliseconds) {
		// Zipping with a one-shot timer holds the first item until the timer fires, then passes it
		// through unchanged. Because the timer emits once, at most one item comes out.
		return observable.zipWith(
				Observable.timer(delayInMilliseconds, TimeUnit.MILLISECONDS),
				new BiFunction<T, Long, T>() {
					@Override
					public T apply(T t, Long aLong) {
						return t;
					}
				}
		);
	}

	public static String toString(Throwable e) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		pw.flush();
		StringBuffer sb = sw.getBuffer();
		return sb.toString();
	}

	public static void printCallStack(String tag) {
		StringBuilder traceBuilder = new StringBuilder();
		// The new Throwable's stack begins at this method itself, and the whole trace is logged at
		// warning level.
		StackTraceElement[] traces = new Throwable().getStackTrace();
		for(StackTraceElement trace : traces) {
			traceBuilder.append(trace);
			traceBuilder.append('\n');
		}
		Log.w(tag, traceBuilder.toString());
	}

	public static String toString(Rect rect) {
		return String.format("Rect [%d, %d, %d, %d]", rect.left, rect.top, rect.right, rect.bottom);
	}

	public static String toString(RectF rect) {
		return String.format("Rect [%f, %f, %f, %f]", rect.left, rect.top, rect.right, rect.bottom);
	}

	public static boolean isRunningOnEmulator() {
		// Passes Build.PRODUCT and these product names to ILT.equalsAny.
		return ILT.equalsAny(Build.PRODUCT,
				"google_sdk",
				"vbox86p",
				"vbox86tp",
				"sdk_google_phone_x86",
				"sdk_phone_x86",
				"sdk_google_phone_x86_64");
	}

	/**
	 * Dumps given bundle into string of format key1=value1, key2=value2, ...
	 *
	 * @param bundle - Bundle to dump
	 */
	public static String dump(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// Every pair, including the last, is followed by ", ", and an empty bundle gives an empty
		// string.
		for (String key : bundle.keySet()) {
			Object value = bundle.get(key);
			if (value != null) {
				sb.append(String.format("%s=%s, ", key, value.toString()));
			} else { // Value is null
				sb.append(String.format("%s=null, ", key));
			}
		}
		return sb.toString();
	}
}
