/*
 * Logs content under tag through LogProxy.d, so it prints only in debug mode.
 */
package com.seldenix.utils;

public class HelpUrl {
	/**
	 * 调试日志：接口返回内容
	 */
	public static void getLog(String content, String tag) {
		LogProxy.d(tag, content);
	}
}
