/*
 * Opens a screen that only sets its title to the yellow-vest detail string; back behaves like the
 * system Back key.
 */
package zennono.com.cn.pqc.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import zennono.com.cn.pqc.R;

/**
 * 黄马甲问题详情（点黄马甲列表的一行打开）。
 */
public class YellowDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yellow_title);
        ButterKnife.bind(this);
        tv_title.setText(R.string.yellow_detail);
    }

    //返回
    @OnClick(R.id.fl_back)
    void back() {
        // onBackPressed is used instead of finish, so any Back handling in the activity chain
        // still runs.
        onBackPressed();
    }
}
