/*
 * Loads every requested URL in the same WebView and returns true, so no other app handles the
 * link.
 */
package com.seldenix.tool;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面内的跳转留在同一个 WebView 中打开
 */
public class MyWebViewClient extends WebViewClient {
	@SuppressWarnings("deprecation")
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
