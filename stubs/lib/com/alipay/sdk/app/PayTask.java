/*
 * Stand-in for the Alipay wallet SDK's PayTask (billing can't be had here). It takes no payment:
 * pay() answers unpaid, resultStatus 6001 (cancelled by the user), in Alipay's result format.
 * Only a test's own call to answerPaid(true) makes it answer 9000 (paid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static volatile boolean paid = false;

	public PayTask(Activity activity) {
	}

	/** For tests only: whether the next payments answer paid. */
	public static void answerPaid(boolean isPaid) {
		paid = isPaid;
	}

	public String pay(String orderInfo) {
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
