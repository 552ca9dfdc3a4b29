/*
 * Drives the SDK's login flows through its screens. These include registering and upgrading a
 * guest, re-entering as a saved guest, failed logins, remembered and automatic logins, and the
 * login history list. They also cover a password reset through a bound phone, switching account
 * and logging out. Screens are worked with press and type by visible text or hint. Outcomes are
 * read from the game's result text, AppGlobalData and GlobalVariables. Function code 104 passed to
 * Matrix.execute logs out, after which getCurrLogin is null.
 */
package com.seldenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.seldenix.activity.view.AccountInformation;
import com.seldenix.activity.view.ContainerActivity;
import com.seldenix.activity.view.login.AccountRegistLayout;
import com.seldenix.activity.view.login.BindRegistLayout;
import com.seldenix.activity.view.login.BindRemindLayout;
import com.seldenix.activity.view.login.InadditionLoginLayout;
import com.seldenix.matrix.Matrix;
import com.seldenix.model.AppGlobalData;
import com.seldenix.model.LtUserInfo;
import com.seldenix.tool.GlobalVariables;
import com.seldenix.tool.RemberUser;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Logins, history, guests and their upgrade, forgotten password, logout. */
public class LoginTest extends SdkTestBase {

	/**
	 * Short form for the singleton that holds the current login, the history and the guest list.
	 */
	private static AppGlobalData data() {
		return AppGlobalData.getInstance();
	}

	@Test
	public void guestRegistersUpgradesLogsOutAndLogsInWithTheNewName() {
		startGame();
		ContainerActivity screen = openLogin();
		// Quick register swaps the screen's content to AccountRegistLayout in place; the following
		// press enters the game as a guest.
		press(screen, "一秒注册");
		assertTrue(content(screen) instanceof AccountRegistLayout);
		press(screen, "进入游戏");
		waitFor(screen::isFinishing);
		// Kept as text so it can be compared after the upgrade, which must keep the same uin.
		String guestUin = String.valueOf(GlobalVariables.uin);
		assertTrue(game.result.getText().toString().startsWith("login uin=" + guestUin + " token="));
		assertTrue(data().isGuestLogin());
		assertEquals(1, data().getGustIdlist().size());

		Matrix.goToCenter(game);
		ContainerActivity centre = openSdk(game);
		// For a guest the centre opens on BindRemindLayout rather than the account information.
		assertTrue(content(centre) instanceof BindRemindLayout);
		press(centre, "升级账号");
		assertTrue(content(centre) instanceof BindRegistLayout);
		// Fields come back in screen order: name, password, then the repeated password.
		fields(centre).get(0).setText("player01");
		fields(centre).get(1).setText("secret1");
		fields(centre).get(2).setText("secret1");
		press(centre, "升级账号");
		// The upgrade reply arrives later, so the test waits for AccountInformation instead of
		// checking at once.
		waitFor(() -> content(centre) instanceof AccountInformation);
		assertFalse(data().isGuestLogin());
		assertEquals("player01", GlobalVariables.getUsername());
		assertEquals(guestUin, String.valueOf(GlobalVariables.uin));
		assertTrue("the upgraded guest leaves the guest history", data().getGustIdlist().isEmpty());

		// Logs out; no callback is needed because the checks read AppGlobalData.
		Matrix.execute(game, new Intent().putExtra("function_code", 104), null);
		assertNull(data().getCurrLogin());
		game.result.setText("");
		login("player01", "secret1");
		assertTrue(game.result.getText().toString().startsWith("login uin=" + guestUin));
	}

	@Test
	public void aSavedGuestLogsInAgainAsTheSameAccount() {
		startGame();
		ContainerActivity first = openLogin();
		press(first, "一秒注册");
		press(first, "进入游戏");
		waitFor(first::isFinishing);
		int uin = GlobalVariables.uin;

		// A second quick register on the same device reuses the saved guest, so the uin is
		// unchanged and the guest list still holds one entry.
		ContainerActivity second = openLogin();
		press(second, "一秒注册");
		press(second, "进入游戏");
		waitFor(second::isFinishing);
		assertEquals(uin, GlobalVariables.uin);
		assertEquals(1, data().getGustIdlist().size());
	}

