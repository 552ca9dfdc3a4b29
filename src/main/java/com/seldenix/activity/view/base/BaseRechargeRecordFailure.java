/*
 * Feeds a ListView of failed recharge records, one row per RechargeRecordEntity, with every row
 * built in code. Each row shows subject, recharge time and status on its first line and platform
 * and amount on its second, above a hidden detail block that holds the order id and a fixed
 * failure note. For a new row, getView first calls lly_listView_shuJu, which builds the views and
 * leaves them in the adapter's tv_* fields, and then copies those fields into a fresh Holder kept
 * in the row's tag. The down/up image in each row shows or hides the dashed line, the order row
 * and the note row together. That expanded state lives in the row view, so it travels with a
 * recycled row rather than with a list position.
 */
package com.seldenix.activity.view.base;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.seldenix.event.RechargeRecordEntity;
import com.seldenix.model.AppGlobalData;
import com.seldenix.tool.BitmapAssets;
import com.seldenix.tool.GlobalVariables;
import com.seldenix.utils.LayoutUtils;

import java.util.ArrayList;

/**
 * BaseAdapter over the list passed in; it keeps that list reference, so getCount and getItem read
 * whatever the list holds at call time.
 */
public class BaseRechargeRecordFailure extends BaseAdapter{
	
	/**
	 * activity is the Context for every view built; the tv_* fields and lly point only at the
	 * views of the most recently built row and are overwritten by each lly_listView_shuJu call.
	 */
	private Activity activity;
	private ArrayList<RechargeRecordEntity> list_entity;
	/**
	 * One Holder field shared by all getView calls; it is reassigned at the start of each call, so
	 * its value only means something within that call.
	 */
	private Holder holder;
	private TextView tv_subject;
	private TextView tv_recharge_time;
	private TextView tv_trade_status;
	private TextView tv_platform;
	private TextView tv_amount;
	private TextView tv_order_id;
	private LinearLayout lly;
	
	public BaseRechargeRecordFailure(Activity activity, ArrayList<RechargeRecordEntity> list_entity){
		this.activity = activity;
		this.list_entity = list_entity;
	}
	
	@Override
	public int getCount() {
		return list_entity.size();
	}

	@Override
	public Object getItem(int position) {
		return list_entity.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are simply positions, so an id follows the slot, not the record, if the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already carries its Holder in the tag set below, so no views are built
		// for it.
		if (convertView != null) {
			holder = (Holder) convertView.getTag();
		}else {
			// Order matters: building the row sets the tv_* fields, and they must be copied into
			// the Holder before another row is built and overwrites them.
			convertView =lly_listView_shuJu(activity);
			holder = new Holder();
			holder.tv_subject = tv_subject;
			holder.tv_recharge_time = tv_recharge_time;
			holder.tv_trade_status = tv_trade_status;
			holder.tv_platform = tv_platform;
			holder.tv_order_id = tv_order_id;
			holder.tv_amount = tv_amount;
			convertView.setTag(holder);
		}
		// A null entry leaves the row untouched, so a recycled row keeps showing the texts of
		// whatever record it last displayed.
		RechargeRecordEntity entity = list_entity.get(position);
		if (entity != null) {
			holder.tv_subject.setText(entity.getSubject());
			holder.tv_recharge_time.setText(entity.getRecharge_time());
			// getTrade_status must be non-null here or equals throws; the value TRADE_FINISHED is
			// shown as the fixed label 失败, and any other status is shown as received.
			if (entity.getTrade_status().equals("TRADE_FINISHED")) {
				holder.tv_trade_status.setText("失败");
			}else {
				holder.tv_trade_status.setText(entity.getTrade_status());
			}
			holder.tv_platform.setText(entity.getPlatform());
			// The same non-null rule holds for getPlatform; AILPAY is replaced by a fixed label
			// padded with two spaces, other platforms are shown unchanged, and either branch
			// overwrites the text set just above.
			if (entity.getPlatform().equals("AILPAY")) {
				holder.tv_platform.setText("支付宝支付"+"  ");
			}else {
				holder.tv_platform.setText(entity.getPlatform());
			}
			
			holder.tv_order_id.setText(entity.getOrder_id());
			// The two spaces separate the amount from the unit label 块 placed right after
			// tv_amount in the same line.
			holder.tv_amount.setText(entity.getAmount() + "  ");
		}
		return convertView;
	}
	
