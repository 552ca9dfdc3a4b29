/*
 * Passes SearchWather a character class that deletes every character not in
 * GlobalVariables.DIGITSNUM.
 */
package com.seldenix.tool;

import android.widget.EditText;

/**
 * 输入框只保留数字（GlobalVariables.DIGITSNUM）
 */
public class NumWatch extends SearchWather {
	public NumWatch(EditText editText) {
		super(editText, "[^" + GlobalVariables.DIGITSNUM + "]");
	}
}
