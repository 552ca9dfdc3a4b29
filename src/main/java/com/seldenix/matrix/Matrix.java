/*
 * Static entry point a game calls to start the SDK, log in, pay, open the account center, or
 * dispatch work by a function code in an intent. init runs once: it sets isInited, records the
 * float size and device details in GlobalVariables, and asks the server for two URLs, which it
 * stores in SDKConstants. login, pay and execute stop early until init has run. pay and most
 * execute codes also need a current user from AppGlobalData. Every screen is opened through
 * invokeActivity, which routes the intent to ContainerActivity with its function_code and
 * screen_orientation extras. A floating view created by login or execute is kept in manager so
 * that destroy can remove it.
 */
package com.seldenix.matrix;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.seldenix.activity.view.ContainerActivity;
import com.seldenix.activity.view.floatview.FloatManager;
import com.seldenix.common.IDispatcherCallback;
import com.seldenix.common.OnLoginListener;
import com.seldenix.common.OnPayListener;
import com.seldenix.gamecenter.SDKConstants;
import com.seldenix.gamecenter.SdkInstance;
import com.seldenix.model.AppGlobalData;
import com.seldenix.model.LtUserInfo;
import com.seldenix.net.NetHelper;
import com.seldenix.tool.GlobalVariables;
import com.seldenix.utils.LogProxy;
import com.seldenix.utils.PhoneInfoUtils;
import com.seldenix.utils.SdkHttpListener;
import com.seldenix.utils.Utils;

public class Matrix {
	private static final String TAG = Matrix.class.getSimpleName();
	/**
	 * Holds the FloatManager whose view was last created, so destroy removes the view that is
	 * actually showing.
	 */
	private static FloatManager manager;
	/**
	 * Set once by init and never cleared in this class; login, pay and execute check it before
	 * doing anything.
	 */
	private static boolean isInited = false;
	public static ContainerActivity containerActivity;

	public static ContainerActivity getContainerActivity() {
		return containerActivity;
	}

	public static void setContainerActivity(ContainerActivity containerActivity) {
		Matrix.containerActivity = containerActivity;
	}

