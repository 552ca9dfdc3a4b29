/*
 * Static factory helpers for the SDK's title bar and for a thin divider line. The title bar is a
 * RelativeLayout holding a logo image, a close image wired to the caller's listener, and a title
 * text. A mode argument decides which of these are visible and whether the title is centred. The
 * integer constants serve both as the logo's view id and as mode values.
 */
package com.seldenix.activity.view.viewpage;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldenix.model.AppGlobalData;
import com.seldenix.tool.BitmapAssets;
import com.seldenix.tool.GlobalVariables;
import com.seldenix.utils.LayoutUtils;
import com.seldenix.utils.PlatformUtils;
import com.seldenix.utils.Utils;

/**
 *游戏SDK 标题栏
 */


public class ActionBarView {
	public static final int WRAPCONTENTRE=RelativeLayout.LayoutParams.WRAP_CONTENT;
	public static final int MATCHPARENTRE=RelativeLayout.LayoutParams.MATCH_PARENT;
	/**
	 * Used as the logo ImageView's view id, not as a mode.
	 */
	public static final int LOGOIMAGE = 1;
	
	
	/**
	 * Mode values for setActionBarNew. LOGIN, ACCOUNTCENTER and SUBFUNCTION all show a centred
	 * title and the close image, while VERSIONINFO shows only the centred title.
	 */
	public static final int LOGIN = 3;
	public static final int ACCOUNTCENTER = 4;
	
	public static final int SUBFUNCTION = 5;
	public static final int VERSIONINFO = 6;
	
	
	/**
      * 初始化标题栏参数
      * @param closeRootClick 关闭事件
      */
	public static RelativeLayout setActionBar(Context context,View.OnClickListener closeRootClick,String actionTitle,int isLogin){
		// Passes GlobalVariables.resolution_height as the bar height.
		return setActionBarNew(context, closeRootClick, actionTitle, isLogin,GlobalVariables.resolution_height);
	}
	
	/**
	 * rHeight goes straight into the layout params as the bar height. A mode that matches none of
	 * the constants leaves the title hidden and only the close image showing.
	 */
	public static RelativeLayout setActionBarNew(Context context,View.OnClickListener closeRootClick,String actionTitle,int isLogin,int rHeight){
		RelativeLayout actionLayout = new RelativeLayout(context);
		
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(MATCHPARENTRE,rHeight);
		
		actionLayout.setLayoutParams(rl);
		actionLayout.setBackgroundColor(LayoutUtils.WHITE);
		ImageView logoImg = new ImageView(context);
		logoImg.setId(LOGOIMAGE);
		RelativeLayout.LayoutParams imageparams = new RelativeLayout.LayoutParams(WRAPCONTENTRE,WRAPCONTENTRE);
		// No mode branch below makes the logo visible, so it stays GONE whatever isLogin is.
		logoImg.setVisibility(View.GONE);
		if(PlatformUtils.getLogo() != null){
			logoImg.setImageBitmap(BitmapAssets.getBitmapAssBitmapSuspension(context, PlatformUtils.getLogo()));
		}
		TextView textView = new TextView(context);
		RelativeLayout.LayoutParams textarams = new RelativeLayout.LayoutParams(WRAPCONTENTRE,WRAPCONTENTRE);
		textView.setText(actionTitle);
		// The size is applied in raw pixels and comes from AppGlobalData for this activity, so
		// context must be an Activity or the cast fails.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobalData.getInstance().setTextSize((Activity) context));
		textView.setTextColor(LayoutUtils.LVSE);
		textView.setVisibility(View.GONE);
		
		
		ImageView rightImg = new ImageView(context);
		RelativeLayout.LayoutParams rigthparams = new RelativeLayout.LayoutParams(WRAPCONTENTRE,WRAPCONTENTRE);
		// The close image is pinned to the right edge and centred vertically, with a right margin
		// computed by Utils.px2dip from 25.
		rigthparams.rightMargin = Utils.px2dip(context, 25.0F);
		rigthparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightImg.setImageBitmap(BitmapAssets.getBitmapAssBitmap(context, "sdk_close.png"));
		rigthparams.addRule(RelativeLayout.CENTER_VERTICAL);
		// The caller's listener is the close image's only click behaviour; the bar itself handles
		// no clicks.
		rightImg.setOnClickListener(closeRootClick);
		
		
		// The four mode checks are separate ifs on distinct values, so at most one matches, and
		// each one that matches centres the title both horizontally and vertically.
		if(isLogin == LOGIN){
			logoImg.setVisibility(View.GONE);
			rightImg.setVisibility(View.VISIBLE);
			textView.setVisibility(View.VISIBLE);
			textarams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			textarams.addRule(RelativeLayout.CENTER_VERTICAL);
		}
		if(isLogin == ACCOUNTCENTER){
			logoImg.setVisibility(View.GONE);
			textView.setVisibility(View.VISIBLE);
			rightImg.setVisibility(View.VISIBLE);
			textarams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			textarams.addRule(RelativeLayout.CENTER_VERTICAL);
		}
		if(isLogin == SUBFUNCTION){
			logoImg.setVisibility(View.GONE);
			textView.setVisibility(View.VISIBLE);
			rightImg.setVisibility(View.VISIBLE);
			textarams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			textarams.addRule(RelativeLayout.CENTER_VERTICAL);
		}
		
		// VERSIONINFO hides the close image, so closeRootClick cannot be triggered in this mode.
		if(isLogin == VERSIONINFO){
			logoImg.setVisibility(View.GONE);
			rightImg.setVisibility(View.GONE);
			textView.setVisibility(View.VISIBLE);
			textarams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			textarams.addRule(RelativeLayout.CENTER_VERTICAL);
			
		}
		
		// Params are assigned only after the mode rules have been added to textarams, so the
		// title's centring takes effect.
		logoImg.setLayoutParams(imageparams);
		textView.setLayoutParams(textarams);
		rightImg.setLayoutParams(rigthparams);
		
		// Children are added in the order logo, close, title, so the title is drawn last and sits
		// above the close image where they overlap.
		actionLayout.addView(logoImg);
		actionLayout.addView(rightImg);
		actionLayout.addView(textView);
		return actionLayout;
	}
	
	
	/**
	 * 分割线
	 */
	public static View setLine(Context mContext){
		// A full-width gray View 2 pixels high; its params carry only width and height, with no
		// rules.
		View text_xian = new View(mContext);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 2);
		text_xian.setLayoutParams(layoutParams);
		text_xian.setBackgroundColor(LayoutUtils.GRAY);
		
		return text_xian;
	}

}
