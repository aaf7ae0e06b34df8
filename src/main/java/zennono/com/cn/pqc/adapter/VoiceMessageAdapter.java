/*
 * Lists event messages in item_voice_message rows, each showing the staff name, the creation time
 * and the detail text.
 */
package zennono.com.cn.pqc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.bean.VoiceMessageBean;

import java.util.List;

/**
 * 事件留言列表：每行显示留言人、时间和内容。
 */
public class VoiceMessageAdapter extends BaseAdapter {
    Context context;
    List<VoiceMessageBean.EventMessageListBean> list;

    public VoiceMessageAdapter(Context context, List<VoiceMessageBean.EventMessageListBean> list) {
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
            // A row is inflated only when no recycled view is passed in; the three view lookups
            // below run on every bind.
            view = View.inflate(context, R.layout.item_voice_message, null);
        }
        VoiceMessageBean.EventMessageListBean item = list.get(i);
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getStaffName());
        ((TextView) view.findViewById(R.id.tv_time)).setText(item.getCreateTime());
        ((TextView) view.findViewById(R.id.tv_detail)).setText(item.getDetail());
        return view;
    }
}
