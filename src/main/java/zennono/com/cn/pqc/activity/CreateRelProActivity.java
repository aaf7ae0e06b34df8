package zennono.com.cn.pqc.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.utils.DateUtil;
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
 * 上报问题：重要程度、时间、街道、地址、公厕、问题类型、问题对象、描述和三张照片，提交到服务器，
 * 成功后以结果码 2 关闭。视图由 CreateRelProActivity_ViewBinding 绑定。
 */
public class CreateRelProActivity extends BaseActivity {
    public static final int REQUESTCODE = 123;

    RelativeLayout rl_main;
    TextView tv_imp_one;
    TextView tv_imp_two;
    TextView tv_imp_three;
    TextView tv_time;
    TextView tv_street;
    EditText et_address;
    EditText et_toilet;
    TextView tv_xuncha_typ;
    TextView tv_company;
    ScrollView sv;
    EditText et_content;
    ImageView iv_photo_one;
    ImageView iv_photo_two;
    ImageView iv_photo_three;
    ImageView iv_photo_one_del;
    ImageView iv_photo_two_del;
    ImageView iv_photo_three_del;

    private int importance = 1; // 1 一般 2 重要 3 紧急
    /** 最后打开的选择：0 街道 1 问题类型 2 问题对象 */
    private int position = 0;
    private int s_id = 0;
    private int t_id = 0;
    private int c_id = 0;
    private int[] pictureIds = new int[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_rel_pro);
        ButterKnife.bind(this);
        tv_time.setText(DateUtil.currentTimeFormat());
        imp_one();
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

    void onClick(View view) {
        ImageView[] photos = {iv_photo_one, iv_photo_two, iv_photo_three};
        final ImageView[] dels = {iv_photo_one_del, iv_photo_two_del, iv_photo_three_del};
        switch (view.getId()) {
            case R.id.photo_one_del:
            case R.id.photo_two_del:
            case R.id.photo_three_del:
                int i = view.getId() == R.id.photo_one_del ? 0 : view.getId() == R.id.photo_two_del ? 1 : 2;
                pictureIds[i] = 0;
                photos[i].setImageResource(R.mipmap.icon_photo);
                dels[i].setVisibility(View.GONE);
                break;
            default:
                final int index = view.getId() == R.id.photo_one ? 0 : view.getId() == R.id.photo_two ? 1 : 2;
                PhotoUpload.pick(this, photos[index], new PhotoUpload.OnUploaded() {
                    @Override
                    public void onUploaded(int pictureId) {
                        pictureIds[index] = pictureId;
                        dels[index].setVisibility(View.VISIBLE);
                    }
                });
        }
    }

    void back() {
        finish();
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
        Intent intent = new Intent(getApplicationContext(), SearchInspectActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("name", name);
        startActivityForResult(intent, REQUESTCODE);
    }

    void selectTime() {
        DateTimePicker picker = new DateTimePicker(this, 3);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                tv_time.setText(year + "/" + month + "/" + day + " " + hour + ":" + minute);
            }
        });
        picker.show();
    }

    void luyin() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            DictationUtils.initSpeech(this, et_content);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 20006);
        }
    }

    void commit() {
        showLoading();
        List<Param> params = new ArrayList<>();
        params.add(new Param("token", LocalUser.getInstance().getToken()));
        params.add(new Param("importance", String.valueOf(importance)));
        params.add(new Param("time", tv_time.getText().toString()));
        params.add(new Param("streetId", String.valueOf(s_id)));
        params.add(new Param("address", et_address.getText().toString().trim()));
        params.add(new Param("toilet", et_toilet.getText().toString().trim()));
        params.add(new Param("typeId", String.valueOf(t_id)));
        params.add(new Param("companyId", String.valueOf(c_id)));
        params.add(new Param("content", et_content.getText().toString()));
        params.add(new Param("pictureIdArray", pictureIds[0] + "," + pictureIds[1] + "," + pictureIds[2]));
        OkHttpManager.getInstance().post(params, HttpUrls.PostIssue, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(JSONObject result) {
                closeLoading();
                if (result.getIntValue("status") == 1) {
                    showMessage("提交成功");
                    setResult(2);
                    finish();
                } else {
                    showMessage(result.getString("msg"));
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                closeLoading();
                showMessage(getString(R.string.wangluobujia));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2 && requestCode == REQUESTCODE) {
            String name = data.getStringExtra("name");
            int id = data.getIntExtra("id", 0);
            if (position == 0) {
                s_id = id;
                tv_street.setText(name);
            } else if (position == 1) {
                t_id = id;
                tv_xuncha_typ.setText(name);
            } else {
                c_id = id;
                tv_company.setText(name);
            }
        }
    }
}
