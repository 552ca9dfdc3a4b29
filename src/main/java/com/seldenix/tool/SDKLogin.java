/*
 * Runs the SDK's server logins through NetHelper: binding a guest to a formal account, formal
 * login, guest login, and a fast login that logs in the first stored guest or else registers a new
 * guest and logs it in. Each flow checks the network, shows the shared static progress dialog,
 * sends the request and dismisses the dialog in its callback. State 0 means success: the data goes
 * to AccountUtils, the login listeners get the full response and the activity finishes, except
 * bindRegistLogin, which swaps in the account view. Any other state shows the server's msg.
 */
package com.seldenix.tool;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.seldenix.activity.view.AccountInformation;
import com.seldenix.activity.view.login.AccountUtils;
import com.seldenix.gamecenter.SDKConstants;
import com.seldenix.model.AppGlobalData;
import com.seldenix.model.GuesdUser;
import com.seldenix.model.LtUserInfo;
import com.seldenix.net.NetHelper;
import com.seldenix.utils.HelpUrl;
import com.seldenix.utils.MD5;
import com.seldenix.utils.PhoneInfoUtils;
import com.seldenix.utils.SdkHttpListener;
import com.seldenix.utils.StringUtils;
import com.seldenix.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 一键登录
 */
@SuppressLint("ShowToast")
public class SDKLogin {
	/**
	 * Every flow shares this field and replaces it on each request, so a callback dismisses
	 * whichever dialog was created last.
	 */
	static ProgressDialog dialog = null; // 进度条
	public static Context context;
	/**
	 * Written by getGustIdS; holds the index it last returned.
	 */
	private static int position; //查询到游客帐号在列表中的位置

	/**
	 * 游客帐号绑定注册并登录
	 * 
	 * @param activity
	 *            上下文
	 * @param username
	 *            用户名
	 * @param passwrod
	 *            密码
	 */
	public static void bindRegistLogin(final Activity activity,
			final String username, final String passwrod) {

		// Only the MD5 hash goes to the server; the plain password goes to
		// AccountUtils.handFormalLogin on success.
		final String passwordMd5 = MD5.getMD5Str(passwrod);
		AppGlobalData.getInstance().loadLoginHistory();
		if (!Utils.isNetAvailable(activity)) { // 判断网络是否连接上
			Toast.makeText(activity, "网络未连接", 1000).show();
			return; // 结束方法的运行
		}
		
		// The guest being bound is the current guest session, so getCurrguesdUser must be non-null
		// here.
		GuesdUser guesdUser = AppGlobalData.getInstance().getCurrguesdUser();
		final String gustUserName = guesdUser.getGuestusername(); //对应后台的被绑定帐号，游客帐号
		final String gustIded=guesdUser.getGusdId();
		
		dialog = new ProgressDialog(activity);
		Dialog_styles.Dialog_show(dialog, activity); // 显示进度条
		NetHelper.guestBind(new SdkHttpListener() {

			@Override
			public void onResponse(String result) {
				Dialog_styles.Dialog_dismiss(dialog, activity);
				JSONObject resultJSON = JSON.parseObject(result);
				if (!Utils.isEmpty(result)) {

					HelpUrl.getLog(resultJSON.toString(),
							"bindRegistLogin" + gustUserName);
					if (resultJSON.getIntValue("state") == 0) {
						
						JSONObject data = resultJSON.getJSONObject("data");
						String username_res = data.getString("username");
						// 保存账号记录到内存中
						LtUserInfo user=new LtUserInfo();
						user.setUsername(username_res);
						user.setPwd(passwrod);
						user.setGuestId(gustIded);

						// Drops the bound guest by its id before the new formal account goes to
						// AccountUtils.
						AppGlobalData.getInstance().removeGustId(gustIded); //根据游客帐号删除已绑定游客账号
						
						AccountUtils.handFormalLogin(activity, username_res,passwrod,data); //跟正常登录相同参数 
						// Unlike the other flows, success here neither notifies the login
						// listeners nor finishes the activity; it replaces the content with the
						// account view.
						activity.setContentView(new AccountInformation(activity));

					} else {
						// 打印出提示的信息
						Toast.makeText(activity,
								resultJSON.getString("msg"), 1000).show();

					}

				}

			}

			@Override
			public void onCancelled() {
			}

		}, activity, gustUserName, gustIded, username, passwordMd5,
				PhoneInfoUtils.getImei(activity));
	}


