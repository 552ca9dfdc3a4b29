/*
 * isEmpty counts only null or zero length, so " " is not empty, unlike Utils.isEmpty; randomString
 * draws each character from the 36 in CHARS using SecureRandom.
 */
package com.seldenix.utils;

import java.security.SecureRandom;

public class StringUtils {
	private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
	private static final SecureRandom RANDOM = new SecureRandom();

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * length 个小写字母和数字组成的随机串
	 */
	public static String randomString(int length) {
		// A length of 0 gives "", while a negative length makes the StringBuilder constructor
		// throw NegativeArraySizeException.
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
		}
		return sb.toString();
	}
}
