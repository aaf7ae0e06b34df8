/*
 * Shows one patrol record passed in the "SeeQualityInfoBean" extra. Its fields are copied into
 * text views once in onCreate, and back closes the screen.
 */
package zennono.com.cn.pqc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.bean.SeeQualityInfoBean;

/**
 * 巡查详情：显示传入的一次巡查（extra "SeeQualityInfoBean"）。
 */
public class QualityDetailActivity extends BaseActivity {

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_weather)
    TextView tv_weather;
    @BindView(R.id.tv_xuncha_typ)
    TextView tv_xuncha_typ;
    @BindView(R.id.tv_street)
    TextView tv_street;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_car)
    TextView tv_car;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_people)
    TextView tv_people;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_detail);
        ButterKnife.bind(this);
        // The extra is a serialized PatrolListBean, not the outer bean its key names. Any caller
        // must put one under this key, because patrol is used without a null check.
        SeeQualityInfoBean.PatrolListBean patrol = (SeeQualityInfoBean.PatrolListBean) getIntent().getSerializableExtra("SeeQualityInfoBean");
        // Each getter's value goes straight into its view with no formatting.
        tv_time.setText(patrol.getTime());
        tv_weather.setText(patrol.getWeather());
        tv_xuncha_typ.setText(patrol.getTypeName());
        tv_street.setText(patrol.getStreetName());
        tv_company.setText(patrol.getCompanyName());
        tv_car.setText(patrol.getCarName());
        tv_address.setText(patrol.getAddress());
        tv_content.setText(patrol.getDetail());
        tv_people.setText(patrol.getUserName());
    }

    @OnClick(R.id.fl_back)
    public void back() {
        finish();
    }
}
