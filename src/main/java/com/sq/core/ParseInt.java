/*
 * Parses trimmed text as an int, e.g. " 42" gives 42; otherwise the fallback.
 */
package com.sq.core;

public class ParseInt {
	public static int ConvertInt(String value, int fallback) {
		try {
			return Integer.parseInt(value.trim());
		} catch (RuntimeException e) {
			return fallback;
		}
	}
}
