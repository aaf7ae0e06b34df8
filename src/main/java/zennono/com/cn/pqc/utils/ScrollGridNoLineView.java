/*
 * GridView that measures the full height of all its rows instead of a scrolling window, so it can
 * sit inside a scrolling parent.
 */
package zennono.com.cn.pqc.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的网格：高度放得下所有项，可放在 ScrollView 中。
 */
public class ScrollGridNoLineView extends GridView {

    public ScrollGridNoLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large limit lets GridView measure every row; shifting right by 2
        // keeps the size within MeasureSpec's 30 size bits, since the top two bits hold the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
