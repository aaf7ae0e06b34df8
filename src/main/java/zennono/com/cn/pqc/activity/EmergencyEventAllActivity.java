/*
 * Shows one emergency event passed in as a serialized "eventBean". The event's name becomes the
 * title, a formatted info line sits below it, and a VoiceMessageFragment shows the event's
 * messages. The fl_message container is filled in onCreate.
 */
package zennono.com.cn.pqc.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.bean.EmergencyEventBean;
import zennono.com.cn.pqc.fragment.VoiceMessageFragment;

/**
 * 应急事件：事件信息和事件留言（"eventBean"）
 */
public class EmergencyEventAllActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_event_info)
    TextView tv_event_info;

    private EmergencyEventBean.EventModelListBean bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_emergency_event_all);
        ButterKnife.bind(this);
        // The caller must supply "eventBean"; every later use reads this bean.
        bean = (EmergencyEventBean.EventModelListBean) getIntent().getSerializableExtra("eventBean");
        tv_title.setText(bean.getEventName());
        // event_info takes five arguments in this order: type, start time, end time, plan name,
        // remark.
        tv_event_info.setText(getString(R.string.event_info, bean.getEventType(), bean.getStartTime(), bean.getEndTime(),
                bean.getYuanName(), bean.getRemark()));
        getSupportFragmentManager().beginTransaction().add(R.id.fl_message, new VoiceMessageFragment()).commit();
    }

    @OnClick(R.id.fl_back)
    public void back() {
        finish();
    }

    public int getEventId() {
        // Valid only after onCreate has set bean.
        return bean.getId();
    }
}
