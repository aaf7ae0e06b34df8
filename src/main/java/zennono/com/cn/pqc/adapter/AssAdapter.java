/*
 * Lists an issue's move records in two-line platform rows: the first line is sender, action and
 * receiver, the second the time.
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
 * 问题的流转记录：每行“谁 上报/分派/退回给 谁”，下面是时间。
 */
public class AssAdapter extends BaseAdapter {
    /**
     * Indexed by move.type: type 2 gives "分派给". Slot 0 is empty because the types start at 1.
     */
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
        // A recycled row is reused as it is, since both texts are set again below.
        if (view == null) {
            view = View.inflate(context, android.R.layout.simple_list_item_2, null);
        }
        IssueDetailBean.MoveListBean move = list.get(i);
        // With fromName "A", type 2 and toName "B", the row reads "A 分派给 B". Type 4
        // (self-handling) has no receiver, so toName is left off.
        String title = move.fromName + " " + TYPES[move.type];
        ((TextView) view.findViewById(android.R.id.text1)).setText(move.type == 4 ? title : title + " " + move.toName);
        ((TextView) view.findViewById(android.R.id.text2)).setText(move.time);
        return view;
    }
}
