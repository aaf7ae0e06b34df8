package zennono.com.cn.pqc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.bean.IssueDetailBean;

import java.util.List;

/**
 * 处置记录或复查记录：每行处理人、时间、内容和照片数。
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
            view = View.inflate(context, R.layout.item_issue_record, null);
        }
        IssueDetailBean.RecordBean record = list.get(i);
        ((TextView) view.findViewById(R.id.tv_title)).setText(record.getUserName());
        ((TextView) view.findViewById(R.id.tv_time)).setText(record.getTime());
        String pictures = record.getPictures().isEmpty() ? "" : "\n照片" + record.getPictures().size() + "张";
        ((TextView) view.findViewById(R.id.tv_detail)).setText(record.getDetail() + pictures);
        return view;
    }
}
