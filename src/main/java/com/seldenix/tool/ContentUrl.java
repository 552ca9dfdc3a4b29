/*
 * Derives layout sizes from the current screen: displayWidth and displayHeight query the default
 * display on every call, and each sizing method picks its ratio by whether width exceeds height,
 * so a square screen takes the portrait branch. It also builds a white button background with a
 * one-pixel gray border and wraps Toast.
 */
package com.seldenix.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Display;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.seldenix.utils.LayoutUtils;

/**
 * 类说明
 * 布局尺寸工具类
 */
public class ContentUrl {
	// 布局参数常量
	public static final int wrap_content = LinearLayout.LayoutParams.WRAP_CONTENT;
	public static final int match_parent = LinearLayout.LayoutParams.MATCH_PARENT;

	public static Drawable getButtonBackgroun() {
		GradientDrawable drawblebackground = new GradientDrawable();
		drawblebackground.setShape(GradientDrawable.RECTANGLE);
		drawblebackground.setStroke(1, LayoutUtils.GRAY);
		drawblebackground.setColor(LayoutUtils.WHITE);
		return drawblebackground;
	}
	
	/**
	 * Landscape takes half the width and portrait 14% of the width, rounded by adding 0.5 before
	 * truncation: 1920x1080 gives 960, 1080x1920 gives 151.
	 */
	public static int layout_width(Activity activity){
		
		int layoutwidth;
		
		if(displayWidth(activity)>displayHeight(activity)){
			layoutwidth=(int)(displayWidth(activity)*0.5f+0.5f);	
		}else{
			layoutwidth=(int)(displayWidth(activity)*0.14f+0.5f);	
		}
		
		return layoutwidth;
	}
	
	/**
	 * Landscape uses half of the width, not the height; portrait uses 14% of the height, e.g.
	 * 1080x1920 gives 268.8 + 0.5, truncated to 269.
	 */
	public static int layout_height(Activity activity){
		
		int layoutheight;
		
		if(displayWidth(activity)>displayHeight(activity)){
			layoutheight=(int)(displayWidth(activity)*0.5f+0.5f);	
		}else{
			layoutheight=(int)(displayHeight(activity)*0.14f+0.5f);	
		}
		
		return layoutheight;
	}
	
	/**
	 * height is in thousandths of a base: 60% of screen height in landscape, 45% of width in
	 * portrait; e.g. 1920x1080 with height 50 gives 648.5 × 0.05 = 32.425, truncated to 32.
	 */
	public static int control_gap_height(Activity activity,int height){
		float value = (float) (height*0.001);
		int control_gap_height = 0;
		
		if (displayWidth(activity) > displayHeight(activity)) {
			control_gap_height = (int) ((displayHeight(activity) * 0.6f + 0.5f) * value);
		} else {
			control_gap_height = (int) ((displayWidth(activity) * 0.45f + 0.5f) * value);
		}

		return control_gap_height;
	}
	
	/**
	 * Same scheme with a base of 60% of width in landscape and 65% of height in portrait;
	 * 1080x1920 with width 100 gives 1248.5 × 0.1 = 124.85, truncated to 124.
	 */
	public static int control_gap_width(Activity activity,int width){
		float value = (float) (width*0.001);
		int control_gap_width = 0;
		
		if (displayWidth(activity) > displayHeight(activity)) {
			control_gap_width = (int) ((displayWidth(activity) * 0.6f + 0.5f) * value);
		} else {
			control_gap_width = (int) ((displayHeight(activity) * 0.65f + 0.5f) * value);
		}

		return control_gap_width;
	}
	
	public static int displayWidth(Activity activity) {
		WindowManager windowManager = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		@SuppressWarnings("deprecation")
		int w_screen = display.getWidth();
		return w_screen;
	}
	
	public static int displayHeight(Activity activity) {
		WindowManager windowManager = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		@SuppressWarnings("deprecation")
		int h_screen = display.getHeight();
		return h_screen;
	}
	
	public static void showToast(String msg,int duration,Activity activity){
		Toast.makeText(activity, msg, duration).show();
	}
}
