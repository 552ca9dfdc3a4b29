/*
 * Builds the pop-out panel used when the ball is on the left, mirroring FloatLeft with its margins
 * swapped; its sizes derive from Y, the getY() value of Global.getInstance().setDevSize(activity).
 * The constructor adds only the user-center entry, wired to olListener2, which checks for a
 * logged-in user and hands the user-center intent to Matrix.execute; olListener only shows a
 * toast. The constructor does not add the other entries or the separator. The context must be an
 * Activity, because every builder casts it.
 */
package com.seldenix.activity.view.floatview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.seldenix.matrix.Matrix;
import com.seldenix.model.AppGlobalData;
import com.seldenix.model.LtUserInfo;
import com.seldenix.tool.BitmapAssets;
import com.seldenix.tool.GlobalVariables;

@TargetApi(16)
public class FloatRight  extends LinearLayout {

	/**
	 * Used by the listeners to show toasts, and cast to Activity for Matrix.execute.
	 */
	private Context context;

	public FloatRight(Context context) {
		
		super(context);
		this.context = context;
		// Height Y and background corner value Y/2, as in FloatLeft, e.g. 100 and 50 px for Y =
		// 100.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(wrap_content, Global.getInstance().setDevSize((Activity) context).getY());
		setGravity(Gravity.CENTER_VERTICAL);
		setBackground(Global.getInstance().getButtonStyleRadius(Color.parseColor("#f6f6f6f6"), Global.getInstance().setDevSize((Activity) context).getY() / 2));
		setOrientation(LinearLayout.HORIZONTAL);
		setLayoutParams(layoutParams);
		addView(accountCenter(context,olListener2));
		
	}
	
	public LinearLayout accountCenter(Context context, View.OnClickListener olListener) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(wrap_content, wrap_content);
		LinearLayout layout = new LinearLayout(context);
		// These are FloatLeft's margins swapped: the Y margin is on the left, facing the ball that
		// FloatManager places on the left for this panel. With Y = 100 that gives 100 left and 40
		// right.
		layoutParams.leftMargin = Global.getInstance().setDevSize((Activity) context).getY();
		layoutParams.rightMargin = (Global.getInstance().setDevSize((Activity) context).getY() * 2) / 5;
		layoutParams.gravity = Gravity.CENTER;
		layout.setLayoutParams(layoutParams);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(ImageView(context, "custom_service.png"));
		layout.addView(TextView(context, "用户中心"));
		layout.setOnClickListener(olListener);
		layout.setId(accountCenter);
		
		return layout;
	}

	/**
	 * Unlike FloatLeft, the margins here are fixed at 5 px left and 10 px right, and the icon
	 * reuses custom_service.png.
	 */
	public LinearLayout activityCenter(Context context, View.OnClickListener olListener) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(wrap_content, wrap_content);
		LinearLayout layout = new LinearLayout(context);
		layoutParams.rightMargin = 10;
		layoutParams.leftMargin = 5;
		layoutParams.gravity = Gravity.CENTER;
		layout.setLayoutParams(layoutParams);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(ImageView(context, "custom_service.png"));
		layout.addView(TextView(context, "福利中心"));
		layout.setOnClickListener(olListener);
		layout.setId(activityCenter);
		
		
		return layout;
	}

	/**
	 * Same fixed margins as activityCenter(), with the dynamic icon, label and id.
	 */
	public LinearLayout dynamicCenter(Context context, View.OnClickListener olListener) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(wrap_content, wrap_content);
		LinearLayout layout = new LinearLayout(context);
		layoutParams.rightMargin = 10;
		layoutParams.leftMargin = 5;
		layoutParams.gravity = Gravity.CENTER;
		layout.setLayoutParams(layoutParams);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(ImageView(context, "dongtai.png"));
		layout.addView(TextView(context, "动态"));
		layout.setOnClickListener(olListener);
		layout.setId(dynamicCenter);
		

		return layout;
	}

	/**
	 * The icon is a Y/2 square, e.g. 50 x 50 px for Y = 100. Unlike FloatLeft, no max or min
	 * height is set.
	 */
	public ImageView ImageView(Context context, String imageDress) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((Global.getInstance().setDevSize((Activity) context).getY() * 1) / 2, (Global.getInstance().setDevSize((Activity) context).getY() * 1) / 2);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		ImageView imageview = new ImageView(context);
		imageview.setLayoutParams(layoutParams);
		imageview.setImageDrawable(BitmapAssets.getBitmapAssets((Activity) context, imageDress));
		return imageview;
	}

	public TextView TextView(Context context, String imageCount) {
		// No gravity is set, so the label sits at the start of the column instead of being
		// centered as in FloatLeft.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(wrap_content, wrap_content);
		TextView textView = new TextView(context);
		textView.setLayoutParams(layoutParams);
		textView.setText(imageCount);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Global.getInstance().px2dip(context, 18));
		textView.setTextColor(Color.parseColor("#646464"));
		return textView;
	}

	public ImageView barImageView(Context context) {
		// The separator height is Y/2, e.g. 50 px for Y = 100, against 2Y/3 in FloatLeft.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(wrap_content, (Global.getInstance().setDevSize((Activity) context).getY()) / 2);
		ImageView imageview = new ImageView(context);
		layoutParams.leftMargin = 5;
		layoutParams.rightMargin = 5;
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		imageview.setLayoutParams(layoutParams);
		imageview.setImageDrawable(BitmapAssets.getBitmapAssets((Activity) context, "bar.png"));
		return imageview;
	}

	public OnClickListener olListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Toast.makeText(context, "帮助中心", 1000).show();
		}
	};
	public static final int wrap_content = LinearLayout.LayoutParams.WRAP_CONTENT;
	public static final int match_parent = LinearLayout.LayoutParams.MATCH_PARENT;

	/**
	 * Ids 100011 to 100013 stay apart from FloatLeft's 100001 to 100003.
	 */
	public static final int dynamicCenter  = 100011;
	public static final int activityCenter = 100012;
	public static final int accountCenter  = 100013;

	/**
	 * Same intent as FloatLeft.getUserCenterIntent(): action ACCOUNT_CENTER_INTENT, the
	 * orientation flag and function_code 202. It also writes isLand back to
	 * GlobalVariables.isLandPage.
	 */
	public static Intent getUserCenterIntent(boolean isLand){
		GlobalVariables.isLandPage= isLand;
		Intent intent = new Intent("ACCOUNT_CENTER_INTENT");
		intent.putExtra("screen_orientation", isLand);
		intent.putExtra("function_code", 202);
		return intent;

	}

	public OnClickListener olListener2 = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// With no current login only a toast is shown, and nothing is executed.
			LtUserInfo ltUser = AppGlobalData.getInstance().getCurrLogin();
			if (ltUser == null) {
				Toast.makeText(context, "您还没有登陆哦！", 1000).show();
				return;
			}
			Matrix.execute((Activity) context, FloatRight.getUserCenterIntent(GlobalVariables.isLandPage), null);
		}
	};

}
