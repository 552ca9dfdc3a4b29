/*
 * Builds the one-second registration page: an action bar whose back action shows
 * InadditionLoginLayout, a divider, and a full-width button. The button hands registration and
 * login to SDKLogin.fastLogin; this view itself sends no request and keeps no state.
 */
package com.seldenix.activity.view.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.seldenix.activity.view.BasePage;
import com.seldenix.activity.view.viewpage.ActionBarView;
import com.seldenix.activity.view.viewpage.ButtonView;
import com.seldenix.tool.GlobalVariables;
import com.seldenix.tool.SDKLogin;
import com.seldenix.utils.LayoutUtils;

/**
 * 一秒注册：注册一个游客帐号并登录；已有游客帐号时直接登录它
 */
@SuppressLint("ViewConstructor")
public class AccountRegistLayout extends LinearLayout {

	public AccountRegistLayout(final Activity activity) {
		super(activity);
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(LayoutUtils.BEIJING);
		setLayoutParams(GlobalVariables.set_KuanGao());

		addView(ActionBarView.setActionBar(activity, new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.setContentView(new InadditionLoginLayout(activity));
			}
		}, "一秒注册", ActionBarView.SUBFUNCTION));
		addView(BasePage.tv_xian(activity, 2));
		// ButtonView.setButtonShort gives the button the standard row height, side margins and a
		// red rounded background.
		addView(ButtonView.setButtonShort(activity, new OnClickListener() {
			@Override
			public void onClick(View v) {
				SDKLogin.fastLogin(activity);
			}
		}, "进入游戏", LayoutUtils.HONGSE));
	}
}
