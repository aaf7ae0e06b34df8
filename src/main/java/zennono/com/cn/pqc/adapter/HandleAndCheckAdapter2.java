/*
 * Lists disposal or review records: the first line is the detail plus a photo count, the second
 * the handler and the time.
 */
package zennono.com.cn.pqc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import zennono.com.cn.pqc.bean.IssueDetailBean;

import java.util.List;

/**
 * 处置记录或复查记录：每行内容和照片数，下面是处理人和时间。
 */
public class HandleAndCheckAdapter2 extends BaseAdapter {
    List<IssueDetailBean.RecordBean> list;
    Context context;

    public HandleAndCheckAdapter2(List<IssueDetailBean.RecordBean> list, Context context) {
        this.list = list;
        this.context = context;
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
        IssueDetailBean.RecordBean record = list.get(i);
        // The suffix appears only when there are pictures: 3 pictures give "（照片3张）". Because
        // isEmpty is called directly, pictures must not be null.
        String pictures = record.pictures.isEmpty() ? "" : "（照片" + record.pictures.size() + "张）";
        ((TextView) view.findViewById(android.R.id.text1)).setText(record.detail + pictures);
        ((TextView) view.findViewById(android.R.id.text2)).setText(record.userName + "  " + record.time);
        return view;
    }
}
