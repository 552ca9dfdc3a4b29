/*
 * Builds a full-screen vertical panel that shows recharge records page by page, under a title,
 * separator lines and a two-button row whose 未成功 button swaps the activity's content for a new
 * RechargeRecordFailure. The constructor checks the network, shows a progress dialog and calls
 * getData, which loads page 1 into list_entity, attaches the footer, adapter and scroll listener,
 * and advances page. When a scroll stops with the footer in view, moreView is made visible and
 * message 0 goes to mHandler, whose loadMoreData appends the next page and refreshes base. The
 * request passes "1" where the failure panel passes "2".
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

import com.seldenix.activity.view.base.BaseRechargeRecordSuccess;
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
 * 充值记录成功界面
 * 
 */
@SuppressLint({ "ViewConstructor", "ShowToast", "HandlerLeak" })
public class RechargeRecordSuccess extends LinearLayout {
	// Set up only on a non-empty first page; loadMoreData depends on it, and it can run only
	// because the scroll listener is attached in that same branch.
	private BaseRechargeRecordSuccess base;
	private ListView listView;
	// Footer used as a loading flag: while it is VISIBLE a page request is pending and
	// onScrollStateChanged will not send another.
	private View moreView;
	// Position of the last visible row, the footer counted; written in onScroll and read in
	// onScrollStateChanged.
	private int lastItem;
	private ProgressDialog dialog;
	private Activity activity_lly;
	// Built by getData on the first non-empty page and given to the adapter; loadMoreData appends
	// later pages to this same list.
	private ArrayList<RechargeRecordEntity> list_entity;
	// Page to request next. It grows only after a non-empty page, so an empty or failed page is
	// fetched again on the next scroll to the footer.
	private int page=1;
	public RechargeRecordSuccess(Activity activity) {
		super(activity);
		activity_lly=activity;
		moreView = BasePage.jiaZaiZhong(activity);
	    setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(LayoutUtils.WHITE);
		setLayoutParams(GlobalVariables.set_KuanGao());
		
		addView(BasePage.main_title_init(activity, "充值记录"));
		addView(BasePage.tv_xian(activity, 2));
		addView(chaXunJiLu_Btn(activity));
		addView(BasePage.tv_xian(activity, 2));
		// The list is added after the button row and the second separator, so it sits at the
		// bottom of the panel.
		listView = BasePage.ListView_KongJian(listView, activity);
		addView(listView);
		
		// With no network the panel only shows the toast: no dialog appears, no request goes out
		// and the list stays without an adapter.
		if (!Utils.isNetAvailable(activity)) {   //判断网络是否可用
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
		// The row's height comes from GlobalVariables.resolution_height, while the inner button
		// row is MATCH_PARENT and fills it.
		lly.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height));
		lly.setPadding(20, 0, 20, 0);
		lly.setBackgroundColor(LayoutUtils.WHITE);
		lly.setOrientation(LinearLayout.VERTICAL);
		
		/* 按钮布局 */
		LinearLayout lly_1 = new LinearLayout(activity);
		lly_1.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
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
		btn_chengGong.setBackgroundColor(LayoutUtils.HONGSE);
		btn_chengGong.setGravity(Gravity.CENTER);
		btn_chengGong.setPadding(0, 5, 0, 5);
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
		btn_weiChengGong.setBackgroundColor(LayoutUtils.JUHUANG);
		btn_weiChengGong.setGravity(Gravity.CENTER);

		lly_btn_dingDanHaoMa.addView(btn_weiChengGong);

		lly_1.addView(lly_btn_zuHeTiaoJian);
		lly_1.addView(lly_btn_dingDanHaoMa);

		lly.addView(lly_1);