	@Test
	public void wrongPasswordOrEmptyFieldToastsAndCallsNothing() {
		server.addAccount("player01", "secret1");
		startGame();
		ContainerActivity screen = openLogin();
		type(screen, "请输入您的用户名称", "player01");
		type(screen, "请输入您的用户密码", "wrong1");
		// toastAfter resets the toasts first, so each message belongs to its own press.
		assertEquals("密码错误", toastAfter(() -> press(screen, "登    录")));
		type(screen, "请输入您的用户名称", "nobody");
		assertEquals("用户名不存在", toastAfter(() -> press(screen, "登    录")));
		type(screen, "请输入您的用户名称", "");
		assertEquals("用户名不能为空", toastAfter(() -> press(screen, "登    录")));
		assertFalse(screen.isFinishing());

		GlobalVariables.httpUrl = server.url() + "page/gift?"; // a page, not the server's JSON
		type(screen, "请输入您的用户名称", "player01");
		press(screen, "登    录");
		// The wait ends when the progress dialog closes; after the unusable reply nobody is logged
		// in and the screen stays open.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertFalse(screen.isFinishing());
		assertEquals("", game.result.getText().toString());
		assertNull(data().getCurrLogin());
	}

	@Test
	public void rememberedAccountFillsInAndAutoLoginLogsInByItself() {
		server.addAccount("player01", "secret1");
		startGame();
		ContainerActivity screen = openLogin();
		type(screen, "请输入您的用户名称", "player01");
		type(screen, "请输入您的用户密码", "secret1");
		// With auto-login ticked the password is kept in the RemberUser preferences under "pass",
		// as checked below.
		autoLoginBox(screen).setChecked(true);
		press(screen, "登    录");
		waitFor(screen::isFinishing);
		assertEquals("secret1", game.getSharedPreferences(RemberUser.USERINFO, Context.MODE_PRIVATE)
				.getString("pass", null));

		Matrix.execute(game, new Intent().putExtra("function_code", 104), null);
		game.result.setText("");
		// The reopened screen fills both fields from the stored account and, with auto-login on,
		// finishes without any press.
		ContainerActivity next = openLogin();
		assertEquals("player01", fieldText(next, "请输入您的用户名称"));
		assertEquals("secret1", fieldText(next, "请输入您的用户密码"));
		waitFor(next::isFinishing);
		assertTrue(game.result.getText().toString().startsWith("login uin="));
	}

	@Test
	public void rememberOnlyFillsInWithoutLoggingIn() {
		server.addAccount("player01", "secret1");
		startGame();
		login("player01", "secret1");
		Matrix.execute(game, new Intent().putExtra("function_code", 104), null);
		ContainerActivity next = openLogin();
		assertEquals("secret1", fieldText(next, "请输入您的用户密码"));
		assertFalse(autoLoginBox(next).isChecked());
		// A condition that is already true just idles the main looper once, giving any posted
		// auto-login a chance to run before the check.
		waitFor(() -> true);
		assertFalse(next.isFinishing());

		// With no active network the rebuilt layout must still fill the fields from what is
		// stored.
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		next.setContentView(new InadditionLoginLayout(next)); // as the screens' back arrows build it
		assertEquals("offline the screen is still filled in", "secret1", fieldText(next, "请输入您的用户密码"));
	}

	/**
	 * The checkbox is the first child of the row that holds the label, so this depends on that
	 * layout order.
	 */
	private static CheckBox autoLoginBox(ContainerActivity screen) {
		View row = (View) find(content(screen), "自动登录").getParent();
		return (CheckBox) ((android.view.ViewGroup) row).getChildAt(0);
	}

