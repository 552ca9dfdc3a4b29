/*
 * Static helpers for the phone-binding and password screens: each sends one NetHelper request for
 * the current user from GlobalVariables and handles the JSON reply, where state 0 means success
 * and otherwise msg is shown. The dialog field is shared by all methods and replaced on each call,
 * so a callback dismisses whichever dialog the most recent call created. A successful bind or
 * password change redraws the activity with a new AccountInformation view, while
 * getBindMobileResult updates GlobalVariables.isBindMobile instead.
 */
package com.seldenix.tool;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.seldenix.activity.view.AccountInformation;
import com.seldenix.activity.view.login.AccountUtils;
import com.seldenix.model.LtUserInfo;
import com.seldenix.net.NetHelper;
import com.seldenix.utils.MD5;
import com.seldenix.utils.SdkHttpListener;
import com.seldenix.utils.Utils;

/**
 * 类说明
 * 绑定手机相关操作
 */
@SuppressLint("ShowToast")
public class BindMobile {
	private static ProgressDialog dialog;
	/**
	 * Result of the last verification attempt, set only inside enter_verification_code's
	 * callbacks; an empty response leaves it unchanged.
	 */
	private static boolean flag;

	/**
	 * Requests a verification SMS; no progress dialog is shown and the cancel callback is empty,
	 * so a cancelled request shows the user nothing.
	 */
	public static  void getbindmobile(final Activity activity, String phone_num) {
		NetHelper.getBindMobile(new SdkHttpListener() {
			@Override
			public void onResponse(String responseString) {
				if (!Utils.isEmpty(responseString)) {
					JSONObject jsonobject = JSON.parseObject(responseString);// 解析返回的JSON文件
					int state = jsonobject.getIntValue("state");
					if (state == 0) {
						Toast.makeText(activity,"短信已发送到手机上", 1000).show();
					} else {
						Toast.makeText(activity,jsonobject.getString("msg"), 1000).show();
					}
				}
			}

			@Override
			public void onCancelled() {
				
				
				
			}

		}, activity, GlobalVariables.uin, GlobalVariables.getUsername(),
		phone_num, "");
		
	}

	/**
	 * Submits the code the user typed for phone_num; the returned value is the current flag field,
	 * which the callbacks below overwrite.
	 */
	public static boolean enter_verification_code(final Activity activity, String phone_num,String verification_code) {
		dialog = new ProgressDialog(activity);
		Dialog_styles.Dialog_show(dialog,activity);
		int uin = GlobalVariables.uin;
		NetHelper.judge(new SdkHttpListener() {
			
			@Override
			public void onResponse(String response) {
				Dialog_styles.Dialog_dismiss(dialog, activity);
				if (!Utils.isEmpty(response)) {
					JSONObject jsonobject = JSON.parseObject(response);// 解析返回的JSON文件
					int state = jsonobject.getIntValue("state");
					
					if (state == 0) {
						Toast.makeText(activity,"绑定成功", 1000).show();
						activity.setContentView(new AccountInformation(activity)); // 绑定成功后刷新页面
						flag = true;
					} else {
						Toast.makeText(activity,jsonobject.getString("msg"), 1000).show();
						flag = false;
					}
				}
			
			}
			
			@Override
			public void onCancelled() {
					Dialog_styles.Dialog_dismiss(dialog, activity);
					Toast.makeText(activity,"绑定失败", 1000).show();
					flag = false;
			}
		}, activity, uin, GlobalVariables.getUsername(), phone_num, verification_code, "");
		return flag;
		
		
	}

	/**
	 * The old password is sent as given while the new one goes through MD5.getMD5Str; on success
	 * the plain new password is used to log in again and is saved under USERINFO.
	 */
	public static void setNewPassword(final Activity activity, String password_old,
			final String password_new) {
		dialog = new ProgressDialog(activity);
		Dialog_styles.Dialog_show(dialog,activity);
		
		final String username = GlobalVariables.getUsername();
		NetHelper.setNewPwd(new SdkHttpListener() {
			
			@Override
			public void onResponse(String responseString) {
				Dialog_styles.Dialog_dismiss(dialog, activity);
				if (!Utils.isEmpty(responseString)) {
					System.out.println(responseString);
					JSONObject jsonobject = JSON.parseObject(responseString);// 解析返回的JSON文件
					int state = jsonobject.getIntValue("state");
					
					if (state == 0) {
						JSONObject jsonObject = jsonobject.getJSONObject("data");
						SharedPreferences sp = activity.getSharedPreferences(
								"USERINFO", Context.MODE_PRIVATE);
						Toast.makeText(activity,"密码修改成功", 1000).show();
						activity.setContentView(new AccountInformation(activity));
						LtUserInfo lUserInfo = new LtUserInfo();
						lUserInfo.setUsername(username);
						lUserInfo.setPwd(password_new);
						// Re-runs the login handling with the username, the new password and the
						// data object from the reply.
						AccountUtils.handFormalLogin(activity,
								username, password_new,
								jsonObject);

						// 保存账号和新密码
						sp.edit().putString("name", username).putString("pass", password_new).commit();
					} else {
						Toast.makeText(activity,jsonobject.getString("msg"), 1000).show();
					}
				}
			}
			
			@Override
			public void onCancelled() {
				Dialog_styles.Dialog_dismiss(dialog, activity);
			}
		}, activity, username, password_old, MD5.getMD5Str(password_new), "");
		
	}

	public static void getBindMobileResult(final Activity activity) {
		dialog = new ProgressDialog(activity);
		Dialog_styles.Dialog_show(dialog,activity);
		int uin = GlobalVariables.uin;
		NetHelper.isBindMobile(new SdkHttpListener() {
			
			@Override
			public void onResponse(String responseString) {
				Dialog_styles.Dialog_dismiss(dialog, activity);
				if (!Utils.isEmpty(responseString)) {
					JSONObject jsonobject = JSON.parseObject(responseString);// 解析返回的JSON文件
					int state = jsonobject.getIntValue("state");
					
					if (state == 0) {
						
						JSONObject jsonObject = jsonobject.getJSONObject("data");
						// A missing data object is treated as an empty mobile, which counts as
						// unbound.
						String mobile = jsonObject == null ? "" : jsonObject.getString("mobile");
					
						
						if("".equals(mobile)){
							GlobalVariables.isBindMobile = false;
						}else
						{
							GlobalVariables.isBindMobile = true;
							
						}
					}
					else {
						
						// Any non-zero state also clears the flag; an empty response or a cancel
						// leaves isBindMobile as it was.
						GlobalVariables.isBindMobile = false;
					}
					
					
				}
			}
			
			@Override
			public void onCancelled() {
				Dialog_styles.Dialog_dismiss(dialog, activity);
			}
		}, activity, uin, "");
		
	}
	
}
