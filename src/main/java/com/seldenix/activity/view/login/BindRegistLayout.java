/*
 * Builds the account-upgrade registration form: an action bar whose back action ends the activity,
 * three input rows (username, password, repeat password) separated by one-pixel dividers, and a
 * register button. A click trims the three inputs and runs fixed checks in order. It shows one
 * toast and stops at the first failure, and only when every check passes does it hand the username
 * and password to SDKLogin.bindRegistLogin. The row builders assign the shared EditText fields
 * that the click handlers read, so every row must be built before any click. lly_btn builds a
 * separate button row that carries the same checks.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldenix.activity.view.ContainerActivity;
import com.seldenix.activity.view.BasePage;
import com.seldenix.activity.view.viewpage.ActionBarView;
import com.seldenix.activity.view.viewpage.ButtonView;
import com.seldenix.model.AppGlobalData;
import com.seldenix.tool.ContentUrl;
import com.seldenix.tool.GlobalVariables;
import com.seldenix.tool.SDKLogin;
import com.seldenix.tool.SearchWather;
import com.seldenix.utils.LayoutUtils;

@SuppressLint({"ViewConstructor","NewApi","ShowToast"})
public class BindRegistLayout extends LinearLayout{
	
	// Each screen's own fields. Each row builder below sets its field, and both click handlers read
	// them. Reading one before its builder has run throws NullPointerException.
	private EditText username_editText,password_edittext,password_moreonece_editText;
	
	public BindRegistLayout(final Activity activity){
		super(activity);
		
		// Width and height come from ContentUrl for this activity rather than MATCH_PARENT, so the
		// form's size depends on those helpers.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
				(ContentUrl.layout_width(activity), ContentUrl.layout_height(activity));
		this.setLayoutParams(layoutParams);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(LayoutUtils.WHITE);

		// Back ends the hosting activity instead of swapping the content view, unlike the
		// retrieval screens, which replace content within one activity.
		OnClickListener onClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		};
		// The order of addView calls is the top-to-bottom order on screen: action bar, divider,
		// three rows each followed by a divider, then the button.
		this.addView(ActionBarView.setActionBar(activity, onClickListener, "升级注册", ActionBarView.SUBFUNCTION));
		this.addView(BasePage.tv_xian(activity, 1));
		// Must be added before the button can be clicked, since this call assigns the
		// username_editText that the handler reads.
		this.addView(lly_user(activity));
		this.addView(BasePage.tv_xian(activity, 1));
		this.addView(lly_pass(activity));
		this.addView(BasePage.tv_xian(activity, 1));
		this.addView(lly_pass_moreonece(activity));
		this.addView(BasePage.tv_xian(activity, 1));
		
		this.addView(ButtonView.setButtonShort(activity, new OnClickListener() {
			
			@Override
			public void onClick(View v) {
						
				 // Trimming happens before every check, so leading or trailing spaces neither
				 // count toward the lengths nor reach bindRegistLogin.
				 String username=username_editText.getText().toString().trim();
			     String passwrod=password_edittext.getText().toString().trim();
			     String password_more=password_moreonece_editText.getText().toString().trim(); 
			     
			     // The empty check runs before the length checks, so blank input gets its own
			     // message rather than the too-short one, even though an empty string would also
			     // fail the under-6 check.
			     if("".equals(username)){
						//用户名为空
						ContentUrl.showToast("用户名不能为空",1000, activity);
						return;
					} 
			     
			     // Accepted usernames are 6 to 20 characters after trimming; "abc" (3) fails the
			     // under-6 check, while " abc123 " trims to 6 and passes. Lengths are Java char
			     // counts, so each Chinese character counts as one.
			     if(username.length()>20){
					ContentUrl.showToast("用户名不得超过20位",1000, activity);
					return;
				}
					
			     if(username.length()<6){
					ContentUrl.showToast("用户名不得小于6位",1000, activity);
					return;
				} 
			     
			     if("".equals(passwrod)){
						//密码为空
						ContentUrl.showToast("密码不能为空",1000, activity);
						return;
					} 
					
			     // Accepted passwords are 6 to 32 characters after trimming; a 33-character entry
			     // stops here before the minimum is checked.
			     if(passwrod.length()>32){
					ContentUrl.showToast("密码不得超过32位",1000, activity);
					return;
				} 
			     
			     if(passwrod.length()<6){
					ContentUrl.showToast("密码不得小于6位",1000, activity);
					return;
				} 
			     
			     
			     
			     // An empty repeat field gets a distinct prompt before the match test, so the user
			     // is asked to fill it rather than told the two differ.
			     if("".equals(password_more)){
						//密码为空
						ContentUrl.showToast("重复您的密码",1000,activity);
						return;
				} 
					
				// The comparison is exact and case-sensitive on trimmed text: "abc123 " matches
				// "abc123", but "Abc123" does not.
				if(!password_more.equals(passwrod)){
						ContentUrl.showToast("两次密码不相同",1000, activity);	
						return;
				} 
				
				// Reached only after all eight checks pass; the trimmed values are sent, not the
				// raw field text.
				SDKLogin.bindRegistLogin(activity, username, passwrod);
			}
		}, "升级账号", LayoutUtils.HONGSE));
		
	}
	
	/**
	 * username
	 */
	public LinearLayout lly_user(Activity activity){
		// Builds the username row and, as a side effect, sets this screen's username_editText. It
		// must run once per screen before the register button is clicked.
		LinearLayout lly =  new LinearLayout(activity);
		// Each row fills the width and takes GlobalVariables.resolution_height, the same height
		// given to its label and field, so everything sits on one vertically centered line.
		lly.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height));
		lly.setOrientation(LinearLayout.HORIZONTAL);
		lly.setGravity(Gravity.CENTER_VERTICAL);
		// Padding is in raw pixels, not dp, so its visual size varies with screen density.
		lly.setPadding(20, 10, 20, 10);
		
		TextView tv1 = new TextView(activity);
		tv1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, GlobalVariables.resolution_height));
		tv1.setText("用户名：");
		tv1.setTextColor(LayoutUtils.BLACK);
		tv1.setGravity(Gravity.CENTER_VERTICAL);
		// COMPLEX_UNIT_PX means the value from AppGlobalData.setTextSize is used as pixels with no
		// density scaling.
		tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		lly.addView(tv1);
		
		username_editText = new EditText(activity);
		username_editText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, GlobalVariables.resolution_height));
		username_editText.setHint("字母和数字,不少于6位");
		username_editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		username_editText.setGravity(Gravity.CENTER_VERTICAL);
		username_editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		username_editText.setTextColor(Color.BLACK);
		username_editText.setHintTextColor(Color.GRAY);
		username_editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		username_editText.addTextChangedListener(new SearchWather(username_editText));
		// A plain text class with autocomplete, so the username stays visible, unlike the two
		// password rows.
		username_editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
		username_editText.setSingleLine(true);
		// Dropping the default EditText background removes its underline, leaving the divider
		// lines added by the constructor as the only row separators.
		username_editText.setBackgroundDrawable(null);
		lly.addView(username_editText);
		return lly;
	}
	
	/**
	 * password
	 */
	public LinearLayout lly_pass(Activity activity){
		// Builds the password row and sets this screen's password_edittext.
		LinearLayout lly =  new LinearLayout(activity);
		lly.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height));
		lly.setOrientation(LinearLayout.HORIZONTAL);
		lly.setGravity(Gravity.CENTER_VERTICAL);
		lly.setPadding(20, 10, 20, 10);
		
		TextView tv1 = new TextView(activity);
		tv1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, GlobalVariables.resolution_height));
		tv1.setText("密    码：");
		tv1.setTextColor(LayoutUtils.BLACK);
		tv1.setGravity(Gravity.CENTER_VERTICAL);
		tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX,  AppGlobalData.getInstance().setTextSize(activity));
		lly.addView(tv1);
		
		password_edittext = new EditText(activity);
		password_edittext.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, GlobalVariables.resolution_height));
		password_edittext.setHint("字母和数字,不少于6位");
		password_edittext.setGravity(Gravity.CENTER_VERTICAL);
		password_edittext.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		password_edittext.setSingleLine(true);
		password_edittext.setTextColor(Color.BLACK);
		password_edittext.setHintTextColor(Color.GRAY);
		password_edittext.setBackgroundDrawable(null);
		password_edittext.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		password_edittext.addTextChangedListener(new SearchWather(password_edittext));
		//密码不可见
		password_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		lly.addView(password_edittext);
		return lly;
	}
	
	/**
	 * password
	 */
	public LinearLayout lly_pass_moreonece(Activity activity){
		// Builds the repeat-password row and sets this screen's password_moreonece_editText. Its
		// label reads the same as the password row.
		LinearLayout lly =  new LinearLayout(activity);
		lly.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height));
		lly.setOrientation(LinearLayout.HORIZONTAL);
		lly.setGravity(Gravity.CENTER_VERTICAL);
		lly.setPadding(20, 10, 20, 10);
		
		TextView tv1 = new TextView(activity);
		tv1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, GlobalVariables.resolution_height));
		tv1.setText("密    码：");
		tv1.setTextColor(LayoutUtils.BLACK);
		tv1.setGravity(Gravity.CENTER_VERTICAL);
		tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		lly.addView(tv1);
		
		password_moreonece_editText = new EditText(activity);
		password_moreonece_editText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, GlobalVariables.resolution_height));
		password_moreonece_editText.setHint("字母和数字,不少于6位");
		password_moreonece_editText.setGravity(Gravity.CENTER_VERTICAL);
		password_moreonece_editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		password_moreonece_editText.setSingleLine(true);
		password_moreonece_editText.setTextColor(Color.BLACK);
		password_moreonece_editText.setHintTextColor(Color.GRAY);
		password_moreonece_editText.setBackgroundDrawable(null);
		password_moreonece_editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		password_moreonece_editText.addTextChangedListener(new SearchWather(password_moreonece_editText));
		//密码不可见
		password_moreonece_editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		lly.addView(password_moreonece_editText);
		return lly;
		
	}
	
	/**
	 * 升级按钮
	 */
	public LinearLayout lly_btn(final Activity activity){
		// A standalone button row with a full-width button, built here with a plain Button and
		// ContainerActivity.getButtonStyle rather than ButtonView.setButtonShort.
		LinearLayout lly =  new LinearLayout(activity);
		lly.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		lly.setOrientation(LinearLayout.HORIZONTAL);
		lly.setGravity(Gravity.CENTER);
		lly.setPadding(40, 20, 40, 0);
		
		Button btn = new Button(activity);
		btn.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height));
		btn.setText("升级用户");
		btn.setTextColor(LayoutUtils.WHITE);
		btn.setGravity(Gravity.CENTER);
		btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		btn.setBackgroundDrawable(ContainerActivity.getButtonStyle(LayoutUtils.HONGSE));
		lly.addView(btn);
		
		//点击事件
		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {		
				 // Reads this screen's fields, so the three row builders must have run first or these
				 // calls throw NullPointerException.
				 String username=username_editText.getText().toString().trim();
			     String passwrod=password_edittext.getText().toString().trim();
			     String password_more=password_moreonece_editText.getText().toString().trim(); 
			     
			     if("".equals(username)){
						//用户名为空
						ContentUrl.showToast("用户名不能为空",1000, activity);
						return;
					} 
			     
			     if(username.length()>20){
					ContentUrl.showToast("用户名不得超过20位",1000, activity);
					return;
				}
					
			     if(username.length()<6){
					ContentUrl.showToast("用户名不得小于6位",1000, activity);
					return;
				} 
			     
			     if("".equals(passwrod)){
						//密码为空
						ContentUrl.showToast("密码不能为空",1000, activity);
						return;
					} 
					
			     if(passwrod.length()>32){
					ContentUrl.showToast("密码不得超过32位",1000, activity);
					return;
				} 
			     
			     if(passwrod.length()<6){
					ContentUrl.showToast("密码不得小于6位",1000, activity);
					return;
				} 
			     
			     if("".equals(password_more)){
						//密码为空
						ContentUrl.showToast("重复您的密码",1000, activity);
						return;
					} 
					
					if(!password_more.equals(passwrod)){
						ContentUrl.showToast("两次密码不相同",1000, activity);	
						return;
					} 
					
					// Same hand-off as the constructor's handler: trimmed username and password,
					// sent only after all checks pass.
					SDKLogin.bindRegistLogin(activity, username, passwrod);
			}
		});
		
		return lly;
	}

}
