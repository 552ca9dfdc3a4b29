/*
 * Holds a static switch and tag prefix shared by every caller: nothing is written until
 * setDebugMode(true), and each tag is prefixed, e.g. prefix "sdk_" and tag "Net" give "sdk_Net".
 */
package com.seldenix.utils;

import android.util.Log;

public class LogProxy {
	private static String prefixName = "";
	private static boolean debugMode = false;

	public static void setPrefixName(String name) {
		prefixName = name;
	}

	public static void setDebugMode(boolean isDebug) {
		debugMode = isDebug;
	}

	public static void i(String tag, String msg) {
		if (debugMode) {
			Log.i(prefixName + tag, msg);
		}
	}

	public static void d(String tag, String msg) {
		if (debugMode) {
			Log.d(prefixName + tag, msg);
		}
	}
}
