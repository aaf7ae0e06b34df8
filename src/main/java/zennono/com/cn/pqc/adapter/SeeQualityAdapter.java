/*
 * Lists patrol records in two-line rows: time, type and street on top, the patrol detail below.
 */
package zennono.com.cn.pqc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import zennono.com.cn.pqc.bean.SeeQualityInfoBean;

import java.util.List;

/**
 * 巡查列表：每行是巡查时间、类型、街道和巡查描述。
 */
public class SeeQualityAdapter extends BaseAdapter {
    Context context;
    List<SeeQualityInfoBean.PatrolListBean> list;

    public SeeQualityAdapter(List<SeeQualityInfoBean.PatrolListBean> list, Context context) {
        // The list is held, not copied, so clear also empties the caller's list.
        this.list = list;
        this.context = context;
    }

    /** 清空列表 */
    public void clear() {
        list.clear();
        // Without this, the list view would keep drawing the rows it had before the clear.
        notifyDataSetChanged();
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
            view = View.inflate(context, android.R.layout.simple_list_item_2, null);
        }
        SeeQualityInfoBean.PatrolListBean patrol = list.get(i);
        ((TextView) view.findViewById(android.R.id.text1)).setText(patrol.getTime() + "  " + patrol.getTypeName() + "  " + patrol.getStreetName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(patrol.getDetail());
        return view;
    }
}
