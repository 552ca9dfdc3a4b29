/*
 * Holds global SDK settings as mutable static fields that SdkInstance.initSdkNew fills from the
 * app's meta-data and APK entries. Until that runs, GAME_ID, giftUrl and dynamicUrl are null and
 * the other fields keep their initial values.
 */
package com.seldenix.gamecenter;

/**
 * xSdk参数定义
 */
public class SDKConstants {


    public static final int SUCCESS = 0;

    // Game Info
    /**
     * 游戏ID
     */
    public static String GAME_ID ;
    /**
     * QQ APP ID
     */
    public static String QQ_APP_ID = "";
    /**
     * 游戏秘钥
     */
    public static String GAME_KEY = "";

    // /////////////APP CODE//////////////////////////
    /**
     * 公共字符串
     */
    public static final String TEXTWATCH = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ._@0123456789";

    public static boolean FLAG = false;

    public static final int openBox = 2;

    /**
     * 渠道
     */
    public static String CHANNEL_ID = "";
    /**
     * 公众号Appid
     */
    public static String GH_CODE_ID = "";
    /**
     * 公众号秘钥
     */
    public static String GH_CODE_KEY = "";

    /**
     * 登陆平台
     */
    public static String platform = "";
    /**
     * Set to true by initSdkNew only when REYUN_KEY is non-empty, and at that point the ReYun
     * tracker is initialised with the key and channel.
     */
    public static boolean ReYunTrack = false;
    /**
     * 热云
     */
    public static String REYUN_KEY = "";
    /**
     * 礼包URL
     */
    public static String giftUrl;
    /**
     * 动态URL
     */
    public static String dynamicUrl;


}
