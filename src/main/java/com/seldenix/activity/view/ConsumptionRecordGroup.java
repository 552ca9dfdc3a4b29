/*
 * Builds the consumption-record page for the combined-condition mode and fills its list page by
 * page from NetHelper.chaXun_xiaoFeiJiLu. Each successful response appends rows to list_entity and
 * advances page. The first one also creates the adapter, the footer and a scroll listener that
 * asks for the next page when scrolling stops at the end of the list. Whether the loading footer
 * is visible tells whether a page request is running.
 */
package com.seldenix.activity.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.seldenix.activity.view.base.BaseConsumptionRecordGroup;
import com.seldenix.model.AppGlobalData;
import com.seldenix.model.ConsumptionRecordEntity;
import com.seldenix.net.NetHelper;
import com.seldenix.tool.GlobalVariables;
import com.seldenix.utils.LayoutUtils;
import com.seldenix.utils.SdkHttpListener;
import com.seldenix.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消费记录按组合条件的显示：打开时列出帐号的全部消费记录（条件 "0"、"0" 为不限），
 * 列表停在最后一行时加载下一页
 */
@SuppressLint({ "ShowToast", "ViewConstructor" })
public class ConsumptionRecordGroup extends LinearLayout {
	private ListView listView;
	private ProgressDialog dialog;
	private View moreView;
	private int lastItem;
	private BaseConsumptionRecordGroup base;
	private ArrayList<ConsumptionRecordEntity> list_entity = new ArrayList<ConsumptionRecordEntity>();
	/** 下一次请求的页码，从 1 开始，取到数据后加一 */
	private int page = 1;

	public ConsumptionRecordGroup(final Activity activity) {
		super(activity);
		// The footer and list are created before anything is added, since getData's callback uses
		// both.
		moreView = BasePage.jiaZaiZhong(activity);
		listView = BasePage.ListView_KongJian(listView, activity);
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(LayoutUtils.WHITE);
		setLayoutParams(GlobalVariables.set_KuanGao());

		addView(BasePage.main_title_init(activity, "消费记录"));
		addView(BasePage.tv_xian(activity, 2));
		addView(chaXunJiLu_Btn(activity));
		addView(BasePage.tv_xian(activity, 2));
		addView(ConsumptionRecordOrderForm.listView_item(activity));
		addView(listView);

		// Without a network only a toast is shown: no dialog is created and no request is sent, so
		// the list stays empty.
		if (!Utils.isNetAvailable(activity)) {
			Toast.makeText(activity, "网络不可用", 1000).show();
		} else {
			dialog = new ProgressDialog(activity);
			dialog.setMessage("正在请求...");
			dialog.show();
			getData(activity);
		}
	}

	/** 两个查询方式的按钮，当前方式为红色，“按订单号码查询”回到 ConsumptionRecordOrderForm */
	public LinearLayout chaXunJiLu_Btn(final Activity activity) {
		LinearLayout lly = new LinearLayout(activity);
		lly.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height));
		lly.setPadding(20, 0, 20, 0);
		lly.setOrientation(LinearLayout.HORIZONTAL);
		// Only the order-number button gets a listener; the red combined-condition button marks
		// the current mode.
		Button btn_zuHe = modeButton(activity, "按组合条件查询", LayoutUtils.HONGSE);
		Button btn_dingDanHaoMa = modeButton(activity, "按订单号码查询", LayoutUtils.JUHUANG);
		lly.addView(btn_zuHe);
		lly.addView(btn_dingDanHaoMa);
		btn_dingDanHaoMa.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				activity.setContentView(new ConsumptionRecordOrderForm(activity));
			}
		});
		return lly;
	}

	private Button modeButton(Activity activity, String text, int color) {
		Button btn = new Button(activity);
		btn.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		btn.setText(text);
		btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		btn.setTextColor(LayoutUtils.WHITE);
		btn.setBackgroundColor(color);
		return btn;
	}

	private void getData(final Activity activity) {
		NetHelper.chaXun_xiaoFeiJiLu(new SdkHttpListener() {
			@Override
			public void onCancelled() {
				moreView.setVisibility(View.GONE);
			}

			@Override
			public void onResponse(String response) {
				// Dismiss and hide run before any check, so the dialog and footer are cleared on
				// empty, failed and error responses alike.
				dialog.dismiss();
				moreView.setVisibility(View.GONE);
				if (Utils.isEmpty(response)) {
					return;
				}
				try {
					JSONObject json = new JSONObject(response);
					if (!json.getString("state").equals("0")) {
						Toast.makeText(activity, json.getString("msg"), 1000).show();
						return;
					}
					JSONArray json_Array = json.optJSONArray("data");
					// An empty or missing data array leaves page unchanged, so the next scroll to
					// the end asks for the same page again.
					if (json_Array == null || json_Array.length() == 0) {
						Toast.makeText(activity, "没有数据了", 1000).show();
						return;
					}
					for (int i = 0; i < json_Array.length(); i++) {
						list_entity.add(ConsumptionRecordOrderForm.entity(json_Array.getJSONObject(i)));
					}
					// page advances only after rows were added; getData reads it when building the
					// next request.
					page++;
					if (base != null) {
						base.notifyDataSetChanged();
						return;
					}
					base = new BaseConsumptionRecordGroup(activity, list_entity);
					// The footer is added before setAdapter, so the adapter the list returns also
					// counts the footer row.
					listView.addFooterView(moreView);
					listView.setAdapter(base);
					listView.setOnScrollListener(new OnScrollListener() {
						public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
								int totalItemCount) {
							lastItem = firstVisibleItem + visibleItemCount - 1;
						}

						public void onScrollStateChanged(AbsListView view, int scrollState) {
							// lastItem is the index of the last visible row and the count includes
							// the footer, so this fires when the footer row is reached. E.g. 10
							// records plus the footer make 11; with rows 5 to 10 visible, lastItem
							// = 5 + 6 - 1 = 10 = 11 - 1. A footer that is already visible means a
							// request is running, which blocks a second one.
							if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
									&& lastItem == listView.getAdapter().getCount() - 1
									&& moreView.getVisibility() != View.VISIBLE) {
								moreView.setVisibility(View.VISIBLE);
								getData(activity);
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, activity, GlobalVariables.uin + "", "1", "", "0", "0", page + "");
	}
}
