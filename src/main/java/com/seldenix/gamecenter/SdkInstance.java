/*
 * Lazily created singleton that initialises the SDK at startup. initSdkNew prepares preferences
 * and reads the game id, game key and tracking key from manifest meta-data. It derives channel and
 * platform from marker entries inside the app's own APK, then picks the server URL from the
 * platform or a debug override. It then starts ReYun tracking when a key is present and finally
 * loads the saved login and guest histories. Results are written into SDKConstants and
 * GlobalVariables static fields rather than returned.
 */
package com.seldenix.gamecenter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.reyun.sdk.ReYunTrack;
import com.seldenix.model.AppGlobalData;
import com.seldenix.tool.GlobalVariables;
import com.seldenix.utils.LogProxy;
import com.seldenix.utils.PlatformUtils;
import com.seldenix.utils.StringUtils;
import com.seldenix.utils.Utils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * xSdk SDK实现类
 */

public class SdkInstance {

    private final String TAG = SdkInstance.class.getSimpleName();

    private static SdkInstance instance;
    private static final Object block = new Object();
    private AppGlobalData agData;

    private SdkInstance() {
        LogProxy.setPrefixName("xSdk");
        this.agData = AppGlobalData.getInstance();
        LogProxy.i(TAG, "xsdk created");
    }


    /**
     * Double-checked creation: the unlocked check skips locking once the instance exists, and the
     * check inside the lock stops two threads that both saw null from each creating one.
     */
    public static SdkInstance getInstance() {
        if (null == instance) {
            synchronized (block) {
                if (null == instance) {
                    instance = new SdkInstance();
                }
            }
        }
        return instance;
    }

    /**
     * 设置是否控制台打印信息
     */
    public static void setDebugMode(boolean isDebug) {
        LogProxy.setDebugMode(isDebug);
    }


    /**
     * 从APK的META-INF条目中获取渠道号和平台
     */

    private void initChannel(Context context) {

        String channel = null;
        String start_flag = "META-INF/channel_";
        String start_platform_flag = "META-INF/platform_";
        String platform = null;
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.contains(start_flag)) {
                    channel = entryName.replace(start_flag, "");
                    // Only the first matching entry counts; any later channel entries are ignored.
                    break;
                }
            }

            // 平台条目从头另行查找，它可在渠道条目之前，也可没有渠道条目
            entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.contains(start_platform_flag)) {
                    platform = entryName.replace(start_platform_flag, "");
                    break;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the APK file is released even when reading fails partway.
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (channel != null && channel.length() > 0) {
            SDKConstants.CHANNEL_ID = channel;
        } else {
            SDKConstants.CHANNEL_ID = "0";
        }


        if (platform != null && platform.length() > 0) {
            SDKConstants.platform = platform;
        } else {
            SDKConstants.platform = "twostep";
        }

    }


    /**
     * 初始化
     */
    public void initSdkNew(Activity mContext) {
        // Runs outside the try, so it happens even if the package lookup below fails.
        agData.createPref(mContext);
        ApplicationInfo appInfo = null;
        try {
            appInfo = mContext.getPackageManager().getApplicationInfo(
                    mContext.getPackageName(), PackageManager.GET_META_DATA);
            //读取应用meta-data配置
            SDKConstants.GAME_ID = Utils.getAppMetaData(appInfo, APPID);
            SDKConstants.GAME_KEY = Utils.getAppMetaData(appInfo, APPKEY);
            SDKConstants.REYUN_KEY = Utils.getAppMetaData(appInfo, REYUNKEY);

            // Must run before getServerUrl and the ReYun call below, which read
            // SDKConstants.platform and CHANNEL_ID as set here.
            initChannel(mContext);
            String dev_url = Utils.getAppMetaData(appInfo, DEV_DEBUG);
            String url = PlatformUtils.getServerUrl(SDKConstants.platform);
            GlobalVariables.httpUrl = url;

            if (StringUtils.isNotEmpty(dev_url)) {
                dev_url = dev_url.toLowerCase();
                // toLowerCase makes the match case-insensitive: "TRUE" or "True" selects
                // DevhttpUrl, while any other non-empty value keeps the platform URL.
                boolean isDEBUG = dev_url.equals("true") ? true : false;
                if (isDEBUG)
                    GlobalVariables.httpUrl = GlobalVariables.DevhttpUrl;
            }

            if (StringUtils.isNotEmpty(SDKConstants.REYUN_KEY)) {
                SDKConstants.ReYunTrack = true;
                ReYunTrack.initWithKeyAndChannelId(mContext, SDKConstants.REYUN_KEY, SDKConstants.CHANNEL_ID);
            }

            agData.loadLoginHistory();
            agData.loadGustHistory();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static final String DEV_DEBUG = "DEV_DEBUG";
    private static final String APPKEY = "APPKEY";
    private static final String APPID = "APPID";
    private static final String REYUNKEY = "REYUN_KEY";


}
