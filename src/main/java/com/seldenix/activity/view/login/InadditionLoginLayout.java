/*
 * Builds the account login screen for an Activity entirely in code, stacking a title bar, a
 * username row with a saved-account dropdown, a password row, the remember and auto-login
 * checkboxes, the login and register buttons, and a forgot-password link. The constructor adds
 * these rows in a fixed order, and the builder methods store the EditText and CheckBox fields that
 * the click handlers read later. The dropdown lists entries from AppGlobalData's login history.
 * Picking an entry fills the username, and fills the password when the name matches the one saved
 * in the "USERINFO" preferences. The login button checks the network and empty fields, then sends
 * the username and the MD5 of the password through NetHelper.formalLogin. When the reply has state
 * 0, it stores the account, calls the login listener and finishes the activity. Taps on the layout
 * background are counted in bursts through a Timer and a main-thread Handler.
 */
package com.seldenix.activity.view.login;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.seldenix.activity.view.ContainerActivity;
import com.seldenix.activity.view.viewpage.ActionBarView;
import com.seldenix.gamecenter.SDKConstants;
import com.seldenix.model.AppGlobalData;
import com.seldenix.model.GuesdUser;
import com.seldenix.model.LtUserInfo;
import com.seldenix.net.ErrorDiag;
import com.seldenix.net.NetHelper;
import com.seldenix.tool.BitmapAssets;
import com.seldenix.tool.ContentUrl;
import com.seldenix.tool.Dialog_styles;
import com.seldenix.tool.GlobalVariables;
import com.seldenix.tool.RemberUser;
import com.seldenix.tool.SearchWather;
import com.seldenix.utils.LayoutUtils;
import com.seldenix.utils.MD5;
import com.seldenix.utils.SdkHttpListener;
import com.seldenix.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint({ "WorldWriteableFiles", "ViewConstructor", "NewApi",
		"ShowToast" })
@SuppressWarnings("deprecation")
public class InadditionLoginLayout extends LinearLayout {
	// The builder methods assign these references while the screen is constructed, and the login,
	// dropdown and delete handlers read them later when the user clicks.
	private EditText username_edit_inaddition, password_edit_inaddition;
	// rember_box is set by rember_passwrod_layout_init and autologin_box by
	// auto_login_layout_init, both during the constructor's checkBox_relativeLayout_init call.
	private CheckBox rember_box, autologin_box;
	// Recreated on every login attempt that passes validation, and dismissed from both callbacks
	// of that request.
	private ProgressDialog dialog;
	private ListView listView;

	// Number of taps in the current burst: a tap within interval ms of the previous tap adds one,
	// and a slower tap restarts the count at 1.
	private int count = 0;
	// Timestamp in milliseconds of the previous tap. Its starting value of 0 makes the first tap
	// always count as the start of a new burst.
	private long firstTime = 0;
	// Replaced on every tap by delay(). The tap handler cancels it once a burst ends, which also
	// stops its background thread.
	private Timer delayTimer;
	private Handler handler;
	private TimerTask task;
	// Serves two purposes in milliseconds: the largest gap between two taps that still counts as
	// one burst, and the quiet time after the last tap before the handler runs.
	private long interval = 500;

	public InadditionLoginLayout(final Activity activity) {
		super(activity);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ContentUrl.layout_width(activity),
				ContentUrl.layout_height(activity));
		this.setLayoutParams(layoutParams);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(LayoutUtils.BEIJING);

