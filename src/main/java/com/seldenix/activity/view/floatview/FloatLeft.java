/*
 * Builds the pop-out panel of the floating ball as a horizontal, rounded LinearLayout whose main
 * sizes derive from Y, the getY() value of Global.getInstance().setDevSize(activity). Each entry
 * builder combines an icon from ImageView() and a label from TextView() into a vertical block with
 * a fixed id and a click listener. The constructor adds only the user-center entry, wired to
 * olListener, which checks for a logged-in user and then hands the user-center intent to
 * Matrix.execute. The context must be an Activity, because every builder casts it.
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

import com.seldenix.gamecenter.SDKConstants;
import com.seldenix.matrix.Matrix;
import com.seldenix.model.AppGlobalData;
import com.seldenix.model.LtUserInfo;
import com.seldenix.tool.BitmapAssets;
import com.seldenix.tool.GlobalVariables;

@TargetApi(16)
public class FloatLeft  extends LinearLayout {

	/**
	 * Kept for the click listeners, which show toasts on it and cast it to Activity for
	 * Matrix.execute.
	 */
	private Context context;

	public FloatLeft(Context context) {
		
		super(context);
		this.context = context;
		// The panel height is Y, and the background corner value is Y/2; with Y = 100 these are
		// 100 and 50 px.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(wrap_content, Global.getInstance().setDevSize((Activity) context).getY());
		setGravity(Gravity.CENTER_VERTICAL);
		setBackground(Global.getInstance().getButtonStyleRadius(Color.parseColor("#f6f6f6f6"), Global.getInstance().setDevSize((Activity) context).getY() / 2));
		setOrientation(LinearLayout.HORIZONTAL);
		setLayoutParams(layoutParams);
		addView(accountCenter(context,olListener));
		
	}

	/**
	 * The margin of Y sits on the right, the side facing the ball, since FloatManager shows this
	 * panel at the right edge when the ball is on the right; with Y = 100 the margins are 100
	 * right and 200/5 = 40 left.
	 */
	public LinearLayout accountCenter(Context context, View.OnClickListener olListener) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(wrap_content, wrap_content);
		LinearLayout layout = new LinearLayout(context);
		
		layoutParams.rightMargin = Global.getInstance().setDevSize((Activity) context).getY();
		layoutParams.leftMargin = (Global.getInstance().setDevSize((Activity) context).getY() * 2) / 5;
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
	 * The constructor does not add this entry. Its left margin is 2Y/8, e.g. 25 px for Y = 100,
	 * and it has no right margin.
	 */
	public LinearLayout activityCenter(Context context, View.OnClickListener olListener) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(wrap_content, wrap_content);
		LinearLayout layout = new LinearLayout(context);
		layoutParams.leftMargin = (Global.getInstance().setDevSize((Activity) context).getY() * 2) / 8;
		layoutParams.gravity = Gravity.CENTER;
		layout.setLayoutParams(layoutParams);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(ImageView(context, "ttw_user_gift.png"));
		layout.addView(TextView(context, "福利中心"));
		layout.setOnClickListener(olListener);
		layout.setId(activityCenter);
		System.err.println(layout.getWidth());

		return layout;
	}

	/**
	 * Same layout as activityCenter(), with the dynamic icon, label and id.
	 */
	public LinearLayout dynamicCenter(Context context, View.OnClickListener olListener) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(wrap_content, wrap_content);
		LinearLayout layout = new LinearLayout(context);
		layoutParams.leftMargin = (Global.getInstance().setDevSize((Activity) context).getY() * 2) / 8;
		layoutParams.gravity = Gravity.CENTER;
		layout.setLayoutParams(layoutParams);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(ImageView(context, "dongtai.png"));
		layout.addView(TextView(context, "动态"));
		layout.setOnClickListener(olListener);
		layout.setId(dynamicCenter);
		System.err.println(layout.getWidth());

		return layout;
	}

	/**
	 * The icon is a Y/2 square, e.g. 50 x 50 px for Y = 100, centered horizontally in the entry's
	 * vertical column.
	 */
	public ImageView ImageView(Context context, String imageDress) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((Global.getInstance().setDevSize((Activity) context).getY() * 1) / 2, (Global.getInstance().setDevSize((Activity) context).getY() * 1) / 2);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		ImageView imageview = new ImageView(context);
		imageview.setLayoutParams(layoutParams);
		imageview.setMaxHeight(96);
		imageview.setMinimumHeight(60);
		imageview.setImageDrawable(BitmapAssets.getBitmapAssets((Activity) context, imageDress));
		return imageview;
	}

	public TextView TextView(Context context, String imageCount) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(wrap_content, wrap_content);
		TextView textView = new TextView(context);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		textView.setLayoutParams(layoutParams);
		textView.setText(imageCount);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Global.getInstance().px2dip(context, 18));
		textView.setTextColor(Color.parseColor("#646464"));
		return textView;

	}

	/**
	 * A separator image whose height is 2Y/3 with integer division, e.g. 66 px for Y = 100, with 5
	 * px margins on each side.
	 */
	public ImageView barImageView(Context context) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(wrap_content, (Global.getInstance().setDevSize((Activity) context).getY() * 2) / 3);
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
			// With no current login the listener only shows a toast and returns, so no intent is
			// sent.
			LtUserInfo ltUser = AppGlobalData.getInstance().getCurrLogin();
			if (ltUser == null) {
				Toast.makeText(context, "您还没有登陆哦！", 1000).show();
				return;
			}
			// Passing GlobalVariables.isLandPage back in leaves that flag unchanged while copying
			// it into the intent.
			Matrix.execute((Activity) context, getUserCenterIntent(GlobalVariables.isLandPage), null);

		}
	};
	public static final int wrap_content = LinearLayout.LayoutParams.WRAP_CONTENT;
	public static final int match_parent = LinearLayout.LayoutParams.MATCH_PARENT;

	/**
	 * Entry ids; FloatRight uses 100011 to 100013, so the entries of the two panels never share an
	 * id.
	 */
	public static final int dynamicCenter  = 100001;
	public static final int activityCenter = 100002;
	public static final int accountCenter  = 100003;

	/**
	 * Builds an ACCOUNT_CENTER_INTENT action that carries the orientation flag and function_code
	 * 202. As a side effect it stores isLand in GlobalVariables.isLandPage.
	 */
	public static Intent getUserCenterIntent(boolean isLand){
		GlobalVariables.isLandPage= isLand;
		Intent intent = new Intent("ACCOUNT_CENTER_INTENT");
		intent.putExtra("screen_orientation", isLand);
		intent.putExtra("function_code", 202);
		return intent;
		
	}
	
	/**
	 * Same login check as olListener, but opens the page at SDKConstants.giftUrl through
	 * Global.getWebIntent.
	 */
	public OnClickListener olListener2 = new OnClickListener() {

		@Override
		public void onClick(View v) {
			LtUserInfo ltUser = AppGlobalData.getInstance().getCurrLogin();
			if (ltUser == null) {
				Toast.makeText(context, "您还没有登陆哦！", 1000).show();
				return;
			}
			Matrix.execute((Activity) context, Global.getWebIntent(GlobalVariables.isLandPage, SDKConstants.giftUrl), null);

		}
	};
	
	

}
