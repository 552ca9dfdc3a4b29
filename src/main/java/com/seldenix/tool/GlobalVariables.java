/*
 * Keeps process-wide SDK state in public static fields and adds small helpers around it: the
 * current user name, LinearLayout parameter factories, regex and integer checks, the saved
 * auto-login flag and screen-scaled font sizes. getUsername and setAutoLogin read the current
 * account from AppGlobalData, so they need a login to have set it. The auto-login helpers use the
 * same SharedPreferences file USERINFO and keys (islgs, isrmb, name, pass) as RemberUser.
 */
package com.seldenix.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.LinearLayout.LayoutParams;

import com.seldenix.model.AppGlobalData;
import com.seldenix.model.LtUserInfo;

import java.util.regex.Pattern;

public class GlobalVariables {
	// 全局变数，先初始化
	public static String balance = "0"; // 余额
	/**
	 * SDKLogin.guestLogin sets this from the uin field of a successful guest-login response.
	 */
	public static int uin;
	public static boolean isAutoLogin = false;
	public static boolean isShowFloat = false;
	public static boolean isShowFloatLogin = false;
	/**
	 * When this is non-null and the session is not a guest one, getUsername returns it in place of
	 * the account name.
	 */
	public static String QQ_openId;
	public static boolean isBindMobile = false;

	public static int LeftSpacing = 30; // 左右边距
	public static int RightSpacing = 20; // 左右边距

	public static int animationTime = 500; // 动画时长

	public static final String DIGITS = "abcdefghijklmnopqrstuvwxyz1234567890";
	public static final String DIGITSNUM = "1234567890";
	public static final int PAGE_COUNT = 8; // listview一页显示多少个元素

	public Intent intent; // 处理跳转activity的

	public static int resolution_height = 0;; // 定义屏幕高度
	
	// 正则化表达式，验证数字和输入的匹配
	public static String zhengZeBiaoDaShi_phone = "^0?(13[0-9]|15[012356789]|18[0236789]|14[57])[0-9]{8}$"; // 手机正则
	public static String user_regular = "[^a-zA-Z0-9_.@]";
	public static String zhengZeBiaoDaShi_number = "^[0-9]*$"; // 数字正则表达式

	public static final Pattern INTEGER = Pattern.compile("^-?[\\d]+$");

	public static String DevhttpUrl = "http://sdk-server.example:81/";
	public static String httpUrl = "";
	
	public static String devId = null;         //设备ID
	public static String devInfo =null;    //获取当前渠道（channel）和版本号（verison）
	
	public static boolean isLandPage; // 横竖板
	/**
	 * Picks the name by session type. A guest session always gives the stored guest name.
	 * Otherwise a non-null QQ_openId wins over the logged-in username. The guest check runs first,
	 * so QQ_openId is ignored for guests.
	 */
	public static String getUsername() {
		
		String username = "";
		LtUserInfo userInfo = AppGlobalData.getInstance().getCurrLogin();
		boolean isGuestLogin = AppGlobalData.getInstance().isGuestLogin(); // 是否为游客登录 
		if(isGuestLogin){
			username = AppGlobalData.getInstance().getCurrguesdUser().getGuestusername();
		}else{
			if(QQ_openId!=null){  //如果是QQ登录，返回 的是openid
				username= QQ_openId;
				return username;
			}
			username = userInfo.getUsername();
		}
		return username;
	}


	// 往下在对布局进行设置
	public static LayoutParams set_KuanGao() { // 设置为充满LineLayout
		LayoutParams param = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		return param;
	}

	public static LayoutParams set_Kuan_fill() { // 设置宽为充满LineLayout,高度为warp
		LayoutParams param = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		return param;
	}

	public static LayoutParams set_Kuan_Gao_warp() {
		LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		return param;
	}

	/**
	 * Width fills the parent and height is the caller's value, either a pixel size or a
	 * LayoutParams constant. It builds the same params as set_kuandu_fill_gaoDu_num.
	 */
	public static LayoutParams set_Kuan_fill_Gao_warp(int gaodu) {
		LayoutParams param = new LayoutParams(LayoutParams.FILL_PARENT, gaodu);
		return param;
	}

