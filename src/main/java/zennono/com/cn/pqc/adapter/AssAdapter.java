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
 * 问题的流转记录：每行“谁 上报/分派/退回 给谁”和时间。
 */
public class AssAdapter extends BaseAdapter {
    private static final String[] TYPES = {"", "上报给", "分派给", "退回给", "自行处理"};
    List<IssueDetailBean.MoveListBean> list;
    Context context;

    public AssAdapter(List<IssueDetailBean.MoveListBean> list, Context context) {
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
        IssueDetailBean.MoveListBean move = list.get(i);
        String title = move.getFromName() + " " + TYPES[move.getType()];
        ((TextView) view.findViewById(R.id.tv_title)).setText(move.getType() == 4 ? title : title + " " + move.getToName());
        ((TextView) view.findViewById(R.id.tv_time)).setText(move.getTime());
        view.findViewById(R.id.tv_detail).setVisibility(View.GONE);
        return view;
    }
}
