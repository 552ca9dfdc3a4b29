/*
 * The account centre shows getVersionInfo's text, which CentreTest checks as 版本号：1.0.0.
 */
package com.seldenix.utils;

public class SdkVersion {
	public static final String VERSION = "1.0.0";

	public static String getVersionInfo() {
		return "版本号：" + VERSION;
	}
}
