/*
 * Every public method only names a server path and its form fields, then hands them to post, which
 * builds the URL and body on the caller's thread, runs request on AsyncTask's thread pool and
 * passes the reply to the listener on the main thread. GlobalVariables.httpUrl is read when each
 * call starts, and integralQuery and tenPayWap read GlobalVariables.uin at that moment too, so
 * both must already be set. Because the pool runs requests in parallel, replies to back-to-back
 * calls can arrive in any order, and a caller needing order must wait for each reply. Only
 * onResponse is called on the listener.
 */
package com.seldenix.net;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.seldenix.tool.GlobalVariables;
import com.seldenix.utils.LogProxy;
import com.seldenix.utils.SdkHttpListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * SDK 服务器的接口。每个请求是发到 GlobalVariables.httpUrl + 路径的表单 POST，在后台线程发出，
 * 返回的文本在主线程交给 onResponse；请求失败或返回的不是 JSON 时交给 onResponse 一个空文本。
 */
public class NetHelper {
	private static final String TAG = NetHelper.class.getSimpleName();
	private static final int TIMEOUT = 15000;

	public static void sdkInit(SdkHttpListener listener, Context context, String gameId,
			String devId, String os, String devInfo) {
		post(listener, "sdk/init", "game_id", gameId, "dev_id", devId, "os", os,
				"dev_info", devInfo);
	}

	public static void formalLogin(SdkHttpListener listener, Context context, String gameId,
			String username, String passwordMd5) {
		post(listener, "user/login", "game_id", gameId, "username", username,
				"password", passwordMd5);
	}

	public static void guestRegister(SdkHttpListener listener, Context context, String guestId,
			String devId) {
		post(listener, "guest/register", "guest_id", guestId, "dev_id", devId);
	}

	public static void guestLogin(SdkHttpListener listener, Context context, String guestName,
			String guestId) {
		post(listener, "guest/login", "guest_name", guestName, "guest_id", guestId);
	}

	public static void guestBind(SdkHttpListener listener, Context context, String guestName,
			String guestId, String username, String passwordMd5, String devId) {
		post(listener, "guest/bind", "guest_name", guestName, "guest_id", guestId,
				"username", username, "password", passwordMd5, "dev_id", devId);
	}

	/** 当前帐号（GlobalVariables.uin）的平台币余额 */
	public static void integralQuery(SdkHttpListener listener, Context context, String ext) {
		// Unlike isBindMobile and the methods after it, this takes no uin parameter but uses the
		// current global one.
		post(listener, "user/balance", "uin", String.valueOf(GlobalVariables.uin), "ext", ext);
	}

	public static void isBindMobile(SdkHttpListener listener, Context context, int uin,
			String ext) {
		post(listener, "mobile/info", "uin", String.valueOf(uin), "ext", ext);
	}

	/** 发送绑定手机的短信验证码 */
	public static void getBindMobile(SdkHttpListener listener, Context context, int uin,
			String username, String mobile, String ext) {
		post(listener, "mobile/code", "uin", String.valueOf(uin), "username", username,
				"mobile", mobile, "ext", ext);
	}

	/** 用短信验证码绑定手机 */
	public static void judge(SdkHttpListener listener, Context context, int uin,
			String username, String mobile, String code, String ext) {
		post(listener, "mobile/bind", "uin", String.valueOf(uin), "username", username,
				"mobile", mobile, "code", code, "ext", ext);
	}

	public static void setNewPwd(SdkHttpListener listener, Context context, String username,
			String oldPasswordMd5, String newPasswordMd5, String ext) {
		post(listener, "user/password", "username", username, "old_password",
				oldPasswordMd5, "new_password", newPasswordMd5, "ext", ext);
	}

	/** 通过绑定的手机找回密码 */
	public static void find_pwd(SdkHttpListener listener, Context context, String username,
			String mobile, String ext) {
		post(listener, "user/findpwd", "username", username, "mobile", mobile, "ext", ext);
	}

	/** 下单：platform 为 platform（平台币）、zhifubao、weixin 或 union */
	public static void card70Pay(SdkHttpListener listener, Context context, String amount,
			int uin, String extraParam, String platform) {
		// uin goes out as decimal text, e.g. 1024 becomes "1024"; amount is passed through
		// unchanged, with no check here.
		post(listener, "pay/order", "amount", amount, "uin", String.valueOf(uin),
				"extra_param", extraParam, "platform", platform);
	}

