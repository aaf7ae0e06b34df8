package zennono.com.cn.pqc.relprodetailfragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.activity.RelProDetailActivity;
import zennono.com.cn.pqc.activity.SearchInspectActivity;
import zennono.com.cn.pqc.bean.IssueDetailBean;
import zennono.com.cn.pqc.utils.DictationUtils;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.LocalUser;
import zennono.com.cn.pqc.utils.OkHttpManager;
import zennono.com.cn.pqc.utils.Param;
import zennono.com.cn.pqc.utils.PhotoUpload;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题页签：显示问题（ll_show）；能办理（isEdit）且还在流转中（状态 1）时改为可修改的表单（ll_edit），
 * 提交到服务器（EditIssue），成功后以结果码 2 关闭详情。视图由 ProblemFragment_ViewBinding 绑定。
 */
public class ProblemFragment extends Fragment {
    private static final int REQUESTCODE = 123;
    private static final String[] IMPORTANCES = {"", "一般", "重要", "紧急"};

    RelativeLayout rl_main;
    LinearLayout ll_show;
    LinearLayout ll_edit;
    TextView tv_important;
    TextView tv_people;
    TextView tv_time;
    TextView tv_street;
    TextView tv_address;
    TextView tv_toilet;
    TextView tv_company;
    TextView tv_content;
    ImageView iv_one;
    ImageView iv_two;
    ImageView iv_three;
    TextView tv_imp_one;
    TextView tv_imp_two;
    TextView tv_imp_three;
    ScrollView sv;
    TextView tv_street_edit;
    EditText et_address_edit;
    TextView tv_xuncha_typ_edit;
    TextView tv_company_edit;
    EditText et_content;
    TextView tv_time_edit;
    ImageView iv_photo_one;
    ImageView iv_photo_two;
    ImageView iv_photo_three;

    RelProDetailActivity relProDetailActivity;
    private int importance;
    /** 最后打开的选择：0 街道 1 问题类型 2 问题对象 */
    private int position = 0;
    private int s_id;
    private int t_id;
    private int c_id;
    /** 三张照片的ID，0 为没有 */
    private int[] pictureIds = new int[3];

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_problem, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        relProDetailActivity = (RelProDetailActivity) getActivity();
        IssueDetailBean ilb = relProDetailActivity.ilb;
        tv_important.setText(IMPORTANCES[ilb.getImportance()]);
        tv_people.setText(ilb.getUserName());
        tv_time.setText(ilb.getTime());
        tv_street.setText(ilb.getStreetName());
        tv_address.setText(ilb.getAddress());
        tv_toilet.setText(ilb.getToilet());
        tv_company.setText(ilb.getCompanyName());
        tv_content.setText(ilb.getContent());
        ImageView[] shown = {iv_one, iv_two, iv_three};
        for (int i = 0; i < 3; i++) {
            shown[i].setVisibility(i < ilb.getPictures().size() ? View.VISIBLE : View.GONE);
            pictureIds[i] = i < ilb.getPictures().size() ? ilb.getPictures().get(i) : 0;
        }

        boolean edit = relProDetailActivity.isEdit && relProDetailActivity.status == 1;
        ll_show.setVisibility(edit ? View.GONE : View.VISIBLE);
        ll_edit.setVisibility(edit ? View.VISIBLE : View.GONE);
        setImportance(ilb.getImportance());
        tv_time_edit.setText(ilb.getTime());
        s_id = ilb.getStreetId();
        tv_street_edit.setText(ilb.getStreetName());
        et_address_edit.setText(ilb.getAddress());
        t_id = ilb.getTypeId();
        tv_xuncha_typ_edit.setText(ilb.getTypeName());
        c_id = ilb.getCompanyId();
        tv_company_edit.setText(ilb.getCompanyName());
        et_content.setText(ilb.getContent());
    }

    void imp_one() {
        setImportance(1);
    }

    void imp_two() {
        setImportance(2);
    }

    void imp_three() {
        setImportance(3);
    }

    private void setImportance(int importance) {
        this.importance = importance;
        tv_imp_one.setSelected(importance == 1);
        tv_imp_two.setSelected(importance == 2);
        tv_imp_three.setSelected(importance == 3);
    }

    void photo_one() {
        pick(iv_photo_one, 0);
    }

    void photo_two() {
        pick(iv_photo_two, 1);
    }

    void photo_three() {
        pick(iv_photo_three, 2);
    }

    private void pick(ImageView imageView, final int index) {
        PhotoUpload.pick(relProDetailActivity, imageView, new PhotoUpload.OnUploaded() {
            @Override
            public void onUploaded(int pictureId) {
                pictureIds[index] = pictureId;
            }
        });
    }

    void street() {
        search(0, 6, "所属街道");
    }

    void proType() {
        search(1, 5, "问题类型");
    }

    void pro_Point() {
        search(2, 7, "问题对象");
    }

    private void search(int position, int type, String name) {
        this.position = position;
        Intent intent = new Intent(relProDetailActivity, SearchInspectActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("name", name);
        startActivityForResult(intent, REQUESTCODE);
    }

    void selectTime() {
        DateTimePicker picker = new DateTimePicker(relProDetailActivity, 3);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                tv_time_edit.setText(year + "/" + month + "/" + day + " " + hour + ":" + minute);
            }
        });
        picker.show();
    }

    void luyin() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            DictationUtils.initSpeech(getActivity(), et_content);
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, 20006);
        }
    }

    void commit() {
        relProDetailActivity.showLoading();
        List<Param> params = new ArrayList<>();
        params.add(new Param("token", LocalUser.getInstance().getToken()));
        params.add(new Param("issueId", String.valueOf(relProDetailActivity.ilb.getIssueId())));
        params.add(new Param("importance", String.valueOf(importance)));
        params.add(new Param("time", tv_time_edit.getText().toString()));
        params.add(new Param("streetId", String.valueOf(s_id)));
        params.add(new Param("address", et_address_edit.getText().toString().trim()));
        params.add(new Param("typeId", String.valueOf(t_id)));
        params.add(new Param("companyId", String.valueOf(c_id)));
        params.add(new Param("content", et_content.getText().toString()));
        params.add(new Param("pictureIdArray", pictureIds[0] + "," + pictureIds[1] + "," + pictureIds[2]));
        OkHttpManager.getInstance().post(params, HttpUrls.EditIssue, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(JSONObject result) {
                relProDetailActivity.closeLoading();
                if (result.getIntValue("status") == 1) {
                    relProDetailActivity.showMessage("修改成功");
                    relProDetailActivity.setResult(2);
                    relProDetailActivity.finish();
                } else {
                    relProDetailActivity.showMessage(result.getString("msg"));
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                relProDetailActivity.closeLoading();
                relProDetailActivity.showMessage(getString(R.string.wangluobujia));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2 && requestCode == REQUESTCODE) {
            String name = data.getStringExtra("name");
            int id = data.getIntExtra("id", 0);
            if (position == 0) {
                s_id = id;
                tv_street_edit.setText(name);
            } else if (position == 1) {
                t_id = id;
                tv_xuncha_typ_edit.setText(name);
            } else {
                c_id = id;
                tv_company_edit.setText(name);
            }
        }
    }
}
