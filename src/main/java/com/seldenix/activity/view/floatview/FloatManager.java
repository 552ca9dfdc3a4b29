/*
 * Puts the floating ball on screen through the WindowManager and, on a tap, opens a side panel
 * next to it. createView() adds the ball once, guarded by the static isDisplay flag that all
 * instances share. A tap reads the ball's hidden state and saved side, then after a delay adds a
 * SecondFloatView overlay and a PopupWindow that holds FloatLeft or FloatRight. Tapping the
 * overlay dismisses the popup; 200 ms later it restarts the ball's timer and removes the overlay.
 */
package com.seldenix.activity.view.floatview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * <p>
 * 管理悬浮球和弹出层
 */
public class FloatManager {

	/**
	 * 创建 LayoutParams 悬浮球可以添加坐标，坐标改变悬浮球位置会改变
	 */
	private WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
	
	/**
	 * 创建FloatView
	 */
	private FloatView floatView = null;
	
	/**
	 * popupWindow
	 */
	private static PopupWindow popupWindow;
	
	
	/**
	 * windowManager
	 */
	private  WindowManager windowManager;
	
	/**
	 * 弹窗view
	 */
	private View popupView;
	
	/**
	 * 上下文
	 */
	private Activity context;
	
	/**
	 * 加一个全局变量：悬浮球是否显示
	 * 保证前后台不会执行多次
	 */
	private static boolean isDisplay = false;
	
	/**
	 * 记录悬浮球是否隐藏
	 */
	private boolean isHide;
	
	/**
	 * 是否是右边
	 * true：右边
	 */
	private boolean isRight;
	
	/**
	 * 悬浮球偏好设置
	 */
	private PreferebceManager mPreferenceManager;
	
	/**
	 * Delay before the panel opens: 20 ms normally, 100 ms when the ball was hidden.
	 */
	private int postDelayedTime = 20;
	
	public FloatManager(Activity context) {
		this.context = context;
		mPreferenceManager = new PreferebceManager(context);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	
	public void createView() {
		// isDisplay is static, so a second manager cannot add a second ball while one is showing.
		if (isDisplay) return;
		
		// The ball and, later, the overlay are given the same windowParams object, so the overlay
		// takes the ball's current window values.
		floatView = new FloatView(context, windowParams ,windowManager);
		floatView.setNoDuplicateClickListener(floatViewClick);
        windowManager.addView(floatView, windowParams);
        isDisplay = true;
	}
	
	/**
	 * The popup and overlay are removed before the ball, and the timer and a pending popup are
	 * stopped first. Only the manager that shows the ball removes it.
	 */
	public void removeView() {
		if (!isDisplay || floatView == null) return;
		// Clearing the handler drops any pending panel open or overlay removal, which would
		// otherwise touch the window after the ball is gone.
		handler.removeCallbacksAndMessages(null);
		floatView.cancelTimerCount();
		if (secondFloatView != null) {
			dismissPopupWindow();
			windowManager.removeView(secondFloatView);
			secondFloatView = null;
		}
		
		windowManager.removeView(floatView);
		isDisplay = false;
	}
	
	public boolean isDisplay() {
		return isDisplay;
	}
	
	
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			} 
		};
	};
	
	/**
	 * 悬浮球
	 */
	private NoDuplicateClickListener floatViewClick = new NoDuplicateClickListener() {
		
		@Override
		public void onNoDulicateClick(View v) {
			//判断是否处于隐藏状态
			isHide = floatView.isHide();
			//判断当前悬浮球的位置,一定要放在弹窗创建前
			isRight = mPreferenceManager.isDisplayRight();
			
			if (isHide) {
				//悬浮球处于隐藏状态时点击的时间要比悬浮球显示的时候要长
				postDelayedTime = 100;	//执行动画需要的时间
			}else {
				postDelayedTime = 20;
			}
			//把状态重置
			isHide = false;
			
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					//创建创建的地方，必须要在floatView后面，而且如果不执行动画的话floatView在被遮挡时无法点击
					secondFloatView = new SecondFloatView(context, windowParams,windowManager);
					secondFloatView.setOnClickListener(new NoDuplicateClickListener() {
						
						@Override
						public void onNoDulicateClick(View v) {
							dismissPopupWindow();
							handler.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									floatView.startTimerCount();
									if (secondFloatView != null) {
										windowManager.removeView(secondFloatView);
									}
									secondFloatView = null;
								}
							},200);
								
							
						}
					});
					windowManager.addView(secondFloatView, windowParams);
					
					// A ball on the right gets FloatLeft, shown at the right edge; otherwise
					// FloatRight is shown at the left edge.
					if (isRight) {
						popupView = new FloatLeft(context);
					}else {
						popupView = new FloatRight(context);
					}
					
					// The popup height is Y - 2, e.g. 98 px for Y = 100, where Y comes from
					// Global's setDevSize(context).getY().
					popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT,Global.getInstance().setDevSize(context).getY() - 2);
					
					popupWindow.setTouchable(true);
				 

					// 与某个控件的位置相关 ,必须要在所有View的后面
					if (isRight) {
						popupWindow.showAtLocation(floatView, Gravity.RIGHT, 0, 0);
					}else {
						popupWindow.showAtLocation(floatView, Gravity.LEFT, 0, 0);
					}
					
				}
			},postDelayedTime);
		}
	};
	
	
	private  SecondFloatView secondFloatView;
	
	/**
	 * Static and null-safe; clearing the field makes repeat calls do nothing.
	 */
	public static void dismissPopupWindow(){
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}
	
	/**
	 * Stops both of the ball's timers, and does nothing before createView() has run.
	 */
	public void cancelTimerCount() {
		if (floatView != null) {
			floatView.cancelTimerCount();
			floatView.cancelSecondTimerCount();
		}
	}
}
