/*
 * Robolectric tests that drive the account centre as a player would, through Matrix calls and the
 * base class's press and type helpers, then check what the screens show, toast or store in
 * GlobalVariables. Most tests start with loggedIn and then openCentre. Replies come from the SDK's
 * background requests, so each check on loaded data goes through waitFor.
 */
package com.seldenix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.seldenix.activity.view.AccountInformation;
import com.seldenix.activity.view.ConsumptionRecordGroup;
import com.seldenix.activity.view.ContainerActivity;
import com.seldenix.activity.view.DF_ListView;
import com.seldenix.activity.view.RechargeRecordFailure;
import com.seldenix.activity.view.base.BaseIntegralQuery;
import com.seldenix.activity.view.base.BaseMessageCenterAffiche;
import com.seldenix.activity.view.floatview.HelpLayout;
import com.seldenix.event.IntegralQueryEntity;
import com.seldenix.event.RechargeRecordEntity;
import com.seldenix.gamecenter.SDKConstants;
import com.seldenix.matrix.Matrix;
import com.seldenix.model.ConsumptionRecordEntity;
import com.seldenix.model.MessageCenterAfficheEntity;
import com.seldenix.model.MessageCenterMailEntity;
import com.seldenix.net.NetHelper;
import com.seldenix.tool.GlobalVariables;
import com.seldenix.utils.IntUtils;
import com.seldenix.utils.SdkHttpListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The account centre and its pages. */
public class CentreTest extends SdkTestBase {

	/**
	 * goToCenter starts the centre from the game activity and openSdk then hands back the
	 * resulting ContainerActivity, so the calls must stay in this order.
	 */
	private ContainerActivity openCentre() {
		Matrix.goToCenter(game);
		return openSdk(game);
	}

	/**
	 * Adds player01 with password secret1 before the game starts and logs in with it; the
	 * password-change test relies on secret1 being current.
	 */
	private void loggedIn() {
		server.addAccount("player01", "secret1");
		startGame();
		login("player01", "secret1");
	}

	@Test
	public void centreShowsNameBalanceAutoLoginAndVersion() {
		loggedIn();
		// Set before the centre opens, so the first balance request already sees 25, which the
		// screen shows as "25.0".
		server.setBalance("player01", 25);
		ContainerActivity centre = openCentre();
		List<String> shown = texts(content(centre));
		assertTrue(shown.contains("player01"));
		assertTrue(shown.contains("版本号：1.0.0"));
		waitFor(() -> texts(content(centre)).contains("25.0"));
		// After the balance changes, pressing 刷新 must fetch it again for "10.0" to appear.
		server.setBalance("player01", 10);
		press(centre, "刷新");
		waitFor(() -> texts(content(centre)).contains("10.0"));

		// The checkbox is found by position, as the second child of the label's grandparent, so
		// rearranging that layout breaks this line.
		CheckBox autoLogin = (CheckBox) ((ViewGroup) find(content(centre), "自动登录游戏").getParent().getParent()).getChildAt(1);
		autoLogin.setChecked(true);
		// Checking the box stores the choice where GlobalVariables.isAutoLogin reads it, and the
		// hint text switches with each state.
		assertTrue(GlobalVariables.isAutoLogin(centre));
		assertTrue(texts(content(centre)).contains("开启后将自动使用最近登录的帐号进入游戏"));
		autoLogin.setChecked(false);
		assertTrue(texts(content(centre)).contains("关闭后每次进入游戏时可重新选择帐号进行登录"));
	}

	@Test
	public void passwordChangeNeedsTheOldOneAndTheNewOneLogsIn() {
		loggedIn();
		ContainerActivity centre = openCentre();
		press(centre, "修改密码");
		type(centre, "请输入当前密码", "wrong1");
		type(centre, "请设置新密码", "secret2");
		type(centre, "请确认新密码", "secret2");
		// Only the old password is retyped for the second try, so the new-password fields must
		// keep their text after a failure.
		assertEquals("原密码错误", toastAfter(() -> press(centre, "确     定")));
		type(centre, "请输入当前密码", "secret1");
		assertEquals("密码修改成功", toastAfter(() -> press(centre, "确     定")));
		assertTrue(content(centre) instanceof AccountInformation);

		// Matrix.execute with function_code 104 and no callback, followed by a login with secret2,
		// shows the new password is accepted.
		Matrix.execute(game, new Intent().putExtra("function_code", 104), null);
		login("player01", "secret2");
		assertEquals("player01", GlobalVariables.getUsername());
	}

