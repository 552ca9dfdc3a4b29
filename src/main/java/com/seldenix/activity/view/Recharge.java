/*
 * Builds the in-game payment screen as a view. Order fields are read from the launching intent
 * into an OrderShop, then a scroll view is laid out with account, platform-coin balance, amount
 * and a horizontal row of payment-method icons, and a balance query starts. Icon taps set
 * pingTaiZhiFu and currPayComponent, which the confirm button reads. The button checks the user
 * id, the amount and the chosen platform code, then sends the order to AlibabaPay,
 * requestPlatformPay or requestCard70Pay. Network replies come back through SdkHttpListener
 * callbacks that close a progress dialog, show the server's msg on a non-zero state, or move the
 * screen on.
 */
package com.seldenix.activity.view;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.seldenix.activity.view.base.PayIconComponent;
import com.seldenix.activity.view.login.TenPayLayout;
import com.seldenix.activity.view.pay.Card70PayLayout;
import com.seldenix.activity.view.viewpage.ButtonView;
import com.seldenix.gamecenter.SDKConstants;
import com.seldenix.model.AppGlobalData;
import com.seldenix.model.OrderShop;
import com.seldenix.model.PayPlatformVO;
import com.seldenix.net.NetHelper;
import com.seldenix.tool.AlibabaPay;
import com.seldenix.tool.BitmapAssets;
import com.seldenix.tool.GlobalVariables;
import com.seldenix.utils.LayoutUtils;
import com.seldenix.utils.PlatformUtils;
import com.seldenix.utils.SdkHttpListener;
import com.seldenix.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns off the lint check for views without the standard (Context, AttributeSet) constructors,
 * because the only constructor here takes a ContainerActivity and an Intent.
 */
@SuppressLint({"ViewConstructor", "ShowToast"})
public class Recharge extends LinearLayout {
    // Host activity, used as the Context for every child view and as the target of finish() and
    // setContentView() in the click handlers and callbacks.
    private final ContainerActivity activity;
    // Static, so it is shared by all instances and each constructor overwrites it with the latest
    // screen width divided by four.
    public static int payIconWidth;  // 此处可变，依据屏幕大小可变

    private Button freshBtn;
    // Time of the last accepted refresh tap, in milliseconds. It starts at 0, so the first tap
    // always passes the two-second throttle.
    private long lastFreshTime;
    private Intent intent;
    private Button btn_liJiChongZhi;
    private EditText edt_jiage;
    private TextView text_danjia;
    private String money;
    // Filled in the constructor. Its order is the left-to-right order of the payment icons built
    // in lly_ChongZhiFangShi_xuanZe.
    private List<PayPlatformVO> payPlatformList;
	// Holds the platform code of the selected icon. It stays empty until the user taps an icon,
	// and the confirm button refuses to pay while it is empty.
	private String pingTaiZhiFu = "";// 支付平台
	// Built in createView from the intent extras. The confirm button overwrites its money_sum with
	// the amount in effect before the order is sent.
	private OrderShop orderShop;
	// The icon that is highlighted now. It is null until the first tap, and the click handler uses
	// it to turn off the previous highlight.
	private PayIconComponent currPayComponent;
	private TextView tv_jiFen;

