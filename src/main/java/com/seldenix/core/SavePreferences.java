/*
 * Wraps one private SharedPreferences file and persists two lists as JSON strings: regular login
 * accounts and guest accounts. Each save serialises the whole list with fastjson and overwrites
 * the previous value. The getters return the raw JSON, or an empty string when nothing has been
 * saved yet.
 */
package com.seldenix.core;

import com.alibaba.fastjson.JSONArray;

import android.content.Context;
import android.content.SharedPreferences;

import com.seldenix.model.GuesdUser;
import com.seldenix.model.LtUserInfo;

import java.util.List;

public class SavePreferences {
    private final String SharedPrefName;
    private SharedPreferences pref;
    // 用户登录
    private final String LOGIN_LIST = "LOGIN_LIST_V2";
    /**
     * Only these two keys are read and written by this class; values stored under other key names
     * are never seen here.
     */
    private final String GusId_List = "GusId_List_V2";
    public static final String USER_INFO = "USERINFO";


    public SavePreferences(Context context, String sharedPrefName) {
        this.SharedPrefName = sharedPrefName;
        this.pref = context.getSharedPreferences(sharedPrefName,
                Context.MODE_PRIVATE);
    }

    public SharedPreferences getPref() {
        return pref;
    }


    public String getLoginRecord() {
        return pref.getString(LOGIN_LIST, "");
    }

    public String getGusIdRecord() {
        return pref.getString(GusId_List, "");
    }


    /**
     * 记录用户登录账号历史
     *
     * @param logininfo 用户登录账号信息
     */
    public void saveLoginList(List<LtUserInfo> logininfo) {

        String content = JSONArray.toJSONString(logininfo);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(LOGIN_LIST, content);
        // commit writes synchronously, so the calling thread blocks until the preferences file is
        // written.
        editor.commit();
    }

    /**
     * 记录游客账号历史
     *
     * @param logininfo 游客账号信息
     */
    public void saveGustIdList(List<GuesdUser> logininfo) {

        String content = JSONArray.toJSONString(logininfo);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(GusId_List, content);
        editor.commit();
    }
}
