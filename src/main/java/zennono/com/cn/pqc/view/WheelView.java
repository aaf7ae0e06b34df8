/*
 * Wheel picker drawn entirely in onDraw. Items sit one itemHeight apart and are shifted up by
 * offset, and the item nearest the centre band is the selection. Dragging changes offset within 0
 * to (count-1)*itemHeight, and on release setCenterItem snaps it to a whole item; getCenterItem
 * and the highlight use the same rounding through centerIndex. The view is always five items tall,
 * and items can only be appended.
 */
package zennono.com.cn.pqc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import zennono.com.cn.pqc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：选项竖直排列，上下拖动，松手后停在离中间最近的一项，中间一项即选中项。
 */
public class WheelView extends View {

    /**
     * Height of the view in items; at 40dp per item that is 200dp.
     */
    private static final int VISIBLE_ITEMS = 5;
    private final List<Object> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 40dp in pixels, for example 120px at density 3; every position calculation uses it.
     */
    private final float itemHeight;
    /** 滚过的距离：offset / itemHeight 项 */
    private float offset;
    /**
     * Y of the previous touch event, used to turn each move into a delta.
     */
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = 40 * density;
        paint.setTextSize(17 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void addData(Object item) {
        items.add(item);
        invalidate();
    }

    public void setCenterItem(int index) {
        // The index is not clamped here; centerIndex clamps it when reading, though the drawing
        // follows the raw offset.
        offset = index * itemHeight;
        invalidate();
    }

    public Object getCenterItem() {
        // With no items centerIndex returns 0 and items.get throws IndexOutOfBoundsException.
        return items.get(centerIndex());
    }

    private int centerIndex() {
        // Rounds to the nearest item and clamps it to the list: with itemHeight 120, offset 170 is
        // 1.42, giving 1, and offset 190 is 1.58, giving 2.
        return Math.max(0, Math.min(items.size() - 1, Math.round(offset / itemHeight)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height ignores heightMeasureSpec and is always five items.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (itemHeight * VISIBLE_ITEMS));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        paint.setColor(getResources().getColor(R.color.graybg));
        // Grey band one item tall behind the centre slot marks the selection.
        canvas.drawRect(0, centerY - itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        int center = centerIndex();
        for (int i = 0; i < items.size(); i++) {
            // Item i is centred on the band when offset equals i*itemHeight; every item is drawn,
            // and those beyond the view are clipped.
            float y = centerY + i * itemHeight - offset;
            paint.setColor(getResources().getColor(i == center ? R.color.green517 : R.color.black999));
            // Shifting the baseline by -(descent+ascent)/2 centres the text vertically on y.
            canvas.drawText(String.valueOf(items.get(i)), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises offset and brings later items to the centre; the
                // clamp lets the first and the last item reach the centre but not pass it.
                offset = Math.max(0, Math.min((items.size() - 1) * itemHeight, offset + lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the nearest item at once, without animation.
                setCenterItem(centerIndex());
                break;
        }
        // Returning true keeps the MOVE and UP events coming to this view.
        return true;
    }
}
