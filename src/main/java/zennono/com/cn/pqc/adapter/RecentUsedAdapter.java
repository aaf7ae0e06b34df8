/*
 * Generic list adapter: each subclass supplies a layout resource and implements bindView. getView
 * inflates a row only when nothing can be recycled, keeps a ViewHolder in the row's tag and passes
 * it to bindView with the item. The holder caches child views by id in a SparseArray, so each id
 * is looked up once per row view.
 */
package zennono.com.cn.pqc.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 通用列表适配器：每项用 layoutRes 布局，由 bindView 填写。
 */
public abstract class RecentUsedAdapter<T> extends BaseAdapter {

    private ArrayList<T> mData;
    private int mLayoutRes;

    public RecentUsedAdapter(ArrayList<T> mData, int mLayoutRes) {
        this.mData = mData;
        this.mLayoutRes = mLayoutRes;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against parent without attaching gives the row the parent's layout params,
            // while the list adds the view itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(mLayoutRes, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row was built by this adapter, so its tag holds a ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }
        // This runs for every position, including recycled rows, so bindView must set every view
        // it uses.
        bindView(holder, getItem(position));
        return convertView;
    }

    public abstract void bindView(ViewHolder holder, T obj);

    public static class ViewHolder {
        private SparseArray<View> mViews = new SparseArray<View>();
        private View item;

        public ViewHolder(View item) {
            this.item = item;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = mViews.get(id);
            // A missing id is stored as null, and SparseArray returns null for it, so the view is
            // looked up again on the next call.
            if (view == null) {
                view = item.findViewById(id);
                mViews.put(id, view);
            }
            return (V) view;
        }

        /**
         * Returns the holder so calls can be chained, as in setText(a, x).setText(b, y).
         */
        public ViewHolder setText(int id, CharSequence text) {
            ((TextView) getView(id)).setText(text);
            return this;
        }

        public ViewHolder setImageResource(int id, int drawableRes) {
            ((ImageView) getView(id)).setImageResource(drawableRes);
            return this;
        }
    }
}
