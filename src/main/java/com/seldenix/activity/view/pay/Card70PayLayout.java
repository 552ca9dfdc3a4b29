/*
 * Builds a full-screen vertical payment screen with a title bar, a divider and a WebView that
 * loads the given URL. The WebView has JavaScript enabled and exposes a PayJSObject to page
 * scripts under the name "js". The title bar's close action asks for confirmation. Confirming
 * replaces the hosting activity's content with a new Recharge layout built from that activity's
 * intent, so the context passed in must be a ContainerActivity.
 */
package com.seldenix.activity.view.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.seldenix.activity.view.BasePage;
import com.seldenix.activity.view.ContainerActivity;
import com.seldenix.activity.view.Recharge;
import com.seldenix.activity.view.viewpage.ActionBarView;
import com.seldenix.matrix.Matrix;
import com.seldenix.tool.MyWebChromeClient;
import com.seldenix.tool.MyWebViewClient;
import com.seldenix.tool.PayJSObject;
import com.seldenix.utils.LayoutUtils;

/**
 * 以网页方式展示支付页面
 *
 */
public class Card70PayLayout extends LinearLayout {
	public static final int WRAPCONTENT=LinearLayout.LayoutParams.WRAP_CONTENT;
	public static final int MATCHPARENT=LinearLayout.LayoutParams.MATCH_PARENT;


	  private MyWebViewClient WVClient;
	  private WebSettings webSettings;
	  private MyWebChromeClient chromeClient;
	  private PayJSObject jsobject;
	  
	  /**
	   * Static, so it is shared by every instance of this layout; each constructor call overwrites
	   * it with the newly created WebView.
	   */
	  private static WebView webView=null;

	/**
	 * context is cast to Activity here and to ContainerActivity when the dialog is confirmed; any
	 * other context type fails with a ClassCastException.
	 */
	public Card70PayLayout(final Context context,String Url) {
		super(context);
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(MATCHPARENT,
				MATCHPARENT);
		this.setLayoutParams(ll);//设置布局方式
		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(LayoutUtils.BEIJING);

		//继承android view的基本监听事件，该方法为返回上一层布局
		View.OnClickListener closeRootClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(context);

				builder.setMessage("确定放弃付款?");

				// The neutral button only dismisses the dialog, leaving the web page and its state
				// untouched.
				builder.setNeutralButton("取消", new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

				builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Rebuilds the recharge screen from the intent the activity was started
						// with and registers the activity with Matrix before swapping the content
						// view, so this payment layout is dropped from the screen.
						ContainerActivity activity = (ContainerActivity) context;
						mIntent = activity.getIntent();
						LinearLayout rootLayout = new Recharge(activity,mIntent);
						Matrix.setContainerActivity(activity);
						//设置layout到父节点（游戏Activity）
						activity.setContentView(rootLayout);
					}
				});
				builder.create().show();
			
			}
		};
		
		addView(BasePage.logo_title_login_init((Activity)context,"支付",closeRootClick,false));
		addView(ActionBarView.setLine(context));
		webView = new WebView(context);
		// Configured before being added, so the first load already runs with the settings and the
		// JS bridge in place.
		setCardH5PayView((Activity) context, webView, Url);
		this.addView(webView);
		
		
		
	}
	
	

	@SuppressLint("SetJavaScriptEnabled")
	public void setCardH5PayView(Activity context,WebView mWebView,String url) {
		WVClient = new MyWebViewClient();
		chromeClient = new MyWebChromeClient();
		jsobject = new PayJSObject(context);
		webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true); // 设置能够和JS交互
		webSettings.setBuiltInZoomControls(false); // 禁用内置缩放控件
		webSettings.setLoadWithOverviewMode(true); // 以概览模式加载页面
		webSettings.setDefaultTextEncodingName("utf-8"); // 设置编码格式
		webSettings.setUseWideViewPort(true); // 支持viewport
		webSettings.setDomStorageEnabled(true); // 启用DOM存储
		webSettings.setSupportMultipleWindows(true); // 支持多窗口
		webSettings.setUserAgentString("User-Agent:Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10_6_8; en-us) AppleWebKit/534.50 (KHTML, like Gecko) Version/5.1 Safari/534.50");

		// Cookie acceptance is set on the process-wide CookieManager, so it affects every WebView
		// in the app, not only this one.
		CookieManager.getInstance().setAcceptCookie(true);
		mWebView.setWebViewClient(WVClient);
		// 设置能够和JS交互（前一个参数为实现的JS方法所在对象，后一个参数为JS中访问该对象的名称）
		mWebView.addJavascriptInterface(jsobject, "js");
		
		// loadUrl returns at once; the page loads asynchronously and its navigation events go to
		// WVClient.
		mWebView.loadUrl(url);

	}

	//保存传入的intent信息
	private Intent mIntent = null;
}
