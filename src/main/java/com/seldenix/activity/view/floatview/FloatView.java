/*
 * A draggable floating ball that lives as its own application window over the game and tracks its
 * position in x and y. A touch that moves past the touch slop drags the ball; any other touch
 * counts as a click. After a drag, release snaps the ball fully to the nearer edge and stores the
 * position through PreferebceManager, which the constructor reads back next time. Idle time runs
 * as two chained Handler posts: dimRunnable halves the alpha and then posts hideRunnable, which
 * swaps in an edge icon and halves the window width. Touch-down and detaching cancel both.
 */
package com.seldenix.activity.view.floatview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;

import com.seldenix.tool.BitmapAssets;
import com.seldenix.utils.PlatformUtils;

/**
 * 悬浮球：游戏窗口上的一个应用窗口，可拖动，松手后靠到较近的一边并记住位置；
 * 闲置一会儿先变淡（第一个计时），再半隐藏在那一边（第二个计时）。
 */
@SuppressLint({ "ViewConstructor", "ClickableViewAccessibility" })
public class FloatView extends ImageView {
	/** 无操作多久后变淡，再过多久半隐藏 */
	public static final int DIM_DELAY = 2000;
	public static final int HIDE_DELAY = 2000;

	private final Activity activity;
	private final WindowManager.LayoutParams windowParams;
	private final WindowManager windowManager;
	private final PreferebceManager preferenceManager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	// size is the ball's side, one eighth of the screen's short edge from Global.setDevSize, e.g.
	// 135 px on a 1080 x 1920 screen.
	private final int size;
	private final int screenWidth;
	private final int touchSlop;
	private int x;
	private int y;
	private boolean isRight;
	private boolean isHide;
	private boolean moved;
	private float downRawX, downRawY;
	private int downX, downY;

	private final Runnable dimRunnable = new Runnable() {
		@Override
		public void run() {
			setAlpha(0.5f);
			handler.postDelayed(hideRunnable, HIDE_DELAY);
		}
	};

	private final Runnable hideRunnable = new Runnable() {
		@Override
		public void run() {
			isHide = true;
			setAlpha(1f);
			setImageBitmap(BitmapAssets.getBitmapAssBitmapSuspension(activity,
					isRight ? PlatformUtils.getRightIcon() : PlatformUtils.getLeftIcon()));
			update();
		}
	};

	public FloatView(Activity activity, WindowManager.LayoutParams windowParams,
			WindowManager windowManager) {
		super(activity);
		this.activity = activity;
		this.windowParams = windowParams;
		this.windowManager = windowManager;
		preferenceManager = new PreferebceManager(activity);
		size = Global.getInstance().setDevSize(activity).getY();
		touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;

		isRight = preferenceManager.isDisplayRight();
		x = isRight ? screenWidth - size : 0;
		// A stored y of -1 is the preference default, meaning no saved position, so the ball
		// starts a third of the way down the screen.
		y = preferenceManager.getFloatY() < 0 ? dm.heightPixels / 3 : preferenceManager.getFloatY();

		windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		windowParams.format = PixelFormat.RGBA_8888;
		applyParams();
		setScaleType(ScaleType.FIT_XY);
		setImageBitmap(BitmapAssets.getBitmapAssBitmapSuspension(activity, PlatformUtils.getFloatIcon()));
		startTimerCount();
	}

	/** 写回悬浮球自己的位置和大小（参数与 SecondFloatView 共用） */
	private void applyParams() {
		// Every field is written each time because SecondFloatView sets the same params object to
		// full screen.
		windowParams.gravity = Gravity.LEFT | Gravity.TOP;
		// When hidden, the window is half as wide and sits against its edge. With size 135 on a
		// 1080 px screen, the right-hand ball moves to x = 1080 - 67 = 1013 with width 67; the
		// left-hand one stays at x 0.
		windowParams.x = isHide && isRight ? screenWidth - size / 2 : x;
		windowParams.y = y;
		windowParams.width = isHide ? size / 2 : size;
		windowParams.height = size;
	}

	private void update() {
		applyParams();
		// Before the view is added to the window manager only the params change; they take effect
		// when it is added.
		if (isAttachedToWindow()) {
			windowManager.updateViewLayout(this, windowParams);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			cancelTimerCount();
			cancelSecondTimerCount();
			setAlpha(1f);
			moved = false;
			downRawX = event.getRawX();
			downRawY = event.getRawY();
			downX = x;
			downY = y;
			return true;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getRawX() - downRawX;
			float dy = event.getRawY() - downRawY;
			// Once moved is set, later moves follow the finger even inside the slop, so a drag
			// does not stick when it comes back near its start.
			if (moved || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
				moved = true;
				isHide = false;
				x = downX + (int) dx;
				y = downY + (int) dy;
				update();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (!moved) {
				performClick();
				showWhole();
				return true;
			}
			// The ball goes right when its centre passes the middle: with size 135 on a 1080 px
			// screen, x = 500 gives 500 + 67 = 567 > 540.
			isRight = x + size / 2 > screenWidth / 2;
			showWhole();
			preferenceManager.setFloatPosition(x, y, isRight);
			startTimerCount();
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}

	/** 整个球靠在它那一边 */
	private void showWhole() {
		isHide = false;
		x = isRight ? screenWidth - size : 0;
		setImageBitmap(BitmapAssets.getBitmapAssBitmapSuspension(activity, PlatformUtils.getFloatIcon()));
		update();
	}

	public void setNoDuplicateClickListener(NoDuplicateClickListener listener) {
		setOnClickListener(listener);
	}

	public boolean isHide() {
		return isHide;
	}

	/** 从头开始闲置计时 */
	public void startTimerCount() {
		cancelTimerCount();
		cancelSecondTimerCount();
		handler.postDelayed(dimRunnable, DIM_DELAY);
	}

	public void cancelTimerCount() {
		handler.removeCallbacks(dimRunnable);
	}

	public void cancelSecondTimerCount() {
		handler.removeCallbacks(hideRunnable);
	}

	@Override
	protected void onDetachedFromWindow() {
		cancelTimerCount();
		cancelSecondTimerCount();
		super.onDetachedFromWindow();
	}
}
