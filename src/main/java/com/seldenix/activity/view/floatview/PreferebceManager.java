/*
 * Thin wrapper over one private SharedPreferences file that reads and writes the floating ball's
 * x, y and side.
 */
package com.seldenix.activity.view.floatview;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 悬浮球的位置和所在的一边，存在 Config.PERFERENCE_NAME 偏好里
 */
public class PreferebceManager {
	private final SharedPreferences preferences;

	public PreferebceManager(Context context) {
		preferences = context.getSharedPreferences(Config.PERFERENCE_NAME, Context.MODE_PRIVATE);
	}

	public int getFloatX() {
		return preferences.getInt(Config.PREF_KEY_FLOAT_X, 0);
	}

	public int getFloatY() {
		// The default -1 means no saved y; FloatView then places the ball a third of the way down
		// the screen.
		return preferences.getInt(Config.PREF_KEY_FLOAT_Y, -1);
	}

	/** 悬浮球是否在右边 */
	public boolean isDisplayRight() {
		return preferences.getBoolean(Config.PREF_KEY_IS_RIGHT, false);
	}

	public void setFloatPosition(int x, int y, boolean isRight) {
		// commit writes all three values together, synchronously.
		preferences.edit().putInt(Config.PREF_KEY_FLOAT_X, x).putInt(Config.PREF_KEY_FLOAT_Y, y)
				.putBoolean(Config.PREF_KEY_IS_RIGHT, isRight).commit();
	}
}
