/*
 * RecyclerView adapter listing camera entries, with the name on line one and the URL on line two
 * of the platform's two-line layout.
 */
package zennono.com.cn.pqc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import zennono.com.cn.pqc.bean.VideoListBean;

import java.util.List;

/**
 * 公厕的视频监控列表：每行显示摄像头名称和视频地址。
 */
public class VideoListNewAdapter extends RecyclerView.Adapter<VideoListNewAdapter.ViewHolder> {
    private Context context;
    private List<VideoListBean.ListBean> list;

    public VideoListNewAdapter(Context context, List<VideoListBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent but not attached, because RecyclerView adds it
        // itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both texts are set on every bind, because holders are reused for other positions.
        holder.tv_name.setText(list.get(position).getName());
        holder.tv_url.setText(list.get(position).getUrl());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the two text views once, when the holder is created, instead of on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_url;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(android.R.id.text1);
            tv_url = itemView.findViewById(android.R.id.text2);
        }
    }
}
