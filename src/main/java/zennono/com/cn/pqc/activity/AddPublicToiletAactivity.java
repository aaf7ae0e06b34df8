/*
 * Collects a new public toilet record and submits it. A continuous AMap location client fills in
 * the address, district and street. Each of up to three picture slots uploads its chosen image
 * right away. Submit checks the fields and then posts them together with the collected picture
 * ids. Each upload runs on OkHttp and stores the server's id for its slot in photoIds, while
 * isSubPhoto blocks submit during an upload. onLocationChanged applies fixes only until address
 * becomes non-empty. onDestroy stops the client that onCreate started through location(), and a
 * successful submit finishes the activity.
 */
package zennono.com.cn.pqc.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.JsonUtil;
import zennono.com.cn.pqc.utils.LocalUser;
import zennono.com.cn.pqc.utils.OkHttpManager;
import zennono.com.cn.pqc.utils.Param;
import zennono.com.cn.pqc.utils.PreUtils;
import zennono.com.cn.pqc.utils.T;
import zennono.com.cn.pqc.work.job.emergency.entity.UploadFileResponse;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @desc：新增（共享新公厕）
 */
public class AddPublicToiletAactivity extends BaseActivity implements AMapLocationListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_photo_one)
    ImageView iv_photo_one;
    @BindView(R.id.iv_photo_two)
    ImageView iv_photo_two;
    @BindView(R.id.iv_photo_three)
    ImageView iv_photo_three;
    @BindView(R.id.et_toilet_name)
    EditText et_toilet_name;

    @BindView(R.id.et_ndws)
    EditText et_ndws;

    @BindView(R.id.et_nzws)
    EditText et_nzws;
    @BindView(R.id.et_nvdws)
    EditText et_nvdws;
    @BindView(R.id.et_dxbssl)
    EditText et_dxbssl;
    @BindView(R.id.rg_check_three)
    RadioGroup rg_check_three;
    @BindView(R.id.rg_check_independent)
    RadioGroup rg_check_independent;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_street)
    TextView tv_street;
    @BindView(R.id.tv_address)
    TextView tv_address;
    /**
     * Created in location(), which onCreate calls; onDestroy uses it without a null check.
     */
    private AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Id of each slot's uploaded picture, recorded on the main thread. Picking again for a slot
     * replaces its id.
     */
    private final Map<ImageView, Integer> photoIds = new LinkedHashMap<>();
    /**
     * False from the moment an upload request is built until its response or failure is handled.
     * addToiletAudit refuses to submit while it is false.
     */
    private boolean isSubPhoto = true;
    /**
     * The failure toast is shown once, not on every failed fix of the continuous client.
     */
    private boolean locationFailShown;
    /**
     * These stay 0.0 until a fix succeeds, so a submit before then sends "0.0" for both.
     */
    private double longitude = 0.0;
    private double latitude = 0.0;
    /**
     * Stays empty until a fix is applied, and onLocationChanged treats a non-empty value as the
     * signal to ignore later fixes. If a fix carries an empty address, later fixes are still
     * applied.
     */
    private String address = "";


    /**
     * 有无第三卫生间（0 = 无  1=有）
     */
    public static final int CHECK_TYPE_NOTHAVE = 0;
    /**
     * getCheckTypeOne and getCheckTypeTwo return these values, which are sent as HasThird and
     * HasIndependentDisabled; -1 means no choice was made.
     */
    public static final int CHECK_TYPE_HAVE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_add_public_toilet);
        ButterKnife.bind(this);
        tv_title.setText("共享新公厕");
        // 高德定位
        location();

    }

    // rl_toilet_location has no action of its own here
    @OnClick({R.id.iv_photo_one, R.id.iv_photo_two, R.id.iv_photo_three, R.id.tv_submit, R.id.fl_back, R.id.rl_toilet_location})
    public void onClick(View v) {
        // Each picture slot passes its own ImageView, which becomes the key its upload id is
        // stored under.
        switch (v.getId()) {
            case R.id.iv_photo_one:
                selectPhoto(iv_photo_one);
                break;
            case R.id.iv_photo_two:
                selectPhoto(iv_photo_two);
                break;
            case R.id.iv_photo_three:
                selectPhoto(iv_photo_three);
                break;
            case R.id.fl_back:
                onBackPressed();
                break;
            case R.id.tv_submit:
                // The coordinates are sent as decimal strings; for example, 116.4 becomes "116.4".
                addToiletAudit(String.valueOf(longitude), String.valueOf(latitude));
                break;
        }

    }

    /**
     * Each tap uploads the chosen picture right away and records its id for the slot. Picking
     * again for the same slot replaces the first id.
     */
    private void selectPhoto(final ImageView imageView) {
        Widget widget = Widget.newLightBuilder(this)
                .title("选择图片")    // Title.
                .build();

        // selectCount(1) limits the result to one file even in multipleChoice mode. camera(true)
        // also lets the user take a new picture.
        Album.image(this) // 选择图片。
                .multipleChoice()
                .widget(widget)
                .requestCode(686)
                .selectCount(1)
                .columnCount(3)
                .camera(true)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        // Only request code 686, set just above, is handled; any other code shows
                        // a failure toast.
                        switch (requestCode) {
                            case 686:
                                // An empty result leaves the slot and any earlier id for it
                                // unchanged.
                                if (result != null && result.size() > 0) {
                                    File file = new File(result.get(0).getPath());
                                    // Shows the local file in the tapped slot before the upload
                                    // finishes. If loading fails, the photo icon is shown.
                                    Glide.with(getApplicationContext())
                                            .load(file)
                                            .placeholder(R.mipmap.icon_photo)
                                            .error(R.mipmap.icon_photo)
                                            .into(imageView);
                                    postFileToServer(file, imageView);
                                }
                                break;
                            default:
                                showToast(AddPublicToiletAactivity.this, "图片选择失败");
                                break;
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, String result) {
                    }
                })
                .start();
    }

    /**
     * 文件上传
     */
    public void postFileToServer(File file, final ImageView imageView) {
        // Extra form fields. Each value is cast to String when it is added, so only String values
        // can be put here.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", LocalUser.getInstance().getToken());
        //创建一个OkHttpClient对象，并实现异步请求
        OkHttpClient okHttpClient = new OkHttpClient();
        //创建Request
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        // The picture goes in the "data" part under its own file name.
        builder.addFormDataPart("data", file.getName(), fileBody);
        // 添加请求参数
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), (String) entry.getValue());
            }
        }
        // Cleared before the request is sent, so a submit made during the upload is refused.
        isSubPhoto = false;
        Request request = new Request.Builder().post(builder.build()).url(HttpUrls.PostFile).build();
        Call call = okHttpClient.newCall(request);
        // These callbacks run on an OkHttp worker thread, not the main thread; the id is recorded
        // on the main thread.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                //提交失败
                isSubPhoto = true;
                closeLoading();
                showMessage("照片上传失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                closeLoading();
                //得到服务端返回的数据
                // The body can be read only once, so it is stored in json before any further use.
                final String json = response.body().string();
                LogUtils.e("文件数据 json =====:  " + json);
                // The flag and the map are updated on the main thread, where addToiletAudit reads
                // them.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isSubPhoto = true;
                        // An id is recorded only when the body is valid JSON and its code is "1".
                        // Any other reply leaves the slot's previous id, but isSubPhoto is still
                        // restored.
                        if (JsonUtil.isGoodJson(json)) {
                            UploadFileResponse uploadResponse = JsonUtil.string2Object(json, UploadFileResponse.class);
                            if (uploadResponse == null) {
                                return;
                            }
                            if (TextUtils.equals(uploadResponse.getCode(), "1")) {
                                // Keyed by slot, so a repeated pick overwrites the value without
                                // changing its position. For example, successes in slots two, one,
                                // then two again give the order slot two, slot one.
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
     * Checks the required fields in form order and stops at the first problem with a message. Once
     * every check passes, it posts all values as name–value params through OkHttpManager. Pictures
     * are optional.
     */
    public void addToiletAudit(final String mLongitude, final String mLatitude) {
        if (TextUtils.isEmpty(et_toilet_name.getText().toString().trim())) {
            showMessage("请输入公厕名称！");
            return;
        }

        if (TextUtils.isEmpty(et_ndws.getText().toString().trim())) {
            showMessage("请填写男蹲位数！");
            return;
        }

        if (TextUtils.isEmpty(et_nzws.getText().toString().trim())) {
            showMessage("请填写男站位数！");
            return;
        }
        if (TextUtils.isEmpty(et_nvdws.getText().toString().trim())) {
            showMessage("请输入女蹲位数！");
            return;
        }

        if (TextUtils.isEmpty(et_dxbssl.getText().toString().trim())) {
            showMessage("请填写导向标识数量！");
            return;
        }
        // -1 means neither radio button in the group is checked.
        if (-1 == getCheckTypeOne()) {
            showMessage("请选择有无第三卫生间！");
            return;
        }

        if (-1 == getCheckTypeTwo()) {
            showMessage("请选择有无独立无障碍间！");
            return;
        }
        // A picture still uploading has no id yet.
        if (!isSubPhoto) {
            showMessage("照片上传中，请稍后提交！");
            return;
        }

        // Each OkHttpManager callback below closes this indicator.
        showLoading();
        List<Param> params = new ArrayList<>();
        params.add(new Param("token", LocalUser.getInstance().getToken()));
        params.add(new Param("Address", tv_address.getText().toString().trim()));
        params.add(new Param("longitude", mLongitude));
        params.add(new Param("latitude", mLatitude));
        params.add(new Param("DistrictName", tv_area.getText().toString().trim()));
        params.add(new Param("StreetName", tv_street.getText().toString().trim()));
        params.add(new Param("Alias", et_toilet_name.getText().toString().trim()));
        params.add(new Param("ManPitCount", et_ndws.getText().toString().trim()));
        params.add(new Param("StandCount", et_nzws.getText().toString().trim()));
        params.add(new Param("WomanPitCount", et_nvdws.getText().toString().trim()));
        params.add(new Param("GuideNumber", et_dxbssl.getText().toString().trim()));
        params.add(new Param("HasThird", String.valueOf(getCheckTypeOne())));
        params.add(new Param("HasIndependentDisabled", String.valueOf(getCheckTypeTwo())));
        params.add(new Param("Source", "APP巡检"));
        // The comma-joined ids, one per slot. It is empty when no upload has succeeded.
        params.add(new Param("Pictures", TextUtils.join(",", photoIds.values())));


        OkHttpManager.getInstance().post(params, HttpUrls.addToiletAudit, new OkHttpManager.HttpCallBack() {

            @Override
            public void onResponse(JSONObject result) {
                closeLoading();
                LogUtils.i("result = " + result);

                if (JsonUtil.isGoodJson(result.toString())) {
                    // Only Code 200 counts as success and closes the screen. Any other code shows
                    // a failure toast and keeps the form open, so the user can submit again.
                    int code = result.getIntValue("Code");
                    if (code == 200) {
                        showToast(AddPublicToiletAactivity.this, "提交成功");
                        finish();
                    } else {

                        showToast(AddPublicToiletAactivity.this, "提交失败");
                    }
                } else {
                    T.show(getApplicationContext(), "数据格式不正确", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(String msg) {
                // A transport failure also keeps the form and its values, so the user can submit
                // again.
                closeLoading();
                LogUtils.d("msg = " + msg);
                showToast(AddPublicToiletAactivity.this, "提交失败");
            }
        });
    }

    /**
     * Shows the loading indicator, which the first location callback closes whether it succeeds or
     * fails.
     */
    private void location() {
        //设置定位回调监听
        showLoading();
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(this);
        // With setOnceLocation(false) and a 2000 ms interval, fixes keep arriving until the client
        // is stopped in onDestroy.
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        // 设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setWifiActiveScan(true);
        // 设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(2000);
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Once a fix with an address has been applied, later fixes are ignored, so the location
        // fields keep their first values.
        if (!address.isEmpty()) {
            return;
        }
        if (amapLocation != null) {
            // An error code of 0 marks a successful fix; any other code goes to the error branch.
            if (amapLocation.getErrorCode() == 0) {
                closeLoading();
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                longitude = amapLocation.getLongitude();//获取经度
                latitude = amapLocation.getLatitude();//获取纬度
                amapLocation.getAccuracy();//获取精度信息
                LatLng latLng1 = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                address = amapLocation.getAddress();
                // 获取当前地址
                tv_address.setText(address);

                // District and street are read back from these views at submit time as
                // DistrictName and StreetName.
                tv_area.setText(amapLocation.getDistrict());
                tv_street.setText(amapLocation.getStreet());

                // Saves the street followed by the street number under the key "LocationAddress".
                PreUtils.saveObject(getApplicationContext(), "LocationAddress", amapLocation.getStreet()+amapLocation.getStreetNum());


                StringBuffer address1 = new StringBuffer();
                address1.append(amapLocation.getCountry() + amapLocation.getProvince() + amapLocation.getCity() + amapLocation.getProvince() + amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum());

            } else {
                // After a failure, address stays empty, so the next fix, arriving every 2000 ms,
                // is still applied.
                closeLoading();
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                // Logging still happens on every failure; only the toast is limited to one.
                if (!locationFailShown) {
                    locationFailShown = true;
                    Toast.makeText(getApplicationContext(), "定位失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The continuous client keeps locating until it is stopped, so it is stopped and released here.
        mLocationClient.stopLocation();//停止定位
        mLocationClient.onDestroy();//销毁定位客户端。
    }

    /**
     * @return : 0：无 1:有 -1:未选择
     * @function : 第三卫生间
     */
    private int getCheckTypeOne() {
        // getCheckedRadioButtonId returns -1 when nothing is checked, and that matches no case, so
        // the method returns -1.
        int checkId = rg_check_three.getCheckedRadioButtonId();
        switch (checkId) {
            case R.id.rbt_have_three:
                return CHECK_TYPE_HAVE;
            case R.id.rbt_nothave_three:
                return CHECK_TYPE_NOTHAVE;
        }
        return -1;
    }

    /**
     * @return : 0：无 1:有 -1:未选择
     * @function : 独立无障碍间
     */
    private int getCheckTypeTwo() {
        // Uses the same mapping as getCheckTypeOne, applied to the independent accessible-room
        // group.
        int checkId = rg_check_independent.getCheckedRadioButtonId();
        switch (checkId) {
            case R.id.rbt_have_independent:
                return CHECK_TYPE_HAVE;
            case R.id.rbt_nothave_independent:
                return CHECK_TYPE_NOTHAVE;
        }
        return -1;
    }
}