		// The no-argument Handler is bound to the looper of the thread that builds the layout, so
		// this code runs on the UI thread even though the TimerTask posts from the timer's thread.
		// For example, taps at 0, 300 and 700 ms give count 3, and 500 ms after the last tap this
		// handler resets count to 0 without calling dialog.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// dialog is reached only when a burst had more than 10 taps, each within 500 ms of
				// the one before.
				if (count > 10) {
					dialog(activity);
				}
				delayTimer.cancel();
				count = 0;
				super.handleMessage(msg);
			}
		};

		OnClickListener layout_click = new OnClickListener() {
			@Override
			public void onClick(View v) {
				long secondTime = System.currentTimeMillis();
				// Compared against the previous tap, and firstTime is updated only after delay()
				// has been rescheduled.
				if (secondTime - firstTime <= interval) {
					count += 1;
				} else {
					count = 1;
				}

				delay();

				firstTime = secondTime;
			}
		};

		// The listener is attached to the root layout. Child views that handle their own clicks,
		// such as the buttons and text fields, take the click before it reaches this listener.
		this.setOnClickListener(layout_click);
		OnClickListener closeOnClick = new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		};
		// 添加ActionBarView
		this.addView(ActionBarView.setActionBar(activity, closeOnClick, "账号登录",ActionBarView.LOGIN));
		// 获取水平居中的线
		this.addView(ActionBarView.setLine(activity));
		this.addView(logo_title_background_init(activity));
		this.addView(ActionBarView.setLine(activity));
		this.addView(edidtext_layout_username_init(activity));
		this.addView(ActionBarView.setLine(activity));
		// Must come after edidtext_layout_username_init, because mainListview hands
		// username_edit_inaddition to the adapter as the field to fill. The dropdown arrow built
		// in that row also reads listView only when clicked, so it is fine for the arrow to exist
		// before this assignment.
		listView = mainListview(activity);
		this.addView(listView);
		this.addView(ActionBarView.setLine(activity));
		this.addView(edidtext_layout_password_init(activity));
		this.addView(ActionBarView.setLine(activity));
		this.addView(checkBox_relativeLayout_init(activity));
		// 登录
		this.addView(Login_account(activity));
		this.addView(textView_fogetpwd_bindphone_layout_init(activity));
		
		// The remember-password box starts checked. Then RemberUser.getChecked receives both boxes
		// and both text fields, which have all been assigned by the builder calls above.
		rember_box.setChecked(true);
		
		RemberUser.getChecked(activity, rember_box, autologin_box,
				username_edit_inaddition, password_edit_inaddition);
	}

	// Hook called by the handler once a burst of more than 10 quick taps ends. It is public and
	// non-final, so a subclass can override it.
	public void dialog(Activity activity) {
	}

	/**
	 * 连续点击计数，停止点击一段时间后交给handler处理
	 */
	public void delay() {
		// Cancelling the pending task and its timer restarts the countdown on every tap. Without
		// this, each tap would post its own message, and the handler would reset count in the
		// middle of a burst.
		if (task != null) {
			task.cancel();
			delayTimer.cancel();
		}
		task = new TimerTask() {
			public void run() {
				// Runs on the Timer's background thread. It only posts to handler, so that the
				// view work and the count reset happen on the UI thread.
				Message message = new Message();
				handler.sendMessage(message);
			}
		};
		// A fresh Timer is needed every time, because a java.util.Timer cannot schedule new tasks
		// after it has been cancelled.
		delayTimer = new Timer();
		delayTimer.schedule(task, interval);
	}

	// Builds a centred horizontal row holding the strip from qQLoginLayout, with 25/100-unit
	// margins like the login button. The constructor does not add this row to the screen.
	public LinearLayout TXLogin(Activity activity) {
		LinearLayout txLogin = new LinearLayout(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height);
		layoutParams.topMargin = ContentUrl.control_gap_width(activity, 25);
		layoutParams.leftMargin = ContentUrl.control_gap_height(activity, 100);
		layoutParams.rightMargin = ContentUrl.control_gap_height(activity, 100);
		layoutParams.gravity = Gravity.CENTER;
		txLogin.setLayoutParams(layoutParams);
		txLogin.setOrientation(LinearLayout.HORIZONTAL);
		txLogin.addView(qQLoginLayout(activity));
		return txLogin;
	}

	private static String openid = null;
	private static String access_token = null;

	// The strip gets zero width with weight 1, so it shares the row's width equally with any other
	// weighted sibling. It starts out GONE.
	public LinearLayout qQLoginLayout(Activity activity) {
		final LinearLayout qqLogin = new LinearLayout(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				0, LayoutParams.MATCH_PARENT, 1f);
		layoutParams.rightMargin = 5;
		qqLogin.setLayoutParams(layoutParams);
		qqLogin.setOrientation(LinearLayout.HORIZONTAL);
		qqLogin.setPadding(10, 10, 10, 10);
		qqLogin.setVisibility(View.GONE);
		qqLogin.addView(qqLogoView(activity));
		OnClickListener ol = new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		};
		qqLogin.setOnClickListener(ol);
		return qqLogin;
	}

	private boolean isLogin = false;

	public ImageView qqLogoView(Activity activity) {
		ImageView qqLogo = new ImageView(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		qqLogo.setLayoutParams(layoutParams);
		qqLogo.setImageDrawable(BitmapAssets.getBitmapAssets(activity,
				"asset_qq_logo.png"));
		return qqLogo;
	}

	// Same weighted half-width strip as qQLoginLayout, with the 5-pixel margin on the left instead
	// of the right, so two such strips side by side leave a 10-pixel gap. It stays visible.
	public LinearLayout wXLoginLayout(Activity activity) {
		LinearLayout wxLoginLayout = new LinearLayout(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				0, LayoutParams.MATCH_PARENT, 1f);
		layoutParams.leftMargin = 5;
		wxLoginLayout.setLayoutParams(layoutParams);
		wxLoginLayout.setOrientation(LinearLayout.HORIZONTAL);
		wxLoginLayout.setPadding(10, 10, 10, 10);
		wxLoginLayout.addView(wxLogoView(activity));
		return wxLoginLayout;
	}

	public ImageView wxLogoView(Activity activity) {
		ImageView wxLogo = new ImageView(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		wxLogo.setLayoutParams(layoutParams);
		wxLogo.setImageDrawable(BitmapAssets.getBitmapAssets(activity,
				"asset_wx_logo.png"));
		return wxLogo;
	}

	/**
	 * 账号登录竖线
	 * 
	 * @param activity
	 * @return TextView
	 */
	public TextView close_line_init(Activity activity) {
		// A 2-pixel-wide vertical bar whose height and top and bottom margins are scaled through
		// ContentUrl.control_gap_height, with values of 130 and 20.
		TextView line_view = new TextView(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				2, ContentUrl.control_gap_height(activity, 130));
		layoutParams.topMargin = ContentUrl
				.control_gap_height(activity, 20);
		layoutParams.bottomMargin = ContentUrl
				.control_gap_height(activity, 20);
		line_view.setLayoutParams(layoutParams);
		line_view.setBackgroundColor(LayoutUtils.HONGSE);
		return line_view;
	}

	/**
	 * 关闭图标
	 * 
	 * @param activity
	 * @return ImageButton
	 */
	public ImageButton close_img_init(final Activity activity) {
		// On click it shows a confirmation dialog that cannot be dismissed with back or an outside
		// touch, so the user must pick a button. Confirming finishes the activity, and cancelling
		// just closes the dialog.
		ImageButton close_img = new ImageButton(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, GlobalVariables.resolution_height);
		layoutParams.rightMargin = ContentUrl.control_gap_height(activity, 20);
		layoutParams.gravity = Gravity.CENTER;
		close_img.setLayoutParams(layoutParams);
		close_img.setImageDrawable(BitmapAssets.getBitmapAssets(activity,
				"sdk_close.png"));
		close_img.setBackground(null);
		OnClickListener ol = new OnClickListener() {
			@Override
			public void onClick(View v) {
				final AlertDialog.Builder builder = new AlertDialog.Builder(
						activity);
				builder.setMessage("确定要退出吗？")
						.setCancelable(false)
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(
											@SuppressWarnings("unused") final DialogInterface dialog,
											@SuppressWarnings("unused") final int id) {
										activity.finish();
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,@SuppressWarnings("unused") int id) {
									}
								}).show();
			}
		};
		close_img.setOnClickListener(ol);
		return close_img;
	}

	/**
	 * 绑定手机
	 * 
	 * @param activity
	 * @return TextView
	 */
	public TextView bind_mobile_textview_init(Activity activity) {
		TextView bind_mobile_textview = new TextView(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		bind_mobile_textview.setLayoutParams(layoutParams);
		bind_mobile_textview.setTextColor(LayoutUtils.WHITE);
		return bind_mobile_textview;
	}

	public RelativeLayout textView_fogetpwd_bindphone_layout_init(
			Activity activity) {
		RelativeLayout textView_fogetpwd_bindphone_layout = new RelativeLayout(
				activity);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		textView_fogetpwd_bindphone_layout.setLayoutParams(layoutParams);
		// Top padding of half the standard row height separates the link from the buttons above
		// it.
		textView_fogetpwd_bindphone_layout.setPadding(0,
				GlobalVariables.resolution_height / 2, 0, 0);
		// 忘记密码
		textView_fogetpwd_bindphone_layout
				.addView(forpwd_textview_init(activity));
		return textView_fogetpwd_bindphone_layout;
	}

	public TextView forpwd_textview_init(Activity activity) {
		TextView forpwd_textview = new TextView(activity);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, GlobalVariables.resolution_height);
		forpwd_textview.setLayoutParams(layoutParams);
		// The margin is set on the same params object the view already holds, so it still applies
		// at the first layout pass even though setLayoutParams was called earlier.
		layoutParams.leftMargin = ContentUrl.control_gap_height(activity, 100);
		forpwd_textview.setText("忘记帐号/密码");
		forpwd_textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData
				.getInstance().setTextSize2(activity));
		forpwd_textview.setTextColor(LayoutUtils.BLACK);
		OnClickListener ol = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Swaps the whole activity content for EnterAccountLayout without finishing the
				// activity. This login layout and its state are dropped, and building it again
				// recreates them.
				activity.setContentView(new EnterAccountLayout(activity));
			}
		};
		forpwd_textview.setOnClickListener(ol);
		return forpwd_textview;
	}

	public LinearLayout logo_title_background_init(Activity activity) {
		// Acts as a 2-unit-high spacer drawn in the screen background colour between two divider
		// lines.
		LinearLayout logo_title_background = new LinearLayout(activity);
		LinearLayout.LayoutParams layoutParams_logo_title = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, ContentUrl.control_gap_height(activity, 2));
		logo_title_background.setLayoutParams(layoutParams_logo_title);
		logo_title_background.setBackgroundColor(LayoutUtils.BEIJING);
		return logo_title_background;
	}

	/**
	 * 输入layout _用户名及密码
	 * 
	 * @param activity
	 * @return LinearLayout
	 */
	public LinearLayout edidtext_layout_init(Activity activity) {
		// Not used by the constructor, which adds the username and password rows directly. Calling
		// it would reassign username_edit_inaddition and password_edit_inaddition to the new
		// fields it creates.
		LinearLayout edidtext_layout = new LinearLayout(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height);
		edidtext_layout.setLayoutParams(layoutParams);
		edidtext_layout.setOrientation(LinearLayout.VERTICAL);
		edidtext_layout.setBackgroundColor(Color.WHITE);
		edidtext_layout.addView(edidtext_layout_username_init(activity));
		edidtext_layout.addView(ActionBarView.setLine(activity));
		edidtext_layout.addView(edidtext_layout_password_init(activity));
		edidtext_layout.addView(ActionBarView.setLine(activity));
		return edidtext_layout;
	}

	/**
	 * 记住密码及自动登录的相对布局
	 * 
	 * @param activity
	 * @return RelativeLayout
	 */
	public RelativeLayout checkBox_relativeLayout_init(Activity activity) {
		RelativeLayout checkBox_relativeLayout = new RelativeLayout(activity);
		// The checkbox row is 0.8 of the standard row height, truncated to an int; for example,
		// 100 becomes 80.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (GlobalVariables.resolution_height * 0.8));
		checkBox_relativeLayout.setLayoutParams(layoutParams);
		checkBox_relativeLayout.addView(rember_passwrod_layout_init(activity));
		checkBox_relativeLayout.addView(auto_login_layout_init(activity));
		return checkBox_relativeLayout;
	}

	/**
	 * 记住密码布局
	 * 
	 * @param activity
	 * @return LinearLayout
	 */
	public LinearLayout rember_passwrod_layout_init(Activity activity) {
		LinearLayout rember_passwrod_layout = new LinearLayout(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, (int) (GlobalVariables.resolution_height * 0.8));
		rember_passwrod_layout.setLayoutParams(layoutParams);
		rember_passwrod_layout.setOrientation(LinearLayout.HORIZONTAL);
		// Assigning the field here, during construction, is what makes rember_box non-null when
		// the constructor checks it and when the login click passes it to RemberUser.
		rember_box = rember_password_checkBox_init(activity);
		rember_passwrod_layout.setPadding(
				ContentUrl.control_gap_height(activity, 100), 0, 0, 0);
		rember_passwrod_layout.addView(rember_box);
		rember_passwrod_layout
				.addView(rember_password_textview_init(activity));
		return rember_passwrod_layout;
	}

	/**
	 * 记住密码check box
	 * 
	 * @param activity
	 * @return CheckBox rember_password
	 */
	public CheckBox rember_password_checkBox_init(Activity activity) {
		CheckBox rember_password_checkBox = new CheckBox(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rember_password_checkBox.setLayoutParams(layoutParams);
		return rember_password_checkBox;
	}

	/**
	 * 记住密码文字
	 * 
	 * @param activity
	 * @return TextView rember_password_textview
	 */
	public TextView rember_password_textview_init(Activity activity) {
		TextView rember_password_textview = new TextView(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, GlobalVariables.resolution_height);
		rember_password_textview.setLayoutParams(layoutParams);
		rember_password_textview.setText("记住密码");
		rember_password_textview.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				AppGlobalData.getInstance().setTextSize2(activity));
		rember_password_textview.setGravity(Gravity.CENTER_VERTICAL);
		rember_password_textview.setTextColor(LayoutUtils.BLACK);
		return rember_password_textview;
	}

	/**
	 * 自动登录布局
	 * 
	 * @param activity
	 * @return LinearLayout auto_login_layout
	 */
	public LinearLayout auto_login_layout_init(Activity activity) {
		LinearLayout auto_login_layout = new LinearLayout(activity);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, (int) (GlobalVariables.resolution_height * 0.8));
		// Pins the auto-login group to the right edge, while the remember-password group keeps its
		// default position at the left of the same RelativeLayout. Each group is inset 100 units
		// by its own padding.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		auto_login_layout.setLayoutParams(layoutParams);
		auto_login_layout.setOrientation(LinearLayout.HORIZONTAL);
		autologin_box = auto_login_checkBox_init(activity);
		auto_login_layout.setPadding(0, 0,
				ContentUrl.control_gap_height(activity, 100), 0);
		auto_login_layout.addView(autologin_box);
		auto_login_layout.addView(auto_login_textview_init(activity));
		return auto_login_layout;
	}

	/**
	 * 自动登录check box
	 * 
	 * @param activity
	 * @return CheckBox auto_login_checkBox
	 */
	public CheckBox auto_login_checkBox_init(Activity activity) {
		CheckBox auto_login_checkBox = new CheckBox(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		auto_login_checkBox.setLayoutParams(layoutParams);
		return auto_login_checkBox;
	}

	/**
	 * 自动登录文字
	 * 
	 * @param activity
	 * @return TextView auto_login_textview
	 */
	public TextView auto_login_textview_init(Activity activity) {
		TextView auto_login_textview = new TextView(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, GlobalVariables.resolution_height);
		auto_login_textview.setLayoutParams(layoutParams);
		auto_login_textview.setText("自动登录");
		auto_login_textview.setGravity(Gravity.CENTER_VERTICAL);
		auto_login_textview.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				AppGlobalData.getInstance().setTextSize2(activity));
		auto_login_textview.setTextColor(LayoutUtils.BLACK);
		return auto_login_textview;
	}

	/**
	 * login button
	 * 
	 * @param activity
	 * @return button btn_login
	 */
	public Button btn_login_init(final Activity activity) {
		Button btn_login = new Button(activity);
		// A weight of 1 splits the width evenly with the register button in the horizontal
		// landscape row. In the vertical portrait stack, the MATCH_PARENT width applies instead.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height, 1.0f);
		layoutParams.topMargin = ContentUrl.control_gap_width(activity, 25);
		layoutParams.leftMargin = ContentUrl.control_gap_height(activity, 100);
		layoutParams.rightMargin = ContentUrl.control_gap_height(activity, 100);
		btn_login.setLayoutParams(layoutParams);
		btn_login.setText("登    录");
		btn_login.setBackgroundDrawable(ContainerActivity
				.getButtonStyle(LayoutUtils.JUHUANG));
		btn_login.setTextColor(LayoutUtils.WHITE);
		OnClickListener ol = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Called before the network and empty-field checks, so it runs on every click,
				// even when the attempt is rejected below.
				RemberUser.remberCheckbox(activity, rember_box, autologin_box,username_edit_inaddition,password_edit_inaddition);
				final String user_name = username_edit_inaddition.getText().toString().trim();
				final String user_pass = password_edit_inaddition.getText().toString().trim();
				// The network is checked first, so with no connection the empty-field messages are
				// never shown.
				if (!Utils.isNetAvailable(activity)) {
					Toast.makeText(activity, "网络未连接", 1000).show();
					return;
				} else {
					if (user_name == null || "".equals(user_name)) {
						ContentUrl.showToast("用户名不能为空",1000, activity);
					} else if (user_pass == null || "".equals(user_pass)) {
						ContentUrl.showToast("密码不能为空", 1000,activity);
					} else {

						// A new dialog replaces the previous reference each time. Both callbacks
						// dismiss the one created for their own request, because they read the
						// field when they run.
						dialog = new ProgressDialog(activity);
						Dialog_styles.Dialog_show(dialog, activity);

						// 正式登录
						NetHelper.formalLogin(new SdkHttpListener() {

							@Override
							public void onResponse(String response) {
								// The dialog is dismissed before the reply is parsed, so it closes
								// even when the reply is empty and nothing else happens.
								Dialog_styles.Dialog_dismiss(dialog, activity);

								if (!Utils.isEmpty(response)) {
									JSONObject json = JSON.parseObject(response);
									
									// State 0 means success. The steps run in order: store the
									// user and the remember-password data from the "data" object,
									// pass the full reply to the registered login listener, then
									// finish the activity.
									if (json.getIntValue("state") == 0) {
										JSONObject data = json.getJSONObject("data");

										// 保存当前登录用户及处理记住密码
										AccountUtils.handFormalLogin(activity,user_name, user_pass,data);
										//回调游戏方sdk login 接口
										AppGlobalData.getInstance().executeLoginListener(json);
										activity.finish();							
									} else {
										
										// For any other state, the message shown comes from the
										// ErrorDiag code-to-text map, keyed by the same state
										// value, and the raw reply is logged.
										Map<Integer, String> map = ErrorDiag.getMap();
										String message = map.get(json.getIntValue("state"));
										Toast.makeText(activity, message, 1000).show();
										
										
										Log.i("登录返回------->", json.toString());
									}
								}

							}

							@Override
							public void onCancelled() {
								// On cancellation only the progress dialog closes, and the typed
								// username and password stay in their fields.
								Dialog_styles.Dialog_dismiss(dialog, activity);
							}
						}, activity, SDKConstants.GAME_ID, user_name,
								MD5.getMD5Str(user_pass));

					}
				}

			}

		};

		btn_login.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData
				.getInstance().setTextSize(activity));
		btn_login.setOnClickListener(ol);
		return btn_login;
	}

	// Login history shared by the adapter and username_editText_init. Both reassign it from
	// AppGlobalData.getLoginList, and the adapter always reads whatever this field currently
	// references.
	private List<LtUserInfo> list = new ArrayList<LtUserInfo>();
	private ListViewAdapter mListViewAdapter;
	// Starts as the first history entry, if there is one, and is overwritten each time getView
	// renders a row or the user taps a name.
	private LtUserInfo selectUser = new LtUserInfo();

	// Loads the history, wraps it in the adapter together with the username field to fill, and
	// returns the list hidden. Only the arrow from username_button_init makes it visible.
	public ListView mainListview(Activity activity) {
		ListView listView = new ListView(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		listView.setLayoutParams(layoutParams);
		listView.setBackgroundColor(LayoutUtils.WHITE);
		listView.setDividerHeight(0);

		AppGlobalData.getInstance().loadLoginHistory();
		list = AppGlobalData.getInstance().getLoginList();

		mListViewAdapter = new ListViewAdapter(activity,
				username_edit_inaddition);
		list.size();
		mListViewAdapter.notifyDataSetChanged();

		// When the history is empty, selectUser stays the blank LtUserInfo created with the field.
		if (list.size() > 0) {
			selectUser = list.get(0);
		}

		listView.setAdapter(mListViewAdapter);

		listView.setVisibility(View.GONE);

		return listView;
	}

	// Used as an index into list by the name click handler. Nothing in this class assigns it, so
	// it keeps the int default of 0.
	int item_id;

	// Adapter over the outer list field. Each row's id is simply its position, and each row needs
	// the outer class's views to show and clear fields.
	class ListViewAdapter extends BaseAdapter {
		Activity activity;
		TextView username;

		public ListViewAdapter(Activity activity, TextView user) {
			this.activity = activity;
			this.username = user;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses a recycled row and its ViewHolder tag when one is given, and otherwise builds an
		 * icon, name and delete-button row. The click listeners are attached again on every call,
		 * so they always capture the current position.
		 */
		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			LinearLayout layout = null;
			ViewHolder viewHolder;

			if (convertView == null) {
				layout = new LinearLayout(activity);
				viewHolder = new ViewHolder();
				viewHolder.username_textview = textview_username_init(activity);
				viewHolder.delete_imageview = imageview_delete_init(activity);

				ImageView user = imageview_user_init(activity);

				layout.addView(user);
				layout.addView(viewHolder.username_textview);
				layout.addView(viewHolder.delete_imageview);
				layout.setTag(viewHolder);
			} else {
				layout = (LinearLayout) convertView;
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// Carries only the tapped username to saveLoginRecord. No other fields of this record
			// are set.
			final LtUserInfo user = new LtUserInfo();

			// 设置当前用户
			selectUser = list.get(position);

			// 显示当前用户名
			viewHolder.username_textview.setText(selectUser.getUsername());

			viewHolder.username_textview.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The password is restored only when the tapped name equals the saved "name"
					// preference. For example, with "name" set to a and "pass" set to p, tapping a
					// fills p, while tapping b clears the password field.
					SharedPreferences sharedPreferences = activity
							.getSharedPreferences("USERINFO",
									Context.MODE_PRIVATE);
					username.setText(list.get(item_id).getUsername());
					selectUser = list.get(position);
					username.setText(selectUser.getUsername());
					if (sharedPreferences != null) {
						String password_rember = sharedPreferences.getString(
								"pass", null); // 获取记住密码
						String username_rember = sharedPreferences.getString(
								"name", null); // 获取用户名
						if (selectUser.getUsername().equals(username_rember)) { // 判断当前点击的用户与记住密码用户是否匹配
							password_edit_inaddition
									.setText(password_rember);
						} else {
							password_edit_inaddition.setText("");
						}
					} else {
						password_edit_inaddition.setText("");
					}
					user.setUsername(selectUser.getUsername());
					// Records the chosen username in the login history, then collapses the
					// dropdown and refreshes the rows.
					AppGlobalData.getInstance().saveLoginRecord(user);
					listView.setVisibility(View.GONE);
					mListViewAdapter.notifyDataSetChanged();
				}

			});

			viewHolder.delete_imageview.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The remembered username is read when the delete icon is tapped, before the
					// confirm dialog opens, and that value is used later in the removal.
					SharedPreferences sharedPreferences = activity
							.getSharedPreferences("USERINFO",
									Context.MODE_PRIVATE);
					String userRember = sharedPreferences.getString("name",
							null); // 获取记住的用户名
					sharedPreferences.getString("pass", null); // 获取记住密码
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					// The removal runs from the button set with setNegativeButton, labelled 确定,
					// while the button set with setPositiveButton, labelled 取消, only cancels the
					// dialog. The dialog can also be dismissed with back.
					builder.setMessage("确定删除吗").setCancelable(true)
							.setNegativeButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,int id) {
									// Removes the entry by the position captured when this row was
									// bound, so the in-memory list shrinks by one before the
									// stored history is updated.
									LtUserInfo removeUser = list.remove(position);
									if (removeUser != null) {
										List<GuesdUser> gusdlist = new ArrayList<GuesdUser>();
										AppGlobalData.getInstance().loadGustHistory();
										gusdlist = AppGlobalData.getInstance().getGustIdlist();
										// When the first saved guest id equals the removed user's
										// guest id, that guest id is removed too. Otherwise the
										// username field is cleared.
										if (gusdlist.size() != 0 && gusdlist != null) {
											if (gusdlist.get(0).getGusdId().equals(removeUser.getGuestId())) {
												AppGlobalData.getInstance().removeGustId(gusdlist.get(0).getGusdId());
												mListViewAdapter.notifyDataSetChanged();
											} else {
												username.setText("");
											}
											mListViewAdapter.notifyDataSetChanged();
										}

										// When the removed account is the remembered one, the
										// remembered credentials are dropped and the password
										// field is emptied, so that password cannot be auto-filled
										// again.
										if (removeUser.getUsername().equals(
												userRember)
												|| removeUser.getUsername() == userRember) {
											RemberUser.remvoeRemUser(activity);
											password_edit_inaddition.setText("");
										}
										// The account is removed from the stored history, which is
										// then saved and loaded back. After the reload, the
										// username field is set from the updated history.
										AppGlobalData.getInstance().removeLogin(removeUser.getUsername());
										AppGlobalData.getInstance().saveLoginHistory();
										AppGlobalData.getInstance().getLoginList();
										List<LtUserInfo> listLast = new ArrayList<LtUserInfo>();
										AppGlobalData.getInstance().loadLoginHistory();
										listLast = AppGlobalData.getInstance().getLoginList();
										// After deletion, the username field shows the last entry
										// of the reloaded history. For example, with [a, b, c]
										// reloaded it shows c, and with nothing left it is
										// emptied.
										if (listLast.size() > 0) {
											String username_edtext_bind_tv = listLast.get(listLast.size() - 1).getUsername();
											username.setText(username_edtext_bind_tv);
											mListViewAdapter.notifyDataSetChanged();
										} else if (listLast.size() == 0) {
											username.setText("");
										}
										mListViewAdapter.notifyDataSetChanged();
									}
								}
							})
							.setPositiveButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,int id) {
									dialog.cancel();
								}
							});
					builder.show();
				}

			});

			return layout;

		}
	}

	private class ViewHolder {
		private TextView username_textview;
		private ImageView delete_imageview;
	}

	public ImageView imageview_user_init(Activity activity) {
		// A 100-by-100-unit icon indented 200 units from the left edge of the dropdown row.
		ImageView imageview_user = new ImageView(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ContentUrl.control_gap_height(activity, 100),
				ContentUrl.control_gap_height(activity, 100));
		layoutParams.leftMargin = ContentUrl.control_gap_height(activity, 200);
		imageview_user.setLayoutParams(layoutParams);
		imageview_user.setImageBitmap(BitmapAssets.getBitmapAssBitmap(activity,
				"sdk_username_show.png"));
		return imageview_user;
	}

	public TextView textview_username_init(Activity activity) {
		TextView textView_username = new TextView(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				0, LayoutParams.MATCH_PARENT, 1.0f);
		layoutParams.leftMargin = ContentUrl.control_gap_width(activity, 25);
		textView_username.setLayoutParams(layoutParams);
		textView_username.setTextColor(LayoutUtils.JUHUANG);
		// Placeholder text that getView replaces with the username before the row is shown.
		textView_username.setText("你好");
		return textView_username;
	}

	public static ImageView imageview_delete_init(Activity activity) {
		// Built as an ImageButton so that it handles its own clicks separately from the name text.
		// It is returned through its ImageView supertype, because ViewHolder stores it that way.
		ImageButton imageview_delete = new ImageButton(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ContentUrl.control_gap_width(activity, 50),
				ContentUrl.control_gap_width(activity, 50));
		imageview_delete.setLayoutParams(layoutParams);
		imageview_delete.setBackgroundDrawable(BitmapAssets.getBitmapAssets(
				activity, "sdk_delete_gray.png"));
		return imageview_delete;
	}

	/**
	 * 登录按钮及注册按钮的布局
	 * 
	 * @param activity
	 * @return LinearLayout fastLogin_accountRegist_layout
	 */
	public LinearLayout fastLogin_accountRegist_layout_init(Activity activity) {
		// Places the login and register buttons side by side. Their weight of 1 gives each half of
		// the width, minus its own 100-unit side margins.
		LinearLayout fastLogin_accountRegist_layout = new LinearLayout(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		fastLogin_accountRegist_layout.setLayoutParams(layoutParams);
		fastLogin_accountRegist_layout
				.setOrientation(LinearLayout.HORIZONTAL);
		fastLogin_accountRegist_layout.addView(btn_login_init(activity));
		fastLogin_accountRegist_layout.addView(accountRegist_btn_init(activity));
		return fastLogin_accountRegist_layout;
	}

	/**
	 * 判断横竖屏
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isScreenOriatationPortrait(Context context) {
		// Returns true only for ORIENTATION_PORTRAIT. Landscape and undefined orientations both
		// return false.
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			return true;
		}
		return false;
	}

	public LinearLayout Login_account(Activity activity) {
		LinearLayout lin = new LinearLayout(activity);
		// isLan holds the portrait result. Not portrait, meaning landscape, gives the side-by-side
		// row, and portrait gives the stacked column.
		boolean isLan = isScreenOriatationPortrait(activity);
		if (!isLan) {
			lin = fastLogin_accountRegist_layout_init(activity);

		} else {
			lin = Login_accountRe_init(activity);
		}
		return lin;
	}

	public LinearLayout Login_accountRe_init(Activity activity) {
		// Stacks the login button above the register button. Each button keeps its own 25-unit top
		// margin and 100-unit side margins.
		LinearLayout fastLogin_accountRegist_layout = new LinearLayout(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		fastLogin_accountRegist_layout.setLayoutParams(layoutParams);
		fastLogin_accountRegist_layout
				.setOrientation(LinearLayout.VERTICAL);
		fastLogin_accountRegist_layout.addView(btn_login_init(activity));
		fastLogin_accountRegist_layout.addView(accountRegist_btn_init(activity));
		return fastLogin_accountRegist_layout;
	}

	/**
	 * 注册按钮
	 * 
	 * @param activity
	 * @return Button accountRegist_btn
	 */
	@SuppressLint("NewApi")
	public Button accountRegist_btn_init(Activity activity) {
		Button accountRegist_btn = new Button(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height, 1.0f);
		layoutParams.topMargin = ContentUrl.control_gap_width(activity, 25);
		layoutParams.leftMargin = ContentUrl.control_gap_height(activity, 100);
		layoutParams.rightMargin = ContentUrl.control_gap_height(activity, 100);
		accountRegist_btn.setLayoutParams(layoutParams);
		accountRegist_btn.setText("一秒注册");
		accountRegist_btn.setBackgroundDrawable(ContainerActivity
				.getButtonStyle(LayoutUtils.HONGSE));
		accountRegist_btn.setTextColor(LayoutUtils.WHITE);
		accountRegist_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData
				.getInstance().setTextSize(activity));
		OnClickListener ol = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Replaces the activity content with AccountRegistLayout without finishing the
				// activity, just as the forgot-password link does.
				activity.setContentView(new AccountRegistLayout(activity));
			}
		};
		accountRegist_btn.setOnClickListener(ol);
		return accountRegist_btn;
	}

	/**
	 * 用户名登录下拉按钮
	 * 
	 * @param activity
	 * @return ImageButton username_button
	 */
	public ImageButton username_button_init(Activity activity) {
		ImageButton username_button = new ImageButton(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ContentUrl.control_gap_width(activity, 50),
				ContentUrl.control_gap_width(activity, 50));
		layoutParams.rightMargin = ContentUrl.control_gap_height(activity, 50);
		layoutParams.leftMargin = ContentUrl.control_gap_height(activity, 50);
		username_button.setLayoutParams(layoutParams);
		username_button.setBackgroundDrawable(BitmapAssets.getBitmapAssets(
				activity, "sdk_arrow_down.png"));
		// Toggles the dropdown between GONE and VISIBLE. The listener reads the listView field at
		// click time, which is set after this button is built.
		OnClickListener l = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listView.getVisibility() == View.GONE) {
					listView.setVisibility(View.VISIBLE);
				} else {
					listView.setVisibility(View.GONE);
				}
			}
		};
		username_button.setOnClickListener(l);
		// The arrow is shown only when more than one account is saved. With zero or one entry it
		// is GONE, since the field is already pre-filled with the first entry.
		AppGlobalData.getInstance().loadLoginHistory();
		List<LtUserInfo> list_down = new ArrayList<LtUserInfo>();
		list_down = AppGlobalData.getInstance().getLoginList();
		if (list_down.size() > 1) {
			username_button.setVisibility(View.VISIBLE);

		} else {
			username_button.setVisibility(View.GONE);
		}
		return username_button;
	}

	/**
	 * 用户名输入布局
	 * 
	 * @param activity
	 * @return LinearLayout edidtext_layout_username
	 */
	public LinearLayout edidtext_layout_username_init(Activity activity) {
		LinearLayout edidtext_layout_username = new LinearLayout(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		edidtext_layout_username.setLayoutParams(layoutParams);
		edidtext_layout_username.setGravity(Gravity.CENTER_VERTICAL);
		edidtext_layout_username.setPadding(0,
				ContentUrl.control_gap_width(activity, 25), 0,
				ContentUrl.control_gap_width(activity, 25));
		edidtext_layout_username.setOrientation(LinearLayout.HORIZONTAL);
		edidtext_layout_username.addView(username_textview_init(activity));
		edidtext_layout_username.setBackgroundColor(LayoutUtils.WHITE);
		username_edit_inaddition = username_editText_init(activity);
		edidtext_layout_username.addView(username_edit_inaddition);
		edidtext_layout_username.addView(username_button_init(activity));
		return edidtext_layout_username;
	}

	/**
	 * 用户名标签
	 * 
	 * @param activity
	 * @return TextView username_textview
	 */
	public TextView username_textview_init(Activity activity) {
		TextView username_textview = new TextView(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ContentUrl.control_gap_height(activity, 400), LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = ContentUrl.control_gap_height(activity, 100);
		username_textview.setLayoutParams(layoutParams);
		username_textview.setText("用户名");
		username_textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData
				.getInstance().setTextSize(activity));
		username_textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData
				.getInstance().setTextSize(activity));
		username_textview.setTextColor(Color.BLACK);
		return username_textview;
	}

	/**
	 * 用户名的输入框
	 * 
	 * @param activity
	 * @return EditText username_editText
	 */
	public EditText username_editText_init(Activity activity) {
		EditText username_editText = new EditText(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT, 1.0f);
		username_editText.setLayoutParams(layoutParams);
		username_editText.setSingleLine(true);
		username_editText.setBackgroundDrawable(null);
		username_editText.setPadding(
				ContentUrl.control_gap_width(activity, 25),
				ContentUrl.control_gap_height(activity, 10), 0, 0);
		username_editText.setHint("请输入您的用户名称");
		username_editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData
				.getInstance().setTextSize(activity));
		username_editText.setSingleLine(true);
		username_editText.setTextColor(Color.BLACK);
		username_editText.setHintTextColor(Color.GRAY);

		// Loads the history and reassigns the shared list field, then pre-fills the first entry's
		// username. An empty history leaves the field blank with only the hint showing.
		AppGlobalData.getInstance().loadLoginHistory();
		list = AppGlobalData.getInstance().getLoginList(); // 获取登录过的用户列表

		if (list.size() > 0) {
			String username = list.get(0).getUsername(); // 默认填入列表中第一个用户名
			username_editText.setText(username);
		}

		// IME_FLAG_NO_EXTRACT_UI keeps the keyboard from opening its full-screen text editor in
		// landscape, so the field stays visible while typing.
		username_editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		username_editText.addTextChangedListener(new SearchWather(
				username_editText));
		username_editText
				.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
		return username_editText;
	}

	/**
	 * 密码输入框所在layout
	 * 
	 * @param activity
	 * @return LinearLayout edidtext_layout_password_init
	 */
	public LinearLayout edidtext_layout_password_init(Activity activity) {
		LinearLayout edidtext_layout_password = new LinearLayout(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		edidtext_layout_password.setLayoutParams(layoutParams);
		edidtext_layout_password.setGravity(Gravity.CENTER_VERTICAL);
		edidtext_layout_password.setPadding(0,
				ContentUrl.control_gap_width(activity, 25), 0,
				ContentUrl.control_gap_width(activity, 25));
		edidtext_layout_password.setOrientation(LinearLayout.HORIZONTAL);
		edidtext_layout_password.addView(password_textview_init(activity));
		edidtext_layout_password.setBackgroundColor(LayoutUtils.WHITE);
		password_edit_inaddition = password_editText_init(activity);
		edidtext_layout_password.addView(password_edit_inaddition);
		return edidtext_layout_password;
	}

	/**
	 * 密码标签
	 * 
	 * @param activity
	 * @return TextView password_textview
	 */
	public TextView password_textview_init(Activity activity) {
		TextView password_textview = new TextView(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ContentUrl.control_gap_height(activity, 400), LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = ContentUrl.control_gap_height(activity, 100);
		password_textview.setLayoutParams(layoutParams);
		password_textview.setText("密    码");
		password_textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData
				.getInstance().setTextSize(activity));
		password_textview.setTextColor(Color.BLACK);
		return password_textview;
	}

	/**
	 * 密码输入
	 * 
	 * @param activity
	 * @return EditText password_edittext
	 */
	public EditText password_editText_init(Activity activity) {
		EditText password_edittext = new EditText(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		password_edittext.setLayoutParams(layoutParams);
		password_edittext.setSingleLine(true); // 设置单行
		password_edittext.setBackgroundDrawable(null);
		password_edittext.setPadding(
				ContentUrl.control_gap_width(activity, 25),
				ContentUrl.control_gap_height(activity, 10), 0, 0);
		password_edittext.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		password_edittext.setHint("请输入您的用户密码");
		password_edittext.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData
				.getInstance().setTextSize(activity));
		password_edittext.setSingleLine(true);
		password_edittext.setTextColor(Color.BLACK);
		password_edittext.setHintTextColor(Color.GRAY);
		password_edittext.addTextChangedListener(new SearchWather(
				password_edittext));
		// The password variation makes the field mask the typed characters and keeps the keyboard
		// from showing suggestions for it.
		password_edittext.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD); // 隐藏输入的字符
		return password_edittext;
	}

}
