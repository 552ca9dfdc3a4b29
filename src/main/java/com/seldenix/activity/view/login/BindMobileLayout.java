/*
 * Builds a full-screen vertical form that binds a phone number to the current account: an action
 * bar with a back action, a phone row, a send-code button with a 60-second countdown, a code row
 * and a submit button. The send button checks the network and an empty number, shows a progress
 * dialog, calls NetHelper.getBindMobile and starts the countdown. The submit button sends the
 * number and code through NetHelper.judge, and on state 0 marks the account as bound and swaps in
 * AccountInformation. The static timer is shared by the back button, both network callbacks and
 * the static submit method, so a layout must be constructed before any of them run.
 */
package com.seldenix.activity.view.login;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.seldenix.activity.view.ContainerActivity;
import com.seldenix.activity.view.AccountInformation;
import com.seldenix.activity.view.viewpage.ActionBarView;
import com.seldenix.activity.view.viewpage.ButtonView;
import com.seldenix.model.AppGlobalData;
import com.seldenix.net.NetHelper;
import com.seldenix.tool.ContentUrl;
import com.seldenix.tool.Dialog_styles;
import com.seldenix.tool.EditTextLayout;
import com.seldenix.tool.GlobalVariables;
import com.seldenix.tool.NumWatch;
import com.seldenix.utils.LayoutUtils;
import com.seldenix.utils.SdkHttpListener;
import com.seldenix.utils.Utils;

@SuppressLint({ "ShowToast", "ViewConstructor" })
public class BindMobileLayout extends LinearLayout {

	// Static, so it is reassigned each time a layout is built, and the static
	// enter_verification_code reaches whichever timer was created last.
	private static TimeCount time;
	private Activity activity;
	// Assigned by the row builders during construction; the click handlers read the current text
	// from these when tapped.
	private EditText verification_code_edittext;
	private EditText phone_number_edittext;
	// 获取验证码
	private Button get_verification_code;

