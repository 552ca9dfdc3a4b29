/*
 * After each edit, deletes from the EditText every match of a regex; the one-argument constructor
 * uses GlobalVariables.user_regular as that removal pattern, while subclasses such as NumWatch
 * pass their own.
 */
package com.seldenix.tool;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框只保留 GlobalVariables.user_regular 允许的字符（字母、数字、_ . @）
 */
public class SearchWather implements TextWatcher {
	private final EditText editText;
	private final String removed;

	public SearchWather(EditText editText) {
		this(editText, GlobalVariables.user_regular);
	}

	/** removed: 要去掉的字符的正则 */
	protected SearchWather(EditText editText, String removed) {
		this.editText = editText;
		this.removed = removed;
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
		String kept = text.replaceAll(removed, "");
		// setText fires this watcher again; that second pass finds nothing to remove, so this
		// check ends the loop, and the caret is moved to the end.
		if (!kept.equals(text)) {
			editText.setText(kept);
			editText.setSelection(kept.length());
		}
	}
}
