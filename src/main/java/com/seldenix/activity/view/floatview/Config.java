/*
 * Holds string constants that name a preference file and its keys for the floating X, Y,
 * display-on-home and is-right values.
 */
package com.seldenix.activity.view.floatview;

public class Config {
	public static final String PERFERENCE_NAME = "sdk_prefer_floating";
	public static final String PREF_KEY_FLOAT_X = "sdk_float_x";
	public static final String PREF_KEY_FLOAT_Y = "sdk_float_y";
	public static final String PREF_KEY_DISPLAY_ON_HOME = "sdk_display_on_home";
	public static final String PREF_KEY_IS_RIGHT = "sdk_is_right";
}
