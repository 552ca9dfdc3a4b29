/*
 * Subclasses put their action in onNoDulicateClick, which onClick runs only for spaced-out clicks.
 */
package com.seldenix.activity.view.floatview;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击：离上一次点击不足 MIN_CLICK_DELAY 毫秒的点击被忽略
 */
public abstract class NoDuplicateClickListener implements View.OnClickListener {
	public static final int MIN_CLICK_DELAY = 500;
	/**
	 * Starting at -500 lets the first click through even when uptime is under 500 ms. Ignored
	 * clicks don't move lastClickTime, so clicks at 1000, 1300 and 1600 ms run the first and the
	 * third.
	 */
	private long lastClickTime = -MIN_CLICK_DELAY;

	@Override
	public void onClick(View v) {
		long now = SystemClock.uptimeMillis();
		if (now - lastClickTime >= MIN_CLICK_DELAY) {
			lastClickTime = now;
			onNoDulicateClick(v);
		}
	}

	public abstract void onNoDulicateClick(View v);
}
