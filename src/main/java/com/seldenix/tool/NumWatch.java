package com.seldenix.tool;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框只保留数字（GlobalVariables.DIGITSNUM）
 */
public class NumWatch implements TextWatcher {
	private final EditText editText;

	public NumWatch(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		StringBuilder kept = new StringBuilder();
		for (char c : text.toCharArray()) {
			if (GlobalVariables.DIGITSNUM.indexOf(c) >= 0) {
				kept.append(c);
			}
		}
		if (kept.length() != text.length()) {
			editText.setText(kept);
			editText.setSelection(kept.length());
		}
	}
}
