/*
 * Grid adapter for toilet photos. setData swaps in a list of image beans and refreshes the grid.
 * Each cell is a square ImageView into which Glide loads that image's URL.
 */
package zennono.com.cn.pqc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.bean.PublicToiletDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 公厕详情的照片格子：每格用 Glide 显示一张照片。
 */
public class ToiletDetailPicAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so the count is 0 until setData is called.
     */
    private List<PublicToiletDetailBean.DataBean.ImagesBean> list = new ArrayList<>();

    public ToiletDetailPicAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PublicToiletDetailBean.DataBean.ImagesBean> list) {
        // A null list is replaced by an empty one, so getCount and getItem never see null.
        this.list = list == null ? new ArrayList<PublicToiletDetailBean.DataBean.ImagesBean>() : list;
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
            view = new ImageView(context);
            // Cells are squares sized by the photo_size dimension, and CENTER_CROP fills each cell
            // without distortion.
            int size = context.getResources().getDimensionPixelSize(R.dimen.photo_size);
            view.setLayoutParams(new AbsListView.LayoutParams(size, size));
            ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Glide loads the image on every bind; a recycled ImageView has its earlier request
        // replaced. The same icon shows while loading and on error.
        Glide.with(context)
                .load(list.get(i).getUrl())
                .placeholder(R.mipmap.icon_photo)
                .error(R.mipmap.icon_photo)
                .into((ImageView) view);
        return view;
    }
}
