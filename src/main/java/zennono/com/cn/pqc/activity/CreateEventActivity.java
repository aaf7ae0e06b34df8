package zennono.com.cn.pqc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.JsonUtil;
import zennono.com.cn.pqc.utils.LocalUser;
import zennono.com.cn.pqc.utils.OkHttpManager;
import zennono.com.cn.pqc.utils.Param;
import zennono.com.cn.pqc.work.job.emergency.entity.UploadFileResponse;

import cn.qqtheme.framework.picker.DatePicker;

import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 创建应急事件
 */
public class CreateEventActivity extends BaseActivity {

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
        onYearMonthDayPicker(tv_start_time);
    }

    void endTime() {
        onYearMonthDayPicker(tv_end_time);
    }

    //选择预案
    void selectYuan() {
        Intent intent = new Intent(this, SearchInspectActivity.class);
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
        params.add(new Param("eventType", tv_event_type.getText().toString())); //事件类型
        params.add(new Param("eventName", et_event_name.getText().toString().trim())); //事件名称
        params.add(new Param("startTime", tv_start_time.getText().toString()));
        params.add(new Param("endTime", tv_end_time.getText().toString()));
        params.add(new Param("yuanId", String.valueOf(yuan_id))); //预案
        params.add(new Param("remark", et_beizhu.getText().toString().trim())); //备注
        params.add(new Param("pictures", String.valueOf(sbIds))); //照片ID
        OkHttpManager.getInstance().post(params, HttpUrls.AddEmergencyEvent, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                closeLoading();
                if (jsonObject.getIntValue("status") == 1) {
                    showToast(CreateEventActivity.this, "提交成功");
                    finish();
                } else {
                    showMessage(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                closeLoading();
                showMessage(errorMsg);
            }
        });
    }

    private void onYearMonthDayPicker(final TextView textView) {
        Calendar c = Calendar.getInstance();
        DatePicker picker = new DatePicker(this);
        picker.setSelectedItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                textView.setText(year + "/" + month + "/" + day);
            }
        });
        picker.show();
    }

    /**
     * 选择图片，显示并上传
     */
    private void selectPhoto(final ImageView imageView) {
        Widget widget = Widget.newLightBuilder(this).title("选择图片").build();
        Album.image(this)
                .multipleChoice()
                .widget(widget)
                .requestCode(686)
                .selectCount(1)
                .columnCount(3)
                .camera(true)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        if (result != null && result.size() > 0) {
                            File file = new File(result.get(0).getPath());
                            Glide.with(getApplicationContext()).load(file).placeholder(R.mipmap.icon_photo).error(R.mipmap.icon_photo).into(imageView);
                            postFileToServer(file);
                        }
                    }
                })
                .start();
    }

    /**
     * 上传文件，成功后记下照片ID
     */
    private void postFileToServer(File f) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("data", f.getName(), RequestBody.create(MediaType.parse("image/*"), f))
                .addFormDataPart("token", LocalUser.getInstance().getToken())
                .build();
        Request request = new Request.Builder().post(body).url(HttpUrls.PostFile).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showMessage("图片上传失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                UploadFileResponse upload = JsonUtil.string2Object(response.body().string(), UploadFileResponse.class);
                if (upload != null && TextUtils.equals(upload.getCode(), "1")) {
                    sbIds.append(upload.getDataId()).append(",");
                    LogUtils.e("sbIds = " + sbIds);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2 && requestCode == REQUESTCODE) {
            yuan_id = data.getIntExtra("id", 0);
            tv_yuan_name.setText(data.getStringExtra("name"));
        }
    }
}
