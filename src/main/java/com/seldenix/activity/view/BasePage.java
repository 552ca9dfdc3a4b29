/*
 * Static builders for the rows that the SDK's pages stack in vertical LinearLayouts: a divider, a
 * spacer, a menu row, two kinds of title bar, a list that fills the leftover height and a loading
 * footer. Both title bars come from the private titleBar builder, which puts the left cell, the
 * title and the right cell at child indexes 0, 1 and 2. The public title methods reach those cells
 * by index to attach click actions or swap in a logo. Row heights come from
 * GlobalVariables.resolution_height.
 */
package com.seldenix.activity.view;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seldenix.model.AppGlobalData;
import com.seldenix.tool.BitmapAssets;
import com.seldenix.tool.GlobalVariables;
import com.seldenix.utils.LayoutUtils;
import com.seldenix.utils.PlatformUtils;

/**
 * 各页面共用的行：分割线、空行、菜单行、标题栏、列表和“加载中”
 */
public class BasePage {

	/**
	 * 高 h 像素的分割线
	 */
	public static View tv_xian(Activity activity, int h) {
		// The height is in raw pixels, e.g. 2 for the dividers between page sections.
		View view = new View(activity);
		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h));
		view.setBackgroundColor(LayoutUtils.GRAY);
		return view;
	}

	/**
	 * 空行
	 */
	public static LinearLayout lly_kongHang(Activity activity) {
		// One third of the standard row height, on the background colour, used as a gap between
		// groups of rows.
		LinearLayout lly = new LinearLayout(activity);
		lly.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				GlobalVariables.resolution_height / 3));
		lly.setBackgroundColor(LayoutUtils.BEIJING);
		return lly;
	}

	/**
	 * 菜单行：图标、文字和右边的箭头，点击执行 listener
	 */
	public static LinearLayout main_icon(Activity activity, String asset, String text,
			View.OnClickListener listener) {
		LinearLayout lly = new LinearLayout(activity);
		lly.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				GlobalVariables.resolution_height));
		lly.setPadding(GlobalVariables.LeftSpacing, 0, GlobalVariables.RightSpacing, 0);
		lly.setOrientation(LinearLayout.HORIZONTAL);
		lly.setGravity(Gravity.CENTER_VERTICAL);
		lly.setBackgroundColor(LayoutUtils.WHITE);

		ImageView icon = new ImageView(activity);
		icon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		icon.setImageBitmap(BitmapAssets.getBitmapAssBitmap(activity, asset));

		TextView tv = new TextView(activity);
		// Width 0 with weight 1 gives the text all the space the two icons leave, which pushes the
		// arrow to the right edge.
		tv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		tv.setText(text);
		tv.setPadding(10, 0, 0, 0);
		tv.setTextColor(LayoutUtils.BLACK);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));

		ImageView more = new ImageView(activity);
		more.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		more.setImageBitmap(BitmapAssets.getBitmapAssBitmap(activity, "sdk_more.png"));

		lly.addView(icon);
		lly.addView(tv);
		lly.addView(more);
		lly.setOnClickListener(listener);
		return lly;
	}

	/**
	 * 记录页的标题栏：返回到用户中心，关闭结束页面
	 */
	public static LinearLayout main_title_init(final Activity activity, String title) {
		LinearLayout lly = titleBar(activity, title, false);
		// Child 0 is the left cell from titleBar; its back icon replaces the page with
		// AccountInformation in the same activity.
		lly.getChildAt(0).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				activity.setContentView(new AccountInformation(activity));
			}
		});
		// Child 2 is the right cell holding the close icon; it ends the whole activity rather than
		// going back.
		lly.getChildAt(2).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				activity.finish();
			}
		});
		return lly;
	}

	/**
	 * 支付页的标题栏：右边“放弃付款”执行 closeListener；flag 为 true 时左边显示平台 logo
	 */
	public static LinearLayout logo_title_login_init(Activity activity, String title,
			View.OnClickListener closeListener, boolean flag) {
		LinearLayout lly = titleBar(activity, title, true);
		// The logo reuses the ImageView inside the left cell, replacing the back icon image.
		ImageView logo = (ImageView) ((LinearLayout) lly.getChildAt(0)).getChildAt(0);
		if (flag && PlatformUtils.getLogo() != null) {
			logo.setImageBitmap(BitmapAssets.getBitmapAssBitmap(activity, PlatformUtils.getLogo()));
		} else {
			// Without the flag or a platform logo, the left cell shows nothing but keeps its
			// weight-1 width.
			logo.setVisibility(View.INVISIBLE);
		}
		// The right cell here holds the give-up text, so the caller's closeListener decides what
		// giving up the payment does.
		lly.getChildAt(2).setOnClickListener(closeListener);
		return lly;
	}

	/** 标题栏三格 1:8:1：左边图标、中间标题、右边关闭图标或“放弃付款” */
	private static LinearLayout titleBar(Activity activity, String title, boolean giveUpText) {
		LinearLayout lly = new LinearLayout(activity);
		lly.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				GlobalVariables.resolution_height));
		lly.setBackgroundColor(LayoutUtils.WHITE);
		lly.setOrientation(LinearLayout.HORIZONTAL);
		lly.setGravity(Gravity.CENTER_VERTICAL);

		LinearLayout left = new LinearLayout(activity);
		left.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		left.setGravity(Gravity.CENTER);
		ImageView back = new ImageView(activity);
		back.setImageBitmap(BitmapAssets.getBitmapAssBitmap(activity, "sdk_back.png"));
		left.addView(back);

		TextView tv = new TextView(activity);
		// All three cells have width 0, so the bar width is split by weight. Without the give-up
		// text it is 1:8:1, e.g. 100, 800 and 100 px of a 1000 px bar. With it, the right cell
		// gets weight 2 to give the longer text room.
		tv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 8));
		tv.setGravity(Gravity.CENTER);
		tv.setText(title);
		tv.setTextColor(LayoutUtils.LVSE);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));

		LinearLayout right = new LinearLayout(activity);
		right.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,
				giveUpText ? 2 : 1));
		right.setGravity(Gravity.CENTER);
		if (giveUpText) {
			TextView giveUp = new TextView(activity);
			giveUp.setText("放弃付款");
			giveUp.setTextColor(LayoutUtils.HONGSE);
			giveUp.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize2(activity));
			right.addView(giveUp);
		} else {
			ImageView close = new ImageView(activity);
			close.setImageBitmap(BitmapAssets.getBitmapAssBitmap(activity, "sdk_close.png"));
			right.addView(close);
		}

		// Children must stay in the order left, title, right, since the two public builders fetch
		// them by index 0 and 2.
		lly.addView(left);
		lly.addView(tv);
		lly.addView(right);
		return lly;
	}

	/**
	 * 记录页的列表，占满余下的高度
	 */
	public static ListView ListView_KongJian(ListView listView, Activity activity) {
		// The listView argument is overwritten and a new ListView is returned, so callers must
		// keep the return value, as in listView = ListView_KongJian(listView, activity).
		listView = new ListView(activity);
		// Height 0 with weight 1 in a vertical parent makes the list take whatever height the rows
		// above it leave.
		listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
		listView.setBackgroundColor(LayoutUtils.WHITE);
		listView.setCacheColorHint(0);
		return listView;
	}

	/**
	 * 列表底部的“加载中”
	 */
	public static LinearLayout jiaZaiZhong(Activity activity) {
		LinearLayout lly = new LinearLayout(activity);
		lly.setOrientation(LinearLayout.HORIZONTAL);
		lly.setGravity(Gravity.CENTER);
		lly.setPadding(0, 10, 0, 10);
		ProgressBar bar = new ProgressBar(activity);
		TextView tv = new TextView(activity);
		tv.setText("加载中...");
		tv.setTextColor(LayoutUtils.BLACK);
		tv.setPadding(10, 0, 0, 0);
		lly.addView(bar);
		lly.addView(tv);
		return lly;
	}
}
