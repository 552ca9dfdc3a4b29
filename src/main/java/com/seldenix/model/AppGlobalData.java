/*
 * A single shared object holds login state, the current user, the login and pay listeners, and the
 * remembered login and guest histories. Matrix stores listeners here, and the executeLoginListener
 * and executePayListenere methods pass results back to them. The two history lists are static.
 * saveLoginRecord and saveGuestRecord stamp the current time, move the user to the end of its
 * list, and persist the list through SavePreferences, which createPref must set up first. The
 * login history is kept newest first and trimmed to three entries, both when saving and when
 * loading, and fastjson converts the lists to and from the stored strings.
 */
package com.seldenix.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import android.app.Activity;
import android.content.Context;

import com.seldenix.common.LoginCallData;
import com.seldenix.common.OnLoginListener;
import com.seldenix.common.OnPayListener;
import com.seldenix.common.PayCallData;
import com.seldenix.core.SavePreferences;
import com.seldenix.tool.GlobalVariables;
import com.seldenix.utils.MD5;
import com.seldenix.utils.PhoneInfoUtils;
import com.seldenix.utils.PlatformUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppGlobalData {

	private static AppGlobalData instance;
	/**
	 * Lock object for the double-checked creation in getInstance.
	 */
	private static final Object block = new Object();
	private boolean isLogin;
	private boolean isGuestLogin;//是否是试玩
	private int screenOrientation;
	/**
	 * Stays null until createPref runs; the save and load methods depend on it.
	 */
	private static SavePreferences savePref;	
	private LtUserInfo currLogin;
	private String username_forget;
	private OnPayListener payListener;
	private OnLoginListener loginListener;
	public static void setAppId(String appId) {
	}

	/**
	 * Sets nothing; it returns GlobalVariables.getFontSize with 60, and setTextSize2 does the same
	 * with 45.
	 */
	public int setTextSize(Activity context) {
		return GlobalVariables.getFontSize(context, 60);
	}

	public int setTextSize2(Activity context) {
		return GlobalVariables.getFontSize(context, 45);
	}

	public String getUsername_forget() {
		return username_forget;
	}

	public void setUsername_forget(String username_forget) {
		this.username_forget = username_forget;
	}

	

	public OnPayListener getPayListener() {
		return payListener;
	}

	public void setPayListener(OnPayListener payListener) {
		this.payListener = payListener;
	}

	/**
	 * Reads uin, token and an optional extid from json.data into LoginCallData, calls the
	 * listener, then reports the statistic.
	 */
	public void executeLoginListener(JSONObject json){
		if(loginListener==null||json==null){
			return;
		}else{
			JSONObject data = json.getJSONObject("data");
			LoginCallData lcd = new LoginCallData();
			lcd.setUserId(data.getString("uin"));
			lcd.setSign(data.getString("token"));
			if(data.containsKey("extid")){
				lcd.setExtId(data.getString("extid"));
			}
			loginListener.onLoginSuccess(lcd);
			PlatformUtils.reyunStat(2);
		}
	}
	/**
	 * When no pay listener is set, the result is dropped.
	 */
	public void executePayListenere(int code,String msg) {
		if(payListener!=null){
			PayCallData pcd = new PayCallData();
			pcd.setCode(code);
			pcd.setMsg(msg);
			payListener.onPayResult(pcd);
		}
	}

	public void setLoginListener(OnLoginListener loginListener) {
		this.loginListener = loginListener;
	}

	private boolean isShow;

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public GuesdUser getCurrguesdUser() {
		return currguesdUser;
	}

	public void setCurrguesdUser(GuesdUser currguesdUser) {
		this.currguesdUser = currguesdUser;
	}

	public LtUserInfo getCurrLogin() {
		return currLogin;
	}

	public void setCurrLogin(LtUserInfo currLogin) {
		this.currLogin = currLogin;
	}

	/**
	 * Static, so both lists are shared across the process; the loaders and the static setters
	 * replace them whole.
	 */
	private static List<LtUserInfo> loginList = new ArrayList<LtUserInfo>();

	private static List<GuesdUser> gustIdlist = new ArrayList<GuesdUser>();

	private GuesdUser currguesdUser;
	public final static int MAX_ALIPAY_MONEY = 5000;

	public static AppGlobalData getInstance() {
		if (instance == null) {
			synchronized (block) {
				if (instance == null) {
					instance = new AppGlobalData();

				}
			}
		}
		return instance;
	}

	/**
	 * Removing an equal entry before appending keeps a repeat login from appearing twice;
	 * saveLoginHistory then sorts and trims the list.
	 */
	public void saveLoginRecord(LtUserInfo user) {
		user.setLastLogin(System.currentTimeMillis());
		if (loginList.contains(user)) {
			loginList.remove(user);
		}
		loginList.add(user);
		saveLoginHistory();
	}

	/**
	 * Like saveLoginRecord, but the guest list is neither sorted nor trimmed.
	 */
	public void saveGuestRecord(GuesdUser user) {
		user.setLastGest(System.currentTimeMillis());
		if (gustIdlist.contains(user)) {
			gustIdlist.remove(user);
		}
		gustIdlist.add(user);
		saveGuestIdHistory();
	}

	public List<LtUserInfo> getLoginList() {
		return loginList;
	}

	public List<GuesdUser> getGustIdlist() {
		return gustIdlist;
	}

	public static void setGustIdList(List<GuesdUser> gustIdlista) {
		gustIdlist = gustIdlista;
	}

	public static void setLoginList(List<LtUserInfo> loginLista) {
		loginList = loginLista;
	}

	/**
	 * Removes only the first entry with a matching username; the break ends the loop right after
	 * the removal. The change stays in memory until the next saveLoginHistory.
	 */
	public void removeLogin(String username) {
		for (LtUserInfo info : loginList) {
			if (info.getUsername().equals(username)) {
				loginList.remove(info);
				break;
			}
		}
	}

	public void removeGustId(String gustId) {
		for (GuesdUser info : gustIdlist) {
			if (info.getGusdId().equals(gustId)) {
				gustIdlist.remove(info);
				saveGuestIdHistory();
				break;
			}
		}
	}

	/**
	 * len is read before trimming: five entries are sorted newest first, and then only the three
	 * most recent are kept and saved.
	 */
	public void saveLoginHistory() {
		int len = loginList.size();
		if (len > 1) {
			sortLogin();

		}
		if (len > 3) {
			loginList = new ArrayList<LtUserInfo>(loginList.subList(0, 3));
		}
		getSavePref().saveLoginList(loginList);
	}

	public void saveGuestIdHistory() {
		getSavePref().saveGustIdList(gustIdlist);
	}

	public void setScreenOrientation(int screenOrientation) {
		this.screenOrientation = screenOrientation;
	}

	public void swtichAccount() {
	}

	public void logout() {
	}

	public static void init(Context context) {

	}

	public int getScreenOrientation() {
		return this.screenOrientation;
	}

	/**
	 * The preferences are created once under "LT_APP_SDK_PRE"; later calls ignore their context.
	 */
	public void createPref(Context context) {
		if (savePref == null) {
			savePref = new SavePreferences(context, "LT_APP_SDK_PRE");
		}
	}

	public SavePreferences getSavePref() {
		if (savePref != null) {
			return savePref;
		}

		return null;
	}

	/**
	 * An empty stored string means there is no history. Otherwise the list is parsed and sorted,
	 * and it is written back only if it had to be trimmed to three.
	 */
	public void loadLoginHistory() {
		if (savePref != null) {
			String history = savePref.getLoginRecord();

			if (!history.equals("")) {
				List<LtUserInfo> loginLista = JSON.parseObject(history,
						new TypeReference<List<LtUserInfo>>() {
						});
				loginList = loginLista;

				if (loginLista != null && loginLista.size() > 1) {
					sortLogin();
				}
				int len = loginList.size();
				if (len > 3) {
					loginList = new ArrayList<LtUserInfo>(loginList.subList(0, 3));
					saveLoginHistory();
				}
			}
		}
	}

	/**
	 * The parsed guest list replaces the current one, and it is written back only when it has more
	 * than one entry.
	 */
	public void loadGustHistory() {
		if (savePref != null) {
			String history = savePref.getGusIdRecord();

			if (!history.equals("")) {
				List<GuesdUser> loginListg = JSON.parseObject(history,
						new TypeReference<List<GuesdUser>>() {
						});
				gustIdlist = loginListg;

				if (loginListg != null && loginListg.size() > 1) {
					saveGuestIdHistory();
				}

			}
		}
	}

	private void sortLogin() {
		// Sorts by lastLogin in descending order, so a user stamped 200 comes before one stamped
		// 100.
		Collections.sort(loginList, new Comparator<LtUserInfo>() {
			@Override
			public int compare(LtUserInfo lhs, LtUserInfo rhs) {
				if (lhs.getLastLogin() > rhs.getLastLogin()) {
					return -1;
				} else if (lhs.getLastLogin() == rhs.getLastLogin()) {
					return 0;
				} else {
					return 1;
				}
			}
		});
	}

	public String getUserGustId(Context context) {
		// The guest id is the MD5 string of the device IMEI, so it stays the same on one device.
		String usergustId = MD5.getMD5Str(PhoneInfoUtils
				.getImei(context));
		return usergustId;
	}

	public boolean isGuestLogin() {
		return isGuestLogin;
	}
	

	public boolean isLogin() {
		return isLogin;
	}

	/**
	 * Both flags are set together, so a guest login is recorded as (true, true).
	 */
	public void setLogin(boolean isLogin,boolean isGuestLogin) {
		this.isLogin = isLogin;
		this.isGuestLogin = isGuestLogin;
	}
}