		// Only 未成功 gets a listener here; a click puts a new failure panel in the activity, which
		// loads from its own page 1, and this panel's state is dropped.
		btn_weiChengGong.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				RechargeRecordFailure rechargeRecordFailure=new RechargeRecordFailure(activity);
				activity.setContentView(rechargeRecordFailure);
			}
		});
		return lly;
	}
	
	class listView_OnScrollListener implements OnScrollListener {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// For example, firstVisibleItem 3 with 8 visible rows gives 10, which is the footer's
			// index when 10 records are loaded.
			lastItem = firstVisibleItem + visibleItemCount -1;  //最后一个可见项的位置
		}
	
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// The adapter returned here includes the footer, so 10 records give a count of 11. The
			// load fires when scrolling stops with the footer at index 10 visible, unless the footer
			// still shows a page that is loading.
			if(scrollState == OnScrollListener.SCROLL_STATE_IDLE && lastItem == listView.getAdapter().getCount()-1
					&& moreView.getVisibility() != View.VISIBLE){
				moreView.setVisibility(View.VISIBLE);
				mHandler.sendEmptyMessage(0);
			}
		}
	}
	
	// Defers loadMoreData to a later pass of this Handler's looper instead of running it inside
	// the scroll callback; what must be 0.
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

	// Requests the current page once; a non-empty answer builds the list and enables paging, and
	// any other answer is reported with a toast.
	private void getData(final Activity activity) {
		NetHelper.rechargeRecord(new SdkHttpListener() {

			@Override
			public void onResponse(String data) {
				// Closing the dialog before parsing means it goes away on every response, even
				// when parsing throws.
				dialog.dismiss();
				if (!Utils.isEmpty(data)) {
					try {
						JSONObject json = new JSONObject(data);
						// Success is state "0" only; any other state shows the server's msg.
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
									base = new BaseRechargeRecordSuccess(
											activity, list_entity);
									// INVISIBLE keeps the footer's space without marking a load in
									// progress, and it is added before setAdapter because Android
									// before 4.4 throws when a footer is added once an adapter is
									// set.
									moreView.setVisibility(View.INVISIBLE);
									listView.addFooterView(moreView);
									listView.setAdapter(base);
									// Attached only after a non-empty first page, so an empty
									// first answer leaves no way to load more.
									listView.setOnScrollListener(new listView_OnScrollListener());
									// After the first page, page is 2, the first page loadMoreData
									// fetches.
									page++;
								} else {
									moreView.setVisibility(View.GONE);
									Toast.makeText(activity, "没有数据了", 1000).show();
								}
								
							} else {
								moreView.setVisibility(View.GONE);
								Toast.makeText(activity, "没有数据了", 1000).show();
							}
						} else {
							moreView.setVisibility(View.GONE);
							Toast.makeText(activity, json.getString("msg"), 1000).show();
						}
					} catch (Exception e) {
						// A missing field makes getString throw. On the first load the adapter and
						// scroll listener are then never set, and the player is told.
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
		}, activity, GlobalVariables.uin + "", "1", page + "");
	}
	// Runs only via mHandler after a scroll to the footer; fetches the current page and appends
	// its records.
	private void loadMoreData() {  //加载更多
		
		NetHelper.rechargeRecord(new SdkHttpListener() {

			@Override
			public void onResponse(String data) {
				// Clearing the footer at the start of every response allows the next idle scroll
				// at the footer to fire again, on success or failure.
				moreView.setVisibility(View.GONE);
				if (!Utils.isEmpty(data)) {
					try {
						JSONObject json = new JSONObject(data);
						if (json.getString("state").equals("0")) {
							if (json.has("data")) {

								JSONArray json_Array = json.getJSONArray("data");
								if (json_Array.length() != 0) {
									// page is advanced before parsing, so a record that throws
									// leaves page advanced and the earlier records of that page in
									// list_entity without a refresh.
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
									list_entity.size();
									// Notifies the adapter that list_entity, handed to it in
									// getData, has new entries to draw.
									base.notifyDataSetChanged();
									moreView.setVisibility(View.GONE);
								} else if (json_Array.length() == 0) {
									moreView.setVisibility(View.GONE);
									Toast.makeText(activity_lly, "没有数据了", 1000)
									.show();
								}
							} else {
								moreView.setVisibility(View.GONE);
								Toast.makeText(activity_lly, "没有数据了", 1000)
								.show();
							}
						} else {
							moreView.setVisibility(View.GONE);
							Toast.makeText(activity_lly, json.getString("msg"), 1000)
							.show();
						}
					} catch (Exception e) {
						// Parse errors here are only logged; getData's 数据异常 toast is not shown.
						e.printStackTrace();
					}
				}else {
					// An empty response body gets the 数据异常 toast, not the 服务器异常 one that getData
					// uses.
					Toast.makeText(activity_lly, "数据异常", 1000).show();
				}

			}

			@Override
			public void onCancelled() {
				// Cancelling hides the footer so that scrolling back to it can request the same
				// page again.
				moreView.setVisibility(View.GONE);
			}
		}, activity_lly, GlobalVariables.uin + "", "1", page + "");
	}

}