    // The steps run in a fixed order: payPlatformList is filled and payIconWidth is computed
    // before createView, because createView builds the icon row from that list at that width.
    public Recharge(ContainerActivity activity, Intent intent) {
		
        super(activity);
        this.activity = activity;
        payPlatformList = new ArrayList<PayPlatformVO>();
        //TODO:下发支付图标和渠道进行配置
        String plString = SDKConstants.platform;
        // A null or empty SDKConstants.platform falls back to "dy".
        if (plString == null || plString.length() <= 0) {
			plString = "dy"; // 默认平台
		}
        // "dy" and any unknown platform value both give the codes platform, zhifubao, weixin,
        // union. "lbd" swaps zhifubao for aliwallet, and the confirm button sends aliwallet to
        // AlibabaPay instead of requestCard70Pay.
        if (plString.equals("dy")) {
        	payPlatformList.add(new PayPlatformVO("platform", "ptb.png", "ptb1.png"));
            payPlatformList.add(new PayPlatformVO("zhifubao", "sdk_ali.png", "sdk_ali1.png"));
            payPlatformList.add(new PayPlatformVO("weixin", "wx_pay.png", "wx_pay1.png"));
            payPlatformList.add(new PayPlatformVO("union", "unionpay.png", "unionpay1.png"));
		} else if (plString.equals("lbd")) {
			payPlatformList.add(new PayPlatformVO("platform", "ptb.png", "ptb1.png"));
            payPlatformList.add(new PayPlatformVO("aliwallet", "sdk_ali.png", "sdk_ali1.png"));
            payPlatformList.add(new PayPlatformVO("weixin", "wx_pay.png", "wx_pay1.png"));
            payPlatformList.add(new PayPlatformVO("union", "unionpay.png", "unionpay1.png"));
		}else {
			payPlatformList.add(new PayPlatformVO("platform", "ptb.png", "ptb1.png"));
            payPlatformList.add(new PayPlatformVO("zhifubao", "sdk_ali.png", "sdk_ali1.png"));
            payPlatformList.add(new PayPlatformVO("weixin", "wx_pay.png", "wx_pay1.png"));
            payPlatformList.add(new PayPlatformVO("union", "unionpay.png", "unionpay1.png"));
		}
        this.intent = intent;
        WindowManager wm = (WindowManager) this.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // This is the pixel width of the default display in its current orientation.
        int width = wm.getDefaultDisplay().getWidth();
        // Integer division, so a 1080-pixel-wide screen gives icons 270 pixels wide and a
        // 1366-wide screen gives 341.
        payIconWidth = width / 4;
        createView();
    }


    // A static final field, so it copies GlobalVariables.resolution_height once when the class is
    // initialized; later changes to resolution_height do not reach it.
    public static final int payIconHeight = GlobalVariables.resolution_height; // 支付图标高度
    public static final int payIconspacing = 25; // 支付图标间隔

    protected void createView() {
    	// The launching intent must carry extras. getExtras returns null when there are none, and
    	// the next line would then throw.
    	Bundle bundle = intent.getExtras();
    	orderShop = new OrderShop();
    	orderShop.setOrder_pay(bundle.getString("order_pay"));
    	orderShop.setIsDynamicPay(bundle.getString("is_dynamic_pay"));
    	orderShop.setSubject(bundle.getString("subject"));
    	orderShop.setExtra_param(bundle.getString("extra_param"));
    	// Missing keys read as null for strings and 0 for role_grade, because that is how Bundle's
    	// getters behave.
    	orderShop.setRoleGrade(bundle.getInt("role_grade"));
    	orderShop.setRoleName(bundle.getString("role_name"));
    	orderShop.setServerId(bundle.getString("server_id"));
    	orderShop.setServerName(bundle.getString("server_name"));
    	// This is the initial amount only. For a dynamic order the confirm button replaces it with
    	// the text typed into edt_jiage.
    	orderShop.setMoney_sum(bundle.getString("money_sum"));		
        LinearLayout lly = new LinearLayout(activity);
        lly.setLayoutParams(GlobalVariables.set_KuanGao());
        lly.setBackgroundColor(LayoutUtils.WHITE);
        lly.setOrientation(LinearLayout.VERTICAL);
        // scrollView() creates edt_jiage, tv_jiFen and freshBtn, so it must run before
        // queryPlatformBalance, whose callback writes to freshBtn and tv_jiFen.
        lly.addView(scrollView());
        addView(lly);
        // 查询平台币
        queryPlatformBalance();
    }

