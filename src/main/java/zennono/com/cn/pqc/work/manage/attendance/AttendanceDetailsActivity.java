/*
 * Shows one employee's attendance for a single day. onCreate reads staffId, staffName and date
 * from the Intent, sets the title and requests the details with the current token; the work list
 * in the reply fills the ListView through AttendanceDetailsAdapter, one row per shift. The loading
 * indicator is shown before the request and closed on both the success and the failure path.
 * Server errors and an empty list are reported through showMessage.
 */
package zennono.com.cn.pqc.work.manage.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.activity.BaseActivity;
import zennono.com.cn.pqc.adapter.AttendanceDetailsAdapter;
import zennono.com.cn.pqc.bean.AttendanceDetailsBean;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.LocalUser;
import zennono.com.cn.pqc.utils.OkHttpManager;
import zennono.com.cn.pqc.utils.Param;

import java.util.ArrayList;
import java.util.List;

/**
 * 一名员工一天的考勤详情（staffId、staffName、date）：每个班次一行。
 */
public class AttendanceDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lv_details)
    ListView lv_details;

    @OnClick(R.id.fl_back)
    public void back() {
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_attendance_details);
        // Binding must come before the views are used, as tv_title is set just below.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        String date = intent.getStringExtra("date");
        // The title is staffName, a space and the date, or the name alone when no date was passed;
        // a missing name appears as the text null.
        tv_title.setText(intent.getStringExtra("staffName") + (date == null ? "" : " " + date));
        getDetails(intent.getStringExtra("staffId"), date);
    }

    private void getDetails(String staffId, String date) {
        showLoading();
        List<Param> params = new ArrayList<>();
        params.add(new Param("token", LocalUser.getInstance().getToken()));
        params.add(new Param("staffId", staffId));
        // A null date goes out as an empty field, because OkHttpManager sends null values as empty
        // strings.
        params.add(new Param("date", date));
        OkHttpManager.getInstance().post(params, HttpUrls.GetAttendanceDetails, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The indicator is closed first so that every return path clears it.
                closeLoading();
                AttendanceDetailsBean bean = jsonObject.toJavaObject(AttendanceDetailsBean.class);
                // When the status is not 1 the server's msg is shown and the list keeps whatever
                // it showed before.
                if (bean.getStatus() != 1) {
                    showMessage(bean.getMsg());
                    return;
                }
                // The adapter is set even for an empty list so the view always matches this reply,
                // and the message then explains the blank list.
                lv_details.setAdapter(new AttendanceDetailsAdapter(AttendanceDetailsActivity.this, bean.getWorkList()));
                if (bean.getWorkList().isEmpty()) {
                    showMessage("当天没有排班");
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                closeLoading();
                showMessage(errorMsg);
            }
        });
    }
}
