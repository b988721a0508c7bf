/*
 * Static helpers that read and write single values in Android SharedPreferences. Most come in
 * save/get pairs, and each pair is bound to its own named file: "userinfo", "LinkPage",
 * "IFUpdateApp", "config", "deviceId" or "userSearchinfo". Writers open an editor, put one key and
 * commit on the calling thread. Readers return a fallback when the key is absent: "" for strings,
 * 0 for ints and true for the update flag. A value written by one helper is seen only by readers
 * that open the same file name, and clearSharefs empties a whole file by that name.
 */
package com.ixrelin.multiartplatform.live.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SharePreUtils {

    /**
     * 保存用户信息
     *
     * @param userinfo
     */
    public static void saveUserInfo(String userinfo, String key,
                                    Context callcontext) {

        // 获取android默认存储对象文件
        SharedPreferences userShared = callcontext.getSharedPreferences(
                "userinfo", Activity.MODE_PRIVATE);
        // Activity.MODE_PRIVATE is the constant inherited from Context, so this writer and its
        // reader, which uses Context.MODE_PRIVATE, open the same private file.
        SharedPreferences.Editor edit = userShared.edit();
        edit.putString(key, userinfo);
        // commit writes synchronously before returning; the boolean it returns is not checked
        // here.
        edit.commit();
    }

    /**
     * 通过key取出用户信息
     *
     * @param key
     * @param callcontext
     * @return
     */
    public static String getuserInfo(String key, Context callcontext) {
        String value = "";
        // Any exception while opening or reading the file is printed, and the method then returns
        // "", just as it does for a missing key.
        try {
            SharedPreferences userKeyShared = callcontext.getSharedPreferences(
                    "userinfo", Context.MODE_PRIVATE);
            value = userKeyShared.getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }


    public static void saveLinkPageInfo(String content, String key,
                                        Context callcontext) {
        // 获取android默认存储对象文件
        SharedPreferences userShared = callcontext.getSharedPreferences(
                "LinkPage", Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = userShared.edit();
        edit.putString(key, content);
        edit.commit();
    }

    public static String getLinkPageInfo(String key, Context callcontext) {
        String value = "";
        // Unlike getuserInfo, there is no try/catch here, so exceptions from opening or reading
        // the file reach the caller.
        SharedPreferences userKeyShared = callcontext.getSharedPreferences(
                "LinkPage", Context.MODE_PRIVATE);
        value = userKeyShared.getString(key, "");
        return value;
    }

    public static void setIsUpdateApp(boolean isUpdate, String key,
                                      Context callcontext) {

        // 获取android默认存储对象文件
        SharedPreferences userShared = callcontext.getSharedPreferences(
                "IFUpdateApp", Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = userShared.edit();
        edit.putBoolean(key, isUpdate);
        edit.commit();
    }

    public static boolean getIsUpdateApp(String key, Context callcontext) {
        boolean value = false;
        SharedPreferences userKeyShared = callcontext.getSharedPreferences(
                "IFUpdateApp", Context.MODE_PRIVATE);
        // A missing key yields true, not the false the local starts with; e.g. before any
        // setIsUpdateApp call with this key, the method returns true.
        value = userKeyShared.getBoolean(key, true);
        return value;
    }

    /**
     * save the app config to local
     *
     * @param content
     * @param key
     * @param callcontext
     */
    public static void saveConfig(String content, String key,
                                  Context callcontext) {
        // 获取android默认存储对象文件
        SharedPreferences userShared = callcontext.getSharedPreferences(
                "config", Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = userShared.edit();
        edit.putString(key, content);
        edit.commit();
    }

    /**
     * get the config accord the key
     */
    public static String getConfig(String key, Context callcontext) {
        String value = "";
        try {
            SharedPreferences userKeyShared = callcontext.getSharedPreferences(
                    "config", Context.MODE_PRIVATE);
            value = userKeyShared.getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * save the deviceID to local
     */
    public static void saveDeviceId(String id, String key, Context callcontext) {
        // Device IDs are kept in their own "deviceId" file, so clearing "config" or "userinfo"
        // with clearSharefs leaves them in place.
        SharedPreferences shared = callcontext.getSharedPreferences(
                "deviceId", Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = shared.edit();
        edit.putString(key, id);
        edit.commit();
    }

    /**
     * get the deviceId from local
     */
    public static String getDeviceId(String key, Context callcontext) {
        String value = "";
        try {
            SharedPreferences userKeyShared = callcontext.getSharedPreferences(
                    "deviceId", Context.MODE_PRIVATE);
            value = userKeyShared.getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static int getIntConfig(String key, Context callcontext) {
        // Reads from the same "config" file that saveConfig writes to, and returns 0 when the key
        // is absent.
        SharedPreferences userKeyShared = callcontext.getSharedPreferences(
                "config", Context.MODE_PRIVATE);
        return userKeyShared.getInt(key, 0);
    }


    /**
     * 清除指定存储文件的全部数据
     */
    public static void clearSharefs(String ShareStr, Context callcontext) {
        // ShareStr must match one of the file names used above; e.g.
        // clearSharefs("userSearchinfo", ctx) removes every key that saveUserSearchInfo stored.
        SharedPreferences userKeyShared = callcontext.getSharedPreferences(
                ShareStr, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userKeyShared.edit();
        edit.clear();
        edit.commit();
    }

    /**
     * 搜索的存储
     */
    public static void saveUserSearchInfo(String searchinfo, String key,
                                          Context callcontext) {
        // 获取android默认存储对象文件
        SharedPreferences userShared = callcontext.getSharedPreferences(
                "userSearchinfo", Activity.MODE_PRIVATE);
        // putString replaces any earlier string under the same key instead of adding to it.
        SharedPreferences.Editor edit = userShared.edit();
        edit.putString(key, searchinfo);
        edit.commit();
    }

    /**
     * 读取搜索记录
     * @param key
     * @param callcontext
     * @return
     */
    public static String getUserSearchInfo(String key, Context callcontext) {
        String value = "";
        try {
            SharedPreferences userKeyShared = callcontext.getSharedPreferences(
                    "userSearchinfo", Context.MODE_PRIVATE);
            // Returns "" when nothing was saved under key or when reading fails.
            value = userKeyShared.getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
