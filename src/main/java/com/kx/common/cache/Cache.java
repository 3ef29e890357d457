/*
 * Wraps a single SharedPreferences file, named by mName, in static helpers. setContext must be
 * called with the Application before anything else, since share() opens the file through mContext
 * on every call. The constants are the stored key strings, and shortcut readers such as nickname()
 * or level() each read one of them with a fixed default. setValue writes by the value's runtime
 * type and commits at once. clear wipes every key in the file, not just those listed here.
 */
package com.kx.common.cache;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Cache {

    //<editor-fold desc="******************************* 登录信息 *******************************">

    public static final String CACHE_KEY_ACCOUNT_IS_LOGIN = "ACCOUNT_IS_LOGIN";
    /**
     * Keys share one file, so any two equal strings, here or elsewhere, read and write the same
     * entry.
     */
    public static final String CACHE_KEY_ACCOUNT_NOBLE = "ACCOUNT_NOBLE";
    public static final String CACHE_KEY_ACCOUNT_MOBILE = "ACCOUNT_MOBILE";
    public static final String CACHE_KEY_ACCOUNT_ACCOUNT = "ACCOUNT_ACCOUNT";
    public static final String CACHE_KEY_ACCOUNT_CERTIFIED = "ACCOUNT_CERTIFIED";
    public static final String CACHE_KEY_ACCOUNT_UUID = "ACCOUNT_UUID";
    public static final String CACHE_KEY_ACCOUNT_ALIAS = "ACCOUNT_ALIAS";
    public static final String CACHE_KEY_ACCOUNT_ROLE = "ACCOUNT_ROLE";
    public static final String CACHE_KEY_ACCOUNT_LEVEL = "ACCOUNT_LEVEL_LEVEL";
    public static final String CACHE_KEY_ACCOUNT_THRONE = "ACCOUNT_THRONE";

    public static final String CACHE_KEY_EMOJI_VERSION = "EMOJI_VERSION";
    public static final String CACHE_KEY_BANNER_VERSION = "BANNER_VERSION";
    public static final String CACHE_KEY_GIFT_VERSION = "GIFT_VERSION";
    public static final String CACHE_KEY_GARAGE_VERSION = "GARAGE_VERSION"; //座驾
    public static final String CACHE_KEY_MEMBER_LEVEL_VERSION = "MEMBER_LEVEL_VERSION";
    public static final String CACHE_KEY_DEFAULT_AVATAR = "DEFAULT_AVATAR";

    /**
     * The stored string, not the constant name, identifies an entry: some strings repeat the
     * CACHE_KEY_ prefix and others drop it.
     */
    public static final String CACHE_KEY_GIFT_CATEGORY = "CACHE_KEY_GIFT_CATEGORY";

    public static final String CACHE_KEY_WECHAT_APP_ID = "WECHAT_APP_ID";
    public static final String CACHE_KEY_WECHAT_SECRET = "WECHAT_SECRET";

    //</editor-fold>

    //<editor-fold desc="******************************* 账户信息提取 *******************************">

    public static final String CACHE_KEY_ACCOUNT_ASSETS_COIN = "ASSETS_COIN";
    public static final String CACHE_KEY_ACCOUNT_ASSETS_POINTS = "ASSETS_POINTS";
    public static final String CACHE_KEY_ACCOUNT_ASSETS_EXP = "ASSETS_EXP";
    public static final String CACHE_KEY_ACCOUNT_ASSETS_AWARD = "ASSETS_AWARD";

    public static final String CACHE_KEY_ACCOUNT_EXTRA_NICKNAME = "EXTRA_NICKNAME";
    public static final String CACHE_KEY_ACCOUNT_EXTRA_AVATAR = "EXTRA_AVATAR";
    public static final String CACHE_KEY_ACCOUNT_EXTRA_AGE = "EXTRA_AGE";
    public static final String CACHE_KEY_ACCOUNT_EXTRA_LOCATION = "EXTRA_LOCATION";
    public static final String CACHE_KEY_ACCOUNT_EXTRA_GENDER = "EXTRA_GENDER";
    public static final String CACHE_KEY_ACCOUNT_EXTRA_CITY = "EXTRA_CITY";
    public static final String CACHE_KEY_ACCOUNT_EXTRA_PROVINCE = "EXTRA_PROVINCE";
    public static final String CACHE_KEY_ACCOUNT_EXTRA_EMAIL = "EXTRA_EMAIL";
    public static final String CACHE_KEY_ACCOUNT_EXTRA_QQ = "EXTRA_QQ";


    //</editor-fold>

    //<editor-fold desc="******************************* 缓存信息 *******************************">

    public static final String CACHE_KEY_IS_FIRST = "IS_FIRST";
    public static final String CACHE_KEY_KEYBOARD_HEIGHT = "KEYBOARD_HEIGHT";
    public static final String CACHE_KEY_SOCKET_CLIENT = "SOCKET_CLIENT";
    public static final String CACHE_KEY_TEMP_MARQUEE = "CACHE_KEY_TEMP_MARQUEE";
    public static final String CACHE_KEY_GAME_LIST = "CACHE_KEY_GAME_LIST";
    public static final String CACHE_KEY_SYS_WARNING = "SYS_WARNING";//系统警告
    public static final String CACHE_KEY_ROOM_NOTICE_INTERVAL = "ROOM_NOTICE_INTERVAL";
    public static final String CACHE_KEY_SYS_NOTICE_INTERVAL = "SYS_NOTICE_INTERVAL";//系统公告间隔

    public static final String CACHE_KEY_HIDE_GIFT_ANIMATION = "CACHE_KEY_HIDE_GIFT_ANIMATION";



    //</editor-fold>

    public static Application mContext;
    /**
     * share() reads this on each call, so changing it sends later reads and writes to another file
     * while earlier values stay in the old one.
     */
    public static String mName = "AppCache";

    public static SharedPreferences share() {
        return mContext.getSharedPreferences(mName, Context.MODE_PRIVATE);
    }

    public static void setContext(Application context) {
        mContext = context;
    }

    /**
     * Only String, Boolean, Integer and Float are written; for any other type, including null, the
     * editor commits with no change. The result is that of commit, or false when an exception was
     * logged.
     */
    public static boolean setValue(String key, Object value) {
        try {
            SharedPreferences.Editor editor = share().edit();
            if (value instanceof String) {
                editor.putString(key, (String) value);
            }
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            }
            if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            }
            if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            }
            return editor.commit();
        } catch (Exception e) {
            Log.d("Cache", ">>>> error："
                    + e.getMessage());
            return false;
        }

    }

    public static String nickname() {
        return getString(CACHE_KEY_ACCOUNT_EXTRA_NICKNAME, "");
    }

    public static String avatar() {
        return getString(CACHE_KEY_ACCOUNT_EXTRA_AVATAR, "");
    }

    /**
     * Stored as an int; if setValue saved this key as a String, getInt throws ClassCastException
     * rather than returning the default.
     */
    public static int account() {
        return getInt(Cache.CACHE_KEY_ACCOUNT_ACCOUNT, 0);
    }

    public static String alias() {
        return getString(Cache.CACHE_KEY_ACCOUNT_ALIAS, "");
    }

    public static int gender() {
        return getInt(CACHE_KEY_ACCOUNT_EXTRA_GENDER, 0);
    }

    /**
     * Coins and points are read as strings with "0" as default, so they must be saved as String
     * for the read to succeed.
     */
    public static String coins() {
        return getString(CACHE_KEY_ACCOUNT_ASSETS_COIN, "0");
    }

    public static String points() {
        return getString(CACHE_KEY_ACCOUNT_ASSETS_POINTS, "0");
    }

    public static String uuid() {
        return getString(Cache.CACHE_KEY_ACCOUNT_UUID, "");
    }

    public static int role() {
        return getInt(Cache.CACHE_KEY_ACCOUNT_ROLE, 0);
    }

    /**
     * A missing level reads as 1, while role, gender and account default to 0.
     */
    public static int level() {
        return getInt(Cache.CACHE_KEY_ACCOUNT_LEVEL, 1);
    }

    public static String client() {
        return getString(Cache.CACHE_KEY_SOCKET_CLIENT, "");
    }

    @SuppressLint("CommitPrefEdits")
    public static void clear() {
        // commit blocks until the write finishes, so later reads on any thread see an empty file.
        share().edit().clear().commit();
    }

    public static String getString(String key, String value) {
        return share().getString(key, value);
    }

    public static Boolean getBoolean(String key, Boolean value) {
        return share().getBoolean(key, value);
    }

    /**
     * The boxed default is unboxed for SharedPreferences, so passing null throws
     * NullPointerException; the same holds for getBoolean, getFloat and getLong.
     */
    public static Integer getInt(String key, Integer value) {
        return share().getInt(key, value);
    }

    public static Float getFloat(String key, Float value) {
        return share().getFloat(key, value);
    }

    public static Long getLong(String key, Long value) {
        return share().getLong(key, value);
    }

    /**
     * Missing or empty values return null; text that parses to a JSON array or primitive throws
     * ClassCastException at the cast, and malformed text throws from the parser.
     */
    public static JsonObject getJsonObject(String key) {
        String json = getString(key, "");
        if (!TextUtils.isEmpty(json)) {
            return (JsonObject) (new JsonParser()).parse(json);
        }

        return null;
    }

}
