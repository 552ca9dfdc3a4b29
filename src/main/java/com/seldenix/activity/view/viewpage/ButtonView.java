/*
 * A single static builder for the full-width action button placed under a page's rows.
 */
package com.seldenix.activity.view.viewpage;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.seldenix.activity.view.ContainerActivity;
import com.seldenix.model.AppGlobalData;
import com.seldenix.tool.GlobalVariables;
import com.seldenix.utils.LayoutUtils;

/**
 * 页面底部的按钮
 */
public class ButtonView {

	/**
	 * 占满宽度的圆角按钮，点击执行 listener
	 */
	public static Button setButtonShort(Activity activity, View.OnClickListener listener,
			String text, int color) {
		Button button = new Button(activity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, GlobalVariables.resolution_height);
		// The margins are raw pixels: 40 at each side and 20 above separate the button from the
		// row over it.
		params.setMargins(40, 20, 40, 0);
		button.setLayoutParams(params);
		button.setText(text);
		button.setTextColor(LayoutUtils.WHITE);
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize(activity));
		// The background comes from ContainerActivity.getButtonStyle with the given colour, while
		// the text stays white.
		button.setBackground(ContainerActivity.getButtonStyle(color));
		button.setOnClickListener(listener);
		return button;
	}
}
