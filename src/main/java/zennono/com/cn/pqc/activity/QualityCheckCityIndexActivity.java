/*
 * Shows the current user's patrol records and reloads them after a new one is added. getPatrolList
 * posts the token, maps the reply to SeeQualityInfoBean and puts its patrol list into a new
 * SeeQualityAdapter. The add button starts the add screen for a result under REQUESTCODE.
 * onActivityResult fetches again only when that screen returns result code 2.
 */
package zennono.com.cn.pqc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.adapter.SeeQualityAdapter;
import zennono.com.cn.pqc.bean.SeeQualityInfoBean;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.LocalUser;
import zennono.com.cn.pqc.utils.OkHttpManager;
import zennono.com.cn.pqc.utils.Param;
import zennono.com.cn.pqc.utils.T;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 质量巡查：本人的巡查记录；“新增”打开添加质量巡查，提交成功（结果 2）后重新加载。
 */
public class QualityCheckCityIndexActivity extends BaseActivity {

    /**
     * Lets onActivityResult tell the add screen's result apart from others.
     */
    public static final int REQUESTCODE = 1;

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_check_city_index);
        ButterKnife.bind(this);
        lv.setEmptyView(tv_empty);
        getPatrolList();
    }

    @OnClick({R.id.fl_back, R.id.tv_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_add:
                startActivityForResult(new Intent(getApplicationContext(), AddQualityCheckActivity.class), REQUESTCODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: any other result, such as 0 when the user backs out of the add
        // screen, leaves the list as it is.
        if (requestCode == REQUESTCODE && resultCode == 2) {
            getPatrolList();
        }
    }

    /** 本人的巡查记录，新的在前 */
    public void getPatrolList() {
        showLoading();
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("token", LocalUser.getInstance().getToken()));
        OkHttpManager.getInstance().post(params, HttpUrls.GetCheckResultList, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                closeLoading();
                SeeQualityInfoBean bean = jsonObject.toJavaObject(SeeQualityInfoBean.class);
                // A null patrol list keeps the current adapter; otherwise the new adapter replaces
                // the whole list rather than appending to it.
                if (bean.getPatrolList() != null) {
                    lv.setAdapter(new SeeQualityAdapter(bean.getPatrolList(), getApplicationContext()));
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                closeLoading();
                // On failure the list already shown stays, and only a network toast appears.
                T.show(getApplicationContext(), getString(R.string.wangluobujia), Toast.LENGTH_SHORT);
            }
        });
    }
}
