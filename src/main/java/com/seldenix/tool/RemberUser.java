/*
 * Keeps the login form's remembered name and password in the SharedPreferences file USERINFO, with
 * two flags: isrmb for remember and islgs for auto-login. remberCheckbox saves the form's choices.
 * getChecked refills the form from them and starts SDKLogin.formalLogin when auto-login was saved.
 * remvoeRemUser resets them.
 */
package com.seldenix.tool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.seldenix.model.LtUserInfo;
import com.seldenix.utils.Utils;

/**
 * 记录账号密码操作
 */
@SuppressLint("WorldWriteableFiles")
public class RemberUser {

	public static final String USERINFO = "USERINFO";
	
	static ProgressDialog dialog;
	/**
	 * Writes only name and pass; the isrmb and islgs flags keep their old values.
	 */
	public static void setUserInfo(Activity context,String name,String pass){
		SharedPreferences preferences = context.getSharedPreferences(USERINFO, Activity.MODE_PRIVATE);
		preferences.edit().putString("name", name).putString("pass", pass).commit();
	}
	
	/**
	 * 清除记住的账号密码
	 * 
	 * @param context
	 */
	public static void remvoeRemUser(Activity context) {
		SharedPreferences preferences = context.getSharedPreferences(USERINFO,
				Activity.MODE_PRIVATE);
		// Keys are set to false or empty instead of removed, so later reads of name and pass get
		// "" rather than the null default.
		preferences.edit().putBoolean("isrmb", false)
				.putBoolean("islgs", false).putString("name", "").putString("pass", "").commit();
	}


	public static void remberCheckbox(final Activity context, final CheckBox rember_checkBox,
			final CheckBox autologin_checkbox,final EditText username_edittext,
			final EditText password_edittext) {
		
		SharedPreferences preferences = context.getSharedPreferences(USERINFO, Activity.MODE_PRIVATE);
		// Auto-login takes priority and implies remember. Name and pass are saved in all three
		// branches, but getChecked only puts them back in the form when isrmb is true.
		if (autologin_checkbox.isChecked()) {
			preferences.edit().putBoolean("isrmb", true)
					.putBoolean("islgs", true)
					.putString("name", username_edittext.getText().toString())
					.putString("pass", password_edittext.getText().toString())
					.commit();

		} else if(rember_checkBox.isChecked()){
			preferences.edit().putBoolean("isrmb", true)
					.putBoolean("islgs", false)
					.putString("name", username_edittext.getText().toString())
					.putString("pass", password_edittext.getText().toString())
					.commit();
		}
		else{
			preferences.edit().putBoolean("isrmb", false)
			.putBoolean("islgs", false)
			.putString("name", username_edittext.getText().toString())
			.putString("pass", password_edittext.getText().toString())
			.commit();
		}
	}

	public static void getChecked(final Activity context,
			final CheckBox rember_checkBox, final CheckBox autologin_checkbox,
			final EditText username_edittext, final EditText password_edittext) {
		
		SharedPreferences preferences = context.getSharedPreferences(USERINFO, Activity.MODE_PRIVATE);
		if (preferences != null) {
			final String name = preferences.getString("name", null);
			final String pass = preferences.getString("pass", null);
			
			// This only warns. Restoring the form and the auto-login attempt still run, and
			// formalLogin repeats the network check before it sends anything.
			if (!Utils.isNetAvailable(context)) { // 判断网络是否连接上
				Toast.makeText(context, "网络未连接", 1000).show();
			}
			
			
			if (preferences.getBoolean("isrmb", false)) {
				username_edittext.setText(name);
				password_edittext.setText(pass);
				rember_checkBox.setChecked(true);
			}
			// Every writer that sets islgs to true also writes name and pass, so the formal login
			// started here gets the saved account.
			if (preferences.getBoolean("islgs", false)) {
				autologin_checkbox.setChecked(true);
				// 自动登录进行调用接口代码：formalLogin 自带进度条并在主线程提示，密码由它做 MD5
				SDKLogin.formalLogin(context, new LtUserInfo(name, pass, context));
			}
		}
		// These listeners are registered after the restore steps above, so on a fresh form the
		// setChecked calls made while restoring do not reach them.
		rember_checkBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// 当没选中记住密码时，自己登录也取消选中
						if (!rember_checkBox.isChecked()) { 
							autologin_checkbox.setChecked(false);
						}
					}
				});
		autologin_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				// Any change to auto-login, checked or unchecked, sets remember to checked.
				rember_checkBox.setChecked(true);
			}
		});
	}

}
