package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for MPAndroidChart's PieChart (not served by any registry): a plain view. The app only
 * binds it and gives it no data, so there is nothing to draw.
 */
public class PieChart extends View {

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
