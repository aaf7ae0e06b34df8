/*
 * Shows a screen whose title comes from the add_yellow_question string, with a back button that
 * returns to the previous screen.
 */
package zennono.com.cn.pqc.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import zennono.com.cn.pqc.R;

/**
 * 添加黄马甲问题（从黄马甲列表的添加按钮打开）。
 */
public class AddYellowQuestionActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yellow_title);
        ButterKnife.bind(this);
        tv_title.setText(R.string.add_yellow_question);
    }

    //返回
    @OnClick(R.id.fl_back)
    void back() {
        // Goes through onBackPressed, so the normal back handling runs.
        onBackPressed();
    }
}
