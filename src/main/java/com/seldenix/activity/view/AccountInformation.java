/*
 * Builds the account centre screen as a vertical layout inside its host activity. The constructor
 * first asks the server, through NetHelper, whether a mobile is bound and what the platform-coin
 * balance is. It then builds a scrolling column of rows and fills in the auto-login explanation.
 * Rows act by replacing the activity's content view, by finishing the activity, or by running
 * intents through Matrix.execute. The static labels tv_integral and tv_explain are assigned while
 * the rows are built and are shared with the static network callbacks and the auto-login checkbox;
 * each new instance replaces them. GlobalVariables holds the balance, the bind flag, the login
 * flags and the sizes that the rows read.
 */
package com.seldenix.activity.view;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.seldenix.activity.view.floatview.Global;
import com.seldenix.activity.view.login.InadditionLoginLayout;
import com.seldenix.activity.view.login.ModifyPasswordLayout;
import com.seldenix.activity.view.viewpage.ActionBarView;
import com.seldenix.common.IDispatcherCallback;
import com.seldenix.gamecenter.SDKConstants;
import com.seldenix.matrix.Matrix;
import com.seldenix.model.AppGlobalData;
import com.seldenix.model.OrderShop;
import com.seldenix.net.NetHelper;
import com.seldenix.tool.BitmapAssets;
import com.seldenix.tool.GlobalVariables;
import com.seldenix.utils.LayoutUtils;
import com.seldenix.utils.PlatformUtils;
import com.seldenix.utils.SdkHttpListener;
import com.seldenix.utils.SdkVersion;
import com.seldenix.utils.StringUtils;
import com.seldenix.utils.Utils;

/**
 * Account centre page. It shows the user name, platform-coin balance with refresh, links to
 * password, security, account switch, gifts and news, recharge and consumption records and the
 * message centre, the auto-login switch and the version line.
 */
@SuppressLint({ "InlinedApi", "ViewConstructor", "ShowToast",
		"WorldWriteableFiles", "ShowToast" })
public class AccountInformation extends LinearLayout {


	private LinearLayout lly_modifyPasswordLayout;
	private LinearLayout lly_securityManagement;
	/** 平台币余额 */
	private static TextView tv_integral;
	// Host activity, kept so that the refresh callback in queryPlatformBalance can show its error
	// toast; the row builders use the activity passed to them instead.
	private Activity activity;
	// Created by yu_e. A click switches its label to the busy text, and queryPlatformBalance
	// switches it back when a response arrives.
	private Button freshBtn;
	// Time in milliseconds of the last accepted refresh click. It starts at 0, so the first click
	// is never throttled.
	private long lastFreshTime;

	/** 自动登录的说明 */
	private static TextView tv_explain;

	public AccountInformation(Activity activity) {
		super(activity);
		this.activity = activity;

		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);// 获取手机分辨率对象

		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(LayoutUtils.BEIJING);
		// The bind-status and balance requests are sent before the rows exist. The balance
		// callback writes to the static tv_integral, which yu_e assigns while scrollView runs.
		getBindInfo(activity);

		this.setLayoutParams(GlobalVariables.set_KuanGao());

		this.addView(scrollView(activity));