	public static void payAlipayWattle(SdkHttpListener listener, Context context,
			String amount, String subject, String body, int uin, String extraParam,
			int roleGrade, String roleName, String serverId, String serverName) {
		post(listener, "pay/alipay", "amount", amount, "subject", subject, "body", body,
				"uin", String.valueOf(uin), "extra_param", extraParam, "role_grade",
				String.valueOf(roleGrade), "role_name", roleName, "server_id", serverId,
				"server_name", serverName);
	}

	/** 财付通网页支付，帐号为当前的 GlobalVariables.uin */
	public static void tenPayWap(SdkHttpListener listener, Context context, String amount,
			String subject, String extraParam) {
		post(listener, "pay/tenpay", "amount", amount, "subject", subject, "extra_param",
				extraParam, "uin", String.valueOf(GlobalVariables.uin));
	}

	/** 充值记录：type "1" 成功，"2" 未成功 */
	public static void rechargeRecord(SdkHttpListener listener, Context context, String uin,
			String type, String page) {
		post(listener, "record/recharge", "uin", uin, "type", type, "page", page);
	}

	/** 消费记录：type "2" 按订单号，"1" 按组合条件（"0" 为不限） */
	public static void chaXun_xiaoFeiJiLu(SdkHttpListener listener, Context context,
			String uin, String type, String orderId, String begin, String end, String page) {
		post(listener, "record/consume", "uin", uin, "type", type, "order_id", orderId,
				"begin", begin, "end", end, "page", page);
	}

	public static void mailListNet(SdkHttpListener listener, Context context, int uin,
			String ext) {
		post(listener, "mail/list", "uin", String.valueOf(uin), "ext", ext);
	}

	public static void mailDeleteNet(SdkHttpListener listener, Context context, String id,
			String ext) {
		post(listener, "mail/delete", "id", id, "ext", ext);
	}

	private static void post(final SdkHttpListener listener, String path,
			String... keyValues) {
		// path is appended with no separator, so httpUrl must carry its own trailing slash.
		final String url = GlobalVariables.httpUrl + path;
		// The body is encoded before the task starts, so later changes to GlobalVariables do not
		// alter this request.
		final String body = formBody(keyValues);
		// executeOnExecutor with THREAD_POOL_EXECUTOR lets requests run concurrently instead of
		// queuing behind other AsyncTasks on the default serial executor.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				return request(url, body);
			}

			@Override
			protected void onPostExecute(String result) {
				// Runs on the main thread, so listeners may touch views; request returns either
				// the body or "" on every path, so result is never null.
				listener.onResponse(result);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private static String formBody(String... keyValues) {
		StringBuilder sb = new StringBuilder();
		try {
			// Walks key/value pairs; a trailing key without a value is dropped, because i + 1 must
			// stay in range.
			for (int i = 0; i + 1 < keyValues.length; i += 2) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				// A null value is sent as an empty field, e.g. ("ext", null) gives "ext=", rather
				// than the text null.
				String value = keyValues[i + 1] == null ? "" : keyValues[i + 1];
				// Both sides are URL-encoded as UTF-8, so a space becomes + and an & or = inside a
				// value cannot split the field.
				sb.append(URLEncoder.encode(keyValues[i], "UTF-8")).append('=')
						.append(URLEncoder.encode(value, "UTF-8"));
			}
		} catch (java.io.UnsupportedEncodingException e) {
			// UTF-8 is always supported, so this only wraps the checked exception.
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	private static String request(String url, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Connect and read each time out after 15000 ms; a timeout throws and ends in the
			// catch below.
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			// Written as UTF-8 to match the charset named in the Content-Type header.
			out.write(body.getBytes("UTF-8"));
			out.close();
			// Any status other than 200 is reported as an empty reply, and the error body is not
			// read.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "";
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// read returns -1 at end of stream, which ends the loop.
			while ((n = in.read(buffer)) > 0) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			// Decoded as UTF-8 whatever charset the server declares.
			String text = bytes.toString("UTF-8");
			// Text that fastjson does not accept as JSON becomes "", so a non-empty reply is
			// always valid JSON text.
			return JSON.isValid(text) ? text : "";
		} catch (Exception e) {
			// Any exception, timeouts included, becomes an empty reply; the log line appears only
			// when LogProxy is in debug mode.
			LogProxy.d(TAG, url + " " + e);
			return "";
		} finally {
			if (conn != null) {
				// Runs on success and failure alike, releasing the connection.
				conn.disconnect();
			}
		}
	}
}
