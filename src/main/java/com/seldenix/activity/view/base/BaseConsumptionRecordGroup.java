/*
 * Adapts a list of consumption records into list rows, each a horizontal strip of five equal-width
 * text cells for amount, time, order id, platform and finished state. getView builds a row through
 * lly_listView_shuJu only when the list offers no recycled view. That method leaves the new cells
 * in the adapter's tv_ fields, and getView copies them at once into a Holder stored as the row's
 * tag. A recycled row hands back its Holder, so cells are built once per row view and only their
 * texts change.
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
import java.util.List;

public class BaseConsumptionRecordGroup extends BaseAdapter {
	private Activity activity;
	@SuppressWarnings("unused")
	private Holder holder;
	/** 存放列表控件 */
	@SuppressWarnings("unused")
	private LinearLayout lly_listView_shuJu;
	/** 显示实际数据的控件 */
	private TextView tv_jinE, tv_date, tv_dingDanHao, tv_pingTai, tv_zhuangTai;
	/**
	 * The constructor replaces this empty list with the caller's list and reads that same object,
	 * so records the caller adds appear after notifyDataSetChanged.
	 */
	private List<ConsumptionRecordEntity> list = new ArrayList<ConsumptionRecordEntity>();

	public BaseConsumptionRecordGroup(Activity activity,
			List<ConsumptionRecordEntity> list) {
		super();
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The row count follows the list size at each call, so an empty list shows no rows.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the index, so it tracks the position, not the record, when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view already carries the Holder that the else branch set as its tag when it
		// was built.
		if (convertView != null) {
			holder = (Holder) convertView.getTag();
		} else {
			// Building the row also sets the five tv_ fields to its cells, so they must be copied
			// into the Holder right here, before another row is built and overwrites them.
			convertView = lly_listView_shuJu(activity);
			holder = new Holder();
			holder.tv_jinE = tv_jinE;
			holder.tv_date = tv_date;
			holder.tv_dingDanHao = tv_dingDanHao;
			holder.tv_pingTai = tv_pingTai;
			holder.tv_zhuangTai = tv_zhuangTai;
			convertView.setTag(holder);
		}
		// position must be below getCount(), otherwise List.get throws.
		ConsumptionRecordEntity consumptionRecordVO = list.get(position);
		// On a null record the cells keep the text they had, which for a recycled row is the
		// previous record's.
		if (consumptionRecordVO != null) {
			holder.tv_jinE.setText(consumptionRecordVO.getAmount());
			holder.tv_date.setText(consumptionRecordVO.getComsumption_time());
			holder.tv_dingDanHao.setText(consumptionRecordVO.getOrder_id());
			holder.tv_pingTai.setText(consumptionRecordVO.getPlatform());
			holder.tv_zhuangTai.setText(consumptionRecordVO.getIs_finished());
		}
		return convertView;
	}

	/**
	 * Keeps one row's five cells so that a recycled row can be refilled without searching its
	 * children.
	 */
	private class Holder {
		TextView tv_jinE, tv_date, tv_dingDanHao, tv_pingTai, tv_zhuangTai;
	}

	/**
	 * Returns a fresh row on each call and also leaves it in lly_listView_shuJu and its cells in
	 * the tv_ fields, so those fields always point at the most recently built row.
	 */
	public LinearLayout lly_listView_shuJu(Activity activity) {
		lly_listView_shuJu = new LinearLayout(activity);
		// AbsListView.LayoutParams is used because the row's parent is the list; the height is
		// GlobalVariables.resolution_height in pixels.
		AbsListView.LayoutParams layoutPa = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				GlobalVariables.resolution_height);
		lly_listView_shuJu.setLayoutParams(layoutPa);
		lly_listView_shuJu.setBackgroundColor(LayoutUtils.WHITE);
		lly_listView_shuJu.setOrientation(LinearLayout.HORIZONTAL);
		lly_listView_shuJu.setGravity(Gravity.CENTER_VERTICAL);
		// Width 0 with weight 1 on each of the five cells splits the row evenly, so a 1000 px row
		// gives 200 px per cell; the text size from AppGlobalData is applied in raw pixels.
		tv_jinE = new TextView(activity);
		tv_jinE.setLayoutParams(new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		tv_jinE.setTextColor(LayoutUtils.BLACK);
		tv_jinE.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData
				.getInstance().setTextSize(activity));
		tv_jinE.setGravity(Gravity.CENTER);
		tv_jinE.setSingleLine(true);
		tv_date = new TextView(activity);
		tv_date.setLayoutParams(new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		tv_date.setTextColor(LayoutUtils.BLACK);
		tv_date.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData
				.getInstance().setTextSize(activity));
		tv_date.setSingleLine(true);
		tv_date.setGravity(Gravity.CENTER);
		tv_dingDanHao = new TextView(activity);
		tv_dingDanHao.setLayoutParams(new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		tv_dingDanHao.setTextColor(LayoutUtils.BLACK);
		tv_dingDanHao.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData
				.getInstance().setTextSize(activity));
		tv_dingDanHao.setSingleLine(true);
		tv_dingDanHao.setGravity(Gravity.CENTER);
		tv_pingTai = new TextView(activity);
		tv_pingTai.setLayoutParams(new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		tv_pingTai.setTextColor(LayoutUtils.BLACK);
		tv_pingTai.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData
				.getInstance().setTextSize(activity));
		tv_pingTai.setSingleLine(true);
		tv_pingTai.setGravity(Gravity.CENTER);
		tv_zhuangTai = new TextView(activity);
		tv_zhuangTai.setLayoutParams(new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		tv_zhuangTai.setTextColor(LayoutUtils.BLACK);
		tv_zhuangTai.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData
				.getInstance().setTextSize(activity));
		tv_zhuangTai.setSingleLine(true);
		tv_zhuangTai.setGravity(Gravity.CENTER);

		// The order of addView sets the columns from left to right: amount, time, order id,
		// platform, state.
		lly_listView_shuJu.addView(tv_jinE);
		lly_listView_shuJu.addView(tv_date);
		lly_listView_shuJu.addView(tv_dingDanHao);
		lly_listView_shuJu.addView(tv_pingTai);
		lly_listView_shuJu.addView(tv_zhuangTai);
		return lly_listView_shuJu;
	}
}