	@Test
	public void historyOffersEarlierAccountsAndDeletesOne() {
		server.addAccount("player01", "secret1");
		server.addAccount("player02", "secret2");
		startGame();
		login("player01", "secret1");
		login("player02", "secret2");

		ContainerActivity screen = openLogin();
		ListView history = historyList(screen);
		// Newest first: player02 fills the name field and row 1 is player01.
		assertEquals(2, history.getCount());
		assertEquals("player02", fieldText(screen, "请输入您的用户名称"));
		View earlier = history.getAdapter().getView(1, null, history);
		press(earlier, "player01");
		assertEquals("player01", fieldText(screen, "请输入您的用户名称"));

		View first = history.getAdapter().getView(0, null, history);
		((android.view.ViewGroup) first).getChildAt(2).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> true);
		// Reloaded so the count reflects what was stored, not only the list in memory.
		data().loadLoginHistory();
		List<LtUserInfo> saved = data().getLoginList();
		assertEquals(1, saved.size());
	}

	/**
	 * Looks only at direct children of the content view and fails if none is a ListView.
	 */
	private static ListView historyList(ContainerActivity screen) {
		android.view.ViewGroup root = (android.view.ViewGroup) content(screen);
		for (int i = 0; i < root.getChildCount(); i++) {
			if (root.getChildAt(i) instanceof ListView) return (ListView) root.getChildAt(i);
		}
		throw new AssertionError("no history list");
	}

	@Test
	public void historyKeepsTheThreeNewestNewestFirst() throws Exception {
		startGame();
		// The 2 ms sleeps give each save a later time. Saving user3 again moves it to the front,
		// and the limit of three drops user1, which leaves user3, user4, user2.
		for (int i = 1; i <= 4; i++) {
			LtUserInfo user = new LtUserInfo("user" + i, "pw", game);
			data().saveLoginRecord(user);
			Thread.sleep(2);
		}
		data().saveLoginRecord(new LtUserInfo("user3", "pw", game));
		data().loadLoginHistory();
		List<LtUserInfo> saved = data().getLoginList();
		assertEquals(3, saved.size());
		assertEquals("user3", saved.get(0).getUsername());
		assertEquals("user4", saved.get(1).getUsername());
		assertEquals("user2", saved.get(2).getUsername());
	}

	@Test
	public void forgottenPasswordIsResetThroughTheBoundPhone() {
		server.addAccount("player01", "secret1");
		startGame();
		login("player01", "secret1");
		// bindPhone goes through the centre and reads the code from the server's sent SMS.
		bindPhone("13800000001");
		Matrix.execute(game, new Intent().putExtra("function_code", 104), null);

		ContainerActivity screen = openLogin();
		press(screen, "忘记帐号/密码");
		type(screen, "请输入您的帐号", "player01");
		press(screen, "确     定");
		type(screen, "请输入绑定手机找回密码", "13900000000");
		// A number other than the bound one is refused; the bound number gets a new password by
		// SMS, whose trailing digits lastSmsNumber returns.
		assertEquals("手机号码与帐号绑定的不一致", toastAfter(() -> press(screen, "确     定")));
		type(screen, "请输入绑定手机找回密码", "13800000001");
		assertEquals("您的新密码正在飞往您的手机", toastAfter(() -> press(screen, "重新验证")));
		String newPassword = lastSmsNumber();

		type(screen, "请输入您的用户名称", "player01");
		type(screen, "请输入您的用户密码", newPassword);
		press(screen, "登    录");
		waitFor(screen::isFinishing);
		assertEquals("player01", data().getCurrLogin().getUsername());
	}

	@Test
	public void switchAccountClearsTheLoginAndShowsTheLoginScreen() {
		server.addAccount("player01", "secret1");
		startGame();
		login("player01", "secret1");
		Matrix.goToCenter(game);
		ContainerActivity centre = openSdk(game);
		// Switching clears the current login and shows the login screen inside the same centre
		// activity.
		press(centre, "切换账号");
		assertNull(data().getCurrLogin());
		assertTrue(texts(content(centre)).contains("账号登录"));
	}

	@Test
	public void logoutBeforeLoginToasts() {
		startGame();
		// Logging out with nobody logged in toasts instead of clearing anything.
		assertEquals("请先登录", toastAfter(() ->
				Matrix.execute(game, new Intent().putExtra("function_code", 104), null)));
	}
}
