package zennono.com.cn.pqc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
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
import zennono.com.cn.pqc.work.manage.people.PeopleSelectActivity;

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
 * 发布通知
 */
public class AddNotificationActivity extends BaseActivity {

    public static final int REQUESTCODE = 123;

    RelativeLayout rl_main;
    ImageView iv_photo_one;
    ImageView iv_photo_two;
    ImageView iv_photo_three;
    TextView tvCarnum;
    GridView gv_push_imgs;
    EditText etTitle;
    EditText etKind;
    EditText etContent;
    Button btConfirm;

    private int staffId; ///接收人员ID
    private StringBuilder sbIds = new StringBuilder(); ///照片ID拼装

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_add_notification);
        ButterKnife.bind(this);
    }

    void photo_one(View view) {
        selectPhoto((ImageView) view);
    }

    void photo_two() {
        selectPhoto(iv_photo_two);
    }

    void photo_three() {
        selectPhoto(iv_photo_three);
    }

    /**
     * 发布通知接口
     */
    void AddNotification() {
        showLoading();
        List<Param> params = new ArrayList<>();
        params.add(new Param("token", LocalUser.getInstance().getToken()));
        params.add(new Param("title", etTitle.getText().toString().trim())); //标题
        params.add(new Param("kind", etKind.getText().toString().trim())); //类型
        params.add(new Param("content", etContent.getText().toString().trim())); //内容
        params.add(new Param("staffId", String.valueOf(staffId))); //接收人员
        params.add(new Param("pictures", String.valueOf(sbIds))); //照片ID
        OkHttpManager.getInstance().post(params, HttpUrls.AddNotification, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                closeLoading();
                if (jsonObject.getIntValue("status") == 1) {
                    showToast(AddNotificationActivity.this, "发布成功");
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

    void back() {
        finish();
    }

    //选择接收人员
    void receptionStaff() {
        startActivityForResult(new Intent(this, PeopleSelectActivity.class), REQUESTCODE);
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
        if (resultCode == Activity.RESULT_OK && requestCode == REQUESTCODE) {
            staffId = data.getIntExtra("id", 0);
            tvCarnum.setText(data.getStringExtra("name"));
        }
    }
}
