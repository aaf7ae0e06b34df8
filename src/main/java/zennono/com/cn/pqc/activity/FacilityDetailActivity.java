/*
 * Loads one public toilet by the "id" extra and fills the detail screen from the server's JSON.
 * getFacilityDetail posts the request; on status 1 it stores the "data" object, and showDetail
 * fills the title, address, map marker, photos and log. When "readings" exists, showDetail also
 * fills the sensor, consumption, supply and satisfaction views. showPeople reads the same stored
 * data, so the today/month tab can be switched at any time after loading without a new request.
 * Each click either opens another screen with the same id, toggles a section, or hands the
 * location to a map app.
 */
package zennono.com.cn.pqc.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.LocalUser;
import zennono.com.cn.pqc.utils.OkHttpManager;
import zennono.com.cn.pqc.utils.Param;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

import java.util.ArrayList;
import java.util.List;

/**
 * 设施详情（公厕，"id"）：地图上的位置和导航，公厕的名称、地址、街道、管理单位、照片，
 * 公厕日志、人流（今日/本月）、空气质量、满意度评价、能耗与耗材余量；各部分可展开收起。
 * 更多信息、视频监控、新增巡查、巡查情况打开各自的界面。
 */
public class FacilityDetailActivity extends BaseActivity {

    @BindView(R.id.tv_temp)
    TextView tvTemp; //温度
    @BindView(R.id.tv_shidu)
    TextView tvShidu; //湿度
    @BindView(R.id.tv_nh3_ppm)
    TextView tvNh3Ppm;
    @BindView(R.id.tv_h2s_ppm)
    TextView tvH2sPpm;
    @BindView(R.id.tv_co2_ppm)
    TextView tvCo2Ppm;
    @BindView(R.id.tv_zwlb)
    TextView tvZwlb; //暂无日志
    @BindView(R.id.tv_zwsj)
    TextView tvZwsj; //暂无数据
    @BindView(R.id.textureMapView)
    TextureMapView textureMapView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_street)
    TextView tv_street;
    @BindView(R.id.tv_sbsszc)
    TextView tv_sbsszc; //设备实时状态
    @BindView(R.id.tv_rzbjzy)
    TextView tv_rzbjzy; //日志：保洁作业
    @BindView(R.id.tv_bxrz)
    TextView tv_bxrz; //报修日志
    @BindView(R.id.tv_glbmjc)
    TextView tv_glbmjc; //管理部门检查
    @BindView(R.id.photo_one)
    ImageView iv_one;
    @BindView(R.id.photo_two)
    ImageView iv_two;
    @BindView(R.id.photo_three)
    ImageView iv_three;
    @BindView(R.id.rl_part_one)
    RelativeLayout rl_part_one; //人流
    @BindView(R.id.ll_rg)
    LinearLayout ll_rg;
    @BindView(R.id.ll_people)
    LinearLayout ll_people;
    @BindView(R.id.view_01)
    View view01;
    @BindView(R.id.linechart)
    LineChart mChart;
    @BindView(R.id.rl_part_two)
    RelativeLayout rl_part_two; //空气质量
    @BindView(R.id.view_02)
    View view02;
    @BindView(R.id.rl_part_three)
    RelativeLayout rl_part_three; //满意度评价
    @BindView(R.id.view_03)
    View view03;
    @BindView(R.id.rl_part_four)
    RelativeLayout rl_part_four; //能耗与耗材
    @BindView(R.id.iv_arr_renliu)
    ImageView iv_arr_renliu;
    @BindView(R.id.iv_arr_kongqi)
    ImageView iv_arr_kongqi;
    @BindView(R.id.iv_arr_pingjia)
    ImageView iv_arr_pingjia;
    @BindView(R.id.iv_arr_jieneng)
    ImageView iv_arr_jieneng;
    @BindView(R.id.rg_rltab)
    RadioGroup rgRltab;
    @BindView(R.id.rb_rltab_left)
    RadioButton rgRltableft; //今日
    @BindView(R.id.rb_rltab_right)
    RadioButton rgRltabright; //本月
    @BindView(R.id.ll_soap_green)
    LinearLayout llSoapGreen;
    @BindView(R.id.ll_soap_blue)
    LinearLayout llSoapBlue;
    @BindView(R.id.ll_soap_red)
    LinearLayout llSoapRed;
    @BindView(R.id.tv_soap_content)
    TextView tvSoapContent;
    @BindView(R.id.ll_paper_green)
    LinearLayout llPaperGreen;
    @BindView(R.id.ll_paper_blue)
    LinearLayout llPaperBlue;
    @BindView(R.id.ll_paper_red)
    LinearLayout llPaperRed;
    @BindView(R.id.tv_paper_content)
    TextView tvPaperContent;
    @BindView(R.id.tv_ele_count)
    TextView tvEleCount;
    @BindView(R.id.tv_water_count)
    TextView tvWaterCount;
    @BindView(R.id.iv_nav)
    ImageView ivNav;
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.tv_man)
    TextView tvMan;
    @BindView(R.id.tv_woman)
    TextView tvWoman;
    @BindView(R.id.tv_people)
    TextView tvPeole;
    @BindView(R.id.tv_meters)
    TextView tvMeters; //占地面积
    @BindView(R.id.ll_day_toilet_log)
    LinearLayout ll_day_toilet_log;
    @BindView(R.id.iv_day_toilet)
    ImageView iv_day_toilet;
    @BindView(R.id.tv_very_satisfaction)
    TextView tv_very_satisfaction;
    @BindView(R.id.tv_satisfaction)
    TextView tv_satisfaction;
    @BindView(R.id.tv_ordinary)
    TextView tv_ordinary;

    /**
     * Facility ID from the intent, 0 if absent; it is also forwarded to every screen that open()
     * starts.
     */
    private int id;
    /** 服务器返回的公厕记录，readings 为它的最新监测数据（没有时为 null） */
    private JSONObject data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facility_detail);
        ButterKnife.bind(this);
        // The AMap view must receive onCreate with the saved state before the map is used.
        textureMapView.onCreate(savedInstanceState);
        id = getIntent().getIntExtra("id", 0);
        // The listener is set before data arrives; showPeople returns early until then.
        rgRltab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showPeople();
            }
        });
        getFacilityDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the onCreate call above to release the map view.
        textureMapView.onDestroy();
    }

    @OnClick({R.id.tv_back, R.id.iv_back})
    public void back() {
        finish();
    }

    @OnClick({R.id.iv_nav, R.id.ll_more_message, R.id.rl_day_toilet_log, R.id.ll_check_detail, R.id.rl_renliu,
            R.id.tv_control, R.id.rl_kongqi, R.id.rl_pingjia, R.id.rl_jieneng, R.id.rl_check_monitor,
            R.id.tv_inspect_the_details, R.id.tv_create_inspect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_nav: //交给地图应用导航到公厕
                // Ignored until the detail has loaded.
                if (data != null) {
                    // Builds a geo URI with the point repeated as the query and the alias as its
                    // label; for example, 31.2 and 121.4 give geo:31.2,121.4?q=31.2,121.4(alias).
                    String position = data.getString("latitude") + "," + data.getString("longitude");
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("geo:" + position + "?q=" + position + "(" + data.getString("alias") + ")")));
                    } catch (ActivityNotFoundException e) {
                        // startActivity throws this when no installed app handles geo URIs.
                        showMessage("没有可以导航的地图应用");
                    }
                }
                break;
            case R.id.ll_more_message:
                open(PublicToiletDetailActivity.class);
                break;
            case R.id.tv_control:
            // Both buttons open the same video screen.
            case R.id.rl_check_monitor:
                open(VideoShowActivity.class);
                break;
            case R.id.tv_create_inspect:
                open(AddQualityCheckActivity.class);
                break;
            case R.id.ll_check_detail:
            case R.id.tv_inspect_the_details:
                open(SeeQualityInfoActivity.class);
                break;
            case R.id.rl_day_toilet_log:
                toggle(ll_day_toilet_log, iv_day_toilet);
                break;
            case R.id.rl_renliu:
                toggle(rl_part_one, iv_arr_renliu);
                break;
            case R.id.rl_kongqi:
                toggle(rl_part_two, iv_arr_kongqi);
                break;
            case R.id.rl_pingjia:
                toggle(rl_part_three, iv_arr_pingjia);
                break;
            case R.id.rl_jieneng:
                toggle(rl_part_four, iv_arr_jieneng);
                break;
        }
    }

    private void open(Class<?> screen) {
        // Every opened screen gets the same facility id.
        startActivity(new Intent(this, screen).putExtra("id", id));
    }

    /** 展开或收起一部分：展开时箭头为 close_icon，收起时为 open_icon */
    private void toggle(View part, ImageView arrow) {
        // Anything not VISIBLE, including INVISIBLE, counts as collapsed, so the click expands it.
        boolean open = part.getVisibility() != View.VISIBLE;
        part.setVisibility(open ? View.VISIBLE : View.GONE);
        arrow.setImageResource(open ? R.mipmap.close_icon : R.mipmap.open_icon);
    }

    public void getFacilityDetail() {
        showLoading();
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("token", LocalUser.getInstance().getToken()));
        // The id is sent as text, so an absent extra sends 0.
        params.add(new Param("id", String.valueOf(id)));
        OkHttpManager.getInstance().post(params, HttpUrls.GetFacilityDetail, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                closeLoading();
                // On a non-1 status the server's msg is shown, and any earlier data is kept.
                if (jsonObject.getIntValue("status") != 1) {
                    showMessage(jsonObject.getString("msg"));
                    return;
                }
                // Stored before showDetail so that showPeople can reread it later when the tab
                // changes.
                data = jsonObject.getJSONObject("data");
                showDetail();
            }

            @Override
            public void onFailure(String errorMsg) {
                closeLoading();
                // Failure shows a fixed network message instead of the error text.
                showMessage(getString(R.string.wangluobujia));
            }
        });
    }

    private void showDetail() {
        // The alias serves as both the page title and the map marker's title.
        tvTitle.setText(data.getString("alias"));
        tvAddress.setText(data.getString("address"));
        tv_street.setText(data.getString("streetName"));
        tvCompany.setText(data.getString("manaCompany"));
        // Area gets a square-metre suffix, so "120" becomes "120㎡".
        tvMeters.setText(data.getString("totalAreas") + "㎡");
        // getDoubleValue gives 0 for a missing coordinate.
        LatLng latLng = new LatLng(data.getDoubleValue("latitude"), data.getDoubleValue("longitude"));
        textureMapView.getMap().addMarker(new MarkerOptions().position(latLng).title(data.getString("alias")));
        // CameraPosition takes the target, zoom 16, tilt 0 and bearing 0, which centres the view
        // on the marker.
        textureMapView.getMap().moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16, 0, 0)));
        ImageView[] photos = {iv_one, iv_two, iv_three};
        JSONArray images = data.getJSONArray("images");
        // There are at most three photos: slot i shows image i if it exists and is hidden
        // otherwise. For example, two images hide the third slot, and a missing array hides all
        // three.
        for (int i = 0; i < photos.length; i++) {
            if (images != null && i < images.size()) {
                Glide.with(this).load(images.getJSONObject(i).getString("url"))
                        .placeholder(R.mipmap.icon_photo).error(R.mipmap.icon_photo).into(photos[i]);
            } else {
                photos[i].setVisibility(View.GONE);
            }
        }
        JSONObject readings = data.getJSONObject("readings");
        // Missing readings show the no-data text; the log has its own empty text, which also shows
        // when readings are missing.
        tvZwsj.setVisibility(readings == null ? View.VISIBLE : View.GONE);
        JSONObject log = readings == null ? null : readings.getJSONObject("log");
        tvZwlb.setVisibility(log == null ? View.VISIBLE : View.GONE);
        if (log != null) {
            tv_sbsszc.setText(log.getString("device"));
            tv_rzbjzy.setText(log.getString("clean"));
            tv_bxrz.setText(log.getString("repair"));
            tv_glbmjc.setText(log.getString("check"));
        }
        // Everything below needs readings, so without them the sensor views keep their layout
        // text.
        if (readings == null) {
            return;
        }
        tvTemp.setText(readings.getString("temperature"));
        tvShidu.setText(readings.getString("humidity"));
        tvNh3Ppm.setText(readings.getString("nh3"));
        tvH2sPpm.setText(readings.getString("h2s"));
        tvCo2Ppm.setText(readings.getString("co2"));
        tvEleCount.setText(readings.getString("electricity"));
        tvWaterCount.setText(readings.getString("water"));
        // Soap and paper supplies are read as whole percentages and drawn by level.
        level(readings.getIntValue("soap"), llSoapGreen, llSoapBlue, llSoapRed, tvSoapContent);
        level(readings.getIntValue("paper"), llPaperGreen, llPaperBlue, llPaperRed, tvPaperContent);
        JSONObject satisfaction = readings.getJSONObject("satisfaction");
        tv_very_satisfaction.setText(satisfaction.getString("verySatisfied"));
        tv_satisfaction.setText(satisfaction.getString("satisfied"));
        tv_ordinary.setText(satisfaction.getString("ordinary"));
        // Fills the people counts for whichever tab is currently checked.
        showPeople();
    }

    /** 人流：左页签今日，右页签本月 */
    private void showPeople() {
        // Also called from the tab listener, possibly before any data has loaded.
        JSONObject readings = data == null ? null : data.getJSONObject("readings");
        if (readings == null) {
            return;
        }
        // When the left tab is checked this reads "today", otherwise "month".
        JSONObject people = readings.getJSONObject(rgRltableft.isChecked() ? "today" : "month");
        tvMan.setText(people.getString("man"));
        tvWoman.setText(people.getString("woman"));
        // The total is the sum of the two counts; for example, 12 men and 8 women show 20, and a
        // missing count adds as 0.
        tvPeole.setText(String.valueOf(people.getIntValue("man") + people.getIntValue("woman")));
    }

    /** 余量条：50% 以上绿色，20% 以上蓝色，不足 20% 红色，长度按余量 */
    private void level(int percent, LinearLayout green, LinearLayout blue, LinearLayout red, TextView content) {
        // Boundary values go to the higher colour: 50 is green, 20 is blue and 19 is red.
        LinearLayout bar = percent >= 50 ? green : percent >= 20 ? blue : red;
        // Only the chosen bar stays visible; the other two are hidden.
        for (LinearLayout one : new LinearLayout[]{green, blue, red}) {
            one.setVisibility(one == bar ? View.VISIBLE : View.GONE);
        }
        ((LinearLayout.LayoutParams) bar.getLayoutParams()).weight = percent;
        // The weight set just above is the percentage itself, so 35 gives the blue bar weight 35;
        // requestLayout makes the new weight take effect.
        bar.requestLayout();
        // The label shows the raw value, for example 35%.
        content.setText(percent + "%");
    }
}
