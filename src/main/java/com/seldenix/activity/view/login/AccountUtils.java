/*
 * Records a successful login in GlobalVariables.uin and AppGlobalData, with one method for formal
 * accounts and one for guests. Both read uin from the server's JSON data first, because the user
 * objects they build take it from GlobalVariables.uin. Both mark the login state, passing false as
 * the second setLogin argument for formal accounts and true for guests.
 */
package com.seldenix.activity.view.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;
import com.seldenix.model.AppGlobalData;
import com.seldenix.model.GuesdUser;
import com.seldenix.model.LtUserInfo;
import com.seldenix.tool.GlobalVariables;
import com.seldenix.tool.RemberUser;

/**
 * 保存当前登录用户及处理记住密码
 */
public class AccountUtils {

	/**
	 * 正式帐号登录成功：data.uin 记为 GlobalVariables.uin，帐号成为当前登录并存入登录历史；
	 * 勾选了记住密码时，记住的帐号密码换成这一个
	 */
	public static void handFormalLogin(Activity activity, String username, String pwd,
			JSONObject data) {
		GlobalVariables.uin = data.getIntValue("uin");
		LtUserInfo user = new LtUserInfo(username, pwd, activity);
		user.setUid(GlobalVariables.uin);
		AppGlobalData.getInstance().setCurrLogin(user);
		AppGlobalData.getInstance().setLogin(true, false);
		AppGlobalData.getInstance().saveLoginRecord(user);

		SharedPreferences preferences = activity.getSharedPreferences(RemberUser.USERINFO,
				Context.MODE_PRIVATE);
		// When remember-password is off, nothing is written, so any earlier saved name and
		// password stay as they were.
		if (preferences.getBoolean("isrmb", false)) {
			preferences.edit().putString("name", username).putString("pass", pwd).commit();
		}
	}

	/**
	 * 游客登录成功：游客成为当前登录（支付和用户中心都看当前登录），并存入游客历史
	 */
	public static void handGuestLoginer(String guestId, String guestName, JSONObject data) {
		GlobalVariables.uin = data.getIntValue("uin");
		AppGlobalData appData = AppGlobalData.getInstance();
		GuesdUser guest = null;
		// The loop has no break, so if several saved guests share the id the last one is reused; a
		// new guest is made only when none matches.
		for (GuesdUser saved : appData.getGustIdlist()) {
			if (guestId.equals(saved.getGusdId())) {
				guest = saved;
			}
		}
		if (guest == null) {
			guest = new GuesdUser();
			guest.setGusdId(guestId);
		}
		guest.setGuestusername(guestName);
		guest.setUid(GlobalVariables.uin);
		appData.setCurrguesdUser(guest);
		appData.saveGuestRecord(guest);

		LtUserInfo user = new LtUserInfo();
		user.setUsername(guestName);
		user.setGuestId(guestId);
		user.setUid(GlobalVariables.uin);
		appData.setCurrLogin(user);
		appData.setLogin(true, true);
	}
}
