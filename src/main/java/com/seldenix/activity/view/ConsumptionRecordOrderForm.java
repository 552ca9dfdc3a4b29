/*
 * Builds a vertical screen for looking up consumption records by order number. It stacks a title,
 * a pair of mode buttons, an order-number input, a query button, a header row and a list. Tapping
 * the combined-condition button replaces the whole activity content with ConsumptionRecordGroup.
 * Tapping query checks the network and the input, shows a progress dialog, and calls
 * NetHelper.chaXun_xiaoFeiJiLu with the user's uin and the entered number. The response JSON is
 * turned into ConsumptionRecordEntity rows by entity and shown through a new
 * BaseConsumptionRecordOrderForm adapter. The fields edt_dingDan, listView and dialog are shared
 * between the builder methods and the click callback, which reads them only at click or response
 * time.
 */
package com.seldenix.activity.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.seldenix.activity.view.base.BaseConsumptionRecordOrderForm;
import com.seldenix.model.AppGlobalData;
import com.seldenix.model.ConsumptionRecordEntity;
import com.seldenix.net.NetHelper;
import com.seldenix.tool.GlobalVariables;
import com.seldenix.utils.LayoutUtils;
import com.seldenix.utils.SdkHttpListener;
import com.seldenix.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 
 * 类描述：消费记录按订单号这的显示
 */

@SuppressLint({ "ShowToast", "ViewConstructor", "HandlerLeak" })
public class ConsumptionRecordOrderForm extends LinearLayout{
    // Rebuilt from scratch on each successful query with a non-empty data array, so earlier
    // results are never merged with new ones.
    private ArrayList<ConsumptionRecordEntity> list_entity;
    private ListView listView;
    private EditText edt_dingDan;
    // Replaced together with list_entity on each successful query.
    private BaseConsumptionRecordOrderForm base;
    private Button btn_chaXun;
    // Kept as a field so the asynchronous response callback can dismiss the dialog that the click
    // handler created.
    private ProgressDialog dialog;

    @SuppressWarnings("deprecation")
	public ConsumptionRecordOrderForm(final Activity activity) {
    	super(activity);
    	// Must exist before lly_btn_zuHe runs, because the response handler sets its adapter
    	// directly.
    	listView = BasePage.ListView_KongJian(listView, activity);

    	this.setOrientation(LinearLayout.VERTICAL);
    	this.setBackgroundColor(LayoutUtils.WHITE);
    	this.setLayoutParams(GlobalVariables.set_KuanGao());

    	// The order of these addView calls is the top-to-bottom order on screen, ending with the
    	// header row and then the list.
    	this.addView(BasePage.main_title_init(activity, "消费记录"));
    	this.addView(BasePage.tv_xian(activity, 2));
    	this.addView(this.chaXunJiLu_Btn(activity));
    	this.addView(BasePage.tv_xian(activity, 2));
    	this.addView(this.lly_dingDanHaoMa(activity));
    	this.addView(BasePage.tv_xian(activity, 2));

    	this.addView(this.lly_btn_zuHe(activity));
    	this.addView(listView_item(activity));
    	this.addView(listView);
	}

