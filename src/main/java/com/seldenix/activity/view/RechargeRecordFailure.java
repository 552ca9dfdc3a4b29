/*
 * Builds a full-screen vertical panel that lists recharge records one page at a time, under a
 * title, separator lines and a two-button row whose 成功 button swaps the activity's content for a
 * new RechargeRecordSuccess. The constructor checks the network, shows a progress dialog and calls
 * getData, which fetches page 1, fills list_entity, attaches the footer, adapter and scroll
 * listener, and advances page. After that, stopping a scroll with the footer in view makes
 * moreView visible and posts message 0 to mHandler, which runs loadMoreData to append the next
 * page to list_entity and refresh base. The steps share page, lastItem, list_entity and moreView's
 * visibility.
 */
package com.seldenix.activity.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.seldenix.activity.view.base.BaseRechargeRecordFailure;
import com.seldenix.event.RechargeRecordEntity;
import com.seldenix.model.AppGlobalData;
import com.seldenix.net.NetHelper;
import com.seldenix.tool.GlobalVariables;
import com.seldenix.utils.LayoutUtils;
import com.seldenix.utils.SdkHttpListener;
import com.seldenix.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 充值记录失败界面
 * 
 */
@SuppressLint({ "ViewConstructor", "ShowToast", "HandlerLeak" })
public class RechargeRecordFailure extends LinearLayout {
    // Created only on a non-empty first page; loadMoreData calls notifyDataSetChanged on it, which
    // is safe only because the scroll listener that leads there is attached in that same branch.
    private BaseRechargeRecordFailure base;
	private ListView listView;
	// Footer that doubles as a busy flag: VISIBLE means a page request is in flight, and the
	// scroll listener will not start another while it stays so.
	private View moreView;
	// Index of the last visible row, footer included; onScroll writes it and onScrollStateChanged
	// reads it.
	private int lastItem;
	private ProgressDialog dialog;
	private Activity activity_lly;
	// Created by getData on the first non-empty page and handed to the adapter; loadMoreData
	// appends each later page to this same list.
	private ArrayList<RechargeRecordEntity> list_entity;
	// Next page number to request. It rises only after a non-empty page is parsed, so an empty or
	// failed page is requested again on the next scroll to the footer.
	private int page=1;
	public RechargeRecordFailure(Activity activity) {
		super(activity);
		activity_lly=activity;
		
		moreView = BasePage.jiaZaiZhong(activity);
		listView = BasePage.ListView_KongJian(listView, activity);
		
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(LayoutUtils.WHITE);
		setLayoutParams(GlobalVariables.set_KuanGao());
		
		addView(BasePage.main_title_init(activity, "充值记录"));
		addView(BasePage.tv_xian(activity, 2));
		addView(chaXunJiLu_Btn(activity));
		addView(BasePage.tv_xian(activity, 2));
		addView(listView);
		// Without a network only the toast appears: no dialog, no request, and the list never gets
		// an adapter.
		if (!Utils.isNetAvailable(activity)) {
			Toast.makeText(activity, "网络不可用", 1000).show();
		} else {
			dialog = new ProgressDialog(activity);
			dialog.setMessage("正在请求...");
			dialog.show();
			getData(activity);
		}
	}
	/* 查询记录按钮布局 */
	public LinearLayout chaXunJiLu_Btn(Activity activity) {
		LinearLayout lly = new LinearLayout(activity);
		lly.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		lly.setPadding(20, 0, 20, 0);
		lly.setBackgroundColor(LayoutUtils.WHITE);
		lly.setOrientation(LinearLayout.VERTICAL);
		
		/* 按钮布局 */
		LinearLayout lly_1 = new LinearLayout(activity);
		lly_1.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		lly_1.setBackgroundColor(LayoutUtils.WHITE);
		lly_1.setOrientation(LinearLayout.HORIZONTAL);
		// 成功
		LinearLayout lly_btn_zuHeTiaoJian = new LinearLayout(activity);
		lly_btn_zuHeTiaoJian.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
		lly_btn_zuHeTiaoJian.setGravity(Gravity.CENTER);

		Button btn_chengGong = new Button(activity);
		btn_chengGong.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		btn_chengGong.setText("  成功  ");
		btn_chengGong.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance()
				.setTextSize(activity));
		btn_chengGong.setTextColor(LayoutUtils.WHITE);
		btn_chengGong.setBackgroundColor(LayoutUtils.JUHUANG);
		lly_btn_zuHeTiaoJian.addView(btn_chengGong);

