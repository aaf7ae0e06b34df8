/*
 * Shows one month of quality figures for a company: four counts and a list of patrol items,
 * fetched from the quality-info endpoint. The month is kept as text in tv_date, in the form year +
 * 年 + month + 月. The plus and minus buttons, the year-month picker and the company choice change
 * that text or the company id and then call getInfoData again. The company is chosen by starting
 * SearchInspectActivity with type 7 and reading the name and id it returns with result code 2.
 */
package zennono.com.cn.pqc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.adapter.SeeQualityAdapter;
import zennono.com.cn.pqc.bean.SeeQualityInfoBean;
import zennono.com.cn.pqc.utils.DateUtil;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.JsonUtil;
import zennono.com.cn.pqc.utils.LocalUser;
import zennono.com.cn.pqc.utils.OkHttpManager;
import zennono.com.cn.pqc.utils.Param;
import zennono.com.cn.pqc.utils.T;
import zennono.com.cn.pqc.utils.TimeDateUtils;

import cn.qqtheme.framework.picker.DatePicker;

import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SeeQualityInfoActivity extends BaseActivity {
    @BindView(R.id.tv_part_one)
    TextView tv_part_one;
    @BindView(R.id.tv_part_two)
    TextView tv_part_two;
    @BindView(R.id.tv_part_three)
    TextView tv_part_three;
    @BindView(R.id.tv_part_four)
    TextView tv_part_four;

    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_company)
    TextView tv_company;

    @BindView(R.id.lv)
    ListView lv;

    /**
     * Current patrol-list adapter; it is null until the first non-empty reply and is cleared at
     * the start of each getInfoData.
     */
    public SeeQualityAdapter sqa;
    /**
     * Request code onActivityResult matches to recognise the return from the company search.
     */
    public int REQUESTCODE = 123;
    /**
     * Sent as companyId. It is 0 until a company is picked, then holds the id returned by the
     * search screen.
     */
    public int c_id = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_quality_info);
        ButterKnife.bind(this);

        // The first load uses the current month's text from TimeDateUtils, with companyId still 0.
        tv_date.setText(TimeDateUtils.getDateMonth());
        getInfoData(tv_date.getText().toString());
    }

    @OnClick({R.id.fl_back, R.id.ll_plus, R.id.ll_minus, R.id.rl_company, R.id.ll_date})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_plus:
                // DateUtil moves the displayed month text one month forward (minusMonthDateStr one
                // back), and the list reloads for the new text.
                tv_date.setText(DateUtil.addMonthDateStr(tv_date.getText().toString()));
                getInfoData(tv_date.getText().toString());
                break;
            case R.id.ll_minus:
                tv_date.setText(DateUtil.minusMonthDateStr(tv_date.getText().toString()));
                getInfoData(tv_date.getText().toString());
                break;
            case R.id.ll_date:
                onYearMonthPicker();
                break;
            case R.id.rl_company:
                Intent intent = new Intent(getApplicationContext(), SearchInspectActivity.class);
                // Type 7 is one of the types SearchInspectActivity searches at start, and it is
                // not type 1, so tapping a row there returns at once.
                intent.putExtra("type", 7);
                startActivityForResult(intent, REQUESTCODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 2 carries name and id. Backing out of the search screen gives the
        // Android default cancel code and leaves the company and the list unchanged.
        if (resultCode == 2) {
            if (requestCode == REQUESTCODE) {
                String name = data.getStringExtra("name");
                tv_company.setText(name);
                tv_company.setTextColor(getResources().getColor(R.color.black));
                // Falls back to 0, the same value as "no company", if the extra is missing.
                c_id = data.getIntExtra("id", 0);
                getInfoData(tv_date.getText().toString());
            }
        }

    }

    public void onYearMonthPicker() {
        Calendar c = Calendar.getInstance();

        DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH);
        picker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        picker.setRangeStart(2016, 10, 14);
        // Up to the current month.
        picker.setRangeEnd(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        // Calendar.MONTH counts from 0, so +1 gives the 1-based month the picker uses; the current
        // month is preselected.
        picker.setSelectedItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // Builds the same year 年 month 月 text that getInfoData converts into its month
                // parameter.
                tv_date.setText(year + "年" + month + "月");
                getInfoData(tv_date.getText().toString());
            }
        });
        picker.show();
    }


    public void getInfoData(String date) {
        // The old adapter is cleared before the request. It stays attached if the new reply has no
        // patrol items, because only a non-empty list replaces it.
        if (sqa != null) {
            sqa.clear();
        }

        showLoading();
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("token", LocalUser.getInstance().getToken()));
        params.add(new Param("companyId", String.valueOf(c_id)));
        // Turns the displayed text into the month parameter: 年 becomes "/" and 月 is removed, so
        // text of the form Y年M月 is sent as Y/M.
        params.add(new Param("month", date.replace("年", "/").replace("月", "")));
        OkHttpManager.getInstance().post(params, HttpUrls.GetQualityInfo, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                closeLoading();
                LogUtils.d("result = " + jsonObject);
                if (JsonUtil.isGoodJson(jsonObject.toString())) {
                    final SeeQualityInfoBean sqifa = jsonObject.toJavaObject(SeeQualityInfoBean.class);
                    if (sqifa != null) {
                        // The four counts are written for any non-null bean, including one with no
                        // patrol items.
                        tv_part_one.setText(String.valueOf(sqifa.getPatrolCount()));
                        tv_part_two.setText(String.valueOf(sqifa.getHandleCount()));
                        tv_part_three.setText(String.valueOf(sqifa.getIssueCount()));
                        tv_part_four.setText(String.valueOf(sqifa.getCheckCount()));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (sqifa != null) {
                                    // A null or empty patrol list keeps the cleared adapter and
                                    // the click listener from an earlier reply.
                                    if (sqifa.getPatrolList() != null && sqifa.getPatrolList().size() > 0) {
                                        sqa = new SeeQualityAdapter(sqifa.getPatrolList(), getApplicationContext());
                                        lv.setAdapter(sqa);
                                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                Intent intent = new Intent(getApplicationContext(), QualityDetailActivity.class);
                                                // Each patrol item is passed as a Serializable
                                                // extra.
                                                intent.putExtra("SeeQualityInfoBean", sqifa.getPatrolList().get(position));
                                                startActivity(intent);
                                            }
                                        });
                                    }

                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                closeLoading();
                // A failure shows a fixed string resource instead of errorMsg; the counts keep
                // their previous values.
                T.show(getApplicationContext(), getString(R.string.wangluobujia), Toast.LENGTH_SHORT);
            }
        });
    }
}
