/*
 * Static lookup from login state code to message, filled once when the class loads; any code other
 * than 1 to 4 looks up as null.
 */
package com.seldenix.net;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录失败时服务器返回的 state 对应的提示
 */
public class ErrorDiag {
	private static final Map<Integer, String> MAP = new HashMap<Integer, String>();

	static {
		MAP.put(1, "参数错误");
		MAP.put(2, "用户名不存在");
		MAP.put(3, "密码错误");
		MAP.put(4, "帐号已被禁用");
	}

	public static Map<Integer, String> getMap() {
		return MAP;
	}
}