		// This must follow scrollView, because lly_explain assigns the static tv_explain there. A
		// null or empty QQ_openId counts as a non-QQ account here, and the text follows the
		// persisted auto-login flag.
		if (GlobalVariables.QQ_openId == null
				|| "".equals(GlobalVariables.QQ_openId)) {
			if (GlobalVariables.isAutoLogin(activity)) {
				tv_explain.setText("开启后将自动使用最近登录的帐号进入游戏");
			} else {
				tv_explain.setText("关闭后每次进入游戏时可重新选择帐号进行登录");
			}
		}

	}

	// Queries the platform-coin balance into GlobalVariables.balance and the centre's balance
	// label. With no network it shows a toast and sends nothing.
	public static void getIntegral(final Activity activity) {

		// With no network, nothing is sent and the label keeps its earlier value.
		if (!Utils.isNetAvailable(activity)) {
			Toast.makeText(activity, "网络未连接", 1000).show();
			return;
		}

		System.out.println("--------");

		// The reply is JSON: state 0 carries total_balance, and any other state carries msg for a
		// toast.
		NetHelper.integralQuery(new SdkHttpListener() {

			@Override
			public void onResponse(String response) {

				if (!Utils.isEmpty(response)) {
					JSONObject json;
					try {
						json = JSON.parseObject(response);
						int state = json.getIntValue("state");
						if (state == 0) {
							// The float is stored as text, so a balance of 12 becomes "12.0" in
							// both GlobalVariables.balance and the label.
							GlobalVariables.balance = String.valueOf(json
									.getFloat("total_balance"));
							tv_integral.setText(GlobalVariables.balance);
						}else{
							// A non-zero state shows the server's msg text and leaves the balance
							// unchanged.
							Toast.makeText(activity, json.getString("msg"), 1000).show();
						}

					} catch (Exception e) {
						// A reply that cannot be parsed is only logged, and the shown balance
						// stays as it was.
						e.printStackTrace();
					}

				}

			}

			@Override
			public void onCancelled() {

			}

		}, activity,  "");

	}

	// Sets GlobalVariables.isBindMobile from the server's bind record for GlobalVariables.uin,
	// then starts the balance query.
	public static void getBindInfo(final Activity activity) {

		NetHelper.isBindMobile (new SdkHttpListener() {
			@Override
			public void onCancelled() {

			}

			@Override
			public void onResponse(String response) {
				// An empty response leaves isBindMobile unchanged.
				if (!Utils.isEmpty(response)) {
					JSONObject json = JSON.parseObject(response);
					System.out.println("json-bindInfo:"+json);
					int state = json.getIntValue("state");
					if (state == 0) {
						JSONObject jsonObject = json.getJSONObject("data");
						// The flag is set only when state is 0 and data.mobile is non-empty. A
						// missing data object, an empty mobile or any other state all clear it.
						String moblie = jsonObject == null ? null : jsonObject.getString("mobile");
						if (StringUtils.isEmpty(moblie)) {
							GlobalVariables.isBindMobile = false;
						} else {
							GlobalVariables.isBindMobile = true;
						}

					} else {

						GlobalVariables.isBindMobile = false;

					}

				}
			}
		},activity, GlobalVariables.uin,"");
		// This is called right after the bind request is issued, not from its callback, so the
		// balance query does not wait for the bind reply.
		getIntegral(activity);
	}

	// Builds the page: an action bar whose back action finishes the activity, then menu rows
	// separated by divider lines, then the version line. Most rows replace the activity's content
	// view with another page rather than starting a new activity.
	public ScrollView scrollView(final Activity activity) {
		ScrollView scrollView = new ScrollView(activity);
		scrollView.setLayoutParams(GlobalVariables.set_KuanGao());

		LinearLayout lly = new LinearLayout(activity);
		lly.setLayoutParams(GlobalVariables.set_KuanGao());
		lly.setOrientation(LinearLayout.VERTICAL);

		LinearLayout lly_A = new LinearLayout(activity);
		lly_A.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		lly_A.setOrientation(LinearLayout.VERTICAL);

		 OnClickListener onClickListener_A = new OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.finish();
				}
			};
		lly_A.addView(ActionBarView.setActionBar(activity,onClickListener_A, "用户中心",ActionBarView.ACCOUNTCENTER));
		lly_A.addView(BasePage.tv_xian(activity,2));
		
		lly_A.addView(user_info(activity));
		
		lly_A.addView(BasePage.tv_xian(activity,2));
		lly_A.addView(yu_e(activity));
		lly_A.addView(BasePage.tv_xian(activity,2));
		lly_A.addView(BasePage.lly_kongHang(activity));
		lly_A.addView(BasePage.tv_xian(activity,2));

		android.view.View.OnClickListener onClick_modify = new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Any non-null QQ_openId, even an empty one, blocks this page with a toast.
				if (GlobalVariables.QQ_openId != null) {
					Toast.makeText(activity, "你的帐号为QQ帐号，不支持此项功能",
							1000).show();
					return;
				}
				activity.setContentView(new ModifyPasswordLayout(activity));
			}
		};
		lly_A.addView(BasePage.main_icon(activity,"sdk_xiugaimima.png","修改密码",onClick_modify));
		lly_A.addView(BasePage.tv_xian(activity,2));
		
		android.view.View.OnClickListener onClick_SecurityManagement = new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same QQ-account check as the password row.
				if (GlobalVariables.QQ_openId != null) {
					Toast.makeText(activity, "你的帐号为QQ帐号，不支持此项功能",
							1000).show();
					return;
				}
				activity.setContentView(new SecurityManagement(activity));
			}
		};
		lly_A.addView(BasePage.main_icon(activity,"sdk_mibaoguanli.png","密保管理",onClick_SecurityManagement));
		lly_A.addView(BasePage.tv_xian(activity,2));
		
		android.view.View.OnClickListener onClick_switchAccount = new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Clears the current login held by AppGlobalData before the login layout is shown.
				AppGlobalData.getInstance().setCurrLogin(null);
				activity.setContentView(new InadditionLoginLayout(activity));
			}
		};
		lly_A.addView(BasePage.main_icon(activity,"switch_account.png","切换账号",onClick_switchAccount));
		
		lly_A.addView(BasePage.tv_xian(activity,2));
		
		android.view.View.OnClickListener onClick_gift = new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty gift URL shows a not-yet-open toast. Otherwise a web intent for the URL
				// is run through Matrix.execute with no callback, and GlobalVariables.isLandPage
				// is passed along.
				if (StringUtils.isEmpty(SDKConstants.giftUrl)) {
					Toast.makeText(activity, "赞未开放，敬请期待",
							1000).show();
				}else{
					Matrix.execute(activity,Global.getWebIntent(GlobalVariables.isLandPage,SDKConstants.giftUrl), null);
				}
			}
		};
		lly_A.addView(BasePage.main_icon(activity,"gift_icon.png","福利中心",onClick_gift));
		
		lly_A.addView(BasePage.tv_xian(activity,2));
		
		
		android.view.View.OnClickListener onClick_dynamic = new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Works like the gift row, but uses SDKConstants.dynamicUrl.
				if (StringUtils.isEmpty(SDKConstants.dynamicUrl)) {
					Toast.makeText(activity, "赞未开放，敬请期待",
							1000).show();
				}else{
					Matrix.execute(activity,Global.getWebIntent(GlobalVariables.isLandPage,SDKConstants.dynamicUrl), null);
				}
			}
		};
		lly_A.addView(BasePage.main_icon(activity,"dongtai.png","动态",onClick_dynamic));
		
		lly_A.addView(BasePage.tv_xian(activity,2));
		// The three record rows swap the content view without any QQ-account check.
		lly_A.addView(BasePage.main_icon(activity,"sdk_chongzhi.png","充值记录",new OnClickListener() {
			public void onClick(View v) {
				activity.setContentView(new RechargeRecordSuccess(activity));
			}
		}));
		lly_A.addView(BasePage.tv_xian(activity,2));
		lly_A.addView(BasePage.main_icon(activity,LayoutUtils.ASSET_EXPENSECALENDAR,"消费记录",new OnClickListener() {
			public void onClick(View v) {
				activity.setContentView(new ConsumptionRecordOrderForm(activity));
			}
		}));
		lly_A.addView(BasePage.tv_xian(activity,2));
		lly_A.addView(BasePage.main_icon(activity,LayoutUtils.ASSET_MESSAGECENTER,"消息中心",new OnClickListener() {
			public void onClick(View v) {
				activity.setContentView(new MessageCenterMail(activity));
			}
		}));
		lly_A.addView(BasePage.tv_xian(activity,2));
		
		
		//自动登陆的控件
		lly_A.addView(lly_AutoLogin(activity));

		// The explanation row is built after the auto-login row. While lly_AutoLogin sets up its
		// checkbox, tv_explain does not yet point at this page's label.
		lly_A.addView(BasePage.tv_xian(activity,2));
		
		//自动登陆的控件的说明
		lly_A.addView(lly_explain(activity));
		lly_A.addView(BasePage.tv_xian(activity,2));

		lly.addView(lly_A);

		// Weight 1 lets lly_B take any height left below the menu rows, where the version line
		// sits.
		LinearLayout lly_B = new LinearLayout(activity);
		lly_B.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f));
		lly_B.setOrientation(LinearLayout.VERTICAL);
		lly_B.addView(lly_versionInformation(activity));
		lly.addView(lly_B);

		scrollView.addView(lly);
		return scrollView;

	};

	/**
	 * 用户名
	 * 
	 * @param activity
	 * @return
	 */
	public LinearLayout user_info(Activity activity) {
		// Row height is GlobalVariables.resolution_height. The name is read from
		// GlobalVariables.getUsername() once, when the row is built, and the label is local, so
		// nothing updates it later.
		LinearLayout lly = new LinearLayout(activity);
		lly.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height));
		lly.setPadding(GlobalVariables.LeftSpacing, 0, 10, 0);
		lly.setOrientation(LinearLayout.HORIZONTAL);
		lly.setGravity(Gravity.CENTER_VERTICAL);

		LinearLayout lly_A = new LinearLayout(activity);
		lly_A.setLayoutParams(new android.widget.LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1.0f));
		lly_A.setOrientation(LinearLayout.HORIZONTAL);
		lly_A.setGravity(Gravity.CENTER_VERTICAL);

		TextView tv_user = new TextView(activity);
		tv_user.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		tv_user.setText("用户名：");
		tv_user.setGravity(Gravity.CENTER_VERTICAL);
		tv_user.setTextColor(LayoutUtils.BLACK);
		tv_user.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				AppGlobalData.getInstance().setTextSize(activity));

		TextView tv_user2 = new TextView(activity);
		tv_user2.setLayoutParams(GlobalVariables.set_kuandu_gaodu_num(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		String username = GlobalVariables.getUsername();
		tv_user2.setText(username);
		tv_user2.setGravity(Gravity.CENTER_VERTICAL);
		tv_user2.setTextColor(LayoutUtils.BLACK);
		tv_user2.setPadding(30, 0, 0, 0);
		tv_user2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				AppGlobalData.getInstance().setTextSize(activity));

		lly_A.addView(tv_user);
		lly_A.addView(tv_user2);

		lly.addView(lly_A);

		return lly;
	}
	/**
	 * 平台币
	 * 
	 * @param activity
	 * @return
	 */
	public LinearLayout yu_e(Activity activity) {
		// Builds the balance row and assigns both the static tv_integral and the freshBtn field.
		// It must run before any balance response is shown.
		LinearLayout lly = new LinearLayout(activity);
		lly.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height));
		lly.setPadding(GlobalVariables.LeftSpacing, 0, 10, 0);
		lly.setOrientation(LinearLayout.HORIZONTAL);
		lly.setGravity(Gravity.CENTER_VERTICAL);

		// 余额
		LinearLayout lly_B = new LinearLayout(activity);
		// With width 0 and weights 1 and 0.5, lly_B gets two thirds of the row's inner width and
		// the empty lly_C gets one third; for a 900 px inner width, that is 600 px and 300 px.
		lly_B.setLayoutParams(new android.widget.LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1.0f));
		lly_B.setGravity(Gravity.CENTER_VERTICAL);
		lly_B.setOrientation(LinearLayout.HORIZONTAL);

		TextView tv_B = new TextView(activity);
		tv_B.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		tv_B.setText("平台币：");
		tv_B.setGravity(Gravity.CENTER_VERTICAL);
		tv_B.setTextColor(LayoutUtils.BLACK);
		tv_B.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				AppGlobalData.getInstance().setTextSize(activity));

		tv_integral = new TextView(activity);
		tv_integral.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		tv_integral.setGravity(Gravity.CENTER_VERTICAL);
		tv_integral.setTextColor(LayoutUtils.BLACK);
		tv_integral.setPadding(10, 0, 60, 0);
		// This shows the balance known so far; getIntegral() and a refresh click update it.
		tv_integral.setText(GlobalVariables.balance);

		// This overrides the black set above, so the balance shows in LayoutUtils.JUHUANG.
		tv_integral.setTextColor(LayoutUtils.JUHUANG);
		tv_integral.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				AppGlobalData.getInstance().setTextSize(activity));

		lly_B.addView(tv_B);
		lly_B.addView(tv_integral);
		
		//刷新
		freshBtn = new Button(activity);
		freshBtn.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		freshBtn.setText("刷新");
		freshBtn.setTextColor(LayoutUtils.WHITE);
		freshBtn.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		freshBtn.setBackgroundDrawable(ContainerActivity.getButtonStyle(LayoutUtils.HONGSE));
		freshBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				AppGlobalData.getInstance().setTextSize2(activity));
		freshBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clicks within 2000 ms of the last accepted one are dropped. After an accepted
				// click at 10000 ms, a click at 11500 is ignored and one at 12100 goes through.
				long now = System.currentTimeMillis();
				if(now - lastFreshTime < 2000){
					return;
				}
				lastFreshTime = System.currentTimeMillis();
				freshBtn.setText("刷新中...");
				queryPlatformBalance();
			}
		});
		lly_B.addView(freshBtn);
		

		lly.addView(lly_B);

		// 充值
		LinearLayout lly_C = new LinearLayout(activity);
		lly_C.setLayoutParams(new android.widget.LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 0.5f));
		lly_C.setOrientation(LinearLayout.HORIZONTAL);
		lly_C.setGravity(Gravity.CENTER_VERTICAL);
		// This replaces the gravity set on the previous line, so the cell's content aligns right.
		lly_C.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		lly_C.setPadding(0, 0, GlobalVariables.RightSpacing, 0);
		lly.addView(lly_C);

		return lly;
	}

	/**
	 * 请求平台的账户金额
	 */
	private void queryPlatformBalance(){

		// Sends the same request and uses the same parsing as getIntegral, but is tied to this
		// page: it also restores the refresh button text.
		NetHelper.integralQuery(new SdkHttpListener() {
			@Override
			public void onResponse(String response) {
				
				// The text is restored before the reply is checked, so an empty or unparsable
				// reply still ends the busy state. onCancelled leaves the text as the click set
				// it.
				freshBtn.setText("刷新");
				
				if (!Utils.isEmpty(response)) {
					JSONObject json;
					try {
						json = JSON.parseObject(response);
						int state = json.getIntValue("state");
						if (state == 0) {
							
							GlobalVariables.balance = String.valueOf(json
									.getFloat("total_balance"));
									
							// This refreshes both the shared balance and the label on screen.
							AccountInformation.this.tv_integral.setText(String
									.valueOf(json.getFloat("total_balance")));
						} else {
							
							// Errors use the activity field, since this method takes no activity
							// parameter.
							Toast.makeText(AccountInformation.this.activity, json.getString("msg"), 1000)
							.show();
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
				
			}
			
			@Override
			public void onCancelled() {}
			
		
	}, activity, "");

	}
	/**
	 * 充值
	 * 
	 * @param activity
	 * @return
	 */
	public LinearLayout chongzhi(final Activity activity) {
		// Builds a recharge row with an icon, a label and an arrow. A click starts the Recharge
		// activity through Matrix.execute with a 0.01 order and reports the result through
		// mLoginCallback_pay.
		LinearLayout lly = new LinearLayout(activity);
		lly.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height));
		lly.setPadding(GlobalVariables.LeftSpacing, 5, 40, 5);
		lly.setOrientation(LinearLayout.HORIZONTAL);
		lly.setGravity(Gravity.CENTER_VERTICAL);

		LinearLayout lly_A = new LinearLayout(activity);
		lly_A.setLayoutParams(new android.widget.LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1.0f));
		lly_A.setGravity(Gravity.CENTER_VERTICAL);

		ImageView img_chongzhi = new ImageView(activity);
		img_chongzhi
				.setLayoutParams(GlobalVariables.set_kuandu_gaodu_num(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		img_chongzhi.setImageBitmap(BitmapAssets.getBitmapAssBitmap(activity,
				"sdk_chongzhi.png"));

		TextView tv_user2 = new TextView(activity);
		tv_user2.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		tv_user2.setText("充        值");
		tv_user2.setGravity(Gravity.CENTER_VERTICAL);
		tv_user2.setTextColor(LayoutUtils.BLACK);
		tv_user2.setPadding(10, 0, 0, 0);
		tv_user2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				AppGlobalData.getInstance().setTextSize(activity));

		lly_A.addView(img_chongzhi);
		lly_A.addView(tv_user2);

		ImageView img_jianTou = new ImageView(activity);
		img_jianTou
				.setLayoutParams(GlobalVariables.set_kuandu_gaodu_num(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		img_jianTou
				.setImageBitmap(BitmapAssets.getBitmapAssBitmap(activity, "sdk_more.png"));
		img_jianTou.setPadding(0, 0, GlobalVariables.RightSpacing, 0);

		lly.addView(lly_A);
		lly.addView(img_jianTou);

		lly.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				
				// The arguments, in order, are: order_pay "0.01", is_dongTai "0", currency "CNY",
				// subject from PlatformUtils.getCurrency(), discount "1", extra_param "1", and
				// money_sum "0.01".
				OrderShop orderShop = getOrderShop("0.01", "0","CNY", PlatformUtils.getCurrency(),
						"1", "1", "0.01");
				Intent intent_pay = getIntentPay(orderShop,activity);
				IDispatcherCallback dispatcherCallback_pay = mLoginCallback_pay;
				
				Matrix.execute(activity,intent_pay,dispatcherCallback_pay);

			}
		});

		return lly;
	}

	/**
	 * 自动登录
	 * 
	 * @param activity
	 * @return
	 */
	public static LinearLayout lly_AutoLogin(Activity activity) {
		LinearLayout lly = new LinearLayout(activity);
		lly.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height));
		lly.setPadding(GlobalVariables.LeftSpacing, 0, 40, 0);
		lly.setOrientation(LinearLayout.HORIZONTAL);

		// The row shows only when QQ_openId is null. For null, the equals test is false and its
		// negation true; any non-null value fails the first test and hides the row.
		if (GlobalVariables.QQ_openId == null
				&& !"".equals(GlobalVariables.QQ_openId)) {
			lly.setVisibility(View.VISIBLE);
		} else {
			lly.setVisibility(View.GONE);
		}

		lly.setGravity(Gravity.CENTER_VERTICAL);

		LinearLayout lly_A = new LinearLayout(activity);
		lly_A.setLayoutParams(new android.widget.LinearLayout.LayoutParams(0,
				GlobalVariables.resolution_height, 1.0f));
		lly_A.setGravity(Gravity.CENTER_VERTICAL);

		ImageView img_chongzhi = new ImageView(activity);
		img_chongzhi
				.setLayoutParams(GlobalVariables.set_kuandu_gaodu_num(
						LayoutParams.WRAP_CONTENT,
						GlobalVariables.resolution_height));
		img_chongzhi.setImageBitmap(BitmapAssets.getBitmapAssBitmap(activity,
				"auto_login.png"));

		TextView tv_user2 = new TextView(activity);
		tv_user2.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, GlobalVariables.resolution_height));
		tv_user2.setText("自动登录游戏");
		tv_user2.setGravity(Gravity.CENTER_VERTICAL);
		tv_user2.setTextColor(LayoutUtils.BLACK);
		tv_user2.setPadding(10, 0, 0, 0);
		tv_user2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				AppGlobalData.getInstance().setTextSize(activity));

		lly_A.addView(img_chongzhi);
		lly_A.addView(tv_user2);

		lly.addView(lly_A);

		CheckBox checkBox_autoLogin = new CheckBox(activity);
		checkBox_autoLogin.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		checkBox_autoLogin.setTextColor(LayoutUtils.BLACK);
		checkBox_autoLogin.setGravity(Gravity.CENTER_VERTICAL);

		
		// Uses the same visibility test as the row, so the checkbox and the row are shown or
		// hidden together.
		if (GlobalVariables.QQ_openId == null
				&& !"".equals(GlobalVariables.QQ_openId)) {

			checkBox_autoLogin.setVisibility(View.VISIBLE);
		} else {

			checkBox_autoLogin.setVisibility(View.GONE);
		}
		
		// The checked state is set before the listener is attached, so restoring the saved flag
		// does not fire it. At this point in scrollView, tv_explain has not yet been assigned for
		// this page.
		if (GlobalVariables.isAutoLogin(activity)) {
			checkBox_autoLogin.setChecked(true);
		} else {
			checkBox_autoLogin.setChecked(false);
		}
		 

		checkBox_autoLogin.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
						
						// Writes both the persisted flag and the in-memory copy, then sets the
						// explanation to the same two texts the constructor uses.
						GlobalVariables.setAutoLogin(activity, isChecked);
						GlobalVariables.isAutoLogin = isChecked;
						if (isChecked) {
							tv_explain.setText("开启后将自动使用最近登录的帐号进入游戏");
						} else {
							tv_explain.setText("关闭后每次进入游戏时可重新选择帐号进行登录");
						}

					}
				});

		lly.addView(checkBox_autoLogin);

		return lly;
	}

	/**
	 * 自动登录的说明
	 * 
	 * @param activity
	 * @return
	 */
	public static LinearLayout lly_explain(Activity activity) {
		// Assigns the static tv_explain with no text; the constructor and the auto-login checkbox
		// set its text.
		LinearLayout lly = new LinearLayout(activity);
		lly.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height));
		lly.setPadding(GlobalVariables.LeftSpacing, 0, 10, 0);
		lly.setOrientation(LinearLayout.HORIZONTAL);

		lly.setGravity(Gravity.CENTER_VERTICAL);

		tv_explain = new TextView(activity);
		tv_explain.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height));
		tv_explain.setTextColor(LayoutUtils.BLACK);
		tv_explain.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				AppGlobalData.getInstance().setTextSize(activity));
		tv_explain.setGravity(Gravity.CENTER_VERTICAL);
		lly.addView(tv_explain);

		return lly;
	}

	// Builds a single centred line with SdkVersion.getVersionInfo(), bottom-aligned in a row of
	// resolution_height.
	public static LinearLayout lly_versionInformation(Activity activity) {
		LinearLayout lly = new LinearLayout(activity);
		lly.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height));
		lly.setOrientation(LinearLayout.HORIZONTAL);
		lly.setGravity(Gravity.BOTTOM);

		TextView tv_versionInformation = new TextView(activity);
		tv_versionInformation.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height));
		tv_versionInformation.setText(SdkVersion.getVersionInfo());
		tv_versionInformation.setTextColor(LayoutUtils.JUHUANG);
		tv_versionInformation.setGravity(Gravity.CENTER);
		
		lly.addView(tv_versionInformation);
		return lly;
	}
	
	
	
	
	
	
	// Builds an explicit intent for Recharge. It carries the order fields under string keys, with
	// the currency under the key "CNY", plus function_code 201 as an int extra.
	private Intent getIntentPay(OrderShop orderShop,Activity activity) {
		Intent intent = new Intent(activity, Recharge.class);
		Bundle bundle = new Bundle();
		bundle.putString("order_pay", orderShop.getOrder_pay());
		bundle.putString("is_dynamic_pay", orderShop.getIsDynamicPay());
		bundle.putString("CNY", orderShop.getCurrency());
		bundle.putString("subject", orderShop.getSubject());
		bundle.putString("extra_param", orderShop.getExtra_param());
		bundle.putString("money_sum", orderShop.getMoney_sum());
		intent.putExtras(bundle);
		intent.putExtra("function_code", 201);
		
		
		return intent;
	}

	// Copies order_pay, is_dongTai, extra_param, subject and money_sum into a new OrderShop.
	private OrderShop getOrderShop(String order_pay, String is_dongTai,
			String currency, String subject, String discount,
			String extra_param, String money_sum) {
		OrderShop orderShop = new OrderShop();
		orderShop.setOrder_pay(order_pay);
		orderShop.setIsDynamicPay(is_dongTai);
		orderShop.setExtra_param(extra_param);
		orderShop.setSubject(subject);
		orderShop.setMoney_sum(money_sum);
		return orderShop;
	}
	
	// Receives the Recharge result as a string. It always toasts the raw data and adds a failure
	// toast when ispaySucc rejects it.
	private IDispatcherCallback mLoginCallback_pay = new IDispatcherCallback() {

		@Override
		public void onFinished(Activity activity,String data) {
			
			System.out.println("data!!--------------------------------->"+data);

			
			Toast.makeText(activity, data, Toast.LENGTH_LONG).show();
			
			if (!ispaySucc(data)) {
				System.out.println("data----->"+data);
				Toast.makeText(activity, "支付失败", Toast.LENGTH_LONG).show();
				
			}
		}
	};
	
	// Returns success unless the data parses to a JSON object with a non-zero errno. For example,
	// {"errno":0} and {} give true, {"errno":-1} gives false, and text that is not a JSON object
	// gives false through the catch.
	private boolean ispaySucc(String data) {
		try {
			org.json.JSONObject joData = new org.json.JSONObject(data);
			System.out.println("----data--------------------------->"+data);
			int errno = joData.optInt("errno", 0);
			if(errno != 0) {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

}
