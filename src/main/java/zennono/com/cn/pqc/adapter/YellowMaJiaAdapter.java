/*
 * Shows each string of the given list as one row with the item_yellow_majia layout. ArrayAdapter
 * keeps and reads that same list.
 */
package zennono.com.cn.pqc.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import zennono.com.cn.pqc.R;

import java.util.ArrayList;

/**
 * 黄马甲列表：每行显示一项的文字。
 */
public class YellowMaJiaAdapter extends ArrayAdapter<String> {

    public YellowMaJiaAdapter(ArrayList<String> list, Context context) {
        super(context, R.layout.item_yellow_majia, list);
    }
}