	// The order of addView calls is the on-screen top-to-bottom order. The phone field and timer
	// must both exist before the send button can be tapped, and the constructor sets them first.
	public BindMobileLayout(final Activity activity) {
		super(activity);
		this.activity = activity;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		setLayoutParams(layoutParams);
		setBackgroundColor(LayoutUtils.BEIJING);
		setOrientation(LinearLayout.VERTICAL);
		// 返回
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Going back stops the countdown and swaps the whole content view for the account
				// screen; this layout is not kept.
				time.cancel();
				activity.setContentView(new AccountInformation(activity));
			}
		};
		addView(ActionBarView.setActionBar(activity, onClickListener, "绑定手机", ActionBarView.SUBFUNCTION));
		// 关闭之后 分割线
		addView(ActionBarView.setLine(activity));
		// 填写手机号码栏目
		addView(put_mobilenumber_init(activity));
		addView(ActionBarView.setLine(activity));
		// 获取验证码
		time = new TimeCount(60000, 1000);
		get_verification_code = ButtonView.setButtonShort(activity,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 判断网络是否可用
						if (!Utils.isNetAvailable(activity)) {
							// Checked before reading the number so an offline tap neither shows
							// the dialog nor starts the countdown.
							Toast.makeText(activity, "网络未连接", 1000).show();
							return;
						}
						// 判断手机是否为空
						String phone_number = phone_number_edittext.getText()
								.toString().trim();
						// trim() means a number of only spaces also counts as empty here.
						if (phone_number == null || "".equals(phone_number)) {
							Toast.makeText(activity, "手机号码不能为空", 1000).show();
							return;
						}
						if (!Utils.isNetAvailable(activity)) {
							Toast.makeText(activity, "网络不可用", 1000).show();
						} else {
							// The dialog goes into the field before getData because both getData
							// callbacks dismiss that field.
							dialog = new ProgressDialog(activity);
							dialog.setMessage("正在请求...");
							dialog.show();
							getData(activity, phone_number);
							// Started after the request is sent; failed responses call onFinish
							// and cancel to re-enable the button early.
							time.start();
						}
					}
				}, "获取验证码", LayoutUtils.HONGSE);
		addView(get_verification_code);
		// 填写验证栏目
		addView(put_verification_code_init(activity));
		addView(ActionBarView.setLine(activity));
		// 输入验证码
		addView(ButtonView.setButtonShort(activity,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String verification_code = verification_code_edittext
								.getText().toString().trim();
						String phone_number = phone_number_edittext.getText()
								.toString().trim();
						// Only the code is checked; the phone number is passed as typed, even if
						// empty.
						if ("".equals(verification_code)) {
							Toast.makeText(activity, "请输入您的验证码", 1000).show();
							return;
						}
						enter_verification_code(activity, phone_number,
								verification_code);

					}
				}, "输入验证码 ", LayoutUtils.HONGSE));
	}

	// Inner (non-static) so the ticks can update the get_verification_code button of the layout
	// that created it.
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {
			get_verification_code.setText("重  新  获  取");
			get_verification_code.setBackgroundDrawable(ContainerActivity
					.getButtonStyle(LayoutUtils.HONGSE));
			// Restores the clickable state and red style that onTick replaced with gray.
			get_verification_code.setClickable(true);// 重新获得点击
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Set on every tick, so the button stays locked for the whole countdown.
			get_verification_code.setClickable(false);// 禁用点击
			get_verification_code.setBackgroundDrawable(ContainerActivity
					.getButtonStyle(LayoutUtils.GRAY));
			// Integer division floors the remaining time, e.g. 42500 ms left shows as 42秒.
			get_verification_code.setText(millisUntilFinished / 1000 + "秒");
		}
	}

	// 关闭按钮间的分割线
	public TextView close_line_init(Activity activity) {
		// A vertical divider 2 px wide whose height is scaled by control_gap_height from 130.
		TextView line_view = new TextView(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				2,
				ContentUrl.control_gap_height(activity, 130));
		layoutParams.gravity = Gravity.CENTER;
		line_view.setLayoutParams(layoutParams);
		line_view.setBackgroundColor(LayoutUtils.GRAY);
		return line_view;
	}

	// 填写手机号码栏目
	public LinearLayout put_mobilenumber_init(Activity activity) {
		// A horizontal white row holding the fixed-width label and the phone field, with scaled
		// vertical padding of 30 on top and bottom.
		LinearLayout put_mobilenumber_layout = new LinearLayout(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				GlobalVariables.resolution_height);
		put_mobilenumber_layout.setLayoutParams(layoutParams);
		put_mobilenumber_layout.setBackgroundColor(LayoutUtils.WHITE);
		put_mobilenumber_layout.setGravity(Gravity.CENTER_VERTICAL);
		put_mobilenumber_layout.setPadding(0,
				ContentUrl.control_gap_height(activity, 30), 0,
				ContentUrl.control_gap_height(activity, 30));
		put_mobilenumber_layout.setOrientation(LinearLayout.HORIZONTAL);
		put_mobilenumber_layout.addView(mobile_number_textview_init(activity));
		// Kept in the field so the send and submit handlers can read the number.
		phone_number_edittext = mobile_number_edittext_init(activity);
		put_mobilenumber_layout.addView(phone_number_edittext);
		return put_mobilenumber_layout;
	}

	// 填写手机号码编辑框
	public EditText mobile_number_edittext_init(Activity activity) {
		EditText mobile_number_edittext = new EditTextLayout(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
		mobile_number_edittext.setLayoutParams(layoutParams);
		mobile_number_edittext.setSingleLine(true);
		// Removing the background lets the white row show through.
		mobile_number_edittext.setBackgroundDrawable(null);
		// Keeps the keyboard from switching to the full-screen extract editor in landscape.
		mobile_number_edittext
				.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		mobile_number_edittext.setPadding(
				ContentUrl.control_gap_height(activity, 25), 0, 0,
				ContentUrl.control_gap_width(activity, 10));
		mobile_number_edittext.setHint("请输入您的手机号码");
		mobile_number_edittext.setSingleLine(true);
		mobile_number_edittext.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				AppGlobalData.getInstance().setTextSize(activity));
		mobile_number_edittext.addTextChangedListener(new NumWatch(
				mobile_number_edittext));
		// Brings up a numeric keyboard for the phone number.
		mobile_number_edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
		return mobile_number_edittext;
	}

	// 软键盘
	private OnKeyListener onKeyListener = new OnKeyListener() {

		// On Enter key-down this hides the soft keyboard and consumes the event; the matching
		// key-up and all other keys return false and pass through.
		public boolean onKey(View view, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_ENTER
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				InputMethodManager inputMethodManager = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (inputMethodManager.isActive()) {
					inputMethodManager.hideSoftInputFromWindow(
							view.getApplicationWindowToken(), 0);
				}
				return true;
			}
			return false;
		}
	};

	// 填写手机号码栏目 手机TextView
	public TextView mobile_number_textview_init(Activity activity) {
		TextView mobile_number_textview = new TextView(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ContentUrl.control_gap_height(activity, 400),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = ContentUrl.control_gap_height(activity, 100);
		mobile_number_textview.setLayoutParams(layoutParams);
		mobile_number_textview.setText("手机");
		mobile_number_textview.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				AppGlobalData.getInstance().setTextSize(activity));
		mobile_number_textview.setTextColor(LayoutUtils.BLACK);
		return mobile_number_textview;
	}

	// 填写验证码栏目
	public LinearLayout put_verification_code_init(Activity activity) {
		// 验证码和输入验证码整个栏目
		LinearLayout put_verification_code = new LinearLayout(activity);
		LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				GlobalVariables.resolution_height);
		// Adds space between the send button and the code row; the 50 is converted by
		// Utils.px2dip.
		layoutParams1.topMargin = Utils.px2dip(activity, 50f);
		put_verification_code.setLayoutParams(layoutParams1);
		put_verification_code.setGravity(Gravity.CENTER_VERTICAL);
		put_verification_code.setBackgroundColor(Color.WHITE);
		put_verification_code.setPadding(0,
				ContentUrl.control_gap_height(activity, 30), 0,
				ContentUrl.control_gap_height(activity, 30));
		put_verification_code.setOrientation(LinearLayout.HORIZONTAL);
		// 验证码textView
		put_verification_code.addView(verification_number_textview_init(activity));
		// 验证码输入框
		verification_code_edittext = verification_number_edittext_init(activity);
		put_verification_code.addView(verification_code_edittext);
		return put_verification_code;
	}

	// 接收或填写验证码textView
	public TextView verification_number_textview_init(Activity activity) {
		TextView verification_number_textview = new TextView(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ContentUrl.control_gap_height(activity, 400),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.leftMargin = ContentUrl.control_gap_height(activity, 100);
		verification_number_textview.setLayoutParams(layoutParams);
		verification_number_textview.setText("验证码");
		verification_number_textview.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				AppGlobalData.getInstance().setTextSize(activity));
		verification_number_textview.setTextColor(LayoutUtils.BLACK);
		return verification_number_textview;
	}

	// 接收或填写验证码编辑框
	public EditText verification_number_edittext_init(Activity activity) {
		EditText verification_number_edittext = new EditTextLayout(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
		verification_number_edittext.setLayoutParams(layoutParams);
		verification_number_edittext.setSingleLine(true);
		verification_number_edittext.setBackgroundDrawable(null);
		// The listener field is set by its initializer before the constructor body builds this
		// row, so it is not null here. Only the code field gets it.
		verification_number_edittext.setOnKeyListener(onKeyListener);
		verification_number_edittext
				.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		verification_number_edittext.setPadding(
				ContentUrl.control_gap_width(activity, 25), 0, 0,
				ContentUrl.control_gap_height(activity, 10));
		verification_number_edittext.setHint("请输入您收到的验证码");
		verification_number_edittext.setSingleLine(true);
		verification_number_edittext.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				AppGlobalData.getInstance().setTextSize(activity));
		verification_number_edittext.addTextChangedListener(new NumWatch(
				verification_number_edittext));
		verification_number_edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
		return verification_number_edittext;
	}

	// Replaced with a new dialog on each send tap; getData's callbacks dismiss whichever one is
	// current.
	private ProgressDialog dialog;

	// 网络请求
	private void getData(final Activity activity, String phone_num) {
		// The account uin and username come from GlobalVariables, so an account must already be
		// signed in.
		NetHelper.getBindMobile(new SdkHttpListener() {
			@Override
			public void onResponse(String response) {
				dialog.dismiss();
				// An empty response only closes the dialog and leaves the countdown running.
				if (!Utils.isEmpty(response)) {
					JSONObject json = JSON.parseObject(response);
					// A state of 0 means the SMS was sent. Any other state shows the server's msg,
					// then calls onFinish to re-enable the button and cancel to stop further
					// ticks.
					if (json.getIntValue("state") == 0) {
						Toast.makeText(activity, "短信已发送到手机上", 1000).show();
					} else {
						Toast.makeText(activity, json.getString("msg"), 1000)
								.show();
						time.onFinish();
						time.cancel();
					}
				}

			}

			@Override
			public void onCancelled() {
				// A cancelled request restores the button at once, the same way as an error state.
				dialog.dismiss();
				time.onFinish();
				time.cancel();
			}
		}, activity, GlobalVariables.uin, GlobalVariables.getUsername(),
				phone_num, "");
	}

	// 输入验证码
	public static void enter_verification_code(final Activity activity,
			final String phone_num, final String verification_code) {
		// A local dialog separate from the field, shown and closed through the Dialog_styles
		// helpers.
		final ProgressDialog dialog = new ProgressDialog(activity);
		Dialog_styles.Dialog_show(dialog, activity);
		int uin = GlobalVariables.uin;
		NetHelper.judge(new SdkHttpListener() {
			@Override
			public void onResponse(String response) {
				Dialog_styles.Dialog_dismiss(dialog, activity);
				if (!Utils.isEmpty(response)) {
					JSONObject json = JSON.parseObject(response);
					if (json.getIntValue("state") == 0) {
						Toast.makeText(activity, "绑定成功", 1000).show();
						// The flag is set before the content view is swapped, so
						// AccountInformation is built with the bound state.
						GlobalVariables.isBindMobile = true;
						activity.setContentView(new AccountInformation(
								activity));
					} else {
						Toast.makeText(activity, json.getString("msg"), 1000)
								.show();
						// A rejected code also resets the send button, so the user can request a
						// fresh code at once.
						time.onFinish();
						time.cancel();
					}
				}
			}

			@Override
			public void onCancelled() {
				// Unlike getData, a cancelled submit leaves the countdown running and only reports
				// failure.
				Dialog_styles.Dialog_dismiss(dialog, activity);
				Toast.makeText(activity, "绑定失败", 1000).show();
			}
		}, activity, uin, GlobalVariables.getUsername(), phone_num,
				verification_code, "");
	}
}
