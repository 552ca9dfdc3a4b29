/*
 * Hosts a web page under an action bar with an empty title, whose action finishes the activity
 * instead of going back to another view. The constructor creates the WebView and gives it
 * JavaScript, a UTF-8 default text encoding and the SDK's own web and chrome clients. It then
 * loads the url at once.
 */
package com.seldenix.activity.view.floatview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.seldenix.activity.view.viewpage.ActionBarView;
import com.seldenix.tool.MyWebChromeClient;
import com.seldenix.tool.MyWebViewClient;
import com.seldenix.utils.LayoutUtils;

/**
 * 福利中心、动态等网页：标题栏（关闭结束页面）下是加载 url 的 WebView
 */
@SuppressLint({ "ViewConstructor", "SetJavaScriptEnabled" })
public class HelpLayout extends LinearLayout {
	private final WebView webView;

	public HelpLayout(final Activity activity, String url) {
		super(activity);
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(LayoutUtils.WHITE);
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		addView(ActionBarView.setActionBar(activity, new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		}, "", ActionBarView.SUBFUNCTION));
		addView(ActionBarView.setLine(activity));

		webView = new WebView(activity);
		// MATCH_PARENT height in the vertical layout lets the WebView take the space below the bar
		// and line.
		webView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.setWebViewClient(new MyWebViewClient());
		webView.setWebChromeClient(new MyWebChromeClient());
		webView.loadUrl(url);
		addView(webView);
	}
}
