/*
 * Thin wrapper that passes a tag and a message to Android's Log.e.
 */
package com.util;

import android.util.Log;

public class AbLogUtil {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
