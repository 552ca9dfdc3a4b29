/*
 * Shows each points record as a single text line inside a list, one TextView per row. The row view
 * is built by lly_listView_item, which also leaves it in tv_time; getView copies it into a Holder
 * kept as the view's tag, so a recycled view is refilled through its tag.
 */
package com.seldenix.activity.view.base;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seldenix.event.IntegralQueryEntity;
import com.seldenix.model.AppGlobalData;
import com.seldenix.tool.GlobalVariables;
import com.seldenix.utils.LayoutUtils;

import java.util.ArrayList;

public class BaseIntegralQuery extends BaseAdapter {
	private Activity activity;
	private ArrayList<IntegralQueryEntity> list_eneity;
	private Holder holder;
	/**
	 * Points at the last TextView that lly_listView_item built, and is read by getView just after
	 * that call.
	 */
	private TextView tv_time;

	public BaseIntegralQuery(Activity activity, ArrayList<IntegralQueryEntity> list) {
		super();
		this.activity = activity;
		this.list_eneity = list;
	}

	@Override
	public int getCount() {
		// Zero records give an empty list.
		return list_eneity.size();
	}

	@Override
	public Object getItem(int position) {
		return list_eneity.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view returns the Holder attached when it was first built.
		if (convertView != null) {
			holder = (Holder) convertView.getTag();
		} else {
			convertView = lly_listView_item(activity);
			holder = new Holder();
			holder.tv_time = tv_time;
			convertView.setTag(holder);
		}
		IntegralQueryEntity entity = list_eneity.get(position);
		if (entity != null) {
			// The sentence is built from the record's time and balance; getBalance() fills both
			// the GB amount and the points, so a balance of 5 reads as 5 in both places.
			holder.tv_time.setText("您在 " + entity.getTime() + "日充值了 " + entity.getBalance() + "GB ，可获得"
					+ entity.getBalance() + "积分。");
		}
		return convertView;
	}

	private class Holder {
		TextView tv_time;
	}

	/**
	 * 列表项目
	 */
	@SuppressWarnings("deprecation")
	private TextView lly_listView_item(Activity activity) {
		// The TextView is itself the whole row, with height GlobalVariables.resolution_height in
		// pixels.
		tv_time = new TextView(activity);
		AbsListView.LayoutParams layoutPa = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				GlobalVariables.resolution_height);
		tv_time.setLayoutParams(layoutPa);
		tv_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		// The 20 px side padding keeps the text off the row edges; the text is vertically centered
		// in the fixed height.
		tv_time.setPadding(20, 0, 20, 0);
		tv_time.setTextColor(LayoutUtils.BLACK);
		tv_time.setGravity(Gravity.CENTER_VERTICAL);
		return tv_time;
	}
}
