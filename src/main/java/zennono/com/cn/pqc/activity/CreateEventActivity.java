/*
 * Builds an emergency event from a type, name, start and end dates, a chosen plan, a remark and up
 * to three photos, then posts it to the server. Dates come from a year-month-day picker. The plan
 * comes from SearchInspectActivity through onActivityResult. Photos are uploaded one by one as
 * they are picked, and their IDs are gathered in sbIds. submit sends everything with the user's
 * token and uses finishOnSuccess to close the screen on success.
 */
package zennono.com.cn.pqc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.LocalUser;
import zennono.com.cn.pqc.utils.OkHttpManager;
import zennono.com.cn.pqc.utils.Param;
import zennono.com.cn.pqc.utils.PhotoUpload;

import cn.qqtheme.framework.picker.DatePicker;


import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 创建应急事件
 */
public class CreateEventActivity extends BaseActivity {

    /**
     * Request code for the plan search; onActivityResult checks it together with result code 2.
     */
    public static final int REQUESTCODE = 123;

    RelativeLayout rl_main;
    TextView tv_event_type;
    EditText et_event_name;
    TextView tv_start_time;
    TextView tv_end_time;
    TextView tv_yuan_name;
    ImageView iv_photo_one;
    ImageView iv_photo_two;
    ImageView iv_photo_three;
    EditText et_beizhu;

    private int yuan_id; ///预案ID
    private StringBuilder sbIds = new StringBuilder(); ///照片ID拼装

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_create_event);
        ButterKnife.bind(this);
    }

    void photo_one() {
        selectPhoto(iv_photo_one);
    }

    void photo_two() {
        selectPhoto(iv_photo_two);
    }

    void photo_three() {
        selectPhoto(iv_photo_three);
    }

    void back() {
        finish();
    }

    void startTime() {
        // Both dates share one picker helper, which writes into the TextView it is given.
        onYearMonthDayPicker(tv_start_time);
    }

    void endTime() {
        onYearMonthDayPicker(tv_end_time);
    }

    //选择预案
    void selectYuan() {
        Intent intent = new Intent(this, SearchInspectActivity.class);
        // Uses the same "type" and "name" extras that ChoiceReceiverActivity sets for its own
        // search, here with type 26.
        intent.putExtra("type", 26);
        intent.putExtra("name", "选择预案");
        startActivityForResult(intent, REQUESTCODE);
    }

    /**
     * 创建事件接口
     */
    void submit() {
        showLoading();
        List<Param> params = new ArrayList<>();
        params.add(new Param("token", LocalUser.getInstance().getToken()));
        // Dates are sent in the slash-separated year/month/day text the picker wrote; an unchosen
        // date sends whatever text the view already shows.
        params.add(new Param("eventType", tv_event_type.getText().toString())); //事件类型
        params.add(new Param("eventName", et_event_name.getText().toString().trim())); //事件名称
        params.add(new Param("startTime", tv_start_time.getText().toString()));
        params.add(new Param("endTime", tv_end_time.getText().toString()));
        // yuan_id is 0 until a plan is picked.
        params.add(new Param("yuanId", String.valueOf(yuan_id))); //预案
        params.add(new Param("remark", et_beizhu.getText().toString().trim())); //备注
        params.add(new Param("pictures", String.valueOf(sbIds))); //照片ID
        OkHttpManager.getInstance().post(params, HttpUrls.AddEmergencyEvent, finishOnSuccess("提交成功"));
    }

    private void onYearMonthDayPicker(final TextView textView) {
        Calendar c = Calendar.getInstance();
        DatePicker picker = new DatePicker(this);
        // Calendar months start at 0, so 1 is added to preselect the current month as the picker
        // counts it; for example, MONTH 4 becomes 5.
        picker.setSelectedItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Joins the picked parts with slashes, and submit later reads this text back.
                textView.setText(year + "/" + month + "/" + day);
            }
        });
        picker.show();
    }

    /**
     * 选择图片，显示并上传，记下照片ID
     */
    private void selectPhoto(ImageView imageView) {
        PhotoUpload.pick(this, imageView, new PhotoUpload.OnUploaded() {
            @Override
            public void onUploaded(int pictureId) {
                // Each ID is followed by a comma, so uploads 7 then 9 give "7,9,".
                sbIds.append(pictureId).append(",");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts result code 2, the code the search screens return along with "name" and "id".
        if (resultCode == 2 && requestCode == REQUESTCODE) {
            // Falls back to 0 when the result has no "id".
            yuan_id = data.getIntExtra("id", 0);
            tv_yuan_name.setText(data.getStringExtra("name"));
        }
    }
}
