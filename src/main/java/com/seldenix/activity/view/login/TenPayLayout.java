/*
 * Hosts a payment web page in a WebView under a title bar. Closing asks for confirmation;
 * confirming casts the context to ContainerActivity, builds a Recharge page from its intent,
 * registers the activity with Matrix and makes Recharge the content view. setTenPayView enables
 * JavaScript and zoom, exposes a PayJSObject to the page as "js", installs custom clients and
 * loads the given URL.
 */
package com.seldenix.activity.view.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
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

@SuppressLint("SetJavaScriptEnabled")
public class TenPayLayout extends LinearLayout {
	
	public static final int WRAPCONTENT = LayoutParams.WRAP_CONTENT;
	public static final int MATCHPARENT = LayoutParams.MATCH_PARENT;

	private MyWebViewClient WVClient;
	private MyWebChromeClient chromeClient;
	private PayJSObject jsobject;
	private WebSettings webSettings;
	
	/**
	 * Static, so it holds the WebView of the most recently built instance. setTenPayView
	 * configures this field but loads the URL into its webView argument; the constructor passes
	 * the same view as both.
	 */
	private static WebView tenPayView;
	private Intent mIntent = null;
	
	public TenPayLayout(final Context context, final String Url) {
		super(context);

		LinearLayout.LayoutParams params = new LayoutParams(MATCHPARENT, MATCHPARENT);
		this.setLayoutParams(params);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(LayoutUtils.BEIJING);
		
		OnClickListener closeRootClick = new OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage("确定放弃付款?");
				// Cancel only closes the dialog and leaves the payment page showing.
				builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The context must be a ContainerActivity, or this cast throws
						// ClassCastException.
						ContainerActivity activity = (ContainerActivity) context;
						
						mIntent = activity.getIntent();
						LinearLayout root = new Recharge(activity,mIntent);
						Matrix.setContainerActivity(activity);
						activity.setContentView(root);
					}
				});
				
				AlertDialog dialog = builder.create();
				dialog.show();
			}
		};
		// The context is cast to Activity here as well, so a plain Context fails at construction.
		addView(BasePage.logo_title_login_init((Activity)context,"财付通支付",closeRootClick,false));
		
		addView(ActionBarView.setLine(context));
		
		tenPayView = new WebView(context);
		setTenPayView((Activity)context, tenPayView, Url);
		addView(tenPayView);
	}
	
	
	public void setTenPayView(Activity activity, WebView webView, String Url) {
		WVClient = new MyWebViewClient();
		chromeClient = new MyWebChromeClient();
		jsobject = new PayJSObject(activity);
		
		webSettings = tenPayView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		// Turns off the WebView's offer to save passwords entered in page forms.
		webSettings.setSavePassword(false);
		webSettings.setDefaultTextEncodingName("utf-8");
		
		tenPayView.setWebViewClient(WVClient);
		tenPayView.setWebChromeClient(chromeClient);
		// Page scripts reach the PayJSObject methods under the name "js".
		tenPayView.addJavascriptInterface(jsobject, "js");

		webView.loadUrl(Url);
	}

}