		// 未成功
		LinearLayout lly_btn_dingDanHaoMa = new LinearLayout(activity);
		lly_btn_dingDanHaoMa.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
		lly_btn_dingDanHaoMa.setGravity(Gravity.CENTER);

		Button btn_weiChengGong = new Button(activity);
		btn_weiChengGong.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		btn_weiChengGong.setText("  未成功  ");
		btn_weiChengGong.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance()
				.setTextSize(activity));
		btn_weiChengGong.setTextColor(LayoutUtils.WHITE);
		btn_weiChengGong.setBackgroundColor(LayoutUtils.HONGSE);
		lly_btn_dingDanHaoMa.addView(btn_weiChengGong);

		lly_1.addView(lly_btn_zuHeTiaoJian);
		lly_1.addView(lly_btn_dingDanHaoMa);

		lly.addView(lly_1);

		// Only the 成功 button gets a listener here; it replaces the activity content with a new
		// success panel, which starts its own fetch from page 1 while this panel and its state are
		// dropped.
		btn_chengGong.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				RechargeRecordSuccess rechargeRecordSuccess=new RechargeRecordSuccess(activity);
				activity.setContentView(rechargeRecordSuccess);

			}
		});
		return lly;
	}
	 class listView_OnScrollListener implements OnScrollListener {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {	
				// For example, firstVisibleItem 5 with 6 visible rows gives 10, the footer's index
				// when 10 records are loaded.
				lastItem = firstVisibleItem + visibleItemCount -1;  //最后一个可见项的位置
			}
		
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// After addFooterView the list's adapter also counts the footer, so 10 records
				// give a count of 11. This fires whenever scrolling stops with the footer (index
				// 10) in view, unless the footer still shows a page that is loading.
				if(scrollState == OnScrollListener.SCROLL_STATE_IDLE && lastItem == listView.getAdapter().getCount()-1
						&& moreView.getVisibility() != View.VISIBLE){
					moreView.setVisibility(View.VISIBLE);
					mHandler.sendEmptyMessage(0);
				}
			}
		}
	// Runs loadMoreData on the looper this Handler was created with, in a later message pass
	// instead of inside the scroll callback; only message 0 is handled.
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 0:
				loadMoreData();
				break;
			}
		}
	};
	// Sends one request for the current page and, on a non-empty answer, builds the list and wires
	// up paging; any other answer ends in a toast.
	public void getData(final Activity activity) {
		NetHelper.rechargeRecord(new SdkHttpListener() {

			@Override
			public void onResponse(String data) {
                     // Dismissed before parsing, so the dialog closes on every response path,
                     // including parse errors.
                     dialog.dismiss();
				if (!Utils.isEmpty(data)) {
					try {
						JSONObject json = new JSONObject(data);
						// Only state "0" counts as success; any other value shows the server's msg
						// text.
						if (json.getString("state").equals("0")) {
							if (json.has("data")) {
	
								JSONArray json_Array = json.getJSONArray("data");
								if (json_Array.length() != 0) {
									list_entity = new ArrayList<RechargeRecordEntity>();
									for (int i = 0; i < json_Array.length(); i++) {
										JSONObject jsonObject = json_Array
												.getJSONObject(i);
										RechargeRecordEntity entity = new RechargeRecordEntity();
										entity.setAmount(jsonObject.getString("amount").trim());
										entity.setOrder_id(jsonObject.getString("order_id").trim());
										entity.setPlatform(jsonObject.getString("platform").trim());
										entity.setRecharge_time(jsonObject.getString("recharge_time").trim());
										entity.setSubject(jsonObject.getString("subject").trim());
										entity.setTrade_status(jsonObject.getString("trade_status").trim());
										list_entity.add(entity);
									}
									base = new BaseRechargeRecordFailure(
											activity,list_entity);
									// The footer starts INVISIBLE so it takes space while the busy
									// check still passes; it is added before setAdapter because
									// Android before 4.4 throws if a footer is added after the
									// adapter is set.
									moreView.setVisibility(View.INVISIBLE);
									listView.addFooterView(moreView);
									listView.setAdapter(base);
									// The listener is attached only here, so loading more is
									// possible only after a non-empty first page.
									listView.setOnScrollListener(new listView_OnScrollListener());
									// page goes from 1 to 2, the page loadMoreData will ask for
									// first.
									page++;
								} else  {
									moreView.setVisibility(View.GONE);
									Toast.makeText(activity_lly, "没有数据", 1000)
									.show();
								}
							} else  {
								moreView.setVisibility(View.GONE);
								Toast.makeText(activity_lly, "没有数据", 1000)
								.show();
							}
						} else {
							moreView.setVisibility(View.GONE);
							Toast.makeText(activity_lly, json.getString("msg"), 1000)
							.show();
						}
					} catch (Exception e) {
						// A missing field makes getString throw and ends parsing. On the first
						// load the adapter is then never set, and the player is told.
						e.printStackTrace();
						Toast.makeText(activity, "数据异常", 1000).show();
					}
				} else {
					Toast.makeText(activity, "服务器异常", 1000).show();
				}
			}

			@Override
			public void onCancelled() {
				
			}
		}, activity, GlobalVariables.uin + "", "2", page + "");
	}

