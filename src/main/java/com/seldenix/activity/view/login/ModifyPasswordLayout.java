/*
 * Builds a full-screen vertical form for changing the logged-in account's password. It shows an
 * action bar whose back action returns to AccountInformation, a read-only row with the stored
 * username, three password rows and a confirm button, with BasePage.tv_xian dividers between the
 * rows. The row builders assign the EditText fields as a side effect, so the constructor must call
 * them before the confirm listener can read those fields. On click the listener checks the
 * network, then the three trimmed inputs in order, and only then hands off to
 * BindMobile.setNewPassword.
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

import com.seldenix.activity.view.AccountInformation;
import com.seldenix.activity.view.BasePage;
import com.seldenix.activity.view.viewpage.ActionBarView;
import com.seldenix.activity.view.viewpage.ButtonView;
import com.seldenix.model.AppGlobalData;
import com.seldenix.tool.BindMobile;
import com.seldenix.tool.GlobalVariables;
import com.seldenix.tool.SearchWather;
import com.seldenix.utils.LayoutUtils;
import com.seldenix.utils.MD5;
import com.seldenix.utils.Utils;

/**
 * 修改密码
 * lly_currentAccount	--当前账号输入框
 * lly_current_pass		--当前密码输入框
 * lly_setPassword		--设置新密码输入框
 * lly_confirmPassword	--确认密码输入框		
 */
@SuppressLint({ "ViewConstructor", "NewApi", "ShowToast" })
public class ModifyPasswordLayout extends LinearLayout {

	// Shows GlobalVariables.getUsername() read-only; assigned by lly_currentAccount.
	private EditText edt_username;
	// Assigned by lly_current_pass and read by the confirm listener, which only runs after
	// construction has filled it.
	private EditText edt_current;
	// Assigned by lly_setPassword; read and cleared by the confirm listener.
	private EditText edt_setPassword;
	// Assigned by lly_confirmPassword; compared with edt_setPassword on confirm.
	private EditText edt_confirmPassword;
	
