/*
 * Lists mail titles, each row pairing a title with a close icon that deletes that mail. Rows are
 * built once by lly_listView_shuJu and reused through a Holder tag. On every bind a fresh click
 * listener on the icon captures the current record. A tap shows a progress dialog and calls
 * NetHelper.mailDeleteNet; the response decides whether the record is removed from the list or the
 * server's message is shown.
 */
package com.seldenix.activity.view.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.seldenix.activity.view.MessageCenterMail;
import com.seldenix.model.AppGlobalData;
import com.seldenix.model.MessageCenterMailEntity;
import com.seldenix.net.NetHelper;
import com.seldenix.tool.BitmapAssets;
import com.seldenix.tool.GlobalVariables;
import com.seldenix.utils.LayoutUtils;
import com.seldenix.utils.SdkHttpListener;
import com.seldenix.utils.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

@SuppressLint("ShowToast")
public class BaseMessageCenterMail extends BaseAdapter {
	private Activity activity;
	private Holder holder;
	private ArrayList<MessageCenterMailEntity> list_entity;
	private LinearLayout lly;
	private TextView tv_title;
	/**
	 * Along with tv_title, this holds the latest row's widgets until getView copies them into the
	 * Holder.
	 */
	private ImageView imageView;

	public BaseMessageCenterMail(Activity activity, ArrayList<MessageCenterMailEntity> list) {
		super();
		this.activity = activity;
		this.list_entity = list;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView != null) {
			holder = (Holder) convertView.getTag();
		} else {
			// The builder overwrites tv_title and imageView, so both are copied into the Holder
			// immediately.
			convertView = lly_listView_shuJu(activity);
			holder = new Holder();
			holder.tv_title = tv_title;
			holder.imageView = imageView;
			convertView.setTag(holder);
		}
		// final so the listener can capture this row's record; a new listener is set on each bind
		// and replaces the one from the view's earlier use.
		final MessageCenterMailEntity entity = list_entity.get(position);
		if (entity != null) {
			holder.tv_title.setText(entity.getTitle());
		}
		// 删除按钮需绑定到当前行自身的图标
		holder.imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checked when the icon is tapped, so an empty list sends no request.
				if (list_entity != null && list_entity.size() != 0) {
					// Each delete has its own dialog, dismissed when its response arrives.
					final ProgressDialog dialog = new ProgressDialog(activity);
					dialog.setMessage("正在请求...");
					dialog.show();
					// Sends the delete for the id at this row's position with an empty final
					// argument; a response and a cancellation both close the dialog.
					NetHelper.mailDeleteNet(new SdkHttpListener() {
						@Override
						public void onResponse(String result) {
							dialog.dismiss();
							// An empty result only closes the dialog and leaves the list
							// unchanged.
							if (!Utils.isEmpty(result)) {
								try {
									JSONObject json = new JSONObject(result);
									// A "state" of "0" means success. The row's own mail is removed,
									// and the list shown by MessageCenterMail.base is refreshed.
									if (json.getString("state").equals("0")) {
										// remove(Object) takes out the captured record itself,
										// wherever it now sits in the list.
										list_entity.remove(entity);
										MessageCenterMail.base.notifyDataSetChanged();
									} else {
										// Any other state shows the server's msg text as a toast.
										Toast.makeText(activity, json.getString("msg"), 1000).show();
									}
								} catch (Exception e) {
									// Unparsable JSON or a missing state or msg key ends here and
									// is only printed, so the user sees just the closed dialog.
									e.printStackTrace();
								}
							}
						}

						@Override
						public void onCancelled() {
							// A cancelled request removes nothing.
							dialog.dismiss();
						}
					}, activity, list_entity.get(position).getId(), "");
				}
			}
		});
		return convertView;
	}

	private class Holder {
		TextView tv_title;
		ImageView imageView;
	}

	@SuppressWarnings("deprecation")
	private LinearLayout lly_listView_shuJu(Activity activity) {
		lly = new LinearLayout(activity);
		AbsListView.LayoutParams layoutPa = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				GlobalVariables.resolution_height);
		lly.setLayoutParams(layoutPa);
		lly.setPadding(20, 0, 20, 0);
		lly.setGravity(Gravity.CENTER_VERTICAL);
		tv_title = new TextView(activity);
		// After the row's 20 px side padding, title and icon split the rest by weights 5 and 1: a
		// 640 px row leaves 600 px, giving 500 for the title and 100 for the icon, both as tall as
		// the row.
		tv_title.setLayoutParams(
				new LinearLayout.LayoutParams(0, GlobalVariables.resolution_height, 5));
		tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		tv_title.setTextColor(LayoutUtils.BLACK);
		tv_title.setGravity(Gravity.CENTER_VERTICAL);
		imageView = new ImageView(activity);
		imageView.setLayoutParams(
				new LinearLayout.LayoutParams(0, GlobalVariables.resolution_height, 1));
		// The icon bitmap is fetched again for every new row built.
		imageView.setImageBitmap(BitmapAssets.getBitmapAssBitmap(activity, "sdk_close.png"));
		lly.addView(tv_title);
		lly.addView(imageView);
		return lly;
	}
}