	public static LayoutParams set_gaodu_num(int m) {
		LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, m);
		return param;
	}

	public static LayoutParams set_kuandu_gaodu_num(int kuandu, int gaodu) {
		LayoutParams param = new LayoutParams(kuandu, gaodu);
		return param;
	}

	public static LayoutParams setWidthHeight(int width, int height) {

		LayoutParams param = new LayoutParams(width, height);
		return param;

	}

	public static LayoutParams set_kuandu_fill_gaoDu_num(int gaodu) {
		LayoutParams param = new LayoutParams(LayoutParams.FILL_PARENT, gaodu);
		return param;
	}

	public static LayoutParams set_kuandu_canshu_gaoDu_fill(int kuandu) {
		LayoutParams param = new LayoutParams(kuandu,
				LayoutParams.FILL_PARENT);
		return param;
	}

	private static GlobalVariables instance;

	/**
	 * The instance is created on the first call and reused after that, so every caller of
	 * getInstance shares the intent field.
	 */
	public static GlobalVariables getInstance() {
		if (instance == null) {
			instance = new GlobalVariables();
		}
		return instance;
	}

	public Intent getIntent() {
		return intent;
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}
	/**
	 * 正则化表达式验证
	 * 
	 * @param data
	 *            输入的数据
	 * @param aim
	 *            要验证的格式
	 * @return
	 */
	public static boolean regularExpression(String data, String aim) {
		// String.matches needs the whole input to match. For example, "12a" fails
		// zhengZeBiaoDaShi_number, but an empty string passes it because that pattern allows zero
		// digits.
		return data.matches(aim); // 返回正则验证的结果
	}

	/**
	 * 判断字符串是否是整数
	 */
	public static boolean isInteger(String value) {
		// Relies on Integer.parseInt throwing: "42" and "-7" give true, while "", null, "4.2" and
		// "2147483648" (past the int maximum) give false.
		try {
			Integer.parseInt(value);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 本地存取是否自动登录
	 * 
	 * @param activity
	 * @return false：不是自动登录 true:是自动登录
	 */
	public static boolean isAutoLogin(Activity activity) {
		SharedPreferences mPreferences = activity.getSharedPreferences(
				"USERINFO", Context.MODE_PRIVATE);
		// Reads the islgs flag written here and by RemberUser; a missing key counts as not
		// auto-login.
		return mPreferences.getBoolean("islgs", false);
	}

	/**
	 * 本地存取是否自动登录
	 * 
	 * @param activity
	 */
	public static void setAutoLogin(Activity activity, boolean isautoLogin) {
		SharedPreferences mPreferences = activity.getSharedPreferences(
				"USERINFO", Context.MODE_PRIVATE);
		// Both branches wipe the whole USERINFO file first, which drops any other keys. They then
		// write islgs from the argument, always set isrmb to true, and save the current account's
		// name and password, so getCurrLogin must return a logged-in user.
		if (isautoLogin) {
			LtUserInfo userInfo = AppGlobalData.getInstance().getCurrLogin();
			String name = userInfo.getUsername();
			String pass = userInfo.getPwd();
			// 先清除
			mPreferences.edit().clear().commit();
			mPreferences
					.edit()
					.putBoolean("islgs", true)
					.putBoolean("isrmb", true)
					.putString("name", name)
					.putString("pass", pass)
					.commit();
		} else {
			LtUserInfo userInfo = AppGlobalData.getInstance().getCurrLogin();
			String name = userInfo.getUsername();
			String pass = userInfo.getPwd();
			// 先清除
			mPreferences.edit().clear().commit();
			mPreferences.edit().putBoolean("islgs", false)
					.putBoolean("isrmb", true).putString("name", name)
					.putString("pass", pass).commit();
		}
	}

	/**
	 * 按屏幕分辨率换算字体大小（以1280为基准）
	 * 
	 * @param dpSize
	 * @return
	 */
	public static int getFontSize(Activity context, int dpSize) {
		// Reads the default display's metrics. screenHeight ends up holding the shorter screen
		// side, not always the height.
		DisplayMetrics dm = new DisplayMetrics();
		// 取得窗口属性
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(
				dm);
		// 窗口的高度
		int screenHeight = dm.heightPixels;

		// Example: a 720x1280 portrait screen with dpSize 30 picks the width, 720, and returns 30
		// * 720 / 1280 = 16.875, truncated to 16. A 1280x720 landscape screen picks the height and
		// also gives 16.
		if (context.getWindowManager().getDefaultDisplay().getWidth() < context
				.getWindowManager().getDefaultDisplay().getHeight()) { // 竖屏匹配
			screenHeight = dm.widthPixels;
		} else {
			screenHeight = dm.heightPixels;
		}
		// 按1280的基准进行缩放
		return (int) ((float) dpSize * screenHeight / 1280);
	}
}
