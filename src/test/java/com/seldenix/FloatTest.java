/*
 * Tests the floating ball that the SDK adds to the game's window. The tests find the ball among
 * the views held by the window manager's shadow and send it synthetic touch events. They advance
 * the main looper's clock so its timed dim and hide run, then read its window layout params to see
 * where it docks. The popup menu is reached through FloatManager's static popupWindow field by
 * reflection. SdkTestBase resets that field to null before each test, so the ball must be tapped
 * before the menu is read.
 */
package com.seldenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.seldenix.activity.view.ContainerActivity;
import com.seldenix.activity.view.floatview.FloatManager;
import com.seldenix.activity.view.floatview.FloatView;
import com.seldenix.activity.view.floatview.Global;
import com.seldenix.activity.view.floatview.NoDuplicateClickListener;
import com.seldenix.activity.view.floatview.PreferebceManager;
import com.seldenix.matrix.Matrix;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The floating ball on the game's window. */
public class FloatTest extends SdkTestBase {

	/**
	 * Returns the first FloatView among the views the window manager holds, or null when there is
	 * none; the destroy check below relies on that null.
	 */
	private FloatView ball() {
		WindowManager wm = (WindowManager) game.getSystemService(Context.WINDOW_SERVICE);
		for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
			if (view instanceof FloatView) return (FloatView) view;
		}
		return null;
	}

	/**
	 * One pointer, down time 0 and the current uptime; dispatching straight to the view runs its
	 * own touch handling, and recycle hands the event back to the pool.
	 */
	private static void touch(View view, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * The move and the up land 100 px below the down, so the drop point differs in both axes; the
	 * side checks below depend on toX.
	 */
	private static void drag(View view, float fromX, float toX, float y) {
		touch(view, MotionEvent.ACTION_DOWN, fromX, y);
		touch(view, MotionEvent.ACTION_MOVE, toX, y + 100);
		touch(view, MotionEvent.ACTION_UP, toX, y + 100);
	}

	/**
	 * The cast holds because the ball is added through the window manager, so its params are
	 * window params with x and width in pixels.
	 */
	private static WindowManager.LayoutParams params(View view) {
		return (WindowManager.LayoutParams) view.getLayoutParams();
	}

	/**
	 * Runs every delayed post that falls due within millis on the paused main looper, such as the
	 * ball's dim and hide timers.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * The field is static, so get(null) reads it; a null window here would throw
	 * NullPointerException.
	 */
	private View popup() throws Exception {
		Field field = FloatManager.class.getDeclaredField("popupWindow");
		field.setAccessible(true);
		return ((PopupWindow) field.get(null)).getContentView();
	}

	@Test
	public void ballDragsSticksHidesOpensTheCentreAndGoesOnDestroy() throws Exception {
		server.addAccount("player01", "secret1");
		startGame();
		ContainerActivity loginScreen = openLogin();
		FloatView ball = ball();
		// size is the value every docking position below is checked against: the right edge is
		// widthPixels - size.
		int size = Global.getInstance().setDevSize(game).getY();
		DisplayMetrics dm = game.getResources().getDisplayMetrics();
		assertEquals(0, params(ball).x);

		// The drop at widthPixels - 60 is right of centre, so the ball docks at widthPixels - size
		// and the right side is saved in preferences.
		drag(ball, 10, dm.widthPixels - 60, 300);
		assertEquals(dm.widthPixels - size, params(ball).x);
		assertTrue(new PreferebceManager(game).isDisplayRight());

		// Waiting past both delays plus 100 ms of slack lets the ball dim and then hide; while
		// hidden its window is half as wide, e.g. 60 for a size of 120.
		idle(FloatView.DIM_DELAY + FloatView.HIDE_DELAY + 100);
		assertTrue(ball.isHide());
		assertEquals(size / 2, params(ball).width);

		// A down and up at one point with no move is a tap; it brings the ball back, and the 200
		// ms idle lets the posted menu show.
		touch(ball, MotionEvent.ACTION_DOWN, 5, 5);
		touch(ball, MotionEvent.ACTION_UP, 5, 5);
		idle(200);
		assertFalse(ball.isHide());
		// Cleared so that the toast read after this press can only come from it.
		ShadowToast.reset();
		press(popup(), "用户中心");
		assertEquals("您还没有登陆哦！", ShadowToast.getTextOfLatestToast());

		type(loginScreen, "请输入您的用户名称", "player01");
		type(loginScreen, "请输入您的用户密码", "secret1");
		press(loginScreen, "登    录");
		waitFor(loginScreen::isFinishing);
		// Drops the activities the login left pending, so the next started activity read below is
		// the one the centre opens.
		shadowOf(game).clearNextStartedActivities();
		// Without this wait the tap would come sooner than NoDuplicateClickListener allows and be
		// ignored.
		idle(NoDuplicateClickListener.MIN_CLICK_DELAY);
		touch(ball, MotionEvent.ACTION_DOWN, 5, 5);
		touch(ball, MotionEvent.ACTION_UP, 5, 5);
		idle(200);
		press(popup(), "用户中心");
		Intent centre = shadowOf(game).getNextStartedActivity();
		// 202 is the function code the centre's intent carries, the same code InitTest passes to
		// Matrix.execute.
		assertEquals(202, centre.getIntExtra("function_code", -1));

		// This new manager never showed the ball, so its removeView leaves the ball in place;
		// Matrix.destroy is what takes it off.
		new FloatManager(game).removeView();
		assertTrue("only the manager that shows the ball takes it off", ball() != null);
		Matrix.destroy(game);
		assertNull(ball());

		// The recreated ball reads the side PreferebceManager saved, so it starts at the right
		// edge again.
		new FloatManager(game).createView();
		assertEquals("a new ball comes back on the remembered side", dm.widthPixels - size, params(ball()).x);
	}

	@Test
	public void ballGoesToTheNearerSide() {
		startGame();
		press(game, "登录");
		FloatView ball = ball();
		int width = game.getResources().getDisplayMetrics().widthPixels;
		int size = Global.getInstance().setDevSize(game).getY();
		// The ball's docking switches around a drop at width/2 - size/2. With width 1080 and size
		// 120 that point is 480, so 475 docks left at x 0 and 485 docks right at 960.
		drag(ball, 0, width / 2 - size / 2 - 5, 300);
		assertEquals(0, params(ball).x);
		assertFalse(new PreferebceManager(game).isDisplayRight());
		drag(ball, 0, width / 2 - size / 2 + 5, 300);
		assertEquals(width - size, params(ball).x);
	}

	@Test
	public void aTapTooSoonAfterTheLastIsIgnored() {
		// A one-element array lets the anonymous listener change a count while the captured local
		// stays effectively final.
		int[] taps = new int[1];
		NoDuplicateClickListener listener = new NoDuplicateClickListener() {
			@Override
			public void onNoDulicateClick(View v) {
				taps[0]++;
			}
		};
		// Each onClick reaches onNoDulicateClick only if MIN_CLICK_DELAY ms have passed since the
		// last accepted one, timed on a clock that idle advances. One ms short is dropped; exactly
		// the delay is accepted.
		listener.onClick(null);
		idle(NoDuplicateClickListener.MIN_CLICK_DELAY - 1);
		listener.onClick(null);
		assertEquals(1, taps[0]);
		idle(1);
		listener.onClick(null);
		assertEquals(2, taps[0]);
	}
}
