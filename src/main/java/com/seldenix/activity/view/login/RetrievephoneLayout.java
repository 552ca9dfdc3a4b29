/*
 * Asks for the bound phone number to recover a password. On confirm it checks the network and a
 * non-empty trimmed number, shows a progress dialog, and calls NetHelper.find_pwd with the
 * username stored in AppGlobalData, the number and an empty string. A response "state" of 0 shows
 * a success toast, switches to InadditionLoginLayout and starts the 60-second countdown. Any other
 * state restores the button and shows the server's "msg". TimeCount and the constructor share the
 * timeOK button: each tick disables and greys it, and finishing re-enables it.
 */
package com.seldenix.activity.view.login;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.seldenix.activity.view.ContainerActivity;
import com.seldenix.activity.view.viewpage.ActionBarView;
import com.seldenix.activity.view.viewpage.ButtonView;
import com.seldenix.model.AppGlobalData;
import com.seldenix.net.NetHelper;
import com.seldenix.tool.Dialog_styles;
import com.seldenix.tool.GlobalVariables;
import com.seldenix.utils.LayoutUtils;
import com.seldenix.utils.SdkHttpListener;
import com.seldenix.utils.Utils;

/**
 * 通过手机找回密码
 */
@SuppressLint({ "NewApi", "ShowToast", "ViewConstructor" })
public class RetrievephoneLayout extends LinearLayout {
	
	// Created once per layout and driven from the response handler; its callbacks restyle timeOK.
	private TimeCount time;
	private Button timeOK;
	private EditText phone_num_edittext;
	// Static, so all instances share one reference, and the response handler dismisses whichever
	// dialog was assigned last.
	private static	ProgressDialog dialog;
	
	public RetrievephoneLayout(final Activity activity) {
		super(activity);
		LinearLayout.LayoutParams layoutForgetphone = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.setLayoutParams(layoutForgetphone);
		this.setBackgroundColor(LayoutUtils.BEIJING);
		this.setOrientation(LinearLayout.VERTICAL);
		
		// 60000 ms in total with a tick every 1000 ms, so the button label counts down roughly
		// once per second.
		time = new TimeCount(60000, 1000);// 60秒，1秒
		
		OnClickListener lls_back = new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.setContentView(new InadditionLoginLayout(activity));
			}
		};
		this.addView(ActionBarView.setActionBar(activity, lls_back,"找回密码",ActionBarView.SUBFUNCTION));
		this.addView(ActionBarView.setLine(activity));
		this.addView(lly_bindingPhone(activity));
		timeOK = ButtonView.setButtonShort(activity, new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!Utils.isNetAvailable(activity)){
					Toast.makeText(activity, "网络未连接", 1000).show();
					return ;
				}
				// 手机号
				String phone_number = phone_num_edittext.getText().toString().trim();
				//手机号码判断
				if (phone_number != null && !"".equals(phone_number)) {
					// A new dialog is created on each valid click and stored in the field so the
					// asynchronous callback can dismiss it.
					dialog = new ProgressDialog(activity);
					Dialog_styles.Dialog_show(dialog, activity);
					String username = AppGlobalData.getInstance().getUsername_forget();
					NetHelper.find_pwd(new SdkHttpListener() {
						
						@Override
						public void onResponse(String response) {
							Dialog_styles.Dialog_dismiss(dialog, activity);
							// An empty response is reported as a server error and the countdown is
							// left untouched.
							if(Utils.isEmpty(response)){
								Toast.makeText(activity, "服务器异常", 1000).show();
							}else{
								JSONObject json_data = JSON.parseObject(response);
								int state = json_data.getIntValue("state");
								if(state==0){
									Toast.makeText(activity, "您的新密码正在飞往您的手机", 1000).show();
									activity.setContentView(new InadditionLoginLayout(activity));
									time.start(); 
								}else{
									// Calling onFinish directly restores the clickable red button
									// and its label; cancel then stops any countdown already
									// running.
									time.onFinish();
									time.cancel();
									Toast.makeText(activity, json_data.getString("msg"), 1000).show();
								}
								
							}
							
						}
						@Override
						public void onCancelled() {}
						
					},activity, username, phone_number, "");
				} else {
					Toast.makeText(activity, "手机号码不能为空", 1000).show();
				}
			}
			
		}, "确     定", LayoutUtils.HONGSE);
		this.addView(timeOK);
	}
		class TimeCount extends CountDownTimer {
			
			public TimeCount(long millisInFuture, long countDownInterval) {
				super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
			}
			
			/**
			 * 计时完毕调用
			 */
			@Override
			public void onFinish() {
				// The spaces pad the label so it fills the button width.
				timeOK.setText("                            重新验证                            ");
				timeOK.setBackgroundDrawable(ContainerActivity.getButtonStyle(LayoutUtils.HONGSE));
				timeOK.setClickable(true);
			}
			
			/**
			 * 每隔countDownInterval毫秒 调用
			 * @param millisUntilFinished 剩余的值
			 */
			@Override
			public void onTick(long millisUntilFinished) {
				timeOK.setClickable(false);
				timeOK.setBackgroundDrawable(ContainerActivity.getButtonStyle(LayoutUtils.GRAY));
				// Whole seconds come from integer division, e.g. 45300 ms remaining shows "45秒".
				timeOK.setText(millisUntilFinished / 1000 + "秒");
			}
		}
	
	/**
	 * 绑定手机输入行
	 */
	public LinearLayout lly_bindingPhone(Activity activity){
		LinearLayout lly = new LinearLayout(activity);
		lly.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height));
		lly.setOrientation(LinearLayout.HORIZONTAL);
		lly.setBackgroundColor(Color.parseColor("#ffffff"));
		lly.setPadding(40, 0, 40, 0);
		lly.setGravity(Gravity.CENTER_VERTICAL);
		
		TextView tv = new TextView(activity);
		tv.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, 
						LinearLayout.LayoutParams.WRAP_CONTENT));
		tv.setText("手机号码");
		tv.setTextColor(LayoutUtils.BLACK);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));//字体大小
		tv.setGravity(Gravity.CENTER_VERTICAL);
		lly.addView(tv); 
		
		phone_num_edittext = new EditText(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT,1);
		// The 10 px top margin nudges the field down relative to the label.
		layoutParams.setMargins( 0,10, 0, 0);
		phone_num_edittext.setLayoutParams(layoutParams);
		phone_num_edittext.setHint("请输入绑定手机找回密码");//提示文字
		phone_num_edittext.setBackground(null);
		phone_num_edittext.setTextColor(Color.BLACK);
		phone_num_edittext.setHintTextColor(Color.GRAY);//提示的文字颜色
		phone_num_edittext.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));//字体大小
		
		phone_num_edittext.setGravity(Gravity.CENTER_VERTICAL);
		phone_num_edittext.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		phone_num_edittext.setKeyListener(DigitsKeyListener.getInstance(GlobalVariables.DIGITSNUM));
		// The number class brings up a numeric keyboard for the phone number.
		phone_num_edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
		lly.addView(phone_num_edittext);
		return lly;
	}
	
}
