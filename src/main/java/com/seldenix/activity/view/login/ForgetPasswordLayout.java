/*
 * Shows the forgot-password menu: an action bar whose back action swaps the content to
 * InadditionLoginLayout, a divider, and one icon entry. Both actions replace the activity's
 * content view instead of starting a new activity.
 */
package com.seldenix.activity.view.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.seldenix.activity.view.BasePage;
import com.seldenix.activity.view.viewpage.ActionBarView;
import com.seldenix.utils.LayoutUtils;

/**
 * 忘记密码界面
 */
@SuppressLint("ViewConstructor")
public class ForgetPasswordLayout extends LinearLayout{


	public ForgetPasswordLayout(final Activity activity){
		super(activity);
		
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
				(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.setLayoutParams(layoutParams);
		this.setBackgroundColor(LayoutUtils.BEIJING);
		this.setOrientation(LinearLayout.VERTICAL);
		
		
		OnClickListener onClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.setContentView(new InadditionLoginLayout(activity));
			}
		};
		this.addView(ActionBarView.setActionBar(activity, onClickListener, "忘记密码", ActionBarView.SUBFUNCTION));
		this.addView(BasePage.tv_xian(activity, 1));

		
		//MAIN
		this.addView(BasePage.main_icon(activity, "forgetPassword.png","忘记密码",new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				activity.setContentView(new RetrievepasswordLayout(activity));
			}
		}));
	
	}
	
	
}
