/*
 * Runs an Alipay payment for one order: aliPay checks the amount and network, asks the server
 * through NetHelper for a signed order string, stores it in serverSign and calls pay. pay runs
 * PayTask.pay on a new thread and posts the raw result to mHandler, which parses it with PayResult
 * and reports the outcome through AppGlobalData's pay listener. serverSign is the only state
 * passed from the network callback to the payment thread.
 */
package com.seldenix.tool;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.seldenix.model.AppGlobalData;
import com.seldenix.model.OrderShop;
import com.seldenix.net.NetHelper;
import com.seldenix.utils.SdkHttpListener;
import com.seldenix.utils.Utils;

/**
 * 支付宝充值
 * 
 */

// 移除警告
@SuppressLint({ "ShowToast", "HandlerLeak" })
public class AlibabaPay {
	// Signed order string from the server reply; empty until aliPay's callback succeeds, and pay
	// sends whatever it holds at that moment.
	private String serverSign = "";
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;

	private Activity activity;
	private OrderShop orderShop;
	private ProgressDialog dialog;

	public Activity getActivity() {
		return activity;
	}

	public AlibabaPay(Activity activity, OrderShop orderShop) {
		this.activity = activity;
		this.orderShop = orderShop;
	}

	public void aliPay() {
		String appId = null;
		String appkey = null;
		ApplicationInfo ai = null;
		try {
			// Reads APPID and APPKEY from the manifest meta-data; a NameNotFoundException is only
			// printed and both stay null.
			ai = activity.getPackageManager().getApplicationInfo(
					activity.getPackageName(), PackageManager.GET_META_DATA);
			appId = Utils.getAppMetaData(ai, "APPID");
			appkey = Utils.getAppMetaData(ai, "APPKEY");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// These checks run before any dialog or request, so a bad amount or no network returns
		// with only a toast and no listener call.
		if (Utils.isInvalidPayNum(orderShop.getMoney_sum())) {
			Toast.makeText(activity, "充值金额有误", 1000).show();
			return;
		}

		if (!Utils.isNetAvailable(activity)) {
			Toast.makeText(activity, "网络不可用", 1000).show();
			return;
		}

		dialog = ProgressDialog.show(activity, "", "请稍等...");
		NetHelper.payAlipayWattle(new SdkHttpListener() {

			@Override
			public void onResponse(String responseString) {
				dialog.dismiss();
				if (!Utils.isEmpty(responseString)) {

					JSONObject jsonObject = JSON.parseObject(responseString);
					int state = jsonObject.getIntValue("state");
					// A non-zero server state goes straight to the pay listener with the server's
					// msg and pay is never started; an empty response does nothing once the dialog
					// closes.
					if (state != 0) {
						AppGlobalData.getInstance().executePayListenere(state,
								jsonObject.getString("msg"));
					} else {
						JSONObject data = jsonObject.getJSONObject("data");
						data.getString("order_id");
						serverSign = data.getString("sign");
						pay();
					}
				}
			}

			@Override
			public void onCancelled() {
				dialog.dismiss();
			}

		}, activity, orderShop.getMoney_sum(), // 充值金额
		orderShop.getSubject(), // 商品名称
		orderShop.getSubject() + "x" + orderShop.getMoney_sum(), // 商品描述
		GlobalVariables.uin, // 用户账户id
		orderShop.getExtra_param(), // 计费点
		orderShop.getRoleGrade(), // 用户等级
		orderShop.getRoleName(), // 角色名
		orderShop.getServerId(), // 服务器ID
		orderShop.getServerName()); // 服务器名字
	}

	/**
	 * call alipay sdk pay. 调用SDK支付
	 * 
	 */
	public void pay() {
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				
				// Codes 10, 11 and 12 match no case in mHandler, so its default branch drops them.
				mHandler.sendEmptyMessage(10);
				// 构造PayTask 对象
				PayTask alipay = new PayTask(activity);

				mHandler.sendEmptyMessage(11);

				System.out.println("serverSign----->" + serverSign);

				// 调用支付接口，获取支付结果
				String  result = alipay.pay(serverSign);

				mHandler.sendEmptyMessage(12);

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * 接收支付结果并通知支付回调
	 * 
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);

				String resultStatus = payResult.getResultStatus();

				// 9000 counts as success: toast, finish the activity, then notify code 0; 8000
				// maps to -102 and every other status to -103.
				if (TextUtils.equals(resultStatus, "9000")) {
					// 支付成功
					Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
					activity.finish();
					AppGlobalData.getInstance().executePayListenere(
							0, "支付成功...");  
				} else {
					if (TextUtils.equals(resultStatus, "8000")) {
						// 支付结果确认中
						AppGlobalData.getInstance().executePayListenere(
								-102, "支付失败...");
					} else {
						AppGlobalData.getInstance().executePayListenere(
								-103, "支付失败...");
					}

				}
				break;
			}
			case SDK_CHECK_FLAG: {
				Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT)
						.show();
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * 返回签名类型
	 * 
	 * @return
	 */
	public String getSignType() {

		return "sign_type=\"RSA\"";
	}

}
