/*
 * Exercises Matrix.pay and the pay screen for each payment method. These are platform coins
 * against the account balance, a web pay settled by PayJSObject, the wallet on the lbd platform,
 * and the ten pay page. The class also covers closing the screen, missing input, and paying before
 * login. Outcomes arrive in results through the callback given to Matrix.pay. A method is chosen
 * by clicking the PayIconComponent whose platform string matches. PayTask.answerPaid decides
 * whether the wallet reports paid, and the After hook sets it back to false.
 */
package com.seldenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.reyun.sdk.ReYunTrack;
import com.seldenix.activity.view.ContainerActivity;
import com.seldenix.activity.view.Recharge;
import com.seldenix.activity.view.base.PayIconComponent;
import com.seldenix.activity.view.login.TenPayLayout;
import com.seldenix.activity.view.pay.Card70PayLayout;
import com.seldenix.common.PayCallData;
import com.seldenix.gamecenter.SDKConstants;
import com.seldenix.matrix.Matrix;
import com.seldenix.model.OrderShop;
import com.seldenix.tool.PayJSObject;
import com.seldenix.tool.PayResult;
import com.seldenix.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Pay, each way, through the pay screen and the server stand-in. */
public class PayTest extends SdkTestBase {
	/**
	 * Every PayCallData the pay callback delivers, in arrival order; tests index it by call.
	 */
	private final List<PayCallData> results = new ArrayList<>();

	@After
	public void unpaidWallet() {
		// Runs after each test so that a paid answer set in one test does not carry into the next.
		PayTask.answerPaid(false);
	}

	/** Logs in and opens the pay screen for 6 through Matrix.pay, as a game does. */
	private ContainerActivity openPay() {
		server.addAccount("player01", "secret1");
		startGame();
		login("player01", "secret1");
		// Amount 6 and extra data "extra-1"; every outcome is added to results.
		Matrix.pay(game, "6", "extra-1", results::add);
		ContainerActivity screen = openSdk(game);
		return screen;
	}

	private static void choose(ContainerActivity screen, String platform) {
		for (View icon : icons(content(screen))) {
			// Clicks the first icon whose platform equals the given name and fails if none
			// matches.
			if (((PayIconComponent) icon).getPlaformVO().getPlatform().equals(platform)) {
				icon.performClick();
				return;
			}
		}
		throw new AssertionError("no pay method " + platform);
	}

