/*
 * Lists notice titles, one row per record, each a LinearLayout that holds a single TextView.
 * lly_listView_shuJu builds the row and leaves its title cell in tv_title, which getView copies
 * into a Holder set as the row's tag. Recycled rows are refilled through that tag, and only the
 * title text changes per record.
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
import com.seldenix.model.MessageCenterAfficheEntity;
import com.seldenix.tool.GlobalVariables;
import com.seldenix.utils.LayoutUtils;

import java.util.ArrayList;

public class BaseMessageCenterAffiche extends BaseAdapter {
	private Activity activity;
	private Holder holder;
	private ArrayList<MessageCenterAfficheEntity> list_entity;
	private LinearLayout lly;
	/**
	 * These fields hold the most recently built row and its title; getView reads tv_title straight
	 * after the builder runs.
	 */
	private TextView tv_title;

	public BaseMessageCenterAffiche(Activity activity, ArrayList<MessageCenterAfficheEntity> list) {
		super();
		this.activity = activity;
		this.list_entity = list;
	}

	@Override
	public int getCount() {
		// The row count is the current list size; the list is the caller's object, not a copy.
		return list_entity.size();
	}

	@Override
	public Object getItem(int position) {
		return list_entity.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView != null) {
			// A recycled row carries the Holder attached in the else branch.
			holder = (Holder) convertView.getTag();
		} else {
			// The Holder must take tv_title here, before another row is built and replaces the
			// field.
			convertView = lly_listView_shuJu(activity);
			holder = new Holder();
			holder.tv_title = tv_title;
			convertView.setTag(holder);
		}
		MessageCenterAfficheEntity entity = list_entity.get(position);
		// A null record leaves the title as it was, which on a recycled row is the previous title.
		if (entity != null) {
			holder.tv_title.setText(entity.getTitle());
		}
		return convertView;
	}

	private class Holder {
		TextView tv_title;
	}

	@SuppressWarnings("deprecation")
	private LinearLayout lly_listView_shuJu(Activity activity) {
		// The row takes the full list width and GlobalVariables.resolution_height pixels of
		// height.
		lly = new LinearLayout(activity);
		AbsListView.LayoutParams layoutPa = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				GlobalVariables.resolution_height);
		lly.setLayoutParams(layoutPa);
		// Padding is 10 px at top and bottom and 20 px on the right, with none on the left; the
		// title adds its own 20 px left padding.
		lly.setPadding(0, 10, 20, 10);
		lly.setGravity(Gravity.CENTER);
		tv_title = new TextView(activity);
		// The title fills the row width and wraps its content height, and the row's CENTER gravity
		// centers it vertically.
		tv_title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		tv_title.setPadding(20, 5, 15, 0);
		tv_title.setGravity(Gravity.CENTER_VERTICAL);
		tv_title.setTextColor(LayoutUtils.BLACK);
		lly.addView(tv_title);
		return lly;
	}
}
