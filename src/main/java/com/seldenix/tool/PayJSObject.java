/*
 * Gives WebView JavaScript one method that reports a payment page's result. Status 0 means
 * success: it shows a toast, notifies the pay listener, closes the page and records the pay
 * statistic. Any other status closes the page and runs Matrix again with the activity's intent.
 */
package com.seldenix.tool;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.seldenix.activity.view.ContainerActivity;
import com.seldenix.matrix.Matrix;
import com.seldenix.model.AppGlobalData;
import com.seldenix.utils.PlatformUtils;

public class PayJSObject {
	
	private Context context;
	private Intent mIntent = null;
	/**
	 * 充值成功
	 */
	public static final String PAY_SUCCESS = "1";
	/**
	 * 充值失败
	 */
	public static final String PAY_FAILE = "2";
	
	public PayJSObject(Context context) { 
		this.context = context; 
	} 	
	
	@JavascriptInterface
	public String JsCallAndroid(String str) { 
		ContainerActivity activity = (ContainerActivity)context;
		
		// The context given to the constructor must be a ContainerActivity or the cast above
		// fails. A non-numeric str makes parseInt throw.
		int states=Integer.parseInt(str);
		if(states==0){
			Toast.makeText(activity, "充值成功", 1000).show();
			// 充值成功的监听
			AppGlobalData.getInstance()
				.executePayListenere(0, "OK");
			// 界面关闭
			activity.finish();
			//充值完成后统计
			PlatformUtils.reyunPayStatEnd();
			}else{
				activity.finish();  // 关闭支付界面
				mIntent = activity.getIntent();
				Matrix.execute(activity, mIntent, null);
			}
		
			return "JS call Andorid"; 
	} 
}
