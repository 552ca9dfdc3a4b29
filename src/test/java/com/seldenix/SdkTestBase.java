package com.seldenix;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.seldenix.activity.view.ContainerActivity;
import com.seldenix.activity.view.floatview.FloatManager;
import com.seldenix.example.ExampleActivity;
import com.seldenix.gamecenter.SDKConstants;
import com.seldenix.gamecenter.SdkInstance;
import com.seldenix.matrix.Matrix;
import com.seldenix.model.AppGlobalData;
import com.seldenix.model.GuesdUser;
import com.seldenix.model.LtUserInfo;
import com.seldenix.tool.GlobalVariables;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.SdkServer;

/**
 * Each test gets a fresh SDK server stand-in, the SDK's static state as a new process has it, and
 * the example game as host; helpers press what a player presses.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
	protected SdkServer server;
	protected ExampleActivity game;

	@Before
	public void freshProcess() throws Exception {
		server = SdkServer.start(0);
		setStatic(Matrix.class, "isInited", false);
		setStatic(Matrix.class, "manager", null);
		setStatic(SdkInstance.class, "instance", null);
		setStatic(AppGlobalData.class, "instance", null);
		setStatic(AppGlobalData.class, "savePref", null);
		setStatic(AppGlobalData.class, "loginList", new ArrayList<LtUserInfo>());
		setStatic(AppGlobalData.class, "gustIdlist", new ArrayList<GuesdUser>());
		setStatic(FloatManager.class, "isDisplay", false);
		setStatic(FloatManager.class, "popupWindow", null);
		SDKConstants.giftUrl = null;
		SDKConstants.dynamicUrl = null;
		SDKConstants.ReYunTrack = false;
		GlobalVariables.uin = 0;
		GlobalVariables.balance = "0";
		GlobalVariables.isBindMobile = false;
		GlobalVariables.DevhttpUrl = server.url();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** The game starts and inits the SDK; waits for the init reply. */
	protected ExampleActivity startGame() {
		game = Robolectric.buildActivity(ExampleActivity.class).setup().get();
		waitFor(() -> SDKConstants.giftUrl != null);
		return game;
	}

	/** Opens the activity the SDK asked for last. */
	protected ContainerActivity openSdk(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) fail("the SDK started no activity");
		return Robolectric.buildActivity(ContainerActivity.class, next).setup().get();
	}

	/** The game's login button, then the SDK's login screen. */
	protected ContainerActivity openLogin() {
		press(game, "登录");
		return openSdk(game);
	}

	/** Logs in through the login screen with a name and password. */
	protected void login(String name, String password) {
		ContainerActivity screen = openLogin();
		type(screen, "请输入您的用户名称", name);
		type(screen, "请输入您的用户密码", password);
		press(screen, "登    录");
		waitFor(screen::isFinishing);
	}

	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) fail("timed out");
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Waits for the next toast and gives its text. */
	protected static String toastAfter(Runnable action) {
		ShadowToast.reset();
		action.run();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	protected static View content(Activity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Every text on the screen, in order. */
	protected static List<String> texts(View view) {
		List<String> out = new ArrayList<>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	protected static View find(View view, String text) {
		if (view instanceof TextView && (text.equals(((TextView) view).getText().toString().trim())
				|| text.equals(String.valueOf(((TextView) view).getHint())))) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Presses what shows this text: the view itself, or the row around it that takes the tap. */
	protected static void press(Activity activity, String text) {
		press(content(activity), text);
	}

	protected static void press(View root, String text) {
		View view = find(root, text);
		if (view == null) fail("no \"" + text + "\" on screen: " + texts(root));
		while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types into the field with this hint. */
	protected static void type(Activity activity, String hint, String text) {
		View view = find(content(activity), hint);
		if (!(view instanceof EditText)) fail("no field \"" + hint + "\"");
		((EditText) view).setText(text);
	}

	/** The text fields on the screen, in order. */
	protected static List<EditText> fields(Activity activity) {
		List<EditText> out = new ArrayList<>();
		collectFields(content(activity), out);
		return out;
	}

	private static void collectFields(View view, List<EditText> out) {
		if (view instanceof EditText) out.add((EditText) view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectFields(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/** The last code or password texted to a phone. */
	protected String lastSmsNumber() {
		String sms = server.smsSent.get(server.smsSent.size() - 1);
		return sms.replaceAll(".*?([0-9]+)$", "$1");
	}

	/** Through the centre's 密保管理, as a player binds a phone. */
	protected void bindPhone(String phone) {
		Matrix.goToCenter(game);
		ContainerActivity centre = openSdk(game);
		press(centre, "密保管理");
		press(centre, "绑定手机");
		type(centre, "请输入您的手机号码", phone);
		org.junit.Assert.assertEquals("短信已发送到手机上", toastAfter(() -> press(centre, "获取验证码")));
		type(centre, "请输入您收到的验证码", lastSmsNumber());
		org.junit.Assert.assertEquals("绑定成功", toastAfter(() -> press(centre, "输入验证码")));
		centre.finish();
	}

	protected static String fieldText(Activity activity, String hint) {
		return ((EditText) find(content(activity), hint)).getText().toString();
	}
}
