/*
 * Hosts one SDK screen chosen by intent extras. onCreate reads the display size and sets up a
 * translucent, untitled, full-screen window. When the network is unavailable it shows a toast and
 * sets no content. Otherwise it reads "screen_orientation" to lock landscape or portrait, then
 * dispatches on "function_code" to a helper that assigns root, which becomes the content view.
 * getButtonStyle is a static helper that other views use for rounded button backgrounds.
 */
package com.seldenix.activity.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.seldenix.activity.view.floatview.HelpLayout;
import com.seldenix.activity.view.login.BindRemindLayout;
import com.seldenix.activity.view.login.InadditionLoginLayout;
import com.seldenix.common.IDispatcherCallback;
import com.seldenix.matrix.Matrix;
import com.seldenix.model.AppGlobalData;
import com.seldenix.tool.GlobalVariables;
import com.seldenix.utils.Utils;

/**
 * 容器
 */
@SuppressLint({ "NewApi", "ShowToast" })
public class ContainerActivity extends Activity {

    // Kept so gotoPay can pass the launching intent on to Recharge.
    private Intent mIntent = null;
    // Stays null when the function code matches no branch, in which case no content view is set.
    private LinearLayout root;
    private int mScreenWidth;
    private int mScreenHeight;
    private IDispatcherCallback dispatcherCallback;
    
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	WindowManager wm = (WindowManager) this
		.getSystemService(Context.WINDOW_SERVICE);
	DisplayMetrics outMetrics = new DisplayMetrics();
	wm.getDefaultDisplay().getMetrics(outMetrics);
	mScreenWidth = outMetrics.widthPixels;
	mScreenHeight = outMetrics.heightPixels;
	setTheme(android.R.style.Theme_Translucent);
	// requestWindowFeature must run before any setContentView call, or Android throws an
	// AndroidRuntimeException.
	requestWindowFeature(Window.FEATURE_NO_TITLE);

	// 隐藏状态栏
	getWindow()
		.setFlags(
			WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);

	if (!Utils.isNetAvailable(ContainerActivity.this)) {
	    Toast.makeText(ContainerActivity.this, "您的网络不行哦", 1000)
		    .show();
	} else {
	    mIntent = getIntent();

	    // The default of -1 matches no branch below.
	    int funCode = mIntent.getIntExtra("function_code",
		    -1);

	    boolean isLandScape = mIntent.getBooleanExtra(
		    "screen_orientation", false);

	    if (isLandScape) {
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	    } else {
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    }

	    // Codes 101, 201, 202 and 203 open login, payment, account center, and a HelpLayout built
	    // from the "request_url" extra.
	    if (funCode == 101) {
		initLoginLayout();
	    } else if (funCode == 201) {
		gotoPay();
	    } else if (funCode == 202) {
		gotoAccountCenter();
	    } else if (funCode == 203) {
		String requestUrl = mIntent.getStringExtra("request_url");
		root = new HelpLayout(this, requestUrl);
	    }

	    if (root != null) {
		setContentView(root);
	    }
	}
    }

    @Override
    public void setContentView(View view) {
	super.setContentView(view);
    }

    // 圆角按钮背景
    public static Drawable getButtonStyle(int color) {
	// The stroke uses the fill colour, so the 1px border blends in. The eight radii are x,y pairs
	// for the four corners, giving 10px rounding on each.
	int strokeWidth = 1; // 边框宽度
	float roundRadius[] = { 10, 10, 10, 10, 10, 10, 10, 10, }; // 8位圆角半径

	int strokeColor = color;// 边框颜色
	int fillColor = color;// 内部填充颜色

	GradientDrawable gradientDrawable = new GradientDrawable();// 创建drawable
	gradientDrawable.setColor(fillColor);
	gradientDrawable.setCornerRadii(roundRadius);
	gradientDrawable.setStroke(strokeWidth, strokeColor);

	return gradientDrawable;
    }

    private void initLoginLayout() {
	root = new InadditionLoginLayout(this);
    }

    private void gotoAccountCenter() {
	// Guests with a non-null QQ_openId, and all non-guests, get AccountInformation. Guests without
	// one get BindRemindLayout.
	if (AppGlobalData.getInstance().isGuestLogin()) {
	    if (GlobalVariables.QQ_openId != null) {
		root = new AccountInformation(this);
		setTheme(android.R.style.Theme_Translucent);
	    } else {
		root = new BindRemindLayout(this);
	    }
	} else {
	    root = new AccountInformation(this);
	    setTheme(android.R.style.Theme_Translucent);
	}
    }

    private void gotoPay() {
	root = new Recharge(this, mIntent);
	root.setBackgroundColor(Color.TRANSPARENT);
	Matrix.setContainerActivity(this);
	setTheme(android.R.style.Theme_Translucent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	return super.onKeyDown(keyCode, event);
    }

    public void startInActivity() {
    }

    public void startOutActivity(Intent intent, Activity outActivity) {
    }
}
