/*
 * Edits a public toilet's record. The form is filled from a PublicToiletDetailBean passed in the
 * intent, and the user can pick a photo for each of three slots. Each picked photo is uploaded at
 * once, and the id returned for it is kept per slot. The whole form is then posted as an audit. A
 * pick runs selectPhoto, then a Glide preview, then postFileToServer, whose callback writes the
 * slot's id into photoIds on the main thread. addToiletAudit reads photoIds and the isSubPhoto
 * flag, and it needs the bean that onCreate reads from the intent; a reply with Code 200 closes
 * the screen.
 */
package zennono.com.cn.pqc.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.bean.PublicToiletDetailBean;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.JsonUtil;
import zennono.com.cn.pqc.utils.LocalUser;
import zennono.com.cn.pqc.utils.OkHttpManager;
import zennono.com.cn.pqc.utils.Param;
import zennono.com.cn.pqc.utils.T;
import zennono.com.cn.pqc.work.job.emergency.entity.UploadFileResponse;

import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 类说明:更新编辑页面
 */
public class UpdateEditActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_public_toilet)
    TextView tv_public_toilet;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_street)
    TextView tv_street;
    /**
     * Editable counts prefilled from the bean; their trimmed text is sent as ManPitCount,
     * StandCount, WomanPitCount and GuideNumber, with no numeric check here.
     */
    @BindView(R.id.et_ndws)
    EditText et_ndws;
    @BindView(R.id.et_nzws)
    EditText et_nzws;
    @BindView(R.id.et_nvdws)
    EditText et_nvdws;
    @BindView(R.id.et_dxbssl)
    EditText et_dxbssl;

    /**
     * Each group is mapped to 1, 0 or -1 by getCheckTypeOne and getCheckTypeTwo; nothing in this
     * class preselects a button, so an untouched group yields -1.
     */
    @BindView(R.id.rg_check_three)
    RadioGroup rg_check_three;
    @BindView(R.id.rg_check_independent)
    RadioGroup rg_check_independent;
    @BindView(R.id.rbt_have_three)
    RadioButton rbt_have_three;
    @BindView(R.id.rbt_nothave_three)
    RadioButton rbt_nothave_three;
    @BindView(R.id.rbt_have_independent)
    RadioButton rbt_have_independent;
    @BindView(R.id.rbt_nothave_independent)
    RadioButton rbt_nothave_independent;

    /**
     * Three photo slots; each view is also the key under which its uploaded photo id is stored in
     * photoIds.
     */
    @BindView(R.id.iv_photo_one)
    ImageView iv_photo_one;
    @BindView(R.id.iv_photo_two)
    ImageView iv_photo_two;
    @BindView(R.id.iv_photo_three)
    ImageView iv_photo_three;

    /**
     * These values are sent as "HasThird" and "HasIndependentDisabled", as the new-toilet form
     * sends them (0 = 无, 1 = 有).
     */
    public static final int CHECK_TYPE_HAVE = 1; ///有
    public static final int CHECK_TYPE_NOTHAVE = 0; ///没有

    /**
     * Null when the intent carries no dataBean extra; addToiletAudit then refuses to submit.
     */
    private PublicToiletDetailBean.DataBean dataBean; ///公厕bean

    /**
     * 照片ID：每个照片位一个，在主线程记下；同一位置重选照片时替换旧的ID
     */
    private final Map<ImageView, Integer> photoIds = new LinkedHashMap<>();

    // 标记是否可上传图片
    private boolean isSubPhoto = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_update_edit);
        // Binding looks views up in the window's decor view, so it has to come after
        // setContentView.
        ButterKnife.bind(this);
        tv_title.setText("更新编辑");
        dataBean = (PublicToiletDetailBean.DataBean) getIntent().getSerializableExtra("dataBean");
        // Without the extra the text views keep their layout text, and submission is refused
        // later.
        if (dataBean != null) {
            tv_public_toilet.setText(dataBean.getAlias());
            tv_area.setText(dataBean.getDistrictName());
            tv_street.setText(dataBean.getStreetName());
            et_ndws.setText(dataBean.getManPitCount());
            et_nzws.setText(dataBean.getStandCount());
            et_nvdws.setText(dataBean.getWomanPitCount());
            et_dxbssl.setText(dataBean.getGuideNumber());
        }
    }

    /**
     * Dispatches by view id; each photo slot passes its own ImageView so the upload result is
     * stored under that slot's key.
     */
    @OnClick({R.id.fl_back, R.id.iv_photo_one, R.id.iv_photo_two, R.id.iv_photo_three, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                onBackPressed();
                break;
            case R.id.iv_photo_one:
                selectPhoto(iv_photo_one);
                break;
            case R.id.iv_photo_two:
                selectPhoto(iv_photo_two);
                break;
            case R.id.iv_photo_three:
                selectPhoto(iv_photo_three);
                break;
            case R.id.tv_submit:
                addToiletAudit();
                break;
        }
    }

    /**
     * 选择图片
     *
     * @param imageView
     */
    private void selectPhoto(final ImageView imageView) {
        // Opens the album picker limited to one image, with a camera entry; multipleChoice with
        // selectCount(1) still returns a list, and only its first entry is used.
        Widget widget = Widget.newLightBuilder(UpdateEditActivity.this)
                .title("选择图片")
                .build();
        Album.image(UpdateEditActivity.this) // Image selection.
                .multipleChoice()
                .widget(widget)
                .requestCode(686)
                .selectCount(1)
                .columnCount(3)
                .camera(true)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        // The picker echoes the requestCode 686 set above; any other code is
                        // treated as a failed pick, and an empty result does nothing.
                        if (requestCode == 686) {
                            if (result != null && result.size() > 0) {
                                File file = new File(result.get(0).getPath());
                                // The preview is shown before the upload starts, so the slot shows
                                // the new picture even if its upload fails and the slot's earlier
                                // id stays in photoIds.
                                Glide.with(getApplicationContext())
                                        .load(file)
                                        .placeholder(R.mipmap.icon_photo)
                                        .error(R.mipmap.icon_photo)
                                        .into(imageView);
                                postFileToServer(file, imageView);
                            }
                        } else {
                            showToast(UpdateEditActivity.this, "图片选择失败");
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    // Cancelling leaves the slot's preview and stored id unchanged.
                    @Override
                    public void onAction(int requestCode, String result) {

                    }
                })
                .start();
    }

    // Bitmap对象保存为图片文件
    private File convertBitmapToFile(Bitmap bitmap) {
        File f = null;
        try {
            f = new File(getCacheDir(), "portrait.jpg");
            f.createNewFile();

            //Convert bitmap to byte array
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos); // YOU can also save it in JPEG
            byte[] bitmapdata = bos.toByteArray();

            //write the bytes in file
            FileOutputStream fos = new FileOutputStream(f);
            fos.write(bitmapdata);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }

    /**
     * 上传文件
     *
     * @param f
     */
    public void postFileToServer(File f, final ImageView imageView) {
        // Sends the file as multipart part "data" plus a "token" text part to HttpUrls.PostFile,
        // using a fresh OkHttpClient per call; each map value is cast to String, so only strings
        // may go into params.
        Map<String, Object> params = new HashMap<>();
        params.put("token", LocalUser.getInstance().getToken());
        OkHttpClient okHttpClient = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        final MediaType MEDIA_TYPE_IMAGE = MediaType.parse("image/*");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_IMAGE, f);
        builder.addFormDataPart("data", f.getName(), requestBody);
        if (params != null) {
            // map 里面是请求中所需要的 key 和 value
            for (Map.Entry<String, Object> stringObjectEntry : params.entrySet()) {
                builder.addFormDataPart(stringObjectEntry.getKey(), (String) stringObjectEntry.getValue());
            }
        }
        // This is false while an upload is in flight, and submit waits for it. Both callbacks set
        // it back to true.
        isSubPhoto = false;
        Request request = new Request.Builder()
                .post(builder.build())
                .url(HttpUrls.PostFile)
                .build();
        // OkHttp runs these callbacks on its own worker thread; the id is recorded on the main
        // thread.
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                isSubPhoto = true;
                closeLoading();
                showMessage("照片上传失败");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                closeLoading();
                // The body is read here on the worker thread before posting to the main thread,
                // because an OkHttp response body can be consumed only once.
                final String json = response.body().string();
                LogUtils.e("文件数据 json =====:  " + json);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isSubPhoto = true;
                        // A reply that is not JSON, does not parse, or has a code other than "1"
                        // stores no new id; the flag is already reset, so submission can go ahead
                        // without this photo.
                        if (JsonUtil.isGoodJson(json)) {
                            final UploadFileResponse uploadResponse = JsonUtil.string2Object(json, UploadFileResponse.class);
                            if (uploadResponse == null) {
                                return;
                            }
                            // photoIds keeps insertion order, and a replaced key keeps its first
                            // position, so Pictures follows the order in which slots first
                            // uploaded: slot two gets id 7, slot one id 3, then slot two again id
                            // 9, giving "9,3".
                            if (TextUtils.equals(uploadResponse.getCode(), "1")) {
                                // The slot's id; a photo picked again for the slot replaces it.
                                photoIds.put(imageView, uploadResponse.getDataId());
                                LogUtils.e("photoIds =====:  " + photoIds.values());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 完成巡检
     */
    public void addToiletAudit() {
        // Both checks run before showLoading, so a refused submit leaves no spinner open.
        if (dataBean == null) {
            showMessage("没有公厕信息，无法提交");
            return;
        }
        // A picture still uploading has no id yet.
        if (!isSubPhoto) {
            showMessage("照片上传中，请稍后提交！");
            return;
        }
        showLoading();

        // Address and coordinates are taken from the bean; district, street and name are read back
        // from the read-only text views that onCreate filled from the same bean.
        List<Param> params = new ArrayList<>();
        params.add(new Param("token", LocalUser.getInstance().getToken()));
        params.add(new Param("Address", dataBean.getAddress())); //公厕地址
        params.add(new Param("longitude", String.valueOf(dataBean.getLongitude()))); ///经度
        params.add(new Param("latitude", String.valueOf(dataBean.getLatitude()))); //纬度
        params.add(new Param("DistrictName", tv_area.getText().toString().trim())); ///区
        params.add(new Param("StreetName", tv_street.getText().toString().trim())); ///街道/办事处
        params.add(new Param("Alias", tv_public_toilet.getText().toString().trim())); //公厕名称
        params.add(new Param("ManPitCount", et_ndws.getText().toString().trim())); //男蹲位
        params.add(new Param("StandCount", et_nzws.getText().toString().trim())); //男站位
        params.add(new Param("WomanPitCount", et_nvdws.getText().toString().trim())); //女蹲位
        params.add(new Param("GuideNumber", et_dxbssl.getText().toString().trim())); //导向标识数量
        // Sent as "1" or "0", or as "-1" when no button in the group is checked.
        params.add(new Param("HasThird", String.valueOf(getCheckTypeOne())));
        params.add(new Param("HasIndependentDisabled", String.valueOf(getCheckTypeTwo()))); //是否有独立无障碍厕位
        params.add(new Param("Source", "APP巡检")); //来源
        // One id per slot, comma-joined. With no photo this is the empty string.
        params.add(new Param("Pictures", TextUtils.join(",", photoIds.values()))); //照片ID

        // Success needs an integer Code of 200 in the reply; any other Code shows a failure toast
        // and keeps the form open for another try.
        OkHttpManager.getInstance().post(params, HttpUrls.addToiletAudit, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                closeLoading();
                LogUtils.i("result = " + jsonObject);
                // Text that is not valid JSON only shows a format toast, and the screen stays
                // open.
                if (JsonUtil.isGoodJson(jsonObject.toString())) {
                    if (jsonObject.getIntValue("Code") == 200) {
                        showToast(UpdateEditActivity.this, "提交成功");
                        finish();
                    } else {
                        showToast(UpdateEditActivity.this, "提交失败");
                    }
                } else {
                    T.show(getApplicationContext(), "数据格式不正确", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(String msg) {
                // A transport failure closes the spinner and leaves the screen and its input as
                // they were.
                closeLoading();
                LogUtils.d("msg = " + msg);
                showToast(UpdateEditActivity.this, "提交失败");
            }
        });
    }

    private int getCheckTypeOne() {
        // getCheckedRadioButtonId gives -1 when no button is checked, which matches neither case
        // and falls through to return -1.
        int checkedId = rg_check_three.getCheckedRadioButtonId();
        switch (checkedId) {
            case R.id.rbt_have_three:
                return CHECK_TYPE_HAVE;
            case R.id.rbt_nothave_three:
                return CHECK_TYPE_NOTHAVE;
        }
        return -1;
    }

    private int getCheckTypeTwo() {
        // Same mapping as getCheckTypeOne, for the independent accessible stall group.
        int checkedId = rg_check_independent.getCheckedRadioButtonId();
        switch (checkedId) {
            case R.id.rbt_have_independent:
                return CHECK_TYPE_HAVE;
            case R.id.rbt_nothave_independent:
                return CHECK_TYPE_NOTHAVE;
        }
        return -1;
    }
}
