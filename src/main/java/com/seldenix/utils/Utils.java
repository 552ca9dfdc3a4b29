/*
 * Independent static helpers with no shared state, each working from its arguments, platform
 * services or a constant.
 */
package com.seldenix.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.seldenix.model.AppGlobalData;

/**
 * 通用工具
 */
public class Utils {

	public static boolean isEmpty(String str) {
		// Trims first, so "  " counts as empty; null is empty too.
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 当前是否有可用的网络连接
	 */
	@SuppressWarnings("deprecation")
	public static boolean isNetAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 读取应用的meta-data；aapt把数字和true/false存成数值与布尔值，这里统一转成文本
	 */
	public static String getAppMetaData(ApplicationInfo appInfo, String key) {
		if (appInfo == null || appInfo.metaData == null) {
			return null;
		}
		Object value = appInfo.metaData.get(key);
		return value == null ? null : String.valueOf(value);
	}

	public static long getNowTime() {
		return System.currentTimeMillis();
	}

	/**
	 * 金额不是正数、不是数字或超过 AppGlobalData.MAX_ALIPAY_MONEY 时无效
	 */
	public static boolean isInvalidPayNum(String money) {
		try {
			// null or non-numeric text throws inside parseDouble and the catch reports it as
			// invalid; "0" and "-5" fail the sign test.
			double amount = Double.parseDouble(money);
			return amount <= 0 || amount > AppGlobalData.MAX_ALIPAY_MONEY;
		} catch (Exception e) {
			return true;
		}
	}

	public static int px2dip(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to nearest: 45 px at density 2.0 is 22.5, giving 23.
		return (int) (pxValue / scale + 0.5f);
	}
}