	@Test
	public void phoneBindsOnlyWithTheTextedCode() {
		loggedIn();
		ContainerActivity centre = openCentre();
		press(centre, "密保管理");
		press(centre, "绑定手机");
		type(centre, "请输入您的手机号码", "13800000001");
		assertEquals("短信已发送到手机上", toastAfter(() -> press(centre, "获取验证码")));
		String code = lastSmsNumber();
		// Picks a code sure to be wrong: if the texted code is 000000 it types 111111, otherwise
		// 000000.
		type(centre, "请输入您收到的验证码", code.equals("000000") ? "111111" : "000000");
		assertEquals("验证码错误", toastAfter(() -> press(centre, "输入验证码")));
		// A rejected code must leave the bind flag false.
		assertFalse(GlobalVariables.isBindMobile);
		type(centre, "请输入您收到的验证码", code);
		assertEquals("绑定成功", toastAfter(() -> press(centre, "输入验证码")));
		assertTrue(GlobalVariables.isBindMobile);
	}

	@Test
	public void giftCentreOpensTheUrlFromInit() {
		loggedIn();
		ContainerActivity centre = openCentre();
		press(centre, "福利中心");
		ContainerActivity page = openSdk(centre);
		assertTrue(content(page) instanceof HelpLayout);
		WebView web = (WebView) ((ViewGroup) content(page)).getChildAt(2);
		// The page must load the gift address from the test server, server.url() plus page/gift.
		assertEquals(server.url() + "page/gift", shadowOf(web).getLastLoadedUrl());

		// With dynamicUrl cleared, pressing 动态 only shows the not-yet-open toast.
		SDKConstants.dynamicUrl = null;
		assertEquals("赞未开放，敬请期待", toastAfter(() -> press(centre, "动态")));
	}

	/** Orders as the pay screen places them, through the SDK's own requests. */
	private List<String> order(String platform, int count) {
		List<String> ids = new ArrayList<>();
		// Orders go one at a time, each waiting for its reply, because NetHelper's pool could
		// otherwise finish them out of order; ids is therefore oldest first.
		for (int i = 0; i < count; i++) {
			NetHelper.card70Pay(new SdkHttpListener() {
				public void onResponse(String result) {
					ids.add(com.alibaba.fastjson.JSON.parseObject(result).getJSONObject("data").getString("order_id"));
				}

				public void onCancelled() {
				}
			}, game, "6", GlobalVariables.uin, "extra", platform);
			// A final copy of the count, since the waitFor lambda cannot capture the changing i.
			int placed = i + 1;
			waitFor(() -> ids.size() == placed);
		}
		return ids;
	}

