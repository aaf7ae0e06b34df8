/*
 * Lets the user fill in a task form and post it to the server. Start and end dates come from a
 * date picker. The related event, the street and the handler come from three other screens
 * launched with one shared request code. The type field records which of the three is pending, so
 * onActivityResult knows which id and label to fill. Submitting reads all the fields and sends
 * them in a single post whose callback is built by finishOnSuccess.
 */
package zennono.com.cn.pqc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.LocalUser;
import zennono.com.cn.pqc.utils.OkHttpManager;
import zennono.com.cn.pqc.utils.Param;
import zennono.com.cn.pqc.work.manage.people.PeopleSelectActivity;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;


import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 任务录入
 */
public class CreateTaskActivity extends BaseActivity {
    /**
     * All three picker launches share this code, so it cannot tell their results apart; type does
     * that.
     */
    public static final int REQUESTCODE = 123;
    /**
     * 0表示关联事件，1表示选择街道，2表示处置责任人
     */
    private int type = 0;
    /**
     * These hold the ids of the chosen event, street and handler. Each stays 0 until its picker
     * returns, and 0 is then what submit sends.
     */
    private int gl_id;
    private int s_id;
    private int handler_id;

    @BindView(R.id.tv_related_events)
    TextView tv_related_events;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_street)
    TextView tv_street;
    @BindView(R.id.et_task_name)
    EditText et_task_name;
    @BindView(R.id.tv_dispose_staff)
    TextView tv_dispose_staff;
    @BindView(R.id.et_plan_number)
    EditText et_plan_number;
    @BindView(R.id.et_plan_car_number)
    EditText et_plan_car_number;
    @BindView(R.id.et_task_content)
    EditText et_task_content;
    @BindView(R.id.bt_submit)
    Button bt_submit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_create_task);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // sets.
        ButterKnife.bind(this);
        // Only type is restored here; on a fresh start it keeps its default of 0.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A picker's result may come back to a re-created screen, which must still know the field.
        outState.putInt("type", type);
    }

    @OnClick({R.id.fl_back, R.id.ll_start_time, R.id.ll_end_time, R.id.rl_related_events, R.id.rl_street, R.id.rl_dispose_staff,
            R.id.bt_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_start_time:
                // An argument of 0 sends the picked date to the start field; any other value sends
                // it to the end field.
                onYearMonthDayPicker(0);
                break;
            case R.id.ll_end_time:
                onYearMonthDayPicker(1);
                break;
            case R.id.rl_related_events:
                // type is set before the launch because the result handler sees the same request
                // code for every picker and needs it to fill the right field.
                type = 0;
                Intent intent = new Intent(this, HistoricalEventsActivity.class);
                // This extra tells the event list screen that it was opened to choose an event for
                // a task.
                intent.putExtra("status", "createTask");
                startActivityForResult(intent, REQUESTCODE);
                break;
            case R.id.rl_street:
                type = 1;
                Intent streetIntent = new Intent(this, SelectStreetActivity.class);
                startActivityForResult(streetIntent, REQUESTCODE);
                break;
            case R.id.rl_dispose_staff:
                type = 2;
                Intent staffIntent = new Intent(this, PeopleSelectActivity.class);
                startActivityForResult(staffIntent, REQUESTCODE);
                break;
            case R.id.bt_submit:
                AddEmergencyTaskMethod();
                break;
        }
    }

    /**
     * 创建任务接口
     */
    private void AddEmergencyTaskMethod() {
        // The loading indicator is shown before the request is built; hiding it is left to the
        // callback.
        showLoading();
        List<Param> params = new ArrayList<>();
        params.add(new Param("token", LocalUser.getInstance().getToken()));
        // Free-text fields are trimmed, while the dates are sent as the picker wrote them. Nothing
        // is checked, so empty fields go out as empty strings.
        params.add(new Param("taskName", et_task_name.getText().toString().trim())); //任务名称
        params.add(new Param("startTime", tv_start_time.getText().toString()));
        params.add(new Param("endTime", tv_end_time.getText().toString()));
        // Ids that were never selected are sent as "0".
        params.add(new Param("emergencyId", String.valueOf(gl_id))); //关联事件
        params.add(new Param("streetId", String.valueOf(s_id))); //街道
        params.add(new Param("handlerId", String.valueOf(handler_id))); //处置责任人
        params.add(new Param("planNumber", et_plan_number.getText().toString().trim())); //计划人数
        params.add(new Param("planCarNumber", et_plan_car_number.getText().toString().trim())); //计划车辆
        params.add(new Param("content", et_task_content.getText().toString().trim())); //任务内容
        OkHttpManager.getInstance().post(params, HttpUrls.AddEmergencyTask, finishOnSuccess("提交成功"));
    }

    public void onYearMonthDayPicker(final int status) {
        Calendar c = Calendar.getInstance();
        final DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        // The wheels are limited to the range given by these two calls.
        picker.setRangeEnd(2111, 1, 11);
        picker.setRangeStart(2015, 1, 1);
        // The picker preselects today. Calendar.MONTH counts from 0, so the +1 turns March's 2
        // into 3 to match the picker's 1-based months.
        picker.setSelectedItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
        picker.setTopLineColor(getResources().getColor(R.color.black999));       //设置顶部线颜色
        picker.setCancelTextColor(getResources().getColor(R.color.green517));          //设置取消文字颜色
        picker.setSubmitTextColor(getResources().getColor(R.color.green517));          //设置确定文字颜色
        picker.setDividerColor(getResources().getColor(R.color.green517));            //设置分割线颜色
        picker.setTextColor(getResources().getColor(R.color.black000), getResources().getColor(R.color.black999)); //设置选中项的颜色文字，和不选中项的颜色文字
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                if (status == 0) {
                    // The text is year/month/day joined with slashes, using the strings the picker
                    // hands back.
                    tv_start_time.setText(year + "/" + month + "/" + day);
                } else {
                    tv_end_time.setText(year + "/" + month + "/" + day);
                }
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // The title joins the value passed for the moved wheel with the picker's current
                // selection for the other two. For example, wheeling the year to 2020 with month 5
                // and day 3 selected gives 2020年5月3日.
                picker.setTitleText(year + "年" + picker.getSelectedMonth() + "月" + picker.getSelectedDay() + "日");
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "年" + month + "月" + picker.getSelectedDay() + "日");
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "年" + picker.getSelectedMonth() + "月" + day + "日");
            }
        });
        picker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 is treated as a choice. Any other code, such as from a cancelled
        // picker, leaves the form unchanged.
        if (resultCode == 2 && requestCode == REQUESTCODE) {
            // The chosen screen returns its label as name and its id as id; a missing id falls
            // back to 0.
            String name = data.getStringExtra("name");
            switch (type) {
                case 0:
                    gl_id = data.getIntExtra("id", 0);
                    tv_related_events.setText(name);
                    break;
                case 1:
                    s_id = data.getIntExtra("id", 0);
                    tv_street.setText(name);
                    break;
                case 2:
                    handler_id = data.getIntExtra("id", 0);
                    tv_dispose_staff.setText(name);
                    break;
            }

        }
    }

}
