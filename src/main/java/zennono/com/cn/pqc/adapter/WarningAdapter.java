/*
 * Feeds a ListView with facility warnings, one row per entry, using the platform's two-line list
 * item layout. The adapter keeps the list reference it is given, so later changes to that list
 * show only after notifyDataSetChanged.
 */
package zennono.com.cn.pqc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import zennono.com.cn.pqc.bean.WarningBean;

import java.util.List;

/**
 * 设施预警列表：每行是设施名称和预警内容，下面是预警时间。
 */
public class WarningAdapter extends BaseAdapter {
    /**
     * Used only to inflate new rows in getView.
     */
    Context context;
    List<WarningBean.DataBean.ListBean> list;

    public WarningAdapter(List<WarningBean.DataBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list would throw here, so callers must pass at least an empty list.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row already holds both TextViews, so a new row is inflated only when there is
        // none to reuse.
        if (view == null) {
            view = View.inflate(context, android.R.layout.simple_list_item_2, null);
        }
        WarningBean.DataBean.ListBean warning = list.get(i);
        ((TextView) view.findViewById(android.R.id.text1)).setText(warning.getFacilityName() + "  " + warning.getContent());
        ((TextView) view.findViewById(android.R.id.text2)).setText(warning.getTime());
        return view;
    }
}