	// The order of the addView calls below fixes the top-to-bottom order on screen.
	public ModifyPasswordLayout(final Activity activity) {
		super(activity);
		LinearLayout.LayoutParams  llpModify = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.setLayoutParams(llpModify);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(LayoutUtils.WHITE);
		
		OnClickListener lls_back = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Back replaces the activity's whole content view with a newly built
				// AccountInformation, so any text typed into this form is dropped.
				activity.setContentView(new AccountInformation(activity));
			}
		};
		this.addView( ActionBarView.setActionBar(activity,lls_back,"修改密码",ActionBarView.SUBFUNCTION));
		this.addView(BasePage.tv_xian(activity, 1));
		this.addView(lly_currentAccount(activity));
		this.addView(BasePage.tv_xian(activity, 1));
		this.addView(lly_current_pass(activity));
		this.addView(BasePage.tv_xian(activity, 1));
		this.addView(lly_setPassword(activity));
		this.addView(BasePage.tv_xian(activity, 1));
		this.addView(lly_confirmPassword(activity));
		this.addView(BasePage.tv_xian(activity, 1));
		this.addView(ButtonView.setButtonShort(activity, new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The network check comes first, so offline no field is validated and nothing is
				// sent.
				if(!Utils.isNetAvailable(activity)){
					Toast.makeText(activity, "网络未连接", 1000).show();
					return ;
				}
				// Trimming means a field holding only spaces counts as empty. For example, " abc "
				// becomes "abc", so leading and trailing spaces never reach BindMobile.
				String current_password = edt_current.getText().toString().trim();
				String target_password = edt_setPassword.getText().toString().trim();
				String target_repeat_password = edt_confirmPassword.getText().toString().trim();
				// The checks run in field order and stop at the first empty one, so at most one
				// toast is shown per click.
				if(current_password==null||"".equals(current_password)){
					Toast.makeText(activity, "请输入您现在的密码", 1000).show();
				}else{
					if(target_password==null||"".equals(target_password)){
						Toast.makeText(activity, "请设置您的密码", 1000).show();
					}else{
						if(target_repeat_password==null||"".equals(target_repeat_password)){
							Toast.makeText(activity, "请确认您的密码", 1000).show();
						}else{
							// On a mismatch both new-password fields are cleared but the current
							// password is kept, so the user only retypes the new one twice.
							if(!target_password.equals(target_repeat_password)){
								Toast.makeText(activity, "两次密码输入不相等", 1000).show();
								edt_setPassword.setText("");
								edt_confirmPassword.setText("");
							}else{
								// The current password goes through MD5.getMD5Str while the new
								// password is passed as typed (trimmed); any further handling
								// happens inside BindMobile.setNewPassword.
								BindMobile.setNewPassword(activity,MD5.getMD5Str(current_password), target_password);
							}
						}
					}
				}
			}
		}, "确     定", LayoutUtils.HONGSE));
		
	}
	
	/**
	 * 当前账号
	 */
	public LinearLayout lly_currentAccount(Activity activity){
		// Every row is a full-width horizontal strip of height GlobalVariables.resolution_height
		// with its children vertically centred.
		LinearLayout lly = new LinearLayout(activity);
		lly.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height));
		lly.setOrientation(LinearLayout.HORIZONTAL);
		lly.setGravity(Gravity.CENTER_VERTICAL);
		lly.setPadding(20, 0, 20, 0);
		
		TextView tv1 = new TextView(activity);
		tv1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, GlobalVariables.resolution_height));
		// The trailing spaces in the label widen the gap before the input.
		tv1.setText("当前账号：        ");
		tv1.setTextColor(LayoutUtils.BLACK);
		tv1.setGravity(Gravity.CENTER_VERTICAL);
		tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		lly.addView(tv1);
		
		edt_username = new EditText(activity);
		edt_username.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, GlobalVariables.resolution_height));
		edt_username.setText(GlobalVariables.getUsername());
		edt_username.setGravity(Gravity.CENTER_VERTICAL);
		edt_username.setTextColor(LayoutUtils.BLACK);
		// Not focusable and disabled, so the username can be read but not edited.
		edt_username.setFocusable(false); 
		edt_username.setEnabled(false);//禁用的
		edt_username.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		// A null background removes the EditText's default underline.
		edt_username.setBackgroundDrawable(null);
		lly.addView(edt_username);
		return lly;
	}
	
	/**
	 * 输入当前的密码
	 */
	public LinearLayout lly_current_pass(Activity activity){
		LinearLayout lly = new LinearLayout(activity);
		lly.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height));
		lly.setOrientation(LinearLayout.HORIZONTAL);
		lly.setGravity(Gravity.CENTER_VERTICAL);
		// Unlike the account row, the password rows add 10 px of vertical padding.
		lly.setPadding(20, 10, 20, 10);
		
		TextView tv1 = new TextView(activity);
		tv1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, GlobalVariables.resolution_height));
		tv1.setText("当前密码：        ");
		tv1.setTextColor(LayoutUtils.BLACK);
		tv1.setGravity(Gravity.CENTER_VERTICAL);
		tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		lly.addView(tv1);
		
		edt_current = new EditText(activity);
		edt_current.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, GlobalVariables.resolution_height));
		edt_current.setHint("请输入当前密码");
		edt_current.setGravity(Gravity.CENTER_VERTICAL);
		edt_current.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		edt_current.setSingleLine(true);
		edt_current.setTextColor(Color.BLACK);
		edt_current.setHintTextColor(Color.GRAY);
		edt_current.setBackgroundDrawable(null);
		// IME_FLAG_NO_EXTRACT_UI stops the keyboard from taking over the screen with its extract
		// editor in landscape.
		edt_current.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		
		edt_current.addTextChangedListener(new SearchWather(edt_current));
		// TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_PASSWORD masks the typed characters.
		edt_current.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |  InputType.TYPE_CLASS_TEXT);
		lly.addView(edt_current);
		return lly;
	}
	
	/**
	 * 设置新的密码
	 */
	public LinearLayout lly_setPassword(Activity activity){
		LinearLayout lly = new LinearLayout(activity);
		lly.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height));
		lly.setOrientation(LinearLayout.HORIZONTAL);
		lly.setGravity(Gravity.CENTER_VERTICAL);
		lly.setPadding(20,10, 20, 10);
		
		TextView tv1 = new TextView(activity);
		tv1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, GlobalVariables.resolution_height));
		tv1.setText("设置密码：        ");
		tv1.setTextColor(LayoutUtils.BLACK);
		tv1.setGravity(Gravity.CENTER_VERTICAL);
		tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		lly.addView(tv1);
		
		edt_setPassword = new EditText(activity);
		edt_setPassword.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, GlobalVariables.resolution_height));
		edt_setPassword.setHint("请设置新密码");
		edt_setPassword.setGravity(Gravity.CENTER_VERTICAL);
		edt_setPassword.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		edt_setPassword.setSingleLine(true);
		edt_setPassword.setTextColor(Color.BLACK);
		edt_setPassword.setHintTextColor(Color.GRAY);
		edt_setPassword.setBackgroundDrawable(null);
		edt_setPassword.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		
		edt_setPassword.addTextChangedListener(new SearchWather(edt_setPassword));
		// Same masking as the current-password field.
		edt_setPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |  InputType.TYPE_CLASS_TEXT);
		lly.addView(edt_setPassword);
		return lly;
	}
	
	/**
	 * 确认密码
	 */
	public LinearLayout lly_confirmPassword(Activity activity){
		LinearLayout lly = new LinearLayout(activity);
		lly.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height));
		lly.setOrientation(LinearLayout.HORIZONTAL);
		lly.setGravity(Gravity.CENTER_VERTICAL);
		lly.setPadding(20, 10, 20, 10);
		
		TextView tv1 = new TextView(activity);
		tv1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, GlobalVariables.resolution_height));
		tv1.setText("确认密码：        ");
		tv1.setTextColor(LayoutUtils.BLACK);
		tv1.setGravity(Gravity.CENTER_VERTICAL);
		tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		lly.addView(tv1);
		
		edt_confirmPassword = new EditText(activity);
		edt_confirmPassword.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, GlobalVariables.resolution_height));
		edt_confirmPassword.setHint("请确认新密码");
		edt_confirmPassword.setGravity(Gravity.CENTER_VERTICAL);
		edt_confirmPassword.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		edt_confirmPassword.setSingleLine(true);
		edt_confirmPassword.setBackgroundDrawable(null);
		edt_confirmPassword.setTextColor(Color.BLACK);
		edt_confirmPassword.setHintTextColor(Color.GRAY);
		edt_confirmPassword.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		
		edt_confirmPassword.addTextChangedListener(new SearchWather(edt_confirmPassword));
		// Masked like the other two password fields so the confirmation is typed blind as well.
		edt_confirmPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |  InputType.TYPE_CLASS_TEXT);
		lly.addView(edt_confirmPassword);
		return lly;
	}
	
}
