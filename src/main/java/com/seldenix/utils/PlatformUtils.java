/*
 * Picks the SDK server base URL for a platform code, and reports registration, login and payment
 * events to ReYunTrack only while SDKConstants.ReYunTrack is on. Payment reporting takes two
 * calls: reyunPayStatStart reports the start and stores order id, type and amount in static
 * fields. reyunPayStatEnd then reports the payment from those fields and clears them.
 */
package com.seldenix.utils;

import com.reyun.sdk.ReYunTrack;
import com.seldenix.gamecenter.SDKConstants;

public class PlatformUtils {


    /**
     * Shared by all callers, so a second start before an end overwrites the first order.
     */
    private static String orderId;
    private static String payAmount;
    private static String payType;

	public static final String CURRENCY = "平台币";

	public static String getLogo() {
		return null;
	}

	public static String getFloatIcon() {
		return LayoutUtils.ASSET_SUSPENSION;
	}

	public static String getLeftIcon() {

		return LayoutUtils.ASSET_SUSPENSION_LEFT;
	}

	public static String getRightIcon() {
		return LayoutUtils.ASSET_SUSPENSION_RIGHT;
	}

	public static String getCurrency() {
		return CURRENCY;
	}

    /**
     * Null, empty and "dy" map to HB_SDK; "lbd", "aw", "xpw" and "twostep" map to their own URLs;
     * any other code falls back to AW_SDK, and matching is case-sensitive.
     */
    public static String getServerUrl(String platformName) {
        if (StringUtils.isEmpty(platformName)) {
            return PlatformUtils.HB_SDK;
        } else if (platformName == null || platformName == "") {
            return PlatformUtils.HB_SDK;
        }else if (platformName.equals("dy")) {
            return PlatformUtils.HB_SDK;
        } else if (platformName.equals("lbd")) {
            return PlatformUtils.LB_SDK;
        } else if (platformName.equals("aw")) {
            return PlatformUtils.AW_SDK;
        } else if (platformName.equals("xpw")) {
            return PlatformUtils.XPW_SDK;
        } else if (platformName.equals("twostep")) {
            return PlatformUtils.TWOSTEP_SDK;
        } else {
            return PlatformUtils.AW_SDK;
        }
    }

    /**
     * Non-final, so these base URLs can be reassigned at runtime and getServerUrl returns whatever
     * value they hold when it is called.
     */
    public static String AW_SDK = "http://sdk.alpha.example:81/";
    public static String HB_SDK = "http://sdk.beta.example:81/";
    public static String LB_SDK = "http://sdk.alpha.example:81/";
    public static String XPW_SDK = "http://sdk.gamma.example:81/";
    public static String TWOSTEP_SDK = "http://lm.delta.example:81/";


    public static void reyunStat(int loginType) {
       if(SDKConstants.ReYunTrack){
          // 1 reports a registration and 2 a login, both with the device id as the account id;
          // other values report nothing.
          if (loginType == 1)
              com.reyun.sdk.ReYunTrack.setRegisterWithAccountID(com.reyun.sdk.ReYunTrack.getDeviceId());

          else if (loginType == 2)
              com.reyun.sdk.ReYunTrack.setLoginSuccessBusiness(com.reyun.sdk.ReYunTrack.getDeviceId());
       }
    }

    public void setPayStartStat(String payAmount, String payType) {

    }
    public static void reyunPayStatStart( String orderID, String paymentType, String currencyAmount) {
        if(!SDKConstants.ReYunTrack) return;
        // Float.parseFloat throws on a non-numeric amount before the fields are set, which leaves
        // any earlier pending payment in place.
        com.reyun.sdk.ReYunTrack.setPaymentStart(orderID, paymentType, "rmb", Float.parseFloat(currencyAmount));
        PlatformUtils.orderId =orderID;
        PlatformUtils.payAmount =currencyAmount;
        PlatformUtils.payType = paymentType;
    }

    public static void reyunPayStatEnd() {
        if(!SDKConstants.ReYunTrack) return;
        // Reports the payment only when a started payment is pending.
        if(StringUtils.isNotEmpty(orderId)&&StringUtils.isNotEmpty(payType)&&StringUtils.isNotEmpty(payAmount)){
            com.reyun.sdk.ReYunTrack.setPayment(orderId, payType, "rmb", Float.parseFloat(payAmount));
        }
        orderId =null;
        payAmount =null;
        payType =null;
    }

}
