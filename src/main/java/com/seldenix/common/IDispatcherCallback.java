package com.seldenix.common;

import android.app.Activity;

/**
 * Matrix.execute 的回调，data 为 JSON 文本
 */
public interface IDispatcherCallback {
    public void onFinished(Activity activity, String data);
}