	/**
	 * 正式帐号登录
	 * 
	 * @param activity
	 *            上下文
	 * @param user
	 *            帐号信息
	 */
	public static void formalLogin(final Activity activity,
			LtUserInfo user) {
		
		final String username = user.getUsername();
		final String pwd = user.getPwd();
		// The hash is computed before the network check. The server gets pwdMD5 with
		// SDKConstants.GAME_ID, and the plain pwd is kept for AccountUtils.
		final String pwdMD5 = MD5.getMD5Str(user.getPwd());

		if (!Utils.isNetAvailable(activity)) { // 判断网络是否连接上
			Toast.makeText(activity, "网络未连接", 1000).show();
			return; // 结束方法的运行
		}
		dialog = new ProgressDialog(activity);
		Dialog_styles.Dialog_show(dialog, activity); // 显示进度条
		NetHelper.formalLogin(new SdkHttpListener() {

			@Override
			public void onResponse(String result) {
				Dialog_styles.Dialog_dismiss(dialog, activity);
				if (!Utils.isEmpty(result)) {

					JSONObject resultJSON = JSON.parseObject(result);
					if (resultJSON.getIntValue("state") == 0) {
						
						JSONObject data = resultJSON.getJSONObject("data");
						// 保存账号记录到内存中
						AccountUtils.handFormalLogin(activity, username, pwd, data);

						// Runs after AccountUtils has taken the account and gets the whole
						// response, not just data.
						AppGlobalData.getInstance().executeLoginListener(
								resultJSON); // 通知登录监听
						activity.finish();
					} else {
						// 打印出提示的信息
						Toast.makeText(activity,
								resultJSON.getString("msg"), 1000).show();
					}

				}
			}

			@Override
			public void onCancelled() {
			}

		}, activity, SDKConstants.GAME_ID, username, pwdMD5); // GAME_ID游戏id
																// username用户名
																// password密码

	}

	/**
	 * 快速登录
	 * 
	 * @param activity
	 *            上下文
	 */
	public static void fastLogin(Activity activity) {
		// This new list is replaced at once by getGustIdlist, which is read after loadGustHistory
		// reloads the stored guests.
		List<GuesdUser> GustIdlist = new ArrayList<GuesdUser>();
		AppGlobalData.getInstance().loadGustHistory();
		GustIdlist = AppGlobalData.getInstance()
				.getGustIdlist();
		if (!Utils.isNetAvailable(activity)) { // 判断网络是否连接上
			Toast.makeText(activity, "网络未连接", 1000).show();
			return; // 结束方法的运行
		}

		// An empty guest list leads to registering a new guest. Otherwise the first entry is used,
		// not the last-used one that getGustIdS finds.
		if (GustIdlist.size() == 0) { // 游客列表是空的
			quickRegistLogin(activity);
		} else {
			guestLogin(activity, (GustIdlist.get(0))); // 默认登录第一个
		}
	}

	/**
	 * 游客登录
	 * 
	 * @param activity
	 *            上下文
	 * @param guesdUser
	 *            游客帐号
	 */
	public static void guestLogin(final Activity activity,
			final GuesdUser guesdUser) {
		// 判断网络是否连接上
		if (!Utils.isNetAvailable(activity)) {
			Toast.makeText(activity, "网络未连接", 1000).show();
			return; // 结束方法的运行
		}
		dialog = new ProgressDialog(activity);
		Dialog_styles.Dialog_show(dialog, activity); // 显示进度条
		NetHelper.guestLogin(new SdkHttpListener() {
			@Override
			public void onResponse(String result) {
				Dialog_styles.Dialog_dismiss(dialog, activity);
				if (!Utils.isEmpty(result)) {

					JSONObject resultJSON = JSON.parseObject(result);
					if (resultJSON.getIntValue("state") == 0) {
						
						// The uin in data then goes into GlobalVariables.uin; getIntValue gives 0
						// when that key is missing.
						JSONObject data = resultJSON.getJSONObject("data");

						// 记录下游戏中心的唯一标识
						GlobalVariables.uin=data.getIntValue("uin");

						AccountUtils.handGuestLoginer(guesdUser.getGusdId(), guesdUser.getGuestusername(), data);
						AppGlobalData.getInstance().executeLoginListener(resultJSON); // 通知登录监听
						activity.finish();
					} else {
						// 打印出提示的信息
						HelpUrl.getLog(resultJSON.toString(),"SDKLOgin");
						Toast.makeText(activity,
								resultJSON.getString("msg"), 1000).show();
					}

				}
			}

			@Override
			public void onCancelled() {
			}

		}, activity, guesdUser.getGuestusername(), guesdUser.getGusdId()
				);

	}

