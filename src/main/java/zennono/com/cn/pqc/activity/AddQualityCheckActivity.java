/*
 * Screen for creating a quality inspection record, where the user fills in time, weather, type,
 * street, inspected company, car, address and description, and commit posts them as form
 * parameters. Type, street, company, car and recipient are chosen in other activities started with
 * REQUESTCODE. Each launcher first stores a slot number in position, and onActivityResult reads it
 * to decide which id field and label receive the returned "id" and "name". The time is prefilled
 * with the current time, the recipient and company come from the cached BaseInfoBean, and the
 * address comes from one location fix started in onCreate and released in onDestroy.
 */
package zennono.com.cn.pqc.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.bean.BaseInfoBean;
import zennono.com.cn.pqc.bean.LoginBean;
import zennono.com.cn.pqc.utils.DateUtil;
import zennono.com.cn.pqc.utils.DictationUtils;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.JsonUtil;
import zennono.com.cn.pqc.utils.MyUtils;
import zennono.com.cn.pqc.utils.OkHttpManager;
import zennono.com.cn.pqc.utils.Param;
import zennono.com.cn.pqc.utils.PreUtils;
import zennono.com.cn.pqc.utils.T;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.apkfuns.logutils.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 添加质量巡查
 */

public class AddQualityCheckActivity extends BaseActivity implements AMapLocationListener, LocationSource {
    /**
     * Request code shared by every picker launched for a result; because it cannot tell the
     * pickers apart, the position field does that job.
     */
    public static final int REQUESTCODE=123;
    /**
     * Permission request code for the microphone prompt, matched again in
     * onRequestPermissionsResult.
     */
    private static final int RESULT_CODE_STARTAUDIO = 20006;
    @BindView(R.id.tv_time)
    TextView tv_time; //巡查时间
    @BindView(R.id.tv_weather)
    TextView tv_weather; //天气状况
    @BindView(R.id.tv_xuncha_typ)
    TextView tv_xuncha_typ; //巡查类型
    @BindView(R.id.et_address)
    EditText et_address; //巡查地址
    @BindView(R.id.tv_street)
    TextView tv_street; //所属街道
    @BindView(R.id.tv_company)
    TextView tv_company; //巡查对象
    @BindView(R.id.tv_car)
    TextView tv_car; //巡查车辆
    @BindView(R.id.et_content)
    EditText et_content; //巡查描述
    @BindView(R.id.tv_people)
    TextView tv_people; //收件人
    /**
     * Scroll container, moved near the top after each picker result.
     */
    @BindView(R.id.sv)
    ScrollView sv;
    @OnClick(R.id.fl_back)
    public void back() {
        this.onBackPressed();
    }
    @OnClick(R.id.rl_time)
    public void showDate() { //添加时间
        onYearMonthDayTimePicker();


    }
    @OnClick(R.id.rl_weather)
    public void showWeather() { //天气
        onWeatherPicker();

    }
    @OnClick(R.id.rl_xuncha_type)
    public void searchType() { //巡查类型
        // position must be set before launching, because onActivityResult reads it to route the
        // returned id; slot 0 sends it to t_id and tv_xuncha_typ.
        position = 0;
        intent = new Intent(getApplicationContext(), SearchInspectActivity.class);
        // The type extra selects which list SearchInspectActivity shows; 5 is used here, and the
        // name extra travels with it.
        intent.putExtra("type", 5);
        intent.putExtra("name","巡查类型");
        startActivityForResult(intent, REQUESTCODE);
    }
    @OnClick(R.id.rl_street)
    public void streetType() { //巡查区域
        // Slot 1 routes the result to s_id and tv_street.
        position = 1;
        intent = new Intent(getApplicationContext(), SearchInspectActivity.class);
        intent.putExtra("type", 6);
        intent.putExtra("name","巡查区域");
        startActivityForResult(intent, REQUESTCODE);
    }
    @OnClick(R.id.rl_people)
    public void selectPeople() { //选择收件人
        // Slot 4 only updates the recipient label; no id is kept, and the recipient is not among
        // the parameters commit posts.
        position = 4;
        intent = new Intent(getApplicationContext(), ChoiceReceiverActivity.class);
        intent.putExtra("choose_type",1);
        startActivityForResult(intent, REQUESTCODE);

    }
    @OnClick(R.id.rl_company)
    public void companyType() { //巡查对象
        position = 2;
        intent = new Intent(getApplicationContext(), SearchInspectActivity.class);
        intent.putExtra("type", 7);
        // If the cached listArea string list contains "qualityJuxtaposeCompany", the list type 7
        // set above is replaced by 17 before launch; otherwise 7 stays.
        List<String> listArea= PreUtils.loadArrayListByKey(getApplicationContext(),"listArea");
        if(listArea.contains("qualityJuxtaposeCompany")){
               intent.putExtra("type", 17);
        }
        intent.putExtra("name","巡查对象");
        startActivityForResult(intent, REQUESTCODE);
    }
    @OnClick(R.id.rl_car)
    public void carType() { //巡查车辆
        // Slot 3 routes the result to car_id and tv_car.
        position = 3;
        intent = new Intent(getApplicationContext(), SearchInspectActivity.class);
        intent.putExtra("type", 4);
        intent.putExtra("name","巡查车辆");
        startActivityForResult(intent, REQUESTCODE);
    }
    @OnClick(R.id.btn_luyin)
    public void luyin() { //录音
        // Dictation into et_content starts only when RECORD_AUDIO is already granted; otherwise
        // the permission is requested, and the result handler only reports a refusal, so the user
        // taps the button again after granting.
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            DictationUtils.initSpeech(this, et_content);//语音听写
        }else {
            String[] perms = {Manifest.permission.RECORD_AUDIO};
            ActivityCompat.requestPermissions(this, perms, RESULT_CODE_STARTAUDIO);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int permsRequestCode, String[] permissions,
                                           int[] grantResults) {
        switch (permsRequestCode) {
            case RESULT_CODE_STARTAUDIO:
                // An empty grantResults array, which the platform delivers when the request is
                // interrupted, counts as a refusal.
                boolean audioAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (!audioAccepted) {
                    showMessage("请开启应用录音权限");
                }
        }
    }
    @OnClick(R.id.btn_commit)
    public void commit() { //提交

        // Type and street are required: their ids stay 0 until a picker returns one, so 0 means
        // nothing chosen. Company and car are not checked and are posted as 0 when unset.
        if(t_id==0){
            T.show(getApplicationContext(),"请选择巡查类型",Toast.LENGTH_SHORT);
            return ;
        }
        if(s_id==0){
            T.show(getApplicationContext(),"请选择巡查街道",Toast.LENGTH_SHORT);
            return ;
        }
        // The description is checked on its raw text, so whitespace-only content passes, while the
        // address below is trimmed before its emptiness check.
        if(et_content.getText().toString().equals("")){
            T.show(getApplicationContext(),"请填写巡查描述",Toast.LENGTH_SHORT);
            return ;
        }
        String address = et_address.getText().toString().trim();
        if(TextUtils.isEmpty(address)){
            showMessage("请填写地址");
            return ;
        }
        // The loading indicator shown here is closed in both callbacks below.
        showLoading();
        List<Param> params = new ArrayList<>();
        // token and userId are added only when their cached beans exist; without them the request
        // is still sent.
        LoginBean lb = (LoginBean) PreUtils.getObject(this,"LoginBean");
        if (lb != null) {
            params.add(new Param("token",lb.getToken()));
        }
        // time is sent exactly as displayed, either the prefilled DateUtil text or the
        // year/month/day hour:minute text written by the picker.
        params.add(new Param("time",tv_time.getText().toString()));
        params.add(new Param("typeId",String.valueOf(t_id)));
        params.add(new Param("streetId",String.valueOf(s_id)));
        BaseInfoBean baseInfoBean = (BaseInfoBean) PreUtils.getObject(this, "BaseInfoBean");
        if (baseInfoBean != null) {
            params.add(new Param("userId", String.valueOf(baseInfoBean.getUserId())));
        }
        params.add(new Param("companyId",String.valueOf(c_id)));
        params.add(new Param("carId",String.valueOf(car_id)));
        params.add(new Param("weather",tv_weather.getText().toString()));
        params.add(new Param("address",address));
        params.add(new Param("detail",et_content.getText().toString()));
        // Both callbacks close the loading indicator. Status 1 returns result code 2 to the caller
        // and closes the screen, and status 0 shows a server-side failure toast. Any other status,
        // or a result that JsonUtil rejects, leaves the screen open with no message.
        OkHttpManager.getInstance().post(params, HttpUrls.PostCheckResult, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(JSONObject result) {
                closeLoading();
                if (JsonUtil.isGoodJson(result.toString())) {
                    LogUtils.d("result = " + result);
                    if (result.getIntValue("status") == 1) {
                        T.show(getApplicationContext(),"提交成功",Toast.LENGTH_SHORT);
                        // 2 is the same success code that onActivityResult expects from this
                        // screen's own pickers.
                        setResult(2);
                        finish();
                    } else if (result.getIntValue("status") == 0){
                        T.show(getApplicationContext(),"提交失败，后台数据有问题",Toast.LENGTH_SHORT);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                closeLoading();
                T.show(getApplicationContext(),"提交失败",Toast.LENGTH_SHORT);
            }
        });
    }
    /**
     * Last launched picker: 0 type, 1 street, 2 company, 3 car, 4 receiver.
     */
    public int position = 0;
    private int t_id = 0;//巡查类型id
    private int s_id =0; //街道ID
    private int c_id = 0; //巡查对象id

    /**
     * Chosen car id, 0 until the car picker returns one.
     */
    private int car_id = 0;
    /**
     * Reused for every picker launch.
     */
    Intent intent;

    /**
     * Weather choices for onWeatherPicker; the picked string itself, not its index, is shown and
     * later sent.
     */
    private String[] str_weather = {"晴","多云","阴","小雨","中雨","阵雨","大雨","暴雨","雪","沙尘暴","雾","中雪","大雪","暴雪"};
    /**
     * Cached base info, reloaded in onCreate and in every onResume.
     */
    private BaseInfoBean bif;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_quality_check);
        ButterKnife.bind(this);
        tv_time.setText(DateUtil.currentTimeFormat());
        // The recipient label defaults to the current user's name when base info is cached.
        bif = (BaseInfoBean) PreUtils.getObject(getApplicationContext(), "BaseInfoBean");
        if(bif!=null) {
            tv_people.setText(bif.getUserName());
        }
        // Location starts only after binding, because its callback writes into et_address.
        location();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so a company just picked has already made c_id
        // nonzero and is not overwritten. The cached default applies only while c_id is still 0.
        bif = (BaseInfoBean) PreUtils.getObject(getApplicationContext(), "BaseInfoBean");
        if(c_id==0 && bif!=null) {
            c_id= bif.getCompanyId();
            tv_company.setText(bif.getCompanyName());
            tv_company.setTextColor(getResources().getColor(R.color.black));
        }
    }


    /**
     * 定位
     */
    private void location() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位监听
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);//设置是否返回地址信息
        // One-shot mode delivers a single fix to onLocationChanged, so the address is filled at
        // most once per launch.
        mLocationOption.setOnceLocation(true);//设置是否只定位一次
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }
    private AMapLocationClient mLocationClient = null;

    public AMapLocationClientOption mLocationOption = null;
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // Only a fix with error code 0 fills the address, as street plus street number,
                // replacing anything the user typed meanwhile; a failed fix leaves the field
                // unchanged.
                et_address.setText(aMapLocation.getStreet()+aMapLocation.getStreetNum());
            }
        }
    }

    /**
     * Left empty: fixes reach this screen through the client's listener in onLocationChanged, not
     * through LocationSource.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The check runs on touch-down only. If the keyboard is hidden, the event is consumed, so
        // that tap does not also reach the view under the finger.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (MyUtils.isShouldHideInput(v, ev)) {
                if (MyUtils.hideInputMethod(this, v)) {
                    return true; //隐藏键盘时，其他控件不响应点击事件
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /******************天气 *******************************/
    /**
     * 选择天气
     */
    public void onWeatherPicker() {
        OptionPicker picker = new OptionPicker(this, str_weather);
        picker.setCanceledOnTouchOutside(true);
        picker.setDividerRatio(0.0F);
        picker.setShadowColor(getResources().getColor(R.color.green517), 40);
        // The wheel opens on the second entry of str_weather.
        picker.setSelectedIndex(1);
        picker.setCycleDisable(true);
        picker.setTextSize(18);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // The label turns black once a value is picked.
                tv_weather.setText(item);
                tv_weather.setTextColor(getResources().getColor(R.color.black));
            }
        });
        picker.show();
    }
    /******************时间选择*******************************/
    public void onYearMonthDayTimePicker() {
        // Dates are limited to 2017-01-01 through today, and times to 9:00 through 20:30.
        DateTimePicker picker = new DateTimePicker(this, 3);
        Calendar cal = Calendar.getInstance();
        // The picker takes 1-based months, so Calendar's 0-based MONTH gets + 1; in March cal
        // gives 2 and the picker receives 3.
        picker.setDateRangeStart(2017, 1, 1);
        picker.setDateRangeEnd(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
        picker.setTimeRangeStart(9, 0);
        picker.setTimeRangeEnd(20, 30);
        picker.setTopLineColor(0x99FF0000);
        picker.setDividerColor(Color.RED);
        // The wheel opens at the current date, hour and minute.
        picker.setSelectedItem(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH)+1,cal.get(Calendar.DAY_OF_MONTH),cal.get(Calendar.HOUR_OF_DAY),cal.get(Calendar.MINUTE));
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // The text is built as year/month/day hour:minute from the strings the picker
                // supplies, and commit sends it as the time parameter.
                tv_time.setText(year + "/" + month + "/" + day + " " + hour + ":" + minute);
            }
        });
        picker.show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 on REQUESTCODE is handled, so a cancelled picker keeps the previous
        // selection. data is read without a null check, so a picker returning 2 must also return
        // an Intent.
        if (resultCode == 2 && requestCode == REQUESTCODE) {
            sv.smoothScrollTo(0,20);// 保证上拉布满
            String name = data.getStringExtra("name");
            // position still holds the slot set by the last launcher. A missing id extra yields 0,
            // which commit treats as "not chosen" for type and street.
            switch (position) {
                case 0: //巡查类型
                    t_id = data.getIntExtra("id", 0);
                    tv_xuncha_typ.setText(name);
                    break;
                case 1: //街道
                    s_id = data.getIntExtra("id", 0);
                    tv_street.setText(name);
                    break;
                case 2://巡查对象
                    c_id = data.getIntExtra("id", 0);
                    tv_company.setText(name);
                    tv_company.setTextColor(getResources().getColor(R.color.black));
                    break;
                case 3: //巡查车辆
                    car_id = data.getIntExtra("id", 0);
                    tv_car.setText(name);
                    tv_car.setTextColor(getResources().getColor(R.color.black));
                    break;
                case 4: //收件人
                    // The receiver slot stores no id, only the label text.
                    tv_people.setText(name);
                    break;
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and frees the location client created in location() during onCreate.
        mLocationClient.stopLocation();//停止定位
        mLocationClient.onDestroy();//销毁定位客户端。
    }
}