	/**
	 * 游戏初始化SDK
	 * 
	 * @param activity
	 *            必填,UI的宿主Activity
	 **/
	public static void init(final Activity activity) {
		// Any call after the first returns at once, so device data and the server request happen
		// only once per process.
		if (isInited) {
			return;
		}
		isInited = true;

		// Loads the AsyncTask class on the UI thread; if it cannot be found, the error is only
		// logged.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					Class.forName("android.os.AsyncTask");
				} catch (ClassNotFoundException e) {
					LogProxy.d(TAG, e.toString());
				}

			}
		});
		SdkInstance.getInstance().initSdkNew(activity);

		WindowManager windowManager = activity.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		int orientationWidth = display.getWidth();
		int orientationHeight = display.getHeight();
		// Uses one fourteenth of the longer screen side with integer division, so 1920x1080 gives
		// 1920 / 14 = 137 whatever the orientation.
		if (orientationWidth > orientationHeight) {
			GlobalVariables.resolution_height = orientationWidth / 14;
		} else {
			GlobalVariables.resolution_height = orientationHeight / 14;
		}
		GlobalVariables.devId = PhoneInfoUtils.getImei(activity);
		GlobalVariables.devInfo = PhoneInfoUtils.getDevInfo();
		// On a non-empty reply, copies data.a and data.b into giftUrl and dynamicUrl; a reply
		// without data leaves both unchanged, and a cancel does nothing.
		SdkHttpListener httpRequest = new SdkHttpListener() {

			@Override
			public void onCancelled() {

			}

			@Override
			public void onResponse(String response) {
				if (!Utils.isEmpty(response)) {
					JSONObject json = JSON.parseObject(response);

					JSONObject jsonData = json.getJSONObject("data");
					if (jsonData != null) {
						String aurl = jsonData.getString("a");
						String durl = jsonData.getString("b");

						SDKConstants.giftUrl = aurl;
						SDKConstants.dynamicUrl = durl;

					}
				}

			}
		};
		// Sends the devId and devInfo set just above, so those two assignments must come before
		// this call.
		NetHelper.sdkInit(httpRequest, activity, SDKConstants.GAME_ID,
				GlobalVariables.devId, "Android", GlobalVariables.devInfo);
	}

	/**
	 * 游戏调用登录
	 * 
	 * @param activity
	 *            activity
	 * @param loginListener
	 * **/
	public static void login(Activity activity, OnLoginListener loginListener) {
		// Without init, the user sees a toast and the login listener is never stored or called.
		if (!isInited) {
			Toast.makeText(activity, "请先初始化SDK", Toast.LENGTH_LONG).show();
			return;
		}

		FloatManager.dismissPopupWindow();

		
		// Only one login listener is kept, so each call replaces the one from the previous call.
		AppGlobalData.getInstance().setLoginListener(loginListener);

		GlobalVariables.isShowFloat = true;
		FloatManager floatManager = new FloatManager(activity);
		// isShowFloat was just set to true, so a new view is created only when none is displayed,
		// and only then does manager change.
		if (GlobalVariables.isShowFloat && !floatManager.isDisplay()) {
			manager = floatManager;
			manager.createView();
		}
		Display display = activity.getWindow().getWindowManager()
				.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		// A square screen counts as landscape because the test is width >= height.
		boolean isLand = width >= height;
		Intent intent = new Intent("LOGIN_INTENT");
		intent.putExtra("screen_orientation", isLand);
		// Code 101 is the same code that execute's login branch handles.
		intent.putExtra("function_code", 101);
		intent.putExtra("show_float", true);
		invokeActivity(activity, intent);
	}

	/**
	 * 调用支付
	 * 
	 * @param activity
	 * @param amount
	 *            金额
	 * @param extra_param
	 *            游戏配置参数 至支付回调参数中原样返回
	 * @param payListener
	 **/
	public static void pay(Activity activity, String amount,
			String extra_param, OnPayListener payListener) {
		if (!isInited) {
			Toast.makeText(activity, "请先初始化SDK", Toast.LENGTH_LONG).show();
			return;
		}
		FloatManager.dismissPopupWindow();

		// The listener is stored before the login check, so it is replaced even when the call then
		// stops with the login toast.
		AppGlobalData.getInstance().setPayListener(payListener);

		LtUserInfo currInfo = AppGlobalData.getInstance().getCurrLogin();
		if (currInfo == null) {
			Toast.makeText(activity, "请先登录", Toast.LENGTH_LONG).show();
			return;
		}

		// Uses code 201 with a fixed portrait flag; the amount travels as the string extra
		// money_sum, next to extra_param.
		Intent intent = new Intent("pay_intent ");
		Bundle bundle = new Bundle();
		bundle.putString("is_dynamic_pay", "1");
		bundle.putString("extra_param", extra_param);
		bundle.putString("money_sum", amount);
		intent.putExtras(bundle);
		intent.putExtra("function_code", 201);
		intent.putExtra("screen_orientation", false);
		invokeActivity(activity, intent);
	}

	/**
	 * 游戏账号中心
	 * 
	 * @param activity
	 **/
	public static void goToCenter(Activity activity) {
		// Unlike login and pay, this method checks neither init nor login and goes straight to
		// ContainerActivity with code 202.
		Intent intent = new Intent("ACCOUNT_CENTER_INTENT");
		intent.putExtra("screen_orientation", false);
		intent.putExtra("function_code", 202);
		invokeActivity(activity, intent);
	}

	/**
	 * 按 function_code 分发调用
	 * 
	 * @param activity
	 * @param intent
	 * @param dispatcherCallback
	 **/
	public static void execute(Activity activity, Intent intent,
			IDispatcherCallback dispatcherCallback) {
		if (!isInited) {
			// Error replies are sent only through the callback, as JSON built by errorJson;
			// successful launches never call it.
			dispatcherCallback.onFinished(activity,
					errorJson(-101, "请先初始化SDK"));
			return;
		}
		
		FloatManager.dismissPopupWindow();
		// A missing function_code reads as -1, which leads to the -102 error below.
		int funCode = intent.getIntExtra("function_code", -1);
		boolean isShowFloat = intent.getBooleanExtra("show_float", false);
		// The float and orientation flags are copied into GlobalVariables before the code is
		// checked, so even a rejected intent changes them.
		GlobalVariables.isShowFloat = isShowFloat;
		boolean isLandScape = intent.getBooleanExtra("screen_orientation",
				false);
		GlobalVariables.isLandPage = isLandScape;

		FloatManager floatManager = new FloatManager(activity);
		if (isShowFloat && !floatManager.isDisplay()) {
			// destroy removes the ball through the manager that shows it
			manager = floatManager;
			manager.createView();
		}

		if (funCode < 0) {
			dispatcherCallback.onFinished(activity,
					errorJson(-102, "请输入正确的 FUNCTION_CODE"));
			return;
		}
		
		LtUserInfo currInfo = AppGlobalData.getInstance().getCurrLogin();
		// Code 104 clears the current user if there is one and otherwise shows a toast; in both
		// cases it returns without calling the callback.
		if (funCode == 104) {
			if (currInfo == null) {
				Toast.makeText(activity, "请先登录", Toast.LENGTH_LONG).show();
			} else {
				AppGlobalData.getInstance().setCurrLogin(null);
			}
			return;
		} else if (funCode == 101) {// 登录

			invokeActivity(activity, intent);
		} else if (funCode == 201) {// 支付

			if (currInfo == null) {
				Toast.makeText(activity, "请先登录", Toast.LENGTH_LONG).show();
				return;
			}
			// The pay intent is stored in GlobalVariables before ContainerActivity is launched.
			GlobalVariables.getInstance().setIntent(intent);
			invokeActivity(activity, intent);

		} else if (funCode == 202) {// 个人中心
			if (currInfo == null) {
				Toast.makeText(activity, "请先登录", Toast.LENGTH_LONG).show();
				return;
			}
			invokeActivity(activity, intent);

		} else if (funCode == 203) {// 激活码礼包

			if (currInfo == null) {
				Toast.makeText(activity, "请先登录", Toast.LENGTH_LONG).show();
				return;
			}
			invokeActivity(activity, intent);

		}

	}

	private static void invokeActivity(Context context,
			Intent intent) {
		// setClass sends any intent action to ContainerActivity, so the action string travels only
		// as data.
		intent.setClass(context, ContainerActivity.class);
		context.startActivity(intent);
	}

	public static void destroy(Activity activity) {
		// Does nothing when no floating view was ever created.
		if (manager != null) {
			manager.removeView();
		}
	}

	/**
	 * For example, errorJson(-101, "x") returns {errno:-101,"errmsg":"x"}, with msg inserted as
	 * given.
	 */
	public static String errorJson(int code, String msg) {
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		sb.append("errno").append(":").append(code)
				.append(",");
		sb.append("\"errmsg\"").append(":").append("\"")
				.append(msg).append("\"");
		sb.append("}");
		return sb.toString();
	}

}
