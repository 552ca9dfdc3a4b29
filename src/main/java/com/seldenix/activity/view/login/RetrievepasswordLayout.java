/*
 * Shows the screen for choosing how to recover a password. The back action returns to
 * ForgetPasswordLayout, and the single entry, recovery by phone, opens EnterAccountLayout. Each
 * navigation replaces the activity's content view with a newly built layout.
 */
package com.seldenix.activity.view.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.seldenix.activity.view.BasePage;
import com.seldenix.activity.view.viewpage.ActionBarView;
import com.seldenix.utils.LayoutUtils;

/**
 * 选择找回密码的方式
 */
@SuppressLint("ViewConstructor") 
public class RetrievepasswordLayout extends LinearLayout {

	public RetrievepasswordLayout(final Activity activity) {
		super(activity);
		LinearLayout.LayoutParams layoutRetrievepass = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.setLayoutParams(layoutRetrievepass);
		this.setBackgroundColor(LayoutUtils.BEIJING);
		this.setOrientation(LinearLayout.VERTICAL);
		
		OnClickListener lls_back = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				activity.setContentView(new ForgetPasswordLayout(activity));
			}
		};
		this.addView(ActionBarView.setActionBar(activity,lls_back,"找回方式",ActionBarView.SUBFUNCTION));
		
		View view = new View(activity);
		// The height is a raw 2 px, not a dp value, so the divider is thinner on dense screens.
		view.setLayoutParams(new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,2));
		view.setBackgroundColor(Color.parseColor("#cccccc"));
		this.addView(view);
		//手机找回密码
		this.addView(BasePage.main_icon(activity, "sdk_mibaoguanli_2.png", "通过手机找回密码", new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				activity.setContentView(new EnterAccountLayout(activity));
			}
		}));
		
	}

}
