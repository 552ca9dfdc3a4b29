/*
 * First step of password retrieval: asks for an account name, stores it in the AppGlobalData
 * singleton as the forgotten-password username, and swaps the content to RetrievephoneLayout. Back
 * swaps the content to InadditionLoginLayout. Both moves replace the content view within the same
 * activity.
 */
package com.seldenix.activity.view.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.seldenix.activity.view.viewpage.ActionBarView;
import com.seldenix.activity.view.viewpage.ButtonView;
import com.seldenix.model.AppGlobalData;
import com.seldenix.tool.GlobalVariables;
import com.seldenix.tool.SearchWather;
import com.seldenix.utils.LayoutUtils;

/**
 * 输入用户名界面
 */
@SuppressLint({"NewApi","ViewConstructor","ShowToast"})
public class EnterAccountLayout extends LinearLayout{

	// Assigned by lly_accounts and read by the confirm handler; it stays null until lly_accounts
	// has run.
	private EditText username_enter;
	public EnterAccountLayout(final Activity activity){
		super(activity);
		
		this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.setBackgroundColor(LayoutUtils.BEIJING);
		this.setOrientation(LinearLayout.VERTICAL);
		
		// Back rebuilds InadditionLoginLayout instead of finishing the activity, so nothing
		// entered here carries back.
		OnClickListener onClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.setContentView(new InadditionLoginLayout(activity));
			}
		};
		this.addView(ActionBarView.setActionBar(activity, onClickListener, "找回密码", ActionBarView.SUBFUNCTION));
		this.addView(ActionBarView.setLine(activity));
		
		this.addView(lly_accounts(activity));
		
		this.addView(ActionBarView.setLine(activity));
		
		this.addView(ButtonView.setButtonShort(activity, new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only emptiness after trimming is checked here; unlike the registration form
				// there are no length limits, so a one-character name is accepted.
				String username = username_enter.getText().toString().trim();
				if("".equals(username)){
					Toast.makeText(activity, "用户名为空", 1000).show();
					return;
				}
				else{
					// The name goes into the shared singleton before RetrievephoneLayout is
					// constructed, so it is already set while that screen builds.
					AppGlobalData.getInstance().setUsername_forget(username);
					 activity.setContentView(new RetrievephoneLayout(activity));
				}
			}
		}, "确     定", LayoutUtils.HONGSE));
		
	}
	
	/**
	 * 帐号
	 */
	public LinearLayout lly_accounts(Activity activity){
		LinearLayout lly =  new LinearLayout(activity);
		lly.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height));
		lly.setGravity(Gravity.CENTER_VERTICAL);
		// A white row on the BEIJING-colored page background, so the input row stands out as a
		// band.
		lly.setBackgroundColor(Color.parseColor("#ffffff"));
		lly.setOrientation(LinearLayout.HORIZONTAL);
		lly.setPadding(40, 0, 40, 0);
		
		TextView tv = new TextView(activity);
		tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, GlobalVariables.resolution_height));
		tv.setText("帐号");
		tv.setTextColor(LayoutUtils.BLACK);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		tv.setGravity(Gravity.CENTER_VERTICAL);
		lly.addView(tv);
		
		
		username_enter = new EditText(activity);
		// Zero width with weight 1.0 makes the field take all the width the label leaves over.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				0, GlobalVariables.resolution_height, 1.0f);
		// A 10-pixel top margin nudges the field down inside the row, which has the same
		// resolution_height.
		layoutParams.setMargins(0, 10, 0, 0);
		username_enter.setLayoutParams(layoutParams);
		username_enter.setHint("请输入您的帐号");
		username_enter.setTextColor(LayoutUtils.BLACK);
		username_enter.setTextSize(TypedValue.COMPLEX_UNIT_PX,AppGlobalData.getInstance().setTextSize(activity));
		username_enter.setHintTextColor(Color.GRAY);
		username_enter.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		username_enter.addTextChangedListener(new SearchWather(username_enter));
		username_enter.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
		username_enter.setBackground(null);
		lly.addView(username_enter);
		return lly;
	}
	
}
