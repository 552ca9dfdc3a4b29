/*
 * A plain EditText with only a Context constructor, so it is built in code.
 */
package com.seldenix.tool;

import android.content.Context;
import android.widget.EditText;

/**
 * SDK 页面里的输入框
 */
public class EditTextLayout extends EditText {
	public EditTextLayout(Context context) {
		super(context);
	}
}
