/*
 * Holds shared UI constants: two login button labels, colour ints parsed once when the class
 * loads, and image file names for checkboxes, navigation, account features, social login logos and
 * the floating ball. Every member is a static constant that other classes read directly;
 * PlatformUtils, for one, takes its floating ball images from here.
 */
package com.seldenix.utils;

import android.graphics.Color;

/** 
* @ClassName: LayoutUtils 
*/
public class LayoutUtils {
	public final static String QQLOGIN = "QQ登录";
	public final static String WXLOGIN = "微信登录";
	/**
	 * Color.parseColor turns #RRGGBB into an ARGB int with alpha forced to 0xFF, and it throws
	 * IllegalArgumentException on a malformed string, which here would stop the class from
	 * loading.
	 */
	public final static int QQLOGINCOLOR = Color.parseColor("#E26C09");
	public final static int WHITE = Color.parseColor("#FFFFFF");// 白色,加码255，即完全不透明
	public final static int GRAY = Color.parseColor("#CCCCCC");// 灰色
	public static final int BLACK = Color.parseColor("#000000");
	// 完全透明
	public static final int LUCENCY = Color.parseColor("#00000000");
	public final static int BLUE = Color.parseColor("#5789DC");
	public final static int JUHUANG = Color.parseColor("#F8B34B");
	public final static int DANLAN = Color.parseColor("#64A6F9");
	public final static int LVSE = Color.parseColor("#159F64"); // 深绿
	public final static int HONGSE = Color.parseColor("#159F64");
	public final static int DANHUI = Color.parseColor("#E7E7E7");// 浅灰
	public final static int BEIJING = Color.parseColor("#E5E5E5");// 浅灰
	public final static int background = Color.parseColor("#F0EFF3");
	
	
	/**
	 * Plain image file names with no path; where they are loaded from is left to the caller.
	 */
	public final static String ASSET_CHECKBOX_SELECTED = "sdk_checkbox_selected.png";
	public final static String ASSET_CHECKBOX_SELECTED_UN = "sdk_checkbox_selected_un.png";
	public final static String ASSET_USER = "sdk_username_show.png";
	public final static String ASSET_USER_TITLE = "sdk_user.png";
	public final static String ASSET_BACK = "sdk_back.png";
	public final static String ASSET_CLOSE = "sdk_close.png";
	public final static String ASSET_CLOSENN = "closenn.png";
	public final static String ASSET_FORGET_PASSWORD = "forget_password_un.png";
	public final static String ASSET_FORGET_PASSWORD2 = "forgetPassword.png";
	public final static String ASSET_RETRIEVEPASSWORD = "sdk_mibaoguanli_2.png";
	public final static String ASSET_HELP ="sdk_help.png";
	public final static String ASSET_ARROW_UP = "sdk_top.png";
	public final static String ASSET_ARROW_DOWN = "sdk_down.png";
	
	// 消费日历
	public final static String ASSET_EXPENSECALENDAR = "sdk_expensecalendar.png";
	// 密保管理
	public final static String ASSET_ENCRYPTEDMANAGE = "sdk_encryptedmanage.png";
	// 信息中心
	public final static String ASSET_MESSAGECENTER = "sdk_messagecenter.png";
	// 签到领取积分
	public final static String ASSET_CHECKINTEGRAL = "sdk_checkintegral.png";
	public final static String ASSET_DELETE_GRAY = "sdk_delete_gray.png";
	//QQ登录
	public final static String ASSET_QQ_LOGO ="asset_qq_logo.png";
	//微信登录
	public final static String ASSET_WX_LOGO ="asset_wx_logo.png";
	
	// 悬浮球左右图片
	public final static String ASSET_SUSPENSION_LEFT = "float_dark_left.png";
	/**
	 * These left, right and plain images are the three floating ball icons that PlatformUtils
	 * returns.
	 */
	public final static String ASSET_SUSPENSION_RIGHT = "float_dark_right.png";
	public final static String ASSET_SUSPENSION = "float_no_transparent.png";
	
}
