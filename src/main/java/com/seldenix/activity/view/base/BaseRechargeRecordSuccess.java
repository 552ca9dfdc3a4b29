/*
 * Fills a ListView with successful recharge records, mapping each RechargeRecordEntity onto a row
 * assembled in code. A row shows subject, time and status on its first line and platform and
 * amount on its second, then a collapsed detail block with the order id and a fixed success note.
 * New rows come from lly_listView_shuJu, which stores the created text views in instance fields
 * that getView moves at once into a Holder kept in the row's tag; recycled rows are rebound from
 * that tag. Tapping the arrow image in a row shows or hides the separator, the order row and the
 * note row as one group.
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
 * 充值记录：成功记录填充显示
 */
public class BaseRechargeRecordSuccess extends BaseAdapter{

	/**
	 * The adapter keeps the caller's list itself; the tv_* fields and lly only ever refer to the
	 * row built last, since each build replaces them.
	 */
	private Activity activity;
	private ArrayList<RechargeRecordEntity> list_entity;
	/**
	 * Reused by every getView call and reassigned at its start, so it carries nothing between
	 * calls.
	 */
	private Holder holder;
	private TextView tv_subject;
	private TextView tv_recharge_time;
	private TextView tv_trade_status;
	private TextView tv_platform;
	private TextView tv_amount;
	private TextView tv_order_id;
	private LinearLayout lly;
	
	public BaseRechargeRecordSuccess(Activity activity, ArrayList<RechargeRecordEntity> list_entity){
		this.activity = activity;
		this.list_entity = list_entity;
	}
	
	@Override
	public int getCount() {
		// The row count is the list's size at the moment the ListView asks.
		return list_entity.size();
	}

	@Override
	public Object getItem(int position) {
		return list_entity.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so it does not identify a record across reorders.
		return position;
	}

	/**
	 * 填充数据
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The tag holds the Holder attached when this row was first built.
		if (convertView != null) {
			holder = (Holder) convertView.getTag();
		}else {
			// The row must be built before the Holder is filled, because building is what assigns
			// the tv_* fields copied next.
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
		// With a null entry nothing is rebound, and a reused row keeps its previous record's
		// texts.
		RechargeRecordEntity entity = list_entity.get(position);
		if (entity != null) {
			holder.tv_subject.setText(entity.getSubject());
			holder.tv_recharge_time.setText(entity.getRecharge_time());
			// A null status would make equals throw; only TRADE_SUCCESS becomes the fixed label
			// 成功, and any other value is displayed raw.
			if (entity.getTrade_status().equals("TRADE_SUCCESS")) {
				holder.tv_trade_status.setText("成功");
			}else {
				holder.tv_trade_status.setText(entity.getTrade_status());
			}
			holder.tv_platform.setText(entity.getPlatform());
			// A null platform would throw here too; AILPAY maps to a fixed label followed by two
			// spaces, and anything else is shown as given, replacing the text set on the line
			// above.
			if (entity.getPlatform().equals("AILPAY")) {
				holder.tv_platform.setText("支付宝支付"+"  ");
			}else {
				holder.tv_platform.setText(entity.getPlatform());
			}
			
			holder.tv_order_id.setText(entity.getOrder_id());
			// The trailing spaces keep the amount from touching the unit label 块 that follows it.
			holder.tv_amount.setText(entity.getAmount() + "  ");
		}
		return convertView;
	}
	
	/**
	 * Holds one row's six bound text views so a reused row is filled without looking up its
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
		// The root is a direct child of the list, hence AbsListView.LayoutParams here and
		// LinearLayout.LayoutParams below.
		lly.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		lly.setGravity(Gravity.CENTER_VERTICAL);
		lly.setOrientation(LinearLayout.VERTICAL);
		
		//商品界面
		LinearLayout lly_shangPin = new LinearLayout(activity);
		// With resolution_height 200, each of the four line containers is 100 px high; the dashed
		// line is wrap_content instead.
		lly_shangPin.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height/2));
		lly_shangPin.setGravity(Gravity.CENTER_VERTICAL);
		lly_shangPin.setPadding(20, 0, 10, 0);
		lly_shangPin.setOrientation(LinearLayout.HORIZONTAL);
		//商品
		tv_subject = new TextView(activity);
		// Equal weights on wrap_content cells share the spare width of the line evenly among
		// subject, time and status.
		tv_subject.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
		tv_subject.setGravity(Gravity.CENTER_VERTICAL);
		tv_subject.setTextColor(LayoutUtils.BLACK);
		// The value from AppGlobalData.setTextSize is taken as pixels, because COMPLEX_UNIT_PX is
		// passed.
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
			// One weight share of the second line goes to this group, one to the spacer and one to
			// the image.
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

			// The views are added in display order: platform text, amount, then the unit label 块.
			lly_pingTai_JinE.addView(tv_platform);
			lly_pingTai_JinE.addView(tv_amount);
			lly_pingTai_JinE.addView(tv_jinE);
			
		lly_pingTai.addView(lly_pingTai_JinE);
		
		TextView tv_zhanWei = new TextView(activity);
		// The weighted blank spacer pushes the arrow image into the last share of the line.
		tv_zhanWei.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
		tv_zhanWei.setText("          ");
		tv_zhanWei.setGravity(Gravity.CENTER_VERTICAL);
		tv_zhanWei.setTextColor(LayoutUtils.BLACK);
		tv_zhanWei.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));

		lly_pingTai.addView(tv_zhanWei);
		
		final ImageView img_shouSuo = new ImageView(activity);
		img_shouSuo.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
		// The down icon marks the collapsed starting state.
		img_shouSuo.setImageBitmap(BitmapAssets.getBitmapAssBitmap(activity, "sdk_down.png"));
		lly_pingTai.addView(img_shouSuo);
		
		lly.addView(lly_pingTai);
		
		//虚线
		final TextView tv_xuXian = new TextView(activity);
		tv_xuXian.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// The dash string is kept on one line and clipped at the row width, giving a gray divider.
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
			lly_dingDanZhangHao.addView(tv_ddzh);
			//订单账号
			tv_order_id = new TextView(activity);
			// The order id row shows no explicit text size, unlike the first two lines.
			tv_order_id.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tv_order_id.setTextColor(LayoutUtils.BLACK);
			lly_dingDanZhangHao.addView(tv_order_id);
			
			// The order row and the note row start GONE, matching the dashed line, so the click
			// handler below finds all three in the same state.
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
			//支付成功
			TextView tv_zhiFuChengGong = new TextView(activity);
			tv_zhiFuChengGong.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tv_zhiFuChengGong.setText("支付成功");
			tv_zhiFuChengGong.setTextColor(LayoutUtils.BLACK);
			lly_shuoMing.addView(tv_zhiFuChengGong);
			
			lly_shuoMing.setVisibility(View.GONE);
		lly.addView(lly_shuoMing);
		
		// Each row gets its own listener bound to that row's final detail views.
		img_shouSuo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The group toggles only when its three views agree: all VISIBLE hides them with
				// the down icon, all GONE shows them with the up icon, and a mixed state is
				// ignored.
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