// Reached only through mHandler after a scroll to the footer; requests the current page and
// appends it to list_entity.
private void loadMoreData() {  //加载更多
	
	NetHelper.rechargeRecord(new SdkHttpListener() {

		@Override
		public void onResponse(String data) {
		    dialog.dismiss();
		    // Hiding the footer first lets a later idle scroll at the footer start a new request,
		    // whichever branch follows.
		    moreView.setVisibility(View.GONE);
			if (!Utils.isEmpty(data)) {
				try {
					JSONObject json = new JSONObject(data);
					if (json.getString("state").equals("0")) {
						if (json.has("data")) {

							JSONArray json_Array = json.getJSONArray("data");
							if (json_Array.length() != 0) {
								// page advances before the records are parsed, so if one record
								// throws, page is already advanced and the records parsed before
								// it remain in list_entity without a refresh.
								page++;
								for (int i = 0; i < json_Array.length(); i++) {
									JSONObject jsonObject = json_Array
											.getJSONObject(i);
									RechargeRecordEntity entity = new RechargeRecordEntity();
									entity.setAmount(jsonObject.getString("amount").trim());
									entity.setOrder_id(jsonObject.getString("order_id").trim());
									entity.setPlatform(jsonObject.getString("platform").trim());
									entity.setRecharge_time(jsonObject.getString("recharge_time").trim());
									entity.setSubject(jsonObject.getString("subject").trim());
									entity.setTrade_status(jsonObject.getString("trade_status").trim());
									list_entity.add(entity);
								}
								// Tells the adapter that list_entity, the list it was given in
								// getData, has grown so the new rows are drawn.
								base.notifyDataSetChanged();
								moreView.setVisibility(View.GONE);
							} else if (json_Array.length() == 0) {
								moreView.setVisibility(View.GONE);
								Toast.makeText(activity_lly, "没有数据", 1000)
								.show();
							}
						} else {
							moreView.setVisibility(View.GONE);
							Toast.makeText(activity_lly, "没有数据", 1000)
							.show();
						}
					} else {
						moreView.setVisibility(View.GONE);
						Toast.makeText(activity_lly, json.getString("msg"), 1000)
						.show();
					}
				} catch (Exception e) {
					// Only the stack trace is logged here; unlike getData, no toast is shown.
					e.printStackTrace();
				}
			}

		}

		@Override
		public void onCancelled() {
			// A cancelled request hides the footer so the next scroll to it can try again.
			moreView.setVisibility(View.GONE);
		}
	}, activity_lly, GlobalVariables.uin + "", "2", page + "");
}
}
