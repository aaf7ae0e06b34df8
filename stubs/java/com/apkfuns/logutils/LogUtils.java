package com.apkfuns.logutils;

import android.util.Log;

/**
 * Stand-in for apkfuns LogUtils (not served by any registry): the calls the app makes, written to
 * android.util.Log under the tag "LogUtils", the arguments joined by spaces.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void d(Object... msg) {
        Log.d(TAG, join(msg));
    }

    public static void i(Object... msg) {
        Log.i(TAG, join(msg));
    }

    public static void e(Object... msg) {
        Log.e(TAG, join(msg));
    }

    private static String join(Object[] msg) {
        StringBuilder sb = new StringBuilder();
        for (Object o : msg) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(o);
        }
        return sb.toString();
    }
}
