/*
 * Lazily created singleton holding the floating-ball size, plus helpers for a rounded background,
 * a px-to-dip conversion and the web-page intent.
 */
package com.seldenix.activity.view.floatview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;

import com.seldenix.utils.Utils;

/**
 * 悬浮球用到的尺寸、圆角背景和网页 intent
 */
public class Global {
	private static Global instance;
	private int y;

	public static synchronized Global getInstance() {
		if (instance == null) {
			instance = new Global();
		}
		return instance;
	}

	/**
	 * 按屏幕量出尺寸：getY() 为悬浮球和弹出栏的高度，屏幕短边的八分之一
	 */
	public Global setDevSize(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Using the short edge keeps the size the same in portrait and landscape, e.g. min(1080,
		// 1920) / 8 = 135 px; getY() returns 0 until this has run.
		y = Math.min(dm.widthPixels, dm.heightPixels) / 8;
		return this;
	}

	public int getY() {
		return y;
	}

	public Drawable getButtonStyleRadius(int color, int radius) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		drawable.setCornerRadius(radius);
		return drawable;
	}

	public int px2dip(Context context, float pxValue) {
		return Utils.px2dip(context, pxValue);
	}

	/**
	 * 打开网页（function_code 203）的 intent
	 */
	public static Intent getWebIntent(boolean isLand, String url) {
		// The page is described only by extras on the action HELP_INTENT: function code 203, the
		// orientation flag and the url.
		Intent intent = new Intent("HELP_INTENT");
		intent.putExtra("function_code", 203);
		intent.putExtra("screen_orientation", isLand);
		intent.putExtra("request_url", url);
		return intent;
	}
}
