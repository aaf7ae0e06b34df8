/*
 * Shows each search result's item name in a one-line platform row.
 */
package zennono.com.cn.pqc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import zennono.com.cn.pqc.bean.SearchTypeResultBean;

import java.util.List;

/**
 * 搜索结果列表：每行显示一项的名称。
 */
public class SearchResultTypeAdapter extends BaseAdapter {
    Context context;
    List<SearchTypeResultBean.SearchListBean> list;

    public SearchResultTypeAdapter(Context context, List<SearchTypeResultBean.SearchListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // The root of simple_list_item_1 is a TextView, which is why the row itself is cast
            // below without any lookup.
            view = View.inflate(context, android.R.layout.simple_list_item_1, null);
        }
        ((TextView) view).setText(list.get(i).getItemName());
        return view;
    }
}
