/*
 * Checks SDK initialisation against the server the base class starts. It covers the values
 * startGame leaves in SDKConstants and GlobalVariables. It also covers channel and platform, which
 * come from entry names in the zip that the application info names as the APK. Finally it checks
 * how the entry points answer before init, and how they answer after init when no function code is
 * given.
 */
package com.seldenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.seldenix.gamecenter.SDKConstants;
import com.seldenix.matrix.Matrix;
import com.seldenix.tool.GlobalVariables;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Initialise, and what the entry points answer before it. */
public class InitTest extends SdkTestBase {

	@Test
	public void initReadsSettingsAndStoresTheUrlsTheServerAnswers() {
		startGame();
		assertEquals("1001", SDKConstants.GAME_ID);
		// httpUrl comes from the init reply, and the gift and news URLs are built on it by
		// appending their page paths.
		assertEquals(server.url(), GlobalVariables.httpUrl);
		assertEquals(server.url() + "page/gift", SDKConstants.giftUrl);
		assertEquals(server.url() + "page/news", SDKConstants.dynamicUrl);
		assertNotNull(GlobalVariables.devId);
		assertTrue(GlobalVariables.resolution_height > 0);
	}

	@Test
	public void channelAndPlatformComeFromTheApksMetaInfEntries() throws Exception {
		// The entries are empty; only their names count, and the part after the prefix becomes the
		// value, so channel_77 gives "77".
		File apk = File.createTempFile("game", ".apk");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			zip.putNextEntry(new ZipEntry("META-INF/platform_lbd"));
			zip.putNextEntry(new ZipEntry("META-INF/channel_77"));
		}
		// Set before startGame so that init reads this zip as the app's APK.
		RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = apk.getPath();
		startGame();
		assertEquals("77", SDKConstants.CHANNEL_ID);
		assertEquals("lbd", SDKConstants.platform);
	}

	@Test
	public void callsBeforeInitAreRefused() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		List<String> answers = new ArrayList<>();
		// Before init, execute answers through the callback at once with errno -101, so the answer
		// is read without waiting.
		Matrix.execute(host, new Intent().putExtra("function_code", 202), (a, data) -> answers.add(data));
		assertEquals("{errno:-101,\"errmsg\":\"请先初始化SDK\"}", answers.get(0));

		Matrix.login(host, null);
		assertEquals("请先初始化SDK", ShadowToast.getTextOfLatestToast());
		// Pay before init starts no activity.
		Matrix.pay(host, "6", "", null);
		assertNull(shadowOf(host).getNextStartedActivity());

		startGame();
		// After init, an intent with no function_code gets errno -102 through the same callback.
		Matrix.execute(game, new Intent(), (a, data) -> answers.add(data));
		assertEquals("{errno:-102,\"errmsg\":\"请输入正确的 FUNCTION_CODE\"}", answers.get(1));
	}
}
