/*
 * Lists department title rows and staff rows in one RecyclerView and turns a tap on a staff row
 * into the picker's result. Every row is a single platform TextView, and title rows get a grey
 * background and no click handler. select puts the entity, name and id into the result intent and
 * closes the hosting activity. The result code depends on which screen started the picker.
 */
package zennono.com.cn.pqc.work.manage.people.adapter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.work.manage.people.entity.PeopleSelectEntity;

import java.util.List;

/**
 * 选人列表：部门标题行和人员行。点一个人员即把他交回打开本页的界面并关闭本页。
 */
public class PeopleSelectAdapter extends RecyclerView.Adapter<PeopleSelectAdapter.ViewHolder> {

    private Context context;
    /**
     * This is the caller's own list and notifyData changes it in place, so the caller sees the
     * same contents as the adapter.
     */
    private List<PeopleSelectEntity> data;

    public PeopleSelectAdapter(Context context, List<PeopleSelectEntity> data) {
        this.context = context;
        this.data = data;
    }

    public void notifyData(List<PeopleSelectEntity> lists) {
        data.clear();
        data.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // simple_list_item_1 is a bare TextView, which lets onBindViewHolder cast itemView
        // straight to TextView.
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PeopleSelectEntity entity = data.get(position);
        TextView tv = (TextView) holder.itemView;
        if (entity.isGroup()) {
            tv.setText(entity.getGroupName());
            tv.setBackgroundColor(context.getResources().getColor(R.color.graybg));
            // Holders are recycled. A title row can get a view that was last a staff row, so its
            // background and click handler are reset here, and a staff row sets both again below.
            tv.setOnClickListener(null);
            return;
        }
        tv.setText(entity.getStaffName());
        tv.setBackgroundColor(context.getResources().getColor(R.color.whitefff));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(entity);
            }
        });
    }

    private void select(PeopleSelectEntity entity) {
        // The adapter must be built with the hosting Activity as its context, because it sets that
        // activity's result and finishes it.
        Activity activity = (Activity) context;
        Intent intent = new Intent();
        intent.putExtra("people_entity", entity);
        intent.putExtra("name", entity.getStaffName());
        intent.putExtra("id", entity.getStaffId());
        // 新建任务页和其他选择页一样读结果码 2，问题分派页读 RESULT_OK
        ComponentName caller = activity.getCallingActivity();
        // getCallingActivity is null when the picker was not started for a result, and that case
        // falls back to RESULT_OK. For example, a caller whose class name ends in
        // ".CreateTaskActivity" gets code 2.
        boolean createTask = caller != null && caller.getClassName().endsWith(".CreateTaskActivity");
        activity.setResult(createTask ? 2 : Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