	private static List<View> icons(View view) {
		List<View> out = new ArrayList<>();
		// Depth first, so nested icons are found in screen order.
		if (view instanceof PayIconComponent) out.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(icons(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}

	@Test
	public void platformCoinsPayOnlyWhenTheBalanceCoversIt() {
		ContainerActivity screen = openPay();
		type(screen, "请输入金额", "6");
		choose(screen, "platform");
		// A new account's balance is 0 here, so paying 6 only toasts and delivers no result.
		assertEquals("平台币余额不足", toastAfter(() -> press(screen, "确认支付")));
		assertTrue(results.isEmpty());

		// After the refresh the screen shows 10.0; the pay of 6 leaves 4.0 on the next pay screen.
		server.setBalance("player01", 10);
		press(screen, "刷新");
		waitFor(() -> texts(content(screen)).contains("10.0"));
		press(screen, "确认支付");
		waitFor(screen::isFinishing);
		assertEquals(0, results.get(0).getCode());
		assertEquals("OK", results.get(0).getMsg());

		Matrix.pay(game, "6", "extra-1", results::add);
		ContainerActivity again = openSdk(game);
		waitFor(() -> texts(content(again)).contains("4.0"));
	}

	@Test
	public void webPayOpensTheOrdersPageWhichSettlesThePayment() {
		ContainerActivity screen = openPay();
		SDKConstants.ReYunTrack = true;
		ReYunTrack.events.clear();
		type(screen, "请输入金额", "6");
		choose(screen, "weixin");
		press(screen, "确认支付");
		waitFor(() -> content(screen) instanceof Card70PayLayout);
		WebView page = findWebView(content(screen));
		String url = shadowOf(page).getLastLoadedUrl();
		assertTrue(url, url.startsWith(server.url() + "pay/page?order_id="));
		String orderId = url.substring(url.indexOf('=') + 1);
		// Tracking was switched on above. paymentStart is recorded with the order id, method,
		// currency and 6.0 when the order is made, but payment only once the page reports success.
		assertTrue(ReYunTrack.events.contains("paymentStart " + orderId + " weixin rmb 6.0"));
		assertFalse("an order is not paid yet", ReYunTrack.events.contains("payment " + orderId + " weixin rmb 6.0"));

		// Abandoning and confirming returns the content to Recharge without settling the order.
		press(screen, "放弃付款");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> content(screen) instanceof Recharge);

		// JsCallAndroid("0") is the page reporting success: it delivers code 0, records the
		// payment event and finishes the screen.
		new PayJSObject(screen).JsCallAndroid("0");
		assertEquals(0, results.get(0).getCode());
		assertTrue(ReYunTrack.events.contains("payment " + orderId + " weixin rmb 6.0"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void walletOnLbdAnswersUnpaidUnlessAlipayPays() {
		server.addAccount("player01", "secret1");
		startGame();
		// Set after startGame so that the pay below runs with the lbd platform.
		SDKConstants.platform = "lbd";
		login("player01", "secret1");
		Matrix.pay(game, "6", "extra-1", results::add);
		ContainerActivity screen = openSdk(game);
		type(screen, "请输入金额", "6");
		choose(screen, "aliwallet");
		press(screen, "确认支付");
		waitFor(() -> !results.isEmpty());
		// While the wallet answers unpaid the result is -103; with answerPaid(true) the second
		// press delivers 0.
		assertEquals(-103, results.get(0).getCode());

		PayTask.answerPaid(true);
		press(screen, "确认支付");
		waitFor(() -> results.size() == 2);
		assertEquals(0, results.get(1).getCode());
	}

	@Test
	public void tenPayLoadsTheUrlTheServerAnswers() {
		ContainerActivity screen = openPay();
		// setTenPayRes is fed an order directly instead of through the pay button; an amount and a
		// subject are enough for it to load the order page.
		OrderShop order = new OrderShop();
		order.setMoney_sum("6");
		order.setSubject("元宝");
		((Recharge) content(screen)).setTenPayRes(order);
		waitFor(() -> content(screen) instanceof TenPayLayout);
		String url = shadowOf(findWebView(content(screen))).getLastLoadedUrl();
		assertTrue(url, url.startsWith(server.url() + "pay/page?order_id="));
	}

	@Test
	public void closingCancelsAndMissingChoicesToast() {
		ContainerActivity screen = openPay();
		// The amount is checked before the platform, so each missing choice gives its own toast.
		assertEquals("请输入金额", toastAfter(() -> press(screen, "确认支付")));
		type(screen, "请输入金额", "6");
		assertEquals("请选择支付平台", toastAfter(() -> press(screen, "确认支付")));

		// The title bar is two parents above its title text; the first child of its third child is
		// the close control. Closing reports 1001 with the cancel message and finishes the screen.
		ViewGroup titleBar = (ViewGroup) find(content(screen), "支付平台").getParent().getParent();
		((ViewGroup) titleBar.getChildAt(2)).getChildAt(0).performClick();
		assertEquals(1001, results.get(0).getCode());
		assertEquals("取消支付", results.get(0).getMsg());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void payBeforeLoginToastsAndOpensNothing() {
		startGame();
		// Pay before login toasts and starts no activity.
		assertEquals("请先登录", toastAfter(() -> Matrix.pay(game, "6", "", results::add)));
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void alipayResultAndAmountRules() {
		// PayResult takes the value in braces after resultStatus=, and null when that key is
		// absent.
		assertEquals("9000", new PayResult("resultStatus={9000};memo={};result={x=1}").getResultStatus());
		assertEquals("6001", new PayResult("resultStatus={6001};memo={用户中途取消};result={}").getResultStatus());
		assertNull(new PayResult("memo={}").getResultStatus());

		// Per these cases, 0, a negative, text that is not a number and 5001 are invalid amounts,
		// while 5000 and 0.01 are valid.
		assertTrue(Utils.isInvalidPayNum("0"));
		assertTrue(Utils.isInvalidPayNum("-1"));
		assertTrue(Utils.isInvalidPayNum("abc"));
		assertTrue(Utils.isInvalidPayNum("5001"));
		assertFalse(Utils.isInvalidPayNum("5000"));
		assertFalse(Utils.isInvalidPayNum("0.01"));
	}

	private static WebView findWebView(View view) {
		// Depth first; returns the first WebView found, or null if the tree holds none.
		if (view instanceof WebView) return (WebView) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				WebView found = findWebView(((ViewGroup) view).getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}
}
