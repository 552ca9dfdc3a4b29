/*
 * Builds device strings for the SDK: getImei falls back step by step until it has a non-empty
 * value, ending at the maker and model joined by "-", and getDevInfo joins channel, SDK version
 * and OS release into one key=value text.
 */
package com.seldenix.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.seldenix.gamecenter.SDKConstants;

public class PhoneInfoUtils {

	/**
	 * 设备号：IMEI，读不到时（无权限或新系统）用 ANDROID_ID，再不行用机型
	 */
	@SuppressWarnings({ "deprecation", "MissingPermission" })
	public static String getImei(Context context) {
		String id = null;
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			id = tm == null ? null : tm.getDeviceId();
		} catch (SecurityException e) {
			// getDeviceId throws SecurityException without the phone-state permission; catching it
			// lets the ANDROID_ID fallback run.
			id = null;
		}
		if (StringUtils.isEmpty(id)) {
			id = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		if (StringUtils.isEmpty(id)) {
			id = Build.MANUFACTURER + "-" + Build.MODEL;
		}
		return id;
	}

	/**
	 * 当前渠道和版本号
	 */
	public static String getDevInfo() {
		return "channel=" + SDKConstants.CHANNEL_ID + ";version="
				+ SdkVersion.VERSION + ";android=" + Build.VERSION.RELEASE;
	}
}
