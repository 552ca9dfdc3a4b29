package com.seldenix.tool;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框只保留 GlobalVariables.user_regular 允许的字符（字母、数字、_ . @）
 */
public class SearchWather implements TextWatcher {
	private final EditText editText;

	public SearchWather(EditText editText) {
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
		String kept = text.replaceAll(GlobalVariables.user_regular, "");
		if (!kept.equals(text)) {
			editText.setText(kept);
			editText.setSelection(kept.length());
		}
	}
}