	/**
	 * Caches the six text views of one row so a recycled row can be rebound without searching its
	 * children.
	 */
	private class Holder {
		TextView tv_subject;
		TextView tv_recharge_time;
		TextView tv_trade_status;
		TextView tv_platform;
		TextView tv_order_id;
		TextView tv_amount;
	}
	
	/**
	 * 创建数据显示界面
	 * @param activity
	 * @return
	 */
	private LinearLayout lly_listView_shuJu(final Activity activity){
		//数据显示界面
		lly = new LinearLayout(activity);
		// The root uses AbsListView.LayoutParams because it becomes a direct child of the list;
		// the inner views use LinearLayout.LayoutParams.
		lly.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		lly.setGravity(Gravity.CENTER_VERTICAL);
		lly.setOrientation(LinearLayout.VERTICAL);
		
		//商品界面
		LinearLayout lly_shangPin = new LinearLayout(activity);
		// Each line of the row is half of GlobalVariables.resolution_height tall in pixels; with a
		// value of 120 every line is 60 px, and integer division drops an odd remainder.
		lly_shangPin.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height/2));
		lly_shangPin.setGravity(Gravity.CENTER_VERTICAL);
		lly_shangPin.setPadding(20, 0, 10, 0);
		lly_shangPin.setOrientation(LinearLayout.HORIZONTAL);
		//商品
		tv_subject = new TextView(activity);
		// Width wrap_content with weight 1.0 makes the subject, time and status cells split the
		// leftover width equally.
		tv_subject.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
		tv_subject.setGravity(Gravity.CENTER_VERTICAL);
		tv_subject.setTextColor(LayoutUtils.BLACK);
		// The size returned by AppGlobalData.setTextSize is applied as raw pixels, not as scaled
		// units.
		tv_subject.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		lly_shangPin.addView(tv_subject);
		//充值日期
		 tv_recharge_time = new TextView(activity);
		tv_recharge_time.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
		tv_recharge_time.setGravity(Gravity.CENTER_VERTICAL);
		tv_recharge_time.setTextColor(LayoutUtils.BLACK);
		tv_recharge_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		lly_shangPin.addView(tv_recharge_time);
		//充值结果
		tv_trade_status = new TextView(activity);
		tv_trade_status.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
		tv_trade_status.setGravity(Gravity.CENTER_VERTICAL);
		tv_trade_status.setTextColor(LayoutUtils.BLACK);
		tv_trade_status.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));

		lly_shangPin.addView(tv_trade_status);
		
		lly.addView(lly_shangPin);
		
		//平台界面
		LinearLayout lly_pingTai = new LinearLayout(activity);
		lly_pingTai.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height/2));
		lly_pingTai.setGravity(Gravity.CENTER_VERTICAL);
		lly_pingTai.setPadding(20, 0, 20, 0);
		lly_pingTai.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout lly_pingTai_JinE = new LinearLayout(activity);
			// This group holds the platform, amount and unit and takes one weight share of the
			// second line, while the spacer and the image take one share each.
			lly_pingTai_JinE.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
			lly_pingTai_JinE.setGravity(Gravity.CENTER_VERTICAL);
			lly_pingTai_JinE.setOrientation(LinearLayout.HORIZONTAL);
			//平台
			tv_platform = new TextView(activity);
			tv_platform.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tv_platform.setGravity(Gravity.CENTER_VERTICAL);
			tv_platform.setTextColor(LayoutUtils.BLACK);
			tv_platform.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));

			//金额
			tv_amount = new TextView(activity);
			tv_amount.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tv_amount.setGravity(Gravity.CENTER_VERTICAL);
			tv_amount.setTextColor(LayoutUtils.JUHUANG);
			tv_amount.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));

			//金额单位
			TextView tv_jinE = new TextView(activity);
			tv_jinE.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tv_jinE.setText("块");
			tv_jinE.setGravity(Gravity.CENTER_VERTICAL);
			tv_jinE.setTextColor(LayoutUtils.BLACK);
			tv_jinE.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));

			lly_pingTai_JinE.addView(tv_platform);
			lly_pingTai_JinE.addView(tv_amount);
			lly_pingTai_JinE.addView(tv_jinE);
			
		lly_pingTai.addView(lly_pingTai_JinE);
		
		TextView tv_zhanWei = new TextView(activity);
		tv_zhanWei.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
		// The blank text gives the spacer some width, and its weight keeps the image in the
		// right-hand share.
		tv_zhanWei.setText("          ");
		tv_zhanWei.setGravity(Gravity.CENTER_VERTICAL);
		tv_zhanWei.setTextColor(LayoutUtils.BLACK);
		tv_zhanWei.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		lly_pingTai.addView(tv_zhanWei);
		
		final ImageView img_shouSuo = new ImageView(activity);
		img_shouSuo.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
		// Rows start collapsed, so the down icon is shown first.
		img_shouSuo.setImageBitmap(BitmapAssets.getBitmapAssBitmap(activity, "sdk_down.png"));
		lly_pingTai.addView(img_shouSuo);
		
		lly.addView(lly_pingTai);
		
		//虚线
		final TextView tv_xuXian = new TextView(activity);
		tv_xuXian.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Gray single-line dashes act as a separator; setSingleLine cuts the long string at the
		// row width instead of wrapping it.
		tv_xuXian.setText("-----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------");
		tv_xuXian.setTextColor(LayoutUtils.GRAY);
		tv_xuXian.setSingleLine(true);
		tv_xuXian.setVisibility(View.GONE);
		lly.addView(tv_xuXian);
		
		//订单账号界面
		final LinearLayout lly_dingDanZhangHao = new LinearLayout(activity);
		lly_dingDanZhangHao.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height/2));
		lly_dingDanZhangHao.setGravity(Gravity.CENTER_VERTICAL);
		lly_dingDanZhangHao.setPadding(20, 0, 20, 0);
		lly_dingDanZhangHao.setOrientation(LinearLayout.HORIZONTAL);
			//订单账号
			TextView tv_ddzh = new TextView(activity);
			tv_ddzh.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tv_ddzh.setText("订单账号：");
			tv_ddzh.setTextColor(LayoutUtils.BLACK);
			// The label and the order id get no explicit text size, unlike the views above.
			lly_dingDanZhangHao.addView(tv_ddzh);
			//订单账号
			tv_order_id = new TextView(activity);
			tv_order_id.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tv_order_id.setTextColor(LayoutUtils.BLACK);
			lly_dingDanZhangHao.addView(tv_order_id);
			
			// Hidden together with the dashed line and the note row until the image is tapped.
			lly_dingDanZhangHao.setVisibility(View.GONE);
		lly.addView(lly_dingDanZhangHao);
		
		//说明界面
		final LinearLayout lly_shuoMing = new LinearLayout(activity);
		lly_shuoMing.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height/2));
		lly_shuoMing.setGravity(Gravity.CENTER_VERTICAL);
		lly_shuoMing.setPadding(20, 0, 20, 0);
		lly_shuoMing.setOrientation(LinearLayout.HORIZONTAL);
			//说明
			TextView tv_shuoming = new TextView(activity);
			tv_shuoming.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tv_shuoming.setText("说        明：");
			tv_shuoming.setTextColor(LayoutUtils.BLACK);
			lly_shuoMing.addView(tv_shuoming);
			//支付失败
			TextView tv_zhiFuChengGong = new TextView(activity);
			tv_zhiFuChengGong.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tv_zhiFuChengGong.setText("支付失败");
			tv_zhiFuChengGong.setTextColor(LayoutUtils.BLACK);
			lly_shuoMing.addView(tv_zhiFuChengGong);
			
			lly_shuoMing.setVisibility(View.GONE);
		lly.addView(lly_shuoMing);
		
		// The listener captures this row's final locals, so each row's image toggles only its own
		// detail views.
		img_shouSuo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Acts only when all three detail views share one state: all VISIBLE collapses
				// them and restores the down icon, all GONE expands them and shows the up icon,
				// and any mixed state leaves everything as it is.
				if (tv_xuXian.getVisibility() == View.VISIBLE && lly_dingDanZhangHao.getVisibility() == View.VISIBLE && lly_shuoMing.getVisibility() == View.VISIBLE) {
					tv_xuXian.setVisibility(View.GONE);
					lly_dingDanZhangHao.setVisibility(View.GONE);
					lly_shuoMing.setVisibility(View.GONE);
					img_shouSuo.setImageBitmap(BitmapAssets.getBitmapAssBitmap(activity, "sdk_down.png"));
				}else if(tv_xuXian.getVisibility() == View.GONE && lly_dingDanZhangHao.getVisibility() == View.GONE && lly_shuoMing.getVisibility() == View.GONE){
					tv_xuXian.setVisibility(View.VISIBLE);
					lly_dingDanZhangHao.setVisibility(View.VISIBLE);
					lly_shuoMing.setVisibility(View.VISIBLE);
					img_shouSuo.setImageBitmap(BitmapAssets.getBitmapAssBitmap(activity, "sdk_top.png"));
				}
			}
		});
		
		return lly;
	}

}