	/**
	 * Collects order ids of both record types from the current list; a missing adapter gives an
	 * empty list, so waitFor can poll before data arrives.
	 */
	private static List<String> listed(ContainerActivity screen) {
		ListAdapter adapter = list(content(screen)).getAdapter();
		List<String> ids = new ArrayList<>();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			if (item instanceof RechargeRecordEntity) ids.add(((RechargeRecordEntity) item).getOrder_id());
			if (item instanceof ConsumptionRecordEntity) ids.add(((ConsumptionRecordEntity) item).getOrder_id());
		}
		return ids;
	}

	/**
	 * Depth-first search returning the first ListView under view, or null if there is none.
	 */
	private static ListView list(View view) {
		if (view instanceof ListView) return (ListView) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ListView found = list(((ViewGroup) view).getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}

	@Test
	public void rechargeRecordsListPaidAndUnpaidOrdersOnTheirSide() {
		loggedIn();
		server.setBalance("player01", 10);
		// Each order is for 6, so with a balance of 10 the coin order must show under success and
		// the weixin order under 未成功.
		String paid = order("platform", 1).get(0);
		String unpaid = order("weixin", 1).get(0);
		ContainerActivity centre = openCentre();
		press(centre, "充值记录");
		waitFor(() -> !listed(centre).isEmpty());
		assertEquals(List.of(paid), listed(centre));
		ListView rows = list(content(centre));
		assertTrue(texts(rows.getAdapter().getView(0, null, rows)).contains("成功"));

		press(centre, "未成功");
		waitFor(() -> !listed(centre).isEmpty());
		assertEquals(List.of(unpaid), listed(centre));
		ListView failed = list(content(centre));
		ViewGroup row = (ViewGroup) failed.getAdapter().getView(0, null, failed);
		assertTrue(texts(row).contains("失败"));
		((ViewGroup) row.getChildAt(1)).getChildAt(2).performClick();
		// The button clicked just above is found by fixed child positions; after the click, the
		// same row must show 支付失败.
		assertTrue(texts(row).contains("支付失败"));
	}

	@Test
	public void recordPagesLoadTheNextPageOnScroll() {
		loggedIn();
		// 54 is exactly nine coin orders of 6 each.
		server.setBalance("player01", 54);
		List<String> ids = order("union", 9);
		List<String> coins = order("platform", 9);
		ContainerActivity centre = openCentre();
		press(centre, "充值记录");
		press(centre, "未成功");
		assertTrue(content(centre) instanceof RechargeRecordFailure);
		// The failure list first shows one page of PAGE_COUNT rows, newest first, so the last
		// union order, ids.get(8), heads it.
		waitFor(() -> listed(centre).size() == GlobalVariables.PAGE_COUNT);
		assertEquals(ids.get(8), listed(centre).get(0));
		scrollToBottom(centre);
		// Two stops in a row must request the next page only once, which the final count of 9
		// confirms.
		scrollToBottom(centre);
		waitFor(() -> listed(centre).size() == 9);
		assertEquals(ids.get(0), listed(centre).get(8));
		// With every record shown, a further stop only toasts that there is no more data.
		assertEquals("没有数据", toastAfter(() -> scrollToBottom(centre)));
		assertEquals("a second stop while the page loads asks for it once", 9, listed(centre).size());

		ContainerActivity again = openCentre();
		press(again, "消费记录");
		press(again, "按组合条件查询");
		waitFor(() -> listed(again).size() == 8);
		assertEquals(coins.get(8), listed(again).get(0));
		scrollToBottom(again);
		scrollToBottom(again);
		waitFor(() -> listed(again).size() == 9);
		assertEquals(coins.get(0), listed(again).get(8));
		// This page's end-of-data toast is worded differently from the recharge page's.
		assertEquals("没有数据了", toastAfter(() -> scrollToBottom(again)));
		assertEquals(9, listed(again).size());
	}

	/** The list comes to rest with its footer, the row after the last record, in sight. */
	private static void scrollToBottom(ContainerActivity screen) {
		ListView rows = list(content(screen));
		AbsListView.OnScrollListener scroll = shadowOf(rows).getOnScrollListener();
		int count = rows.getAdapter().getCount();
		// Reports the last 8 adapter positions as visible, e.g. a count of 10 gives first visible
		// 2 and positions 2 to 9, so the final row is in sight before the idle state is fired.
		scroll.onScroll(rows, count - 8, 8, count);
		scroll.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void consumptionRecordsFindACoinPaymentByOrderAndInTheCombinedList() {
		loggedIn();
		server.setBalance("player01", 20);
		List<String> ids = order("platform", 2);
		ContainerActivity centre = openCentre();
		press(centre, "消费记录");
		// Querying with an empty order number is refused with a toast.
		assertEquals("请输入订单号码", toastAfter(() -> press(centre, "查询")));
		type(centre, "订单号码", ids.get(0));
		press(centre, "查询");
		waitFor(() -> !listed(centre).isEmpty());
		assertEquals(List.of(ids.get(0)), listed(centre));
		ListView rows = list(content(centre));
		assertTrue(texts(rows.getAdapter().getView(0, null, rows)).contains("已到账"));

		press(centre, "按组合条件查询");
		assertTrue(content(centre) instanceof ConsumptionRecordGroup);
		waitFor(() -> listed(centre).size() == 2);
		press(centre, "按订单号码查询");
		assertTrue(texts(content(centre)).contains("订单号码："));
	}

	@Test
	public void messageCentreListsTheAccountsMailsAndDeletesOne() throws Exception {
		loggedIn();
		server.addMail("player01", "开服礼包");
		server.addMail("player01", "维护公告");
		server.addMail("player01", "活动预告");
		ContainerActivity centre = openCentre();
		press(centre, "消息中心");
		ListView rows = list(content(centre));
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
		assertEquals("开服礼包", ((MessageCenterMailEntity) rows.getAdapter().getItem(0)).getTitle());

		// two rows deleted before the first reply lands, the first one's request reaching the server first
		((ViewGroup) rows.getAdapter().getView(0, null, rows)).getChildAt(1).performClick();
		// NetHelper runs requests on a thread pool, so without this pause the two deletes could
		// reach the server in either order.
		Thread.sleep(500);
		((ViewGroup) rows.getAdapter().getView(1, null, rows)).getChildAt(1).performClick();
		// The second click used position 1 of the unchanged adapter, 维护公告, so after both replies
		// only 活动预告 remains.
		waitFor(() -> rows.getAdapter().getCount() == 1);
		assertEquals("活动预告", ((MessageCenterMailEntity) rows.getAdapter().getItem(0)).getTitle());

		// Reopening the centre loads the mails again, and a count of 1 shows both deletions were
		// kept.
		Matrix.goToCenter(game);
		ContainerActivity again = openSdk(game);
		press(again, "消息中心");
		ListView reloaded = list(content(again));
		waitFor(() -> reloaded.getAdapter() != null);
		assertEquals(1, reloaded.getAdapter().getCount());
	}

	@Test
	public void libraryPartsRenderWhatTheyAreHanded() {
		// IntUtils.getBytes writes an int big-endian in four bytes: 258 is 1×256 + 2, giving 0, 0,
		// 1, 2.
		assertArrayEquals(new byte[] { 0, 0, 1, 2 }, IntUtils.getBytes(258));
		// The two-argument form fills the given array: 0x01020304 gives 1, 2, 3, 4.
		assertArrayEquals(new byte[] { 1, 2, 3, 4 }, IntUtils.getBytes(new byte[4], 0x01020304));
		// An array shorter than four bytes yields null instead.
		assertEquals(null, IntUtils.getBytes(new byte[3], 1));

		startGame();
		IntegralQueryEntity points = new IntegralQueryEntity();
		points.setTime("2026-12-01");
		points.setBalance("50");
		ArrayList<IntegralQueryEntity> pointList = new ArrayList<>(List.of(points));
		View pointRow = new BaseIntegralQuery(game, pointList).getView(0, null, null);
		assertEquals(List.of("您在 2026-12-01日充值了 50GB ，可获得50积分。"), texts(pointRow));

		MessageCenterAfficheEntity notice = new MessageCenterAfficheEntity();
		notice.setTitle("停服维护");
		View noticeRow = new BaseMessageCenterAffiche(game, new ArrayList<>(List.of(notice))).getView(0, null, null);
		assertTrue(texts(noticeRow).contains("停服维护"));

		DF_ListView all = new DF_ListView(game);
		all.setAdapter(new BaseIntegralQuery(game, new ArrayList<>(List.of(points, points, points))));
		all.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.AT_MOST));
		// By default DF_ListView measures tall enough for all three rows despite the 10 px AT_MOST
		// limit, at least three times GlobalVariables.resolution_height.
		assertTrue(all.getMeasuredHeight() >= 3 * GlobalVariables.resolution_height);
		// setMeasure(false) makes it honour the parent's limit, so the height comes out at exactly
		// 10.
		all.setMeasure(false);
		all.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.AT_MOST));
		assertEquals(10, all.getMeasuredHeight());
	}
}