    // Stacks the title bar, account row, balance row, amount row and method selector, with
    // BasePage.tv_xian dividers between them, and then the confirm button. All of it sits inside
    // one ScrollView so small screens can scroll.
    public ScrollView scrollView() {
        ScrollView scrollView = new ScrollView(activity);
        scrollView.setLayoutParams(GlobalVariables.set_KuanGao());
        LinearLayout lly = new LinearLayout(activity);
        lly.setLayoutParams(GlobalVariables.set_KuanGao());
        lly.setPadding(20, 0, 0, 0);
        lly.setOrientation(LinearLayout.VERTICAL);
        lly.addView(main_title_init(activity, "支付平台"));
        lly.addView(BasePage.tv_xian(activity, 2));
        lly.addView(lly_ChongZhi(activity));
        lly.addView(BasePage.tv_xian(activity, 2));
        lly.addView(lly_guaiTangBi_yuE(activity));
        lly.addView(BasePage.tv_xian(activity, 2));
        lly.addView(lly_chongZhiJinE(activity));
        lly.addView(BasePage.tv_xian(activity, 2));
        lly.addView(lly_ChongZhiFangShi_xuanZe(activity));
        lly.addView(ButtonView.setButtonShort(activity, new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A user id of zero or below is rejected before any order data is looked at.
				if (0>=GlobalVariables.uin) {
					Toast.makeText(activity, "帐号ID错误", 1000).show();
					return ;
				}
				if (orderShop == null) {
					return ;
				}
				
				// For a static order the amount is the intent's money_sum. For a dynamic order it
				// is whatever the user typed: if 30 was entered, amount becomes "30".
				String amount = orderShop.getMoney_sum();
				if (orderShop.isDynamicPay()) {
					amount = edt_jiage.getText().toString();
				}
				if (amount == null || "".equals(amount)) {
					Toast.makeText(activity, "请输入金额", 1000).show();
					return ;
				}
				// The amount is written back before the platform check, so a tap that is later
				// rejected for having no platform still leaves the typed amount in orderShop.
				orderShop.setMoney_sum(amount);
				// The platform code picks the payment path. A code that matches none of the
				// branches does nothing at all.
				if (pingTaiZhiFu == null || "".equals(pingTaiZhiFu)) {
					Toast.makeText(activity, "请选择支付平台", 1000).show();
					return ;
				}else if (pingTaiZhiFu.equals("aliwallet")) {// 阿里支付宝支付
					// The aliwallet code exists only when SDKConstants.platform is "lbd".
					AlibabaPay alibabaPay = new AlibabaPay(activity, orderShop);
					alibabaPay.aliPay();				
				}else if (pingTaiZhiFu.equals("zhifubao")) {// 支付宝网页支付
					// zhifubao, weixin and union all share one request. The platform code passed
					// along is the only thing that tells them apart on the server.
					requestCard70Pay(activity, pingTaiZhiFu, orderShop);
				}else if (pingTaiZhiFu.equals("platform")) {// 平台币支付
					requestPlatformPay(activity, pingTaiZhiFu, orderShop);
				}else if (pingTaiZhiFu.equals("weixin")) {// 微信网页支付
					requestCard70Pay(activity, pingTaiZhiFu, orderShop);
				}else if (pingTaiZhiFu.equals("union")) {// 银联网页支付
					requestCard70Pay(activity, pingTaiZhiFu, orderShop);
				}
			}
		}, "确认支付", LayoutUtils.HONGSE));
        scrollView.addView(lly);
        return scrollView;
    }

    // This shows a blocking progress dialog, which is dismissed on any response. With state 0 the
    // screen is replaced by Card70PayLayout built from data.sign, and the order id is reported for
    // statistics. A non-zero state shows the server's msg. An empty response or a cancel only
    // closes the dialog.
    private void requestCard70Pay(final Activity activity,final String platform, final OrderShop orderShop) {
        // ProgressDialog.show with an empty title puts up the message at once. Each callback
        // dismisses it first, so parsing below happens with the dialog already closed.
        final ProgressDialog dialog = ProgressDialog.show(activity, "", "请稍等...");
        NetHelper.card70Pay(new SdkHttpListener() {
            public void onResponse(String response) {
                dialog.dismiss();
                if (!Utils.isEmpty(response)) {
                    JSONObject json = JSON.parseObject(response);
                    // fastjson's getIntValue returns 0 when the key is absent, so a reply without
                    // a state field takes the success branch.
                    int state = json.getIntValue("state");
                    if (state != 0) {
                        Toast.makeText(activity, json.getString("msg"), 1000).show();
                	}else{
                		JSONObject jsonObject = json.getJSONObject("data");
                		String orderId = jsonObject.getString("order_id");
                		// Replacing the host's content view detaches this Recharge view. The
                		// statistics call then runs with the amount the confirm button wrote into
                		// orderShop.
                		activity.setContentView(new Card70PayLayout(activity, jsonObject.getString("sign")));
                		PlatformUtils.reyunPayStatStart(orderId, platform, orderShop.getMoney_sum());
                	}
                }
            }

            public void onCancelled() {
                dialog.dismiss();
            }
        }, activity, orderShop.getMoney_sum(), GlobalVariables.uin, orderShop.getExtra_param(),platform);

    }
    
    // Uses the same card70Pay request as requestCard70Pay with the platform code "platform". On
    // success it does not show a new page: it notifies the global pay listener, shows a toast and
    // finishes the activity. On a non-zero state it shows the server's msg, and on cancel it only
    // closes the dialog.
    private void requestPlatformPay(final Activity activity,final String platform, final OrderShop orderShop) {
        final ProgressDialog dialog = ProgressDialog.show(activity, "", "请稍等...");
        NetHelper.card70Pay(new SdkHttpListener() {
            public void onResponse(String response) {
                dialog.dismiss();
                if (!Utils.isEmpty(response)) {
                    JSONObject json = JSON.parseObject(response);
                    int state = json.getIntValue("state");
                    if (state != 0) {// 支付失败
                        Toast.makeText(activity, json.getString("msg"), 1000).show();
                	}else{
                		// This branch runs only when state is 0, so the pay listener always gets
                		// code 0 with "OK".
                		AppGlobalData.getInstance().executePayListenere(state, "OK");
                		Toast.makeText(activity, "充值成功", 1000).show();
                		activity.finish();
                	}
                }
            }

            public void onCancelled() {
                dialog.dismiss();
            }
        }, activity, orderShop.getMoney_sum(), GlobalVariables.uin, orderShop.getExtra_param(),platform);

    }
    // Builds a title bar of three weighted cells in a 1:8:1 ratio: a back cell, a centered title
    // and a close cell. At 1000 pixels wide they get 100, 800 and 100 before padding. The height
    // is GlobalVariables.resolution_height.
    public LinearLayout main_title_init(Activity activity, String back) {
        LinearLayout lly = new LinearLayout(activity);
        lly.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                GlobalVariables.resolution_height));
        lly.setBackgroundColor(LayoutUtils.WHITE);
        lly.setOrientation(LinearLayout.HORIZONTAL);
        lly.setGravity(Gravity.CENTER);

        LinearLayout lly_back = new LinearLayout(activity);
        lly_back.setLayoutParams(new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, 1));
        lly_back.setGravity(Gravity.CENTER_VERTICAL);
        lly_back.setOrientation(LinearLayout.HORIZONTAL);
        // Finishes the host and then sets an AccountInformation page as its content view.
        lly_back.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                activity.finish();
                AccountInformation accountInformation = new AccountInformation(
                        activity);
                activity.setContentView(accountInformation);
            }
        });
        final ImageView img_back = new ImageView(activity);
        img_back.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        img_back.setImageBitmap(BitmapAssets.getBitmapAssBitmap(activity,
                "sdk_back.png"));
        // INVISIBLE, not GONE, so the back image keeps its width and the title stays centered
        // between the two side cells.
        img_back.setVisibility(View.INVISIBLE);
        lly_back.addView(img_back);

        lly.addView(lly_back);

        LinearLayout lly_img_tv = new LinearLayout(activity);
        lly_img_tv
                .setLayoutParams(new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.MATCH_PARENT, 8));
        lly_img_tv.setOrientation(LinearLayout.HORIZONTAL);
        lly_img_tv.setGravity(Gravity.CENTER);

        TextView tv_pingTai = new TextView(activity);
        tv_pingTai.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tv_pingTai.setText(back);
        tv_pingTai.setTextColor(LayoutUtils.LVSE);
        // Text sizes across this screen are given in raw pixels from AppGlobalData, so they do not
        // scale with the system font setting.
        tv_pingTai.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                AppGlobalData.getInstance().setTextSize(activity));
        tv_pingTai.setPadding(10, 0, 0, 0);
        lly_img_tv.addView(tv_pingTai);
        lly.addView(lly_img_tv);

        LinearLayout lly_tv_img = new LinearLayout(activity);
        lly_tv_img.setLayoutParams(new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, 1));
        lly_tv_img.setOrientation(LinearLayout.HORIZONTAL);
        lly_tv_img.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        lly_tv_img.setPadding(0, 0, GlobalVariables.RightSpacing, 0);
        // A tap on the empty part of the right cell finishes the activity without telling the pay
        // listener. The close image has its own listener, which takes its taps, so only a tap on
        // the image reports the cancel.
        lly_tv_img.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                activity.finish();
            }
        });
        final ImageView image_close = new ImageView(activity);
        image_close
                .setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        image_close.setImageBitmap(BitmapAssets.getBitmapAssBitmap(activity,
                "sdk_close.png"));
        lly_tv_img.addView(image_close);
        image_close.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                activity.finish();
                // Reports code 1001 with "取消支付" to the registered pay listener after asking the
                // activity to finish.
                AppGlobalData.getInstance().executePayListenere(1001, "取消支付");
            }
        });
        img_back.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                activity.finish();
                AccountInformation accountInformation = new AccountInformation(
                        activity);
                activity.setContentView(accountInformation);
            }
        });
        lly.addView(lly_tv_img);
        return lly;
    }

    // Builds a row of resolution_height that shows a fixed label and the logged-in username from
    // GlobalVariables.
    public LinearLayout lly_ChongZhi(Activity activity) {
        LinearLayout lly = new LinearLayout(activity);
        lly.setPadding(20, 0, 40, 0);
        lly.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                GlobalVariables.resolution_height));
        lly.setBackgroundColor(LayoutUtils.WHITE);
        lly.setOrientation(LinearLayout.HORIZONTAL);
        lly.setGravity(Gravity.CENTER_VERTICAL);

        TextView text_cz = new TextView(activity);
        text_cz.setLayoutParams(GlobalVariables.set_Kuan_Gao_warp());
        text_cz.setText("充值账号：");
        text_cz.setGravity(Gravity.CENTER);
        text_cz.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                AppGlobalData.getInstance().setTextSize(activity));
        text_cz.setTextColor(LayoutUtils.BLACK);

        TextView text_zhangHao = new TextView(activity);
        text_zhangHao.setLayoutParams(GlobalVariables.set_Kuan_Gao_warp());
        text_zhangHao.setGravity(Gravity.CENTER);
        text_zhangHao.setText(GlobalVariables.getUsername());
        text_zhangHao.setPadding(20, 0, 0, 0);
        text_zhangHao.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                AppGlobalData.getInstance().setTextSize(activity));
        text_zhangHao.setTextColor(LayoutUtils.BLACK);
        lly.addView(text_cz);
        lly.addView(text_zhangHao);
        return lly;
    }

    // Builds the balance row. It first shows the cached GlobalVariables.balance and assigns
    // tv_jiFen and freshBtn, which queryPlatformBalance later updates.
    public LinearLayout lly_guaiTangBi_yuE(Activity activity) {
        LinearLayout lly = new LinearLayout(activity);
        lly.setPadding(20, 0, 40, 0);
        lly.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                GlobalVariables.resolution_height));
        lly.setBackgroundColor(LayoutUtils.WHITE);
        lly.setOrientation(LinearLayout.HORIZONTAL);
        lly.setGravity(Gravity.CENTER_VERTICAL);

        TextView tv_2 = new TextView(activity);
        tv_2.setLayoutParams(GlobalVariables.set_Kuan_Gao_warp());
        tv_2.setGravity(Gravity.CENTER);
        tv_2.setText("平台币   ：");
        tv_2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                AppGlobalData.getInstance().setTextSize(activity));
        tv_2.setTextColor(LayoutUtils.BLACK);

        tv_jiFen = new TextView(activity);
        tv_jiFen.setLayoutParams(GlobalVariables.set_Kuan_Gao_warp());
        tv_jiFen.setGravity(Gravity.CENTER);
        tv_jiFen.setText(GlobalVariables.balance);
        tv_jiFen.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                AppGlobalData.getInstance().setTextSize(activity));
        tv_jiFen.setTextColor(LayoutUtils.JUHUANG);
        tv_jiFen.setPadding(10, 0, 60, 0);


        lly.addView(tv_2);
        lly.addView(tv_jiFen);
        freshBtn = new Button(activity);
        freshBtn.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        freshBtn.setText("刷新");
        freshBtn.setTextColor(LayoutUtils.WHITE);
        freshBtn.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        freshBtn.setBackgroundDrawable(ContainerActivity
                .getButtonStyle(LayoutUtils.HONGSE));
        freshBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                AppGlobalData.getInstance().setTextSize2(activity));
        freshBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // Taps less than two seconds after the last accepted one are dropped. With an
                // accepted tap at 10000 ms, a tap at 11500 is ignored and one at 12100 goes
                // through. Ignored taps do not move the window.
                if (now - lastFreshTime < 2000L) { //防刷新过于频繁
                    return;
                }
                lastFreshTime = System.currentTimeMillis();
                // The in-progress label is put back to "刷新" when onResponse arrives.
                freshBtn.setText("刷新中...");
                queryPlatformBalance();
            }
        });
        lly.addView(freshBtn);
        return lly;
    }

    // Asks the server for the user's platform-coin balance. A non-zero state shows the server's
    // msg. A zero state updates both the global cache and the label.
    private void queryPlatformBalance() {

        NetHelper.integralQuery(new SdkHttpListener() {

            @Override
            public void onResponse(String response) {
                // The label is reset before the empty check, so an empty reply still ends the
                // refreshing state.
                freshBtn.setText("刷新");
                if (!Utils.isEmpty(response)) {

                    // Malformed JSON or a failed field read is only logged. The label has already
                    // been reset and the shown balance is left unchanged.
                    try {
                        JSONObject json = JSON.parseObject(response);
                        int state = json.getIntValue("state");
                        if (state != 0) {// 查询失败
                            Toast.makeText(activity, json.getString("msg"), 1000).show();
                        } else {
                            // The float is formatted with String.valueOf, so 12.5 shows as "12.5"
                            // and 100 as "100.0". Storing it in GlobalVariables.balance lets later
                            // screens start from this value.
                            GlobalVariables.balance = String.valueOf(json.getFloat("total_balance"));
                            tv_jiFen.setText(String.valueOf(json.getFloat("total_balance")));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancelled() {
            }
        }, activity, "");
    }

    // Builds the amount row: a label, the edt_jiage field, a "元" unit, and two more text views
    // that stay GONE, so only the first three show.
    public LinearLayout lly_chongZhiJinE(Activity activity) {
        LinearLayout lly = new LinearLayout(activity);
        lly.setPadding(20, 0, 40, 0);
        lly.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                GlobalVariables.resolution_height));
        lly.setBackgroundColor(LayoutUtils.WHITE);
        lly.setOrientation(LinearLayout.HORIZONTAL);
        lly.setGravity(Gravity.CENTER_VERTICAL);

        TextView text_chongZhiJinE = new TextView(activity);
        text_chongZhiJinE.setLayoutParams(GlobalVariables.set_Kuan_Gao_warp());
        text_chongZhiJinE.setText("充值金额：");
        text_chongZhiJinE.setGravity(Gravity.CENTER);
        text_chongZhiJinE.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                AppGlobalData.getInstance().setTextSize(activity));
        text_chongZhiJinE.setPadding(0, 0, 20, 0);
        text_chongZhiJinE.setTextColor(LayoutUtils.BLACK);

        edt_jiage = new EditText(activity);
        edt_jiage.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        edt_jiage.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, 100));
        edt_jiage.setHint("请输入金额");
        // IME_FLAG_NO_EXTRACT_UI stops the full-screen extract editor from covering the layout in
        // landscape.
        edt_jiage.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        edt_jiage.setKeyListener(DigitsKeyListener
                .getInstance(GlobalVariables.DIGITSNUM));
        edt_jiage.setInputType(InputType.TYPE_CLASS_NUMBER);
        edt_jiage.setBackgroundDrawable(null);
        edt_jiage.setPadding(0, 0, 0, 0);
        edt_jiage.setGravity(Gravity.CENTER_VERTICAL);
        edt_jiage.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                AppGlobalData.getInstance().setTextSize(activity));
        edt_jiage.setTextColor(LayoutUtils.BLACK);

        TextView text_yuan = new TextView(activity);
        text_yuan.setLayoutParams(GlobalVariables.set_gaodu_num(60));
        text_yuan.setGravity(Gravity.CENTER);
        text_yuan.setText("元");
        text_yuan.setPadding(20, 0, 0, 0);
        text_yuan.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                AppGlobalData.getInstance().setTextSize(activity));
        text_yuan.setTextColor(LayoutUtils.BLACK);

        TextView text_qian = new TextView(activity);
        text_qian.setLayoutParams(GlobalVariables.set_gaodu_num(60));
        text_qian.setGravity(Gravity.CENTER);
        text_qian.setText("￥");
        text_qian.setPadding(20, 0, 0, 0);
        text_qian.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                AppGlobalData.getInstance().setTextSize(activity));
        text_qian.setTextColor(LayoutUtils.BLACK);
        text_qian.setVisibility(View.GONE);

        text_danjia = new TextView(activity);
        text_danjia.setLayoutParams(GlobalVariables.set_gaodu_num(60));
        text_danjia.setGravity(Gravity.CENTER);
        text_danjia.setPadding(5, 0, 0, 0);
        text_danjia.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                AppGlobalData.getInstance().setTextSize(activity));
        text_danjia.setTextColor(LayoutUtils.HONGSE);
        text_danjia.setVisibility(View.GONE);

        // For a static order the field shows money_sum and cannot be focused or edited, so the
        // shown amount matches what the confirm button will send.
        if (orderShop.isStaticPay()) {
			money = orderShop.getMoney_sum();
			edt_jiage.setText(money);
			edt_jiage.setFocusable(false);
			edt_jiage.setEnabled(false);
			edt_jiage.setFocusable(false);

			text_danjia.setText(money);
			// 只有一位小数时补零
			String jieQu = money.substring(money.lastIndexOf(".") + 1);
			if (jieQu.length() == 1) {
				text_danjia.setText(money + "0");
			} else {
				text_danjia.setText(money);
			}
		}

        lly.addView(text_chongZhiJinE);

        lly.addView(edt_jiage);


        lly.addView(text_yuan);
        lly.addView(text_qian);
        lly.addView(text_danjia);
        return lly;
    }

    // Builds a row 20 pixels taller than resolution_height, with 10 pixels of padding above and
    // below. It holds a horizontal scroller with one PayIconComponent per entry in
    // payPlatformList, each payIconWidth wide.
    public LinearLayout lly_ChongZhiFangShi_xuanZe(Activity activity) {
        LinearLayout lly = new LinearLayout(activity);
        lly.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                GlobalVariables.resolution_height + 20));

        lly.setOrientation(LinearLayout.HORIZONTAL);
        lly.setPadding(20, 10, 40, 10);

        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(activity);
        horizontalScrollView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        horizontalScrollView.setHorizontalScrollBarEnabled(false);

        LinearLayout lly_payIconBoard = new LinearLayout(activity);
        lly_payIconBoard.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        lly_payIconBoard.setOrientation(LinearLayout.HORIZONTAL);
        lly_payIconBoard.setGravity(Gravity.CENTER_VERTICAL);
        List<PayIconComponent> payIconComponentList = new ArrayList<PayIconComponent>();
        for (PayPlatformVO payPlatformVO : payPlatformList) {
            PayIconComponent p = new PayIconComponent(activity, payPlatformVO, payIconWidth, payIconHeight);
            p.init();
            lly_payIconBoard.addView(p);
            // 设置点击事件
            p.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view instanceof PayIconComponent) {
                        PayIconComponent selectComponent = (PayIconComponent) view;
                        if (currPayComponent == null) {
                            currPayComponent = selectComponent;
                            selectComponent.selectIcon(true);
                            pingTaiZhiFu = currPayComponent.getPlaformVO().getPlatform();
                        } else {
                            // Icons are compared by platform code, not by view identity.
                            if (selectComponent.getPlaformVO().getPlatform().equals(currPayComponent.getPlaformVO().getPlatform())) {
                                return;
                            } else {
                                // 恢复之前
                                currPayComponent.selectIcon(false);
                                // 选择新的图标
                                currPayComponent = selectComponent;
                                currPayComponent.selectIcon(true);
                				pingTaiZhiFu = currPayComponent.getPlaformVO().getPlatform();
                            }

                        }
                    }
                }
            });
        }
        horizontalScrollView.addView(lly_payIconBoard);
        lly.addView(horizontalScrollView);
        return lly;
    }

    private void openUnionPay() {
    }

    // Builds a centered row of resolution_height holding a confirm button drawn with the HONGSE
    // button style, and keeps the button in btn_liJiChongZhi.
    public LinearLayout justPay() {
        LinearLayout lly_liJiChongZhi = new LinearLayout(activity);
        lly_liJiChongZhi
                .setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        GlobalVariables.resolution_height));
        lly_liJiChongZhi.setOrientation(LinearLayout.VERTICAL);
        lly_liJiChongZhi.setGravity(Gravity.CENTER);
        lly_liJiChongZhi.setPadding(0, 0, 0, 0);

        btn_liJiChongZhi = new Button(activity);
        btn_liJiChongZhi.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // The button's width wraps its content, so the spaces around the label make it wider.
        btn_liJiChongZhi.setText("       确认支付         ");
        btn_liJiChongZhi.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                AppGlobalData.getInstance().setTextSize(activity));
        btn_liJiChongZhi.setTextColor(LayoutUtils.WHITE);
        btn_liJiChongZhi.setGravity(Gravity.CENTER_VERTICAL);
        btn_liJiChongZhi.setBackgroundDrawable(ContainerActivity
                .getButtonStyle(LayoutUtils.HONGSE));

        lly_liJiChongZhi.addView(btn_liJiChongZhi);
        return lly_liJiChongZhi;
    }

    /**
     * 设置intent
     */
    private void createPayIntent(Intent intent, OrderShop orderShop) {
		// Copies the order fields into a new Bundle and merges it into the given intent. The
		// currency goes under the key "CNY" and the pay signature under "sign".
		Bundle bundle = new Bundle();
		bundle.putString("order_pay", orderShop.getOrder_pay());
		bundle.putString("is_dynamic_pay", orderShop.getIsDynamicPay());
		bundle.putString("CNY", orderShop.getCurrency());
		bundle.putString("subject", orderShop.getSubject());
		bundle.putString("extra_param", orderShop.getExtra_param());
		bundle.putString("money_sum", orderShop.getMoney_sum());
		bundle.putString("sign", orderShop.getPaySign());
		intent.putExtras(bundle);
	}

    // Sends a tenPayWap request with the order's amount, subject and extra_param only; no user id
    // or platform code is sent. On state 0 it replaces the host's content with a TenPayLayout for
    // data.url. Otherwise it shows the server's msg, and on cancel it only closes the dialog.
    public void setTenPayRes(OrderShop orderShop) {
    	String amount = orderShop.getMoney_sum();
    	String subject = orderShop.getSubject();
    	String extraParam = orderShop.getExtra_param();
        final ProgressDialog dialog = ProgressDialog.show(activity, "", "请稍等...");
        NetHelper.tenPayWap(new SdkHttpListener() {
            public void onResponse(String response) {
                // The dialog is closed before anything else is read from the reply.
                dialog.dismiss();
                JSONObject json = JSON.parseObject(response);
                System.out.println(json);
                if (!Utils.isEmpty(response)) {
                    int state = json.getIntValue("state");
                    if (state != 0) {
                		Toast.makeText(activity, json.getString("msg"), 1000).show();
                	}else{
                		JSONObject jsonObject = json.getJSONObject("data");
                		jsonObject.getString("order_id");
                		String url = jsonObject.getString("url");
                		// setContentView replaces this view with the page that loads the returned
                		// url.
                		activity.setContentView(new TenPayLayout(activity, url));
                	}
                }
            }

            public void onCancelled() {
                dialog.dismiss();
            }
        }, activity,amount, subject, extraParam);

    }

}
