/*
 * Builds the security page: an action bar whose back action returns to AccountInformation, a
 * divider, and one menu row that opens BindMobileLayout. Both actions swap the activity's content
 * view rather than starting another activity.
 */
package com.seldenix.activity.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.seldenix.activity.view.login.BindMobileLayout;
import com.seldenix.activity.view.viewpage.ActionBarView;
import com.seldenix.tool.GlobalVariables;
import com.seldenix.utils.LayoutUtils;

/**
 * 密保管理：返回用户中心，绑定手机
 */
@SuppressLint("ViewConstructor")
public class SecurityManagement extends LinearLayout {

	public SecurityManagement(final Activity activity) {
		super(activity);
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(LayoutUtils.BEIJING);
		setLayoutParams(GlobalVariables.set_KuanGao());

		addView(ActionBarView.setActionBar(activity, new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.setContentView(new AccountInformation(activity));
			}
		}, "密保管理", ActionBarView.SUBFUNCTION));
		addView(BasePage.tv_xian(activity, 2));
		// The row comes from BasePage.main_icon, so it has the standard height and the right
		// arrow.
		addView(BasePage.main_icon(activity, LayoutUtils.ASSET_ENCRYPTEDMANAGE, "绑定手机", new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.setContentView(new BindMobileLayout(activity));
			}
		}));
	}
}
