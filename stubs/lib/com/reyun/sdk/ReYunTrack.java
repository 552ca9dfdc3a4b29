/*
 * Stand-in for the ReYun ad-tracking SDK (an ad service, not rebuilt here). It sends nothing: it
 * keeps each event it is told, in order, in events, where a test can read them.
 */
package com.reyun.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReYunTrack {
	public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());
	private static String deviceId = "";

	public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
		deviceId = android.provider.Settings.Secure.getString(context.getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);
		events.add("init " + appKey + " " + channelId);
	}

	public static String getDeviceId() {
		return deviceId;
	}

	public static void setRegisterWithAccountID(String accountId) {
		events.add("register " + accountId);
	}

	public static void setLoginSuccessBusiness(String accountId) {
		events.add("login " + accountId);
	}

	public static void setPaymentStart(String orderId, String paymentType, String currencyType,
			float currencyAmount) {
		events.add("paymentStart " + orderId + " " + paymentType + " " + currencyType + " " + currencyAmount);
	}

	public static void setPayment(String orderId, String paymentType, String currencyType,
			float currencyAmount) {
		events.add("payment " + orderId + " " + paymentType + " " + currencyType + " " + currencyAmount);
	}
}
