package com.seldenix.tool;

import android.webkit.WebChromeClient;

/**
 * SDK 网页的 WebChromeClient，让页面的 JS 对话框和进度照常工作
 */
public class MyWebChromeClient extends WebChromeClient {
}
