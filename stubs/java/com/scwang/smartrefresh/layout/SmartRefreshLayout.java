/*
 * Unlike SmartRefreshLayout 1.x, nothing moves while pulling and no footer ever shows for loading
 * more: the footer stays hidden, and the header appears only from refresh until finishRefresh.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (not served by any registry): its children (a
 * ClassicsHeader, the list, a ClassicsFooter) stacked vertically. Pulling the list down from its
 * top by more than 60dp, or autoRefresh (on the next turn of the main loop), shows the header as
 * refreshing and calls the OnRefreshListener; finishRefresh hides the header again.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private OnRefreshListener listener;
    private ClassicsHeader header;
    private View content;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                header = (ClassicsHeader) child;
            } else if (!(child instanceof ClassicsFooter)) {
                content = child;
            }
            if (child != content) {
                child.setVisibility(GONE);
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean autoRefresh() {
        return post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    public void finishRefresh() {
        if (header != null) {
            header.onFinish(this, true);
            header.setVisibility(GONE);
        }
    }

    private void refresh() {
        if (header != null) {
            header.setText("正在刷新...");
            header.setVisibility(VISIBLE);
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return ev.getAction() == MotionEvent.ACTION_MOVE && ev.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && (content == null || !content.canScrollVertically(-1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A release more than 60dp below the touch-down point refreshes at once, with no header
        // animation.
        if (ev.getAction() == MotionEvent.ACTION_UP && ev.getY() - downY > 60 * getResources().getDisplayMetrics().density) {
            refresh();
        }
        return true;
    }
}