	// Each of the two mode buttons has weight 1 and width 0, so each takes half the row. Only the
	// combined-condition button navigates away from this screen.
	public LinearLayout chaXunJiLu_Btn(final Activity activity){
		LinearLayout lly = new LinearLayout(activity);
		lly.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height));
		lly.setPadding(20, 0, 20, 0);
		lly.setBackgroundColor(LayoutUtils.WHITE);
		lly.setOrientation(LinearLayout.VERTICAL);

		LinearLayout lly_A = new LinearLayout(activity);
		lly_A.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height));
		lly_A.setBackgroundColor(LayoutUtils.WHITE);
		lly_A.setOrientation(LinearLayout.VERTICAL);

		LinearLayout lly_btn = new LinearLayout(activity);
		lly_btn.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height));
		lly_btn.setBackgroundColor(LayoutUtils.WHITE);
		lly_btn.setOrientation(LinearLayout.HORIZONTAL);

		Button btn_zuHe = new Button(activity);
		btn_zuHe.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		btn_zuHe.setText("按组合条件查询");
		btn_zuHe.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		btn_zuHe.setTextColor(LayoutUtils.WHITE);
		btn_zuHe.setBackgroundColor(LayoutUtils.JUHUANG);
		lly_btn.addView(btn_zuHe);

		Button btn_dingDanHaoMa = new Button(activity);
		btn_dingDanHaoMa.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		btn_dingDanHaoMa.setText("按订单号码查询");
		btn_dingDanHaoMa.setTextColor(LayoutUtils.WHITE);
		btn_dingDanHaoMa.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		btn_dingDanHaoMa.setBackgroundColor(LayoutUtils.HONGSE);
		lly_btn.addView(btn_dingDanHaoMa);

		lly_A.addView(lly_btn);

		lly.addView(lly_A);

		btn_zuHe.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view){
				ConsumptionRecordGroup xiaoFeiJiLu_DingDan = new ConsumptionRecordGroup(activity);
				// This swaps the activity's entire content view, so this form and its results are
				// no longer shown.
				activity.setContentView(xiaoFeiJiLu_DingDan);
			}
		});
		return lly;
	}

	// The label has weight 2 and the field has weight 5, so after padding they get 2/7 and 5/7 of
	// the row width.
	public LinearLayout lly_dingDanHaoMa(Activity activity){
		LinearLayout lly = new LinearLayout(activity);
		lly.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height));
		lly.setPadding(20, 0, 40, 0);
		lly.setBackgroundColor(LayoutUtils.WHITE);

		TextView tv_dingDan = new TextView(activity);
		tv_dingDan.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 2));
		tv_dingDan.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		tv_dingDan.setTextColor(LayoutUtils.BLACK);
		tv_dingDan.setGravity(Gravity.CENTER_VERTICAL);
		tv_dingDan.setText("订单号码：");

		edt_dingDan = new EditText(activity);
		edt_dingDan.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 5));
		edt_dingDan.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		// Numeric input only, and IME_FLAG_NO_EXTRACT_UI stops the keyboard from opening a
		// full-screen editor in landscape.
		edt_dingDan.setInputType(InputType.TYPE_CLASS_NUMBER);
		edt_dingDan.setGravity(Gravity.CENTER_VERTICAL);
		edt_dingDan.setTextColor(LayoutUtils.BLACK);
		edt_dingDan.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		edt_dingDan.setHint("订单号码");

		lly.addView(tv_dingDan);
		lly.addView(edt_dingDan);

		return lly;
	}

	// Static header row with five weight-1 columns, each 1/5 of the width: amount, time, order
	// number, platform and status.
	public static LinearLayout listView_item(Activity activity){
		LinearLayout lly = new LinearLayout(activity);
		lly.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height));
		lly.setPadding(20, 0, 40, 0);
		lly.setBackgroundColor(LayoutUtils.WHITE);
		lly.setOrientation(LinearLayout.HORIZONTAL);
		lly.setGravity(Gravity.CENTER_VERTICAL);

		TextView tv_jinE_a = new TextView(activity);
		tv_jinE_a.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		tv_jinE_a.setTextColor(LayoutUtils.BLACK);
		tv_jinE_a.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		tv_jinE_a.setText("交易金额");
		tv_jinE_a.setSingleLine(true);
		tv_jinE_a.setGravity(Gravity.CENTER);

		TextView tv_date_a = new TextView(activity);
		tv_date_a.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		tv_date_a.setTextColor(LayoutUtils.BLACK);
		tv_date_a.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		tv_date_a.setText("时间");
		tv_date_a.setSingleLine(true);
		tv_date_a.setGravity(Gravity.CENTER);

		TextView tv_dingDanHao_a = new TextView(activity);
		tv_dingDanHao_a.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		tv_dingDanHao_a.setTextColor(LayoutUtils.BLACK);
		tv_dingDanHao_a.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		tv_dingDanHao_a.setText("订单号");
		tv_dingDanHao_a.setSingleLine(true);
		tv_dingDanHao_a.setGravity(Gravity.CENTER);

		TextView tv_pingTai_a = new TextView(activity);
		tv_pingTai_a.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		tv_pingTai_a.setTextColor(LayoutUtils.BLACK);
		tv_pingTai_a.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		tv_pingTai_a.setText("平台");
		tv_pingTai_a.setSingleLine(true);
		tv_pingTai_a.setGravity(Gravity.CENTER);

		TextView tv_zhuangTai_a = new TextView(activity);
		tv_zhuangTai_a.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		tv_zhuangTai_a.setTextColor(LayoutUtils.BLACK);
		tv_zhuangTai_a.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		tv_zhuangTai_a.setText("状态");
		tv_zhuangTai_a.setSingleLine(true);
		tv_zhuangTai_a.setGravity(Gravity.CENTER);

		lly.addView(tv_jinE_a);
		lly.addView(tv_date_a);
		lly.addView(tv_dingDanHao_a);
		lly.addView(tv_pingTai_a);
		lly.addView(tv_zhuangTai_a);

		return lly;
	}

	// Builds the query button and its click handler, which performs the whole request and result
	// flow.
	public LinearLayout lly_btn_zuHe(final Activity activity) {
		LinearLayout lly = new LinearLayout(activity);
		lly.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height));
		lly.setPadding(20, 5, 20, 0);
		lly.setBackgroundColor(LayoutUtils.WHITE);
		lly.setOrientation(LinearLayout.HORIZONTAL);
		lly.setGravity(Gravity.CENTER);
		btn_chaXun = new Button(activity);
		btn_chaXun.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		// The surrounding spaces widen this WRAP_CONTENT button.
		btn_chaXun.setText("           查询           ");
		btn_chaXun.setTextColor(LayoutUtils.WHITE);
		btn_chaXun.setGravity(Gravity.CENTER);
		btn_chaXun.setBackgroundDrawable(ContainerActivity.getButtonStyle(LayoutUtils.HONGSE));
		btn_chaXun.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			public void onClick(View view) {
				// The network is checked before the input, so no dialog or request is made while
				// offline.
				if (!Utils.isNetAvailable(activity)) {
					Toast.makeText(activity, "网络不可用", 1000).show();
					return;
				}
				if (edt_dingDan.getText().toString() == null || "".equals(edt_dingDan.getText().toString())) {
					Toast.makeText(activity, "请输入订单号码", 1000).show();
					return;
				}
				// A new dialog is created on every click and stored in the field that the callback
				// dismisses.
				dialog = new ProgressDialog(activity);
				dialog.setMessage("正在请求...");
				dialog.show();
				// The entered text and GlobalVariables.uin are read at click time; uin is turned
				// into a String by concatenating it with "".
				NetHelper.chaXun_xiaoFeiJiLu(new SdkHttpListener() {
					@Override
					public void onCancelled() {
					}
					@Override
					public void onResponse(String response) {
						// Dismissing before any parsing closes the dialog on every response path,
						// including empty or malformed responses.
						dialog.dismiss();
						if (!Utils.isEmpty(response)) {
							try {
								JSONObject json = new JSONObject(response);
								// Only state "0" is treated as success; for any other state, the
								// server's "msg" text is shown as a toast.
								if (json.getString("state").equals("0")) {
									if (json.has("data")) {
										JSONArray json_Array = json.getJSONArray("data");
										if (json_Array.length() != 0) {
											// For example, a data array of three objects yields
											// three entities, a fresh adapter and three list rows.
											list_entity = new ArrayList<ConsumptionRecordEntity>();
											for (int i = 0; i < json_Array.length(); i++) {
												list_entity.add(entity(json_Array.getJSONObject(i)));
											}
											base = new BaseConsumptionRecordOrderForm(activity, list_entity);
											listView.setAdapter(base);
											base.notifyDataSetChanged();
										} else {
											Toast.makeText(activity, "没有数据了", 1000).show();
										} 
									} else {
										Toast.makeText(activity, "没有对应的数据", 1000).show();
									}
								} else {
									Toast.makeText(activity, json.getString("msg"), 1000).show();
								} 
							} catch (Exception e) {
								e.printStackTrace();
							} 
						} else {
							// An empty response ends silently after the dialog has been dismissed.
							return;
						} 
					}
					},activity,GlobalVariables.uin+"","2",edt_dingDan.getText().toString(),"0","0","1");
			}});
		lly.addView(btn_chaXun);
		return lly;
	}

	/** 一行消费记录；按订单号和按组合条件两种查询共用 */
	static ConsumptionRecordEntity entity(JSONObject jsonObject) throws JSONException {
		// All five keys are read with getString, which throws JSONException if any key is missing,
		// so one bad row aborts the whole result set in the caller.
		ConsumptionRecordEntity crv = new ConsumptionRecordEntity();
		crv.setAmount(jsonObject.getString("amount"));
		crv.setComsumption_time(jsonObject.getString("comsumption_time"));
		// The trimmed codes "0", "1" and "2" map to "not yet credited", "credited" and
		// "cancelled". Any other value leaves the status unset by this method.
		if (jsonObject.getString("is_finished").trim().equals("0")) {
			crv.setIs_finished("未到账");
		}else if(jsonObject.getString("is_finished").trim().equals("1")){
			crv.setIs_finished("已到账");
		}else if(jsonObject.getString("is_finished").trim().equals("2")){
			crv.setIs_finished("已取消");
		}
		crv.setOrder_id(jsonObject.getString("order_id"));
		crv.setPlatform(jsonObject.getString("platform"));
		return crv;
	}
}
