/*
 * Shows a prompt asking a guest-account user to upgrade: an action bar that ends the activity, a
 * notice between two dividers, and a button. The button swaps the activity's content to a new
 * BindRegistLayout, where the actual registration takes place.
 */
package com.seldenix.activity.view.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldenix.activity.view.BasePage;
import com.seldenix.activity.view.viewpage.ActionBarView;
import com.seldenix.activity.view.viewpage.ButtonView;
import com.seldenix.model.AppGlobalData;
import com.seldenix.tool.GlobalVariables;
import com.seldenix.utils.LayoutUtils;

//引导升级账户界面
@SuppressLint({"NewApi","ViewConstructor"})
public class BindRemindLayout extends LinearLayout {

	public BindRemindLayout(final Activity activity) {
		super(activity);
		
		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(LayoutUtils.WHITE);
		// Layout params come from GlobalVariables.set_KuanGao() rather than the ContentUrl sizes
		// used by the registration form.
		this.setLayoutParams(GlobalVariables.set_KuanGao());
		
		
		OnClickListener onClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		};
		this.addView(ActionBarView.setActionBar(activity, onClickListener, "升级用户", ActionBarView.SUBFUNCTION));
		// Dividers here are 2 pixels thick, against 1 in the registration form.
		this.addView(BasePage.tv_xian(activity, 2));
		
		this.addView(lly_GaoShi(activity));
		this.addView(BasePage.tv_xian(activity, 2));
		
		this.addView(ButtonView.setButtonShort(activity, new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Replaces this whole view. Constructing BindRegistLayout builds the
				// input fields that its button validates.
				activity.setContentView(new BindRegistLayout(activity));	
			}
		}, "升级账号", LayoutUtils.HONGSE));
		
	}

	
	/**
	 * 告示
	 */
	public LinearLayout lly_GaoShi(Activity activity){
		LinearLayout lly =  new LinearLayout(activity);
		// The notice row takes one resolution_height, and the text is capped at two lines;
		// anything beyond that is cut off.
		lly.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height));
		lly.setOrientation(LinearLayout.VERTICAL);
		lly.setGravity(Gravity.CENTER_VERTICAL);
		lly.setPadding(20, 0, 20, 0);
		
		TextView tv = new TextView(activity);
		tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		tv.setText("您现在使用的帐号为游客账号，容易遗失，请尽快升级为帐号");
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setTextColor(LayoutUtils.BLACK);
		tv.setMaxLines(2);
		
		lly.addView(tv);
		return lly;
	}
	
}
