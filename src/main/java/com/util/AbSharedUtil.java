/*
 * Static helpers over one private SharedPreferences file named "ab_share", looked up by name on
 * every call. Each put writes a single key and commits. getString returns null for a missing key.
 */
package com.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AbSharedUtil {
    private static final String SHARED_PATH = "ab_share";

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(SHARED_PATH, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // commit() writes on the calling thread and returns a success flag, which these helpers
        // discard.
        getSharedPreferences(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return getSharedPreferences(context).getString(key, null);
    }

    public static void putInt(Context context, String key, int value) {
        getSharedPreferences(context).edit().putInt(key, value).commit();
    }

    public static void putLong(Context context, String key, long value) {
        getSharedPreferences(context).edit().putLong(key, value).commit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSharedPreferences(context).edit().putBoolean(key, value).commit();
    }
}
