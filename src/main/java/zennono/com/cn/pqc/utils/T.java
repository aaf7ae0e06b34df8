/*
 * Shows a Toast with the given text and duration, normally Toast.LENGTH_SHORT or LENGTH_LONG; it
 * must be called on a thread that has a Looper.
 */
package zennono.com.cn.pqc.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示。
 */
public class T {

    public static void show(Context context, CharSequence msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
