/*
 * Small helpers: a JSON-object check that delegates to JsonUtil, and two soft-keyboard helpers
 * that go together, one deciding whether a touch fell outside an EditText and the other hiding the
 * keyboard for a view's window.
 */
package zennono.com.cn.pqc.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * JSON 校验和软键盘。
 */
public class MyUtils {

    public static boolean isJSONValid(String json) {
        return JsonUtil.isGoodJson(json);
    }

    /** 焦点在输入框而点在它外面时为 true */
    public static boolean isShouldHideInput(View v, MotionEvent ev) {
        // Only an EditText qualifies; any other view, or null, gives false, so the keyboard is
        // left alone.
        if (!(v instanceof EditText)) {
            return false;
        }
        // Bounds are in window coordinates, and ev must use the same frame; a touch exactly on an
        // edge counts as inside. For a view at x=100 with width 200, ev.getX() of 350 returns
        // true.
        int[] location = new int[2];
        v.getLocationInWindow(location);
        return ev.getX() < location[0] || ev.getX() > location[0] + v.getWidth()
                || ev.getY() < location[1] || ev.getY() > location[1] + v.getHeight();
    }

    /** 键盘被收起时为 true */
    public static boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // False when the service is unavailable or the call reports that the keyboard was not
        // hidden.
        return imm != null && imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
