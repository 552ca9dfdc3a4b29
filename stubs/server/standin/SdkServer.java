/*
 * Stand-in for the SDK server behind GlobalVariables.httpUrl (a sign-in and billing service that
 * can't be had here). A small program on the JDK's own HTTP server, bound to 127.0.0.1 on the
 * port it is given, keeping accounts, guests, bound phones, balances, orders and mails in memory
 * and computing every reply from what it was sent. What the real server would text a phone it
 * prints. A new account's balance is 0 and web orders stay unpaid; only a test's own call
 * (setBalance, addMail) sets a balance or adds a mail.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SdkServer {
	static final int PAGE_SIZE = 8;

	static class Account {
		int uin;
		String name;
		String passwordMd5;
		String guestId;
		String mobile = "";
		BigDecimal balance = BigDecimal.ZERO;
	}

	static class Order {
		String id;
		int uin;
		String platform;
		String amount;
		String subject;
		boolean paid;
		String time;
	}

	private final HttpServer server;
	private final String base;
	private final SecureRandom random = new SecureRandom();
	private final Map<Integer, Account> accounts = new LinkedHashMap<>();
	private final Map<String, String> smsCodes = new HashMap<>();
	private final List<Order> orders = new ArrayList<>();
	private final Map<String, String[]> mails = new LinkedHashMap<>();
	/** The texts sent to phones, as printed, newest last. */
	public final List<String> smsSent = java.util.Collections.synchronizedList(new ArrayList<>());
	private int nextUin = 10001;
	private long nextOrder = 20260001;
	private int nextMail = 1;

	private SdkServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** Starts on the port given; 0 takes a free one. */
	public static SdkServer start(int port) throws IOException {
		return new SdkServer(port);
	}

	public String url() {
		return base;
	}

	public void stop() {
		server.stop(0);
	}

	/** For tests only: sets the platform coins of an account. */
	public synchronized void setBalance(String username, double coins) {
		byName(username).balance = BigDecimal.valueOf(coins);
	}

	/** For tests only: an account with a name and password, as a guest upgrade leaves it. */
	public synchronized void addAccount(String username, String password) {
		newAccount(username, md5(password));
	}

	/** For tests only: puts a mail in an account's message centre. */
	public synchronized void addMail(String username, String title) {
		mails.put(String.valueOf(nextMail++), new String[] { String.valueOf(byName(username).uin), title });
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		Map<String, String> p = parse(exchange.getRequestURI().getRawQuery());
		try (InputStream in = exchange.getRequestBody()) {
			p.putAll(parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
		}
		String body;
		String type = "application/json; charset=utf-8";
		synchronized (this) {
			if (path.startsWith("page/") || path.equals("pay/page")) {
				body = page(path, p);
				type = "text/html; charset=utf-8";
			} else {
				body = answer(path, p).toJSONString();
			}
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(body.isEmpty() ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private JSONObject answer(String path, Map<String, String> p) {
		Account account = accounts.get(intOf(p.get("uin")));
		switch (path) {
		case "sdk/init":
			if (empty(p.get("game_id"))) return fail(1, "缺少游戏ID");
			return ok(new JSONObject().fluentPut("a", base + "page/gift").fluentPut("b", base + "page/news"));
		case "user/login": {
			Account a = byName(p.get("username"));
			if (a == null) return fail(2, "用户名不存在");
			if (!a.passwordMd5.equals(p.get("password"))) return fail(3, "密码错误");
			return ok(session(a));
		}
		case "guest/register": {
			if (empty(p.get("guest_id"))) return fail(1, "参数错误");
			Account a = byGuestId(p.get("guest_id"));
			if (a == null) {
				a = newAccount("guest" + nextUin, null);
				a.guestId = p.get("guest_id");
			}
			return ok(new JSONObject().fluentPut("guest_name", a.name)).fluentPut("uin", a.uin);
		}
		case "guest/login": {
			Account a = byGuestId(p.get("guest_id"));
			if (a == null || a.passwordMd5 != null || !a.name.equals(p.get("guest_name"))) return fail(2, "游客帐号不存在");
			return ok(session(a));
		}
		case "guest/bind": {
			Account a = byGuestId(p.get("guest_id"));
			String name = p.get("username");
			if (a == null || a.passwordMd5 != null || !a.name.equals(p.get("guest_name"))) return fail(2, "游客帐号不存在");
			if (empty(name) || name.length() < 6 || name.length() > 20 || empty(p.get("password"))) return fail(1, "参数错误");
			if (byName(name) != null) return fail(5, "用户名已存在");
			a.name = name;
			a.passwordMd5 = p.get("password");
			return ok(session(a).fluentPut("username", name));
		}
		case "user/password": {
			Account a = byName(p.get("username"));
			if (a == null || a.passwordMd5 == null) return fail(2, "用户名不存在");
			if (!a.passwordMd5.equals(p.get("old_password"))) return fail(3, "原密码错误");
			if (empty(p.get("new_password"))) return fail(1, "参数错误");
			a.passwordMd5 = p.get("new_password");
			return ok(session(a));
		}
		case "user/findpwd": {
			Account a = byName(p.get("username"));
			if (a == null || a.passwordMd5 == null) return fail(2, "用户名不存在");
			if (a.mobile.isEmpty() || !a.mobile.equals(p.get("mobile"))) return fail(6, "手机号码与帐号绑定的不一致");
			String password = digits(8);
			a.passwordMd5 = md5(password);
			sms(a.mobile, "您的帐号 " + a.name + " 的新密码是 " + password);
			return ok(new JSONObject());
		}
		case "user/balance":
			if (account == null) return fail(2, "帐号不存在");
			return ok(new JSONObject()).fluentPut("total_balance", account.balance);
		case "mobile/info":
			if (account == null) return fail(2, "帐号不存在");
			return ok(new JSONObject().fluentPut("mobile", account.mobile));
		case "mobile/code": {
			String mobile = p.get("mobile");
			if (account == null) return fail(2, "帐号不存在");
			if (mobile == null || !mobile.matches("1[0-9]{10}")) return fail(1, "手机号码格式不对");
			String code = digits(6);
			smsCodes.put(account.uin + ":" + mobile, code);
			sms(mobile, "您的绑定验证码是 " + code);
			return ok(new JSONObject());
		}
		case "mobile/bind": {
			if (account == null) return fail(2, "帐号不存在");
			String key = account.uin + ":" + p.get("mobile");
			if (!smsCodes.containsKey(key) || !smsCodes.get(key).equals(p.get("code"))) return fail(7, "验证码错误");
			smsCodes.remove(key);
			account.mobile = p.get("mobile");
			return ok(new JSONObject());
		}
		case "pay/order":
		case "pay/alipay":
		case "pay/tenpay": {
			if (account == null) return fail(2, "帐号不存在");
			BigDecimal amount = amountOf(p.get("amount"));
			if (amount == null) return fail(1, "金额错误");
			String platform = path.equals("pay/order") ? p.get("platform") : path.substring(4);
			if (empty(platform)) return fail(1, "参数错误");
			boolean coins = platform.equals("platform");
			if (coins && account.balance.compareTo(amount) < 0) return fail(8, "平台币余额不足");
			Order order = new Order();
			order.id = String.valueOf(nextOrder++);
			order.uin = account.uin;
			order.platform = platform;
			order.amount = amount.toPlainString();
			order.subject = empty(p.get("subject")) ? "平台币" : p.get("subject");
			order.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			orders.add(order);
			JSONObject data = new JSONObject().fluentPut("order_id", order.id);
			if (coins) {
				account.balance = account.balance.subtract(amount);
				order.paid = true;
			} else if (path.equals("pay/alipay")) {
				data.put("sign", "order_id=" + order.id + "&amount=" + order.amount);
			} else {
				data.put(path.equals("pay/tenpay") ? "url" : "sign", base + "pay/page?order_id=" + order.id);
			}
			return ok(data);
		}
		case "record/recharge": {
			boolean success = "1".equals(p.get("type"));
			JSONArray rows = new JSONArray();
			for (Order o : newestFirst(account)) {
				if (o.paid == success) {
					rows.add(new JSONObject().fluentPut("amount", o.amount).fluentPut("order_id", o.id)
							.fluentPut("platform", o.platform).fluentPut("recharge_time", o.time)
							.fluentPut("subject", o.subject)
							.fluentPut("trade_status", o.paid ? "TRADE_SUCCESS" : "TRADE_FINISHED"));
				}
			}
			return page(rows, p.get("page"));
		}
		case "record/consume": {
			JSONArray rows = new JSONArray();
			for (Order o : newestFirst(account)) {
				String day = o.time.substring(0, 10);
				if (o.platform.equals("platform") && ("1".equals(p.get("type")) ? inRange(day, p.get("begin"), p.get("end"))
						: o.id.equals(p.get("order_id")))) {
					rows.add(new JSONObject().fluentPut("amount", o.amount).fluentPut("comsumption_time", o.time)
							.fluentPut("is_finished", o.paid ? "1" : "0").fluentPut("order_id", o.id)
							.fluentPut("platform", o.platform));
				}
			}
			return page(rows, p.get("page"));
		}
		case "mail/list": {
			JSONArray rows = new JSONArray();
			for (Map.Entry<String, String[]> mail : mails.entrySet()) {
				if (account != null && mail.getValue()[0].equals(String.valueOf(account.uin))) {
					rows.add(new JSONObject().fluentPut("id", mail.getKey()).fluentPut("title", mail.getValue()[1]));
				}
			}
			return ok(rows);
		}
		case "mail/delete":
			if (mails.remove(p.get("id")) == null) return fail(2, "邮件不存在");
			return ok(new JSONObject());
		default:
			return fail(404, "没有这个接口");
		}
	}

	/** The pages the SDK opens in a WebView: gifts, news, and the pay page of an order. */
	private String page(String path, Map<String, String> p) {
		if (path.equals("pay/page")) {
			for (Order o : orders) {
				if (o.id.equals(p.get("order_id"))) {
					return "<html><body><h3>订单 " + o.id + "</h3><p>" + o.subject + " " + o.amount + " 元</p><p>"
							+ (o.paid ? "已支付" : "未支付") + "</p></body></html>";
				}
			}
			return "";
		}
		if (path.equals("page/gift")) return "<html><body><h3>福利中心</h3></body></html>";
		if (path.equals("page/news")) return "<html><body><h3>动态</h3></body></html>";
		return "";
	}

	private void sms(String mobile, String text) {
		String line = "SMS to " + mobile + ": " + text;
		System.out.println(line);
		smsSent.add(line);
	}

	private JSONObject session(Account a) {
		return new JSONObject().fluentPut("uin", a.uin).fluentPut("token", md5(a.uin + ":" + random.nextLong()));
	}

	private Account newAccount(String name, String passwordMd5) {
		Account a = new Account();
		a.uin = nextUin++;
		a.name = name;
		a.passwordMd5 = passwordMd5;
		accounts.put(a.uin, a);
		return a;
	}

	private Account byName(String name) {
		for (Account a : accounts.values()) {
			if (a.name.equals(name)) return a;
		}
		return null;
	}

	private Account byGuestId(String guestId) {
		for (Account a : accounts.values()) {
			if (a.guestId != null && a.guestId.equals(guestId)) return a;
		}
		return null;
	}

	private List<Order> newestFirst(Account account) {
		List<Order> list = new ArrayList<>();
		for (Order o : orders) {
			if (account != null && o.uin == account.uin) list.add(0, o);
		}
		return list;
	}

	private static boolean inRange(String day, String begin, String end) {
		return (empty(begin) || begin.equals("0") || day.compareTo(begin) >= 0)
				&& (empty(end) || end.equals("0") || day.compareTo(end) <= 0);
	}

	private static JSONObject page(JSONArray rows, String page) {
		int from = (Math.max(intOf(page), 1) - 1) * PAGE_SIZE;
		return ok(new JSONArray(rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE_SIZE, rows.size()))));
	}

	private static JSONObject ok(Object data) {
		return new JSONObject().fluentPut("state", 0).fluentPut("msg", "OK").fluentPut("data", data);
	}

	private static JSONObject fail(int state, String msg) {
		return new JSONObject().fluentPut("state", state).fluentPut("msg", msg);
	}

	private static BigDecimal amountOf(String text) {
		try {
			BigDecimal amount = new BigDecimal(text);
			return amount.signum() > 0 ? amount : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	private String digits(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
		return sb.toString();
	}

	private static int intOf(String text) {
		try {
			return Integer.parseInt(text);
		} catch (RuntimeException e) {
			return -1;
		}
	}

	private static boolean empty(String text) {
		return text == null || text.isEmpty();
	}

	static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> map = new HashMap<>();
		if (form == null || form.isEmpty()) return map;
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return map;
	}

	/** Runs alone: java standin.SdkServer PORT */
	public static void main(String[] args) throws IOException {
		SdkServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("SDK server stand-in at " + s.url());
	}
}
