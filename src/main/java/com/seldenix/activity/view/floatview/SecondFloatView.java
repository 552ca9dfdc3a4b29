/*
 * A transparent view whose constructor only rewrites the shared window params to cover the screen
 * from the top-left corner. It keeps no reference to the params or the window manager.
 */
package com.seldenix.activity.view.floatview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * 弹出栏打开时盖在游戏上的透明层；点它关闭弹出栏（FloatManager 设置点击）。
 * 共用的 windowParams 被设为铺满屏幕，悬浮球每次更新时会写回自己的位置和大小。
 */
@SuppressLint("ViewConstructor")
public class SecondFloatView extends View {

	public SecondFloatView(Activity activity, WindowManager.LayoutParams windowParams,
			WindowManager windowManager) {
		super(activity);
		setBackgroundColor(Color.TRANSPARENT);
		windowParams.gravity = Gravity.LEFT | Gravity.TOP;
		windowParams.x = 0;
		windowParams.y = 0;
		windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
	}
}
