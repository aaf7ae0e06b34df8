package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Stand-in for AndroidPicker's pickers (cn.qqtheme.framework, not served by any registry): the
 * common part. A dialog with 取消, the title and 确定 above a row of android.widget.NumberPicker
 * wheels; 确定 closes it and hands the picked values to the picker's listener.
 */
public abstract class WheelPicker {

    protected final Activity activity;
    private boolean canceledOnTouchOutside = true;
    private boolean useWeight = true;
    private int gravity = Gravity.BOTTOM;
    private int topPadding;
    private int topLineColor = 0xFFDDDDDD;
    private int dividerColor = 0xFFDDDDDD;
    private float dividerRatio;
    private int cancelTextColor = 0xFF888888;
    private int submitTextColor = 0xFF1BA517;
    private int textColor = 0xFF000000;
    private int shadowColor;
    private int textSize;
    private CharSequence titleText = "";
    private TextView title;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** Puts the wheels into the row. */
    protected abstract void makeWheels(LinearLayout row);

    /** Calls the listener with the picked values. */
    protected abstract void submit();

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /** true: the wheels share the width equally; false: each as wide as it needs. */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    /** Where the dialog sits on the screen. */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /** Space above the wheels, in pixels. */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    /** The line above the title bar. */
    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    /** The line between the title bar and the wheels. */
    public void setDividerColor(int color) {
        dividerColor = color;
    }

    /** The share of the width that the divider leaves blank at each end (0: full width). */
    public void setDividerRatio(float ratio) {
        dividerRatio = ratio;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    /** A NumberPicker draws all its items in one colour: the selected one's. */
    public void setTextColor(int selectedColor, int normalColor) {
        textColor = selectedColor;
    }

    /** The background of the wheels: the colour with the given alpha (0-255). */
    public void setShadowColor(int color, int alpha) {
        shadowColor = (alpha << 24) | (color & 0xFFFFFF);
    }

    /** In sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTitleText(CharSequence text) {
        titleText = text;
        if (title != null) {
            title.setText(text);
        }
    }

    /** A wheel from min to max showing value, with its unit after it (null: none). */
    protected NumberPicker wheel(LinearLayout row, int min, int max, int value, String unit) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(Math.max(min, Math.min(max, value)));
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(textColor);
            if (textSize > 0) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, activity.getResources().getDisplayMetrics()));
            }
        }
        row.addView(wheel, useWeight ? new LinearLayout.LayoutParams(0, -2, 1) : new LinearLayout.LayoutParams(-2, -2));
        if (unit != null) {
            TextView label = new TextView(activity);
            label.setText(unit);
            label.setTextColor(textColor);
            row.addView(label);
        }
        return wheel;
    }

    /** Sets the wheel's range and keeps its value inside it. */
    protected static void limit(NumberPicker wheel, int min, int max) {
        int value = wheel.getValue();
        wheel.setMinValue(Math.min(min, wheel.getMaxValue()));
        wheel.setMaxValue(max);
        wheel.setMinValue(min);
        wheel.setValue(Math.max(min, Math.min(max, value)));
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        row.setPadding(0, topPadding, 0, 0);
        row.setBackgroundColor(shadowColor);
        makeWheels(row);
        title = new TextView(activity);
        title.setText(titleText);
        title.setGravity(Gravity.CENTER);
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(button("取消", cancelTextColor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }));
        bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(button("确定", submitTextColor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                submit();
            }
        }));
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        content.addView(line(topLineColor, 0));
        content.addView(bar);
        content.addView(line(dividerColor, dividerRatio));
        content.addView(row);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.getWindow().setGravity(gravity);
        dialog.getWindow().setLayout(-1, -2);
        dialog.show();
    }

    private TextView button(String text, int color, View.OnClickListener click) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextColor(color);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(click);
        return button;
    }

    private View line(int color, float ratio) {
        View line = new View(activity);
        line.setBackgroundColor(color);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 1);
        params.leftMargin = params.rightMargin = (int) (ratio * activity.getResources().getDisplayMetrics().widthPixels);
        line.setLayoutParams(params);
        return line;
    }
}