	/**
	 * 快速注册登录
	 * 
	 * @param activity
	 *            上下文
	 */
	public static void quickRegistLogin(final Activity activity) {
		if (!Utils.isNetAvailable(activity)) { // 判断网络是否连接上
			Toast.makeText(activity, "网络未连接", 1000).show();
			return; // 结束方法的运行
		}
		dialog = new ProgressDialog(activity);
		Dialog_styles.Dialog_show(dialog, activity); // 显示进度条

		// The guest id is made here, before the request, and sent with the device IMEI; the same
		// value is used later to log in.
		final String gusId=StringUtils.randomString(32);

		NetHelper.guestRegister(new SdkHttpListener() {  //游客账号
			@Override
			public void onResponse(String result) {
				Dialog_styles.Dialog_dismiss(dialog, activity);
				if (!Utils.isEmpty(result)) {

					JSONObject resultJSON = JSON.parseObject(result);
					HelpUrl.getLog(resultJSON.toString(), "guestRegister");
					if (resultJSON.getIntValue("state") == 0) {
						JSONObject data = resultJSON.getJSONObject("data");
						String guestName = data.getString("guest_name");

						// 保存账号到内存中
						final LtUserInfo user = new LtUserInfo();
						user.setGuestId(gusId);
						user.setLastLogin(Utils.getNowTime());
						user.setUsername(guestName);
						user.setUid(resultJSON.getIntValue("uin"));   //游客uid
						// Registering does not log in by itself: a second request follows with the
						// returned guest_name and the locally made id.
						questGuestLogin(user);  //发起一次登录请求
					} else {
						// 打印出提示的信息
						Toast.makeText(activity,
								resultJSON.getString("msg"), 1000).show();
					}

				}

			}
			
			// Sits inside the register listener so it can reuse the captured activity. It repeats
			// the network check and opens a fresh dialog because the first one was dismissed
			// above.
			private void questGuestLogin(LtUserInfo user){
				if (!Utils.isNetAvailable(activity)) {
					Toast.makeText(activity, "网络未连接", 1000).show();
					return;
				}
				dialog = new ProgressDialog(activity);
				Dialog_styles.Dialog_show(dialog, activity); // 显示进度条
				final String guestid=user.getGuestId();
				final String username=user.getUsername();
				NetHelper.guestLogin(new SdkHttpListener() {
					@Override
					public void onResponse(String result) {
						Dialog_styles.Dialog_dismiss(dialog, activity);
						if (!Utils.isEmpty(result)) {

							JSONObject resultJSON = JSON.parseObject(result);
							if (resultJSON.getIntValue("state") == 0) {
								JSONObject data = resultJSON.getJSONObject("data");
								// Passes the locally made id and the server-given name to
								// AccountUtils, in the same form guestLogin uses for a stored
								// guest.
								AccountUtils.handGuestLoginer(guestid, username, data);

								AppGlobalData
										.getInstance().executeLoginListener(resultJSON); // 通知登录监听
								activity.finish();
							} else {
								// 打印出提示的信息
								Toast.makeText(activity,
										resultJSON.getString("msg"), 1000).show();
							}

						}
					}

					@Override
					public void onCancelled() {
					}

				}, activity, username, guestid
						);
			}

			@Override
			public void onCancelled() {
			}

		}, activity, gusId, PhoneInfoUtils.getImei(activity)
				);

	}

	/**
	 * 进行判断是哪一个游客帐号登录（登录时显示默认游客帐号）
	 * @param context 上下文
	 * @return
	 */
	public static int getGustIdS(Context context) {
		List<GuesdUser> GustIdlist = new ArrayList<GuesdUser>();
		AppGlobalData.getInstance().loadGustHistory();
		GustIdlist = AppGlobalData.getInstance()
				.getGustIdlist();
		String gustIded = AppGlobalData.getInstance().getUserGustId(context); // 获取上次记录下是登录的游客帐号
		// Returns 0 when the saved id is absent or the list is empty. The loop has no break, so
		// with duplicate ids the last match wins: for the list [a, b, a] and saved id a, the
		// result is 2.
		position = 0; // 找不到时默认第一个
		for (int i = 0; i < GustIdlist.size(); i++) { // 进行查找是哪一个游客帐号
			String gustID = GustIdlist.get(i).getGusdId();
			if (gustIded.equals(gustID)) {
				position = i;
			}
		}
		return position;

	}
}
