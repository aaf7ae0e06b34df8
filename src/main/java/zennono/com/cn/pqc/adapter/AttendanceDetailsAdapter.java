/*
 * Fills a list with one attendance row per work shift. Each row shows the scheduled shift span, a
 * clock-in half and a clock-out half. getView reuses row views through a ViewHolder stored in the
 * view tag, then sets each half in two passes. The first pass depends on whether a punch time
 * exists; the second overrides it using the isWork flag and, when that flag is 1, the clock-in and
 * clock-out state codes.
 */
package zennono.com.cn.pqc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.bean.AttendanceDetailsBean;

import java.util.List;

public class AttendanceDetailsAdapter extends BaseAdapter {
    Context  context;
    /**
     * This list must be non-null, because getCount and getView use it directly.
     */
    List<AttendanceDetailsBean.WorkListBean> common;
    public AttendanceDetailsAdapter(Context context, List<AttendanceDetailsBean.WorkListBean> common) {
        this.context = context;//上下文
        this.common = common;//内容
    }

    @Override
    public int getCount() {
        return common.size();//获取Item的总数
    }

    @Override
    public Object getItem(int i) {
        return common.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        //复用View，减少重复加载
        ViewHolder holder;
        // A null view means no recycled row is available, so a new row is inflated and its child
        // views are cached in the holder. Otherwise the cached holder is read back from the tag.
        if (view==null){
            holder = new ViewHolder();
            view  =View.inflate(context, R.layout.listview_signitem,null);
            holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            holder.iv_point = (ImageView) view.findViewById(R.id.iv_point);
            holder.tv_point_que = (TextView) view.findViewById(R.id.tv_point_que);
            holder.tv_pointsc_que = (TextView) view.findViewById(R.id.tv_pointsc_que);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.tv_time2 = (TextView) view.findViewById(R.id.tv_time2);
            holder.tv_address = (TextView) view.findViewById(R.id.tv_address);
            holder.iv_pointsc = (ImageView) view.findViewById(R.id.iv_pointsc);
            holder.tv_timesc = (TextView) view.findViewById(R.id.tv_timesc);
            holder.tv_time2sc = (TextView) view.findViewById(R.id.tv_time2sc);
            holder.tv_addresssc = (TextView) view.findViewById(R.id.tv_addresssc);
            view.setTag(holder);//优化View
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // Takes the first five characters of each scheduled time; for example, "09:00:00" and
        // "18:00:00" give "排班时间: 09:00 -- 18:00". A time shorter than five characters throws
        // StringIndexOutOfBoundsException.
        holder.tv_title.setText("排班时间: "+common.get(i).getGetupWorkTime().substring(0,5)+" -- "+common.get(i).getGetoffWorkTime().substring(0,5));

        // First pass for clock-in. With no punch time the row shows "未打卡" (not clocked in) and the
        // missing marker; with a time it shows the time and the icon. Later checks may override
        // these views.
        if (common.get(i).getGetupTime()==null){
            holder.tv_time.setText("打卡时间: 未打卡");
            holder.iv_point.setVisibility(View.GONE);
            holder.tv_point_que.setVisibility(View.VISIBLE);
            holder.tv_address.setText("备注：缺卡");
            holder.tv_time2.setVisibility(View.INVISIBLE);
        }else {
            holder.tv_time.setText("打卡时间: "+common.get(i).getGetupTime());
            holder.iv_point.setVisibility(View.VISIBLE);
            holder.tv_point_que.setVisibility(View.GONE);
            holder.tv_time2.setVisibility(View.VISIBLE);
            holder.tv_time2.setText("");
        }
        // The same first pass for the clock-out half, using the sc-suffixed views.
        if (common.get(i).getGetoffTime()==null){
            holder.tv_timesc.setText("打卡时间: 未打卡");
            holder.iv_pointsc.setVisibility(View.GONE);
            holder.tv_pointsc_que.setVisibility(View.VISIBLE);
            holder.tv_addresssc.setText("备注：缺卡");
            holder.tv_time2sc.setVisibility(View.INVISIBLE);
        }else {
            holder.tv_timesc.setText("打卡时间: "+common.get(i).getGetoffTime());
            holder.iv_pointsc.setVisibility(View.VISIBLE);
            holder.tv_pointsc_que.setVisibility(View.GONE);
            holder.tv_time2sc.setVisibility(View.VISIBLE);
            holder.tv_time2sc.setText("");
        }
        // isWork 0 overrides both halves whatever the punch times are: icons are hidden, the
        // missing markers are shown, and the remarks are emptied in grey. Values other than 0 and
        // 1 keep the first-pass result.
        if (common.get(i).getIsWork()==0){
            holder.iv_point.setVisibility(View.GONE);
            holder.tv_time2.setVisibility(View.INVISIBLE);
            holder.tv_point_que.setVisibility(View.VISIBLE);
            holder.tv_address.setTextColor(Color.parseColor("#999999"));
            holder.tv_address.setText("");
            holder.iv_pointsc.setVisibility(View.GONE);
            holder.tv_pointsc_que.setVisibility(View.VISIBLE);
            holder.tv_time2sc.setVisibility(View.INVISIBLE);
            holder.tv_addresssc.setTextColor(Color.parseColor("#999999"));
            holder.tv_addresssc.setText("");
        }else if (common.get(i).getIsWork()==1){
            // The state is converted with toString and parsed, so a string "2" and a number 2 both
            // match, but a value whose string is not a plain integer throws NumberFormatException.
            // State 2 is shown as late and 1 as a normal clock-in; any other number keeps the
            // first pass.
            if (common.get(i).getGetupState()==null){
                holder.iv_point.setVisibility(View.GONE);
                holder.tv_time2.setVisibility(View.INVISIBLE);
                holder.tv_point_que.setVisibility(View.VISIBLE);
                holder.tv_address.setTextColor(Color.parseColor("#999999"));
                holder.tv_address.setText("备注: 缺卡");
            }else if (Integer.parseInt(common.get(i).getGetupState().toString())==2){
                holder.iv_point.setImageResource(R.mipmap.chi);
                holder.tv_time2.setVisibility(View.VISIBLE);
                holder.tv_time2.setTextColor(Color.parseColor("#fc551f"));
                holder.tv_time2.setText("迟到打卡");
                holder.tv_address.setTextColor(Color.parseColor("#666666"));
                if (common.get(i).getGetupDescribe()==null|| TextUtils.isEmpty(common.get(i).getGetupDescribe().toString())){
                    holder.tv_address.setText("备注："+"无");
                }else {
                    holder.tv_address.setText("备注："+common.get(i).getGetupDescribe());
                }
            }else if (Integer.parseInt(common.get(i).getGetupState().toString())==1){
                holder.iv_point.setImageResource(R.mipmap.shang);
                holder.tv_time2.setVisibility(View.INVISIBLE);
                holder.tv_address.setTextColor(Color.parseColor("#00b419"));
                holder.tv_address.setText("上班打卡");
            }
            // Clock-out uses its own codes: 3 is shown as an early leave with the remark, and 4 as
            // a normal clock-out.
            if (common.get(i).getGetoffState()==null){
                holder.iv_pointsc.setVisibility(View.GONE);
                holder.tv_pointsc_que.setVisibility(View.VISIBLE);
                holder.tv_time2sc.setVisibility(View.INVISIBLE);
                holder.tv_addresssc.setTextColor(Color.parseColor("#999999"));
                holder.tv_addresssc.setText("备注: 缺卡");
            }else if (Integer.parseInt(common.get(i).getGetoffState().toString())==3){
                holder.iv_pointsc.setImageResource(R.mipmap.zao);
                holder.tv_time2sc.setVisibility(View.VISIBLE);
                holder.tv_time2sc.setTextColor(Color.parseColor("#fe1a1a"));
                holder.tv_time2sc.setText("早退打卡");
                holder.tv_addresssc.setTextColor(Color.parseColor("#666666"));
                if (common.get(i).getGetoffDescribe()==null|| TextUtils.isEmpty(common.get(i).getGetoffDescribe().toString())){
                    holder.tv_addresssc.setText("备注："+"无");
                }else {
                    holder.tv_addresssc.setText("备注："+common.get(i).getGetoffDescribe());
                }
            }else if (Integer.parseInt(common.get(i).getGetoffState().toString())==4){
                holder.iv_pointsc.setImageResource(R.mipmap.xia);
                holder.tv_time2sc.setVisibility(View.INVISIBLE);
                holder.tv_addresssc.setTextColor(Color.parseColor("#1dbf6b"));
                holder.tv_addresssc.setText("下班打卡");
            }
        }
        return view;
    }
    /**
     * Caches the row's child views so a recycled row skips findViewById; the sc fields belong to
     * the clock-out half.
     */
    class ViewHolder {
        TextView tv_title,tv_point_que,tv_pointsc_que,tv_time,tv_time2,tv_address,tv_timesc,tv_time2sc,tv_addresssc;
        ImageView iv_point,iv_pointsc;
    }
}
