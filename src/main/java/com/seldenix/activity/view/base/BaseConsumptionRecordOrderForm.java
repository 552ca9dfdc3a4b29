/*
 * Turns a list of consumption records into five-column rows showing amount, time, order id,
 * platform and finished state, and reuses the list's recycled row views. Building a row fills the
 * adapter's tv_ fields, which getView copies into a Holder and attaches as the view's tag. Later
 * binds read the cells back from that tag and only reset their texts from the record at the given
 * position.
 */
package com.seldenix.activity.view.base;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldenix.model.AppGlobalData;
import com.seldenix.model.ConsumptionRecordEntity;
import com.seldenix.tool.GlobalVariables;
import com.seldenix.utils.LayoutUtils;

import java.util.ArrayList;

public class BaseConsumptionRecordOrderForm extends BaseAdapter {
	private Activity activity;
	/**
	 * Reassigned on every getView call, so it is valid only during the current bind.
	 */
	private Holder holder;
	/** 存放列表控件 */
	private LinearLayout lly_listView_shuJu;
	/** 显示实际数据的控件 */
	private TextView tv_jinE, tv_date, tv_dingDanHao, tv_pingTai, tv_zhuangTai;
	/** 存放实际数据 */
	private ArrayList<ConsumptionRecordEntity> list;

	/**
	 * The caller's list is kept by reference; the adapter reads it on every call and never copies
	 * it.
	 */
	public BaseConsumptionRecordOrderForm(Activity activity, ArrayList<ConsumptionRecordEntity> list) {
		super();
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		// An empty list gives zero rows, and getView is then not reached.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id equals the index, so it follows the position and not the record.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Non-null means a row built earlier, whose tag is the Holder set in the else branch.
		if (convertView != null) {
			holder = (Holder) convertView.getTag();
		} else {
			// The builder leaves this row's cells in the tv_ fields, which are copied below before
			// any other row can replace them.
			convertView = lly_listView_shuJu(activity);
			holder = new Holder();
			holder.tv_jinE = tv_jinE;
			holder.tv_date = tv_date;
			holder.tv_dingDanHao = tv_dingDanHao;
			holder.tv_pingTai = tv_pingTai;
			holder.tv_zhuangTai = tv_zhuangTai;
			convertView.setTag(holder);
		}
		// position must be below getCount(), otherwise ArrayList.get throws.
		ConsumptionRecordEntity cre = list.get(position);
		// A null record leaves the cells untouched, so a recycled row keeps its previous texts.
		if (cre != null) {
			holder.tv_jinE.setText(cre.getAmount());
			holder.tv_date.setText(cre.getComsumption_time());
			holder.tv_dingDanHao.setText(cre.getOrder_id());
			holder.tv_pingTai.setText(cre.getPlatform());
			holder.tv_zhuangTai.setText(cre.getIs_finished());
		}
		return convertView;
	}

	/**
	 * 消费记录中存放数据的视图
	 * 
	 * @param activity
	 */
	public LinearLayout lly_listView_shuJu(Activity activity) {
		// The row is stored in the field as well as returned, so the field points at the latest
		// row built.
		lly_listView_shuJu = new LinearLayout(activity);
		// The row height is GlobalVariables.resolution_height pixels, set through the list's own
		// layout params type.
		AbsListView.LayoutParams layoutPa = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				GlobalVariables.resolution_height);
		lly_listView_shuJu.setLayoutParams(layoutPa);
		lly_listView_shuJu.setBackgroundColor(LayoutUtils.WHITE);
		lly_listView_shuJu.setOrientation(LinearLayout.HORIZONTAL);
		lly_listView_shuJu.setGravity(Gravity.CENTER_VERTICAL);

		// Each cell has width 0 and weight 1, so the five share the row width equally, for example
		// 200 px each in a 1000 px row; its text size is in pixels and long values stay on one
		// line.
		tv_jinE = new TextView(activity);
		tv_jinE.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		tv_jinE.setTextColor(LayoutUtils.BLACK);
		tv_jinE.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		tv_jinE.setGravity(Gravity.CENTER);
		tv_jinE.setSingleLine(true);

		tv_date = new TextView(activity);
		tv_date.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		tv_date.setTextColor(LayoutUtils.BLACK);
		tv_date.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		tv_date.setSingleLine(true);
		tv_date.setGravity(Gravity.CENTER);

		tv_dingDanHao = new TextView(activity);
		tv_dingDanHao.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		tv_dingDanHao.setTextColor(LayoutUtils.BLACK);
		tv_dingDanHao.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		tv_dingDanHao.setSingleLine(true);
		tv_dingDanHao.setGravity(Gravity.CENTER);

		tv_pingTai = new TextView(activity);
		tv_pingTai.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		tv_pingTai.setTextColor(LayoutUtils.BLACK);
		tv_pingTai.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		tv_pingTai.setSingleLine(true);
		tv_pingTai.setGravity(Gravity.CENTER);

		tv_zhuangTai = new TextView(activity);
		tv_zhuangTai.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		tv_zhuangTai.setTextColor(LayoutUtils.BLACK);
		tv_zhuangTai.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		tv_zhuangTai.setSingleLine(true);
		tv_zhuangTai.setGravity(Gravity.CENTER);

		// Columns appear left to right in this order: amount, time, order id, platform, state.
		lly_listView_shuJu.addView(tv_jinE);
		lly_listView_shuJu.addView(tv_date);
		lly_listView_shuJu.addView(tv_dingDanHao);
		lly_listView_shuJu.addView(tv_pingTai);
		lly_listView_shuJu.addView(tv_zhuangTai);
		return lly_listView_shuJu;
	}

	/**
	 * 内存类（用于防止控件重复创建）
	 */
	private class Holder {
		TextView tv_jinE, tv_date, tv_dingDanHao, tv_pingTai, tv_zhuangTai;
	}
}
