/*
 * Shows staff positions and their work areas on an AMap map, marks each person by status and keeps
 * a running count per status in four labels. onCreate binds the views, prepares the map and asks
 * the presenter for data. The presenter answers through staffListAndArea, which redraws markers
 * and area polygons; a bus event triggers the same request again. Tapping a status marker opens an
 * info dialog that links to the exception and track screens. The activity also serves as the map's
 * location source: activate starts a one-shot high-accuracy location client, and deactivate, which
 * onPause calls, destroys it.
 */
package zennono.com.cn.pqc.work.manage.people;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.activity.BaseActivity;
import zennono.com.cn.pqc.utils.Logger;
import zennono.com.cn.pqc.utils.RxBus;
import zennono.com.cn.pqc.work.manage.people.entity.GroupEntity;
import zennono.com.cn.pqc.work.manage.people.entity.PeopleLocationResponse;
import zennono.com.cn.pqc.work.manage.people.present.IPeopleManagerPresent;
import zennono.com.cn.pqc.work.manage.people.present.Impl.PeopleManagerPresentImpl;
import zennono.com.cn.pqc.work.manage.people.view.PeopleManagerView;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolygonOptions;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PeopleManagerActivity extends BaseActivity
        implements GeoFenceListener, AMap.OnMapClickListener,
        LocationSource, AMapLocationListener, AMap.OnMyLocationChangeListener, PeopleManagerView {

    @BindView(R.id.people_manager_map)
    MapView mMapView;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.tv_three)
    TextView tv_three;
    @BindView(R.id.tv_four)
    TextView tv_four;

    /**
     * Obtained once in init. Every drawing call in staffListAndArea depends on it being set before
     * the presenter replies.
     */
    AMap mAMap;
    private GeoFenceClient fenceClient = null;
    private float fenceRadius = 0; //围栏半径，不固定在地图上的围栏需要设置此直径
    private int activatesAction = 1; //监听触发方式（进入enter、退出exit、停留stayed并集）
    private MarkerOptions markerOption = null;
    private List<Marker> markerList = new ArrayList<>();
    /**
     * Callback handed over by the map in activate and nulled in deactivate. onLocationChanged
     * forwards fixes only while it is set.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    double mylatitude = 0;
    double mylongitude = 0;

    private IPeopleManagerPresent mPresent;

    private Observable<GroupEntity> messageRsh;
    private Disposable messageDisposable;
    /**
     * Holds the most recently built marker dialog so that the dialog's close icon can dismiss it.
     */
    private AlertDialog alertDialog;

    /**
     * Sum of out-of-area and stay-too-long staff from the latest staffListAndArea. It is shown in
     * the marker dialog and stays 0 until the first reply arrives.
     */
    int exPeopl = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_manager);
        // Binding must come before mMapView.onCreate and init, because both read the bound
        // mMapView.
        ButterKnife.bind(this);
        fenceClient = new GeoFenceClient(this);
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        markerOption = new MarkerOptions().draggable(true);

        // init must run before the presenter request, because the staff reply draws on mAMap.
        init();

        mPresent = new PeopleManagerPresentImpl(this);
        mPresent.getStaffListAndAreaInfo_new();

        // Any GroupEntity posted under this key triggers a full reload until the screen is
        // destroyed. The event's contents are not read.
        messageRsh = RxBus.get().register("people_group_entity", GroupEntity.class);
        messageDisposable = messageRsh.subscribe(new Consumer<GroupEntity>() {
            @Override
            public void accept(GroupEntity groupEntity) throws Exception {
                mPresent.getStaffListAndAreaInfo_new();
            }
        });
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.getUiSettings().setRotateGesturesEnabled(false);
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            // zoomBy is relative to the current zoom, so this raises the starting level by 6.
            mAMap.moveCamera(CameraUpdateFactory.zoomBy(6));
            //方式1 自定义定位蓝点
            setUpMap();
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        mAMap.setOnMapClickListener(this);
        mAMap.setLocationSource(this);// 设置定位监听
        mAMap.setOnMyLocationChangeListener(this);
        // 设置默认定位按钮是否显示
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point));
        // Alpha 0 in both stroke and fill hides the accuracy circle, so only the custom gps_point
        // icon shows.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置定位蓝点精度圆圈的填充颜色的方法。
        mAMap.setMyLocationStyle(myLocationStyle);
        // With this LocationSource set, enabling my-location makes the map call activate, which
        // starts the location client.
        mAMap.setMyLocationEnabled(true);
        mAMap.setMyLocationType(1);
    }

    @OnClick({R.id.rl_search, R.id.tv_yichang})
    public void onClick(View view) {
        // rl_search opens department selection. tv_yichang opens the exception list with the
        // presenter's current group, under the same key string the bus uses for reloads.
        switch (view.getId()) {
            case R.id.rl_search:
                Intent intentS = new Intent(getApplicationContext(), PeopleSelectDepartmentActivity.class);
                startActivity(intentS);
                break;
            case R.id.tv_yichang:
                Intent intentE = new Intent(getApplicationContext(), PeopleExceptionActivity.class);
                intentE.putExtra("people_group_entity", mPresent.getGroup());
                startActivity(intentE);
                break;
        }
    }

    /**
     * Builds and shows a dialog for one staff entity from a custom layout. Status 0 to 3 picks a
     * label and colour; any other value leaves the label as the layout defines it. The exception
     * count comes from exPeopl, so it reflects the whole last load, not this person. Both action
     * rows pass the same entity under people_entity to the next screen.
     */
    private void showExceptionDialog(final PeopleLocationResponse.PeopleLocationEntity entity) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.custom_dialog_style);
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_people_info, null, false);

        ImageView iv_car_dialog_delete = (ImageView) view.findViewById(R.id.iv_car_dialog_delete); //删除pop

        ImageView ivCarDialogHead = (ImageView) view.findViewById(R.id.iv_car_dialog_head); //图片
        TextView tv_car_dialog_title = (TextView) view.findViewById(R.id.tv_car_dialog_title);//名字
        TextView tv_car_dialog_exception = (TextView) view.findViewById(R.id.tv_car_dialog_exception); //异常状态\正常状态
        TextView tv_car_dialog_look_exception = (TextView) view.findViewById(R.id.tv_car_dialog_look_exception); //  查看异常(2)
        TextView tv_car_dialog_company_name = (TextView) view.findViewById(R.id.tv_car_dialog_company_name); //公司名
        TextView tv_car_dialog_department_name = (TextView) view.findViewById(R.id.tv_car_dialog_department_name); //部门名字
        TextView tv_car_dialog_device_name = (TextView) view.findViewById(R.id.tv_car_dialog_device_name); //工号
        TextView tv_car_dialog_driver_name = (TextView) view.findViewById(R.id.tv_car_dialog_driver_name); //职务
        TextView tv_car_dialog_phone_name = (TextView) view.findViewById(R.id.tv_car_dialog_phone_name); //电话
        TextView tv_car_dialog_work = (TextView) view.findViewById(R.id.tv_car_dialog_work); //工作时间

        RelativeLayout ll_car_dialog_look_exception = (RelativeLayout) view.findViewById(R.id.ll_car_dialog_look_exception); //查看异常
        RelativeLayout ll_car_dialog_look_track = (RelativeLayout) view.findViewById(R.id.ll_car_dialog_look_track); //查看轨迹

        tv_car_dialog_title.setText(entity.getStaffName());

        if (entity.getStaffStatus() == 0) { //0为正常，1为区域外，2为滞留过长，3为人员离线
            tv_car_dialog_exception.setText("正常");
            tv_car_dialog_exception.setTextColor(getResources().getColor(R.color.blue4f1));
        } else if (entity.getStaffStatus() == 1) {
            tv_car_dialog_exception.setText("区域外");
            tv_car_dialog_exception.setTextColor(getResources().getColor(R.color.red000));
        } else if (entity.getStaffStatus() == 2) {
            tv_car_dialog_exception.setText("滞留过长");
            tv_car_dialog_exception.setTextColor(getResources().getColor(R.color.orangee00));
        } else if (entity.getStaffStatus() == 3) {
            tv_car_dialog_exception.setText("离线");
            tv_car_dialog_exception.setTextColor(getResources().getColor(R.color.graydark));
        }
        tv_car_dialog_look_exception.setText("查看异常(" + exPeopl + ")");
        // TextUtils.isEmpty is true for both null and "", so either case shows as a blank field.
        tv_car_dialog_company_name.setText(TextUtils.isEmpty(entity.getCompanyName()) ? "" : entity.getCompanyName());
        tv_car_dialog_department_name.setText(TextUtils.isEmpty(entity.getGroupName()) ? "" : entity.getGroupName());
        tv_car_dialog_device_name.setText(TextUtils.isEmpty(entity.getWorkNumber()) ? "" : entity.getWorkNumber());
        tv_car_dialog_driver_name.setText(TextUtils.isEmpty(entity.getPostName()) ? "" : entity.getPostName());
        tv_car_dialog_phone_name.setText(TextUtils.isEmpty(entity.getPhoneNumber()) ? "" : entity.getPhoneNumber());
        tv_car_dialog_work.setText(TextUtils.isEmpty(entity.getWorkTime()) ? "" : entity.getWorkTime());

        ll_car_dialog_look_exception.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PeopleManagerActivity.this, PeopleExceptionActivity.class);
                intent.putExtra("people_entity", entity);
                startActivity(intent);
            }
        });

        ll_car_dialog_look_track.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PeopleManagerActivity.this, PeopleTrackActivity.class);
                intent.putExtra("people_entity", entity);
                startActivity(intent);
            }
        });

        iv_car_dialog_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses through the field, which refers to this dialog because the field is
                // assigned below before show.
                alertDialog.dismiss();
            }
        });

        alert.setView(view);
        alertDialog = alert.create();
        // Touching outside closes the dialog too, not only the close icon.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    // 实现AMap.OnMarkerClickListener接口的onMarkerClick方法
    AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // Only status markers carry an entity via setObject. The plain title markers from
            // staffListAndArea fail this check and open no dialog.
            if (marker.getObject() instanceof PeopleLocationResponse.PeopleLocationEntity) {
                PeopleLocationResponse.PeopleLocationEntity entity = (PeopleLocationResponse.PeopleLocationEntity) marker.getObject();
                Logger.e("TAG","====list: "+entity.getLatitude());
                showExceptionDialog(entity);
            }
            // Returning false leaves the tap unconsumed, so the map still applies its default
            // marker handling.
            return false;
        }
    };


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void staffListAndArea(List<PeopleLocationResponse.PeopleLocationEntity> staffList) {

        if (staffList == null) {
            return;
        }
        // 重新加载（选择部门后）时先清掉上次的人员和区域
        mAMap.clear();
        int normalCount = 0;
        int outOfAreaCount = 0;
        int stayTooLongCount = 0;
        int offlineCount = 0;
        int seize = staffList.size();
        for (int i = 0; i < seize; i++) {
            PeopleLocationResponse.PeopleLocationEntity entity = staffList.get(i);

            LatLng latLng = new LatLng(entity.getLatitude(), entity.getLongitude());
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(latLng);
            markerOption.draggable(false);//设置Marker不可拖动

            String staffId = entity.getStaffId();

            double lati = entity.getLatitude();
            double longti = entity.getLongitude();

            // A status outside 0 to 3 sets no icon and is not counted, so its marker keeps the
            // map's default icon.
            if (entity.getStaffStatus() == 0) { //0为正常，1为区域外，2为滞留过长，3为人员离线
                normalCount++;
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_people_manager_a1)));
            } else if (entity.getStaffStatus() == 1) {
                outOfAreaCount++;
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_people_manager_a2)));
            } else if (entity.getStaffStatus() == 2) {
                stayTooLongCount++;
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_people_manager_a3)));
            } else if (entity.getStaffStatus() == 3) {
                offlineCount++;
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_people_manager_a4)));
            }

            // A second, untagged marker at the same spot carries name and department as title and
            // snippet. Its period comes from staffId, which must parse as a decimal int; otherwise
            // Integer.parseInt throws NumberFormatException and the redraw stops there.
            mAMap.addMarker(new MarkerOptions().position(new LatLng(lati, longti)).setFlat(true).title("姓名：" + entity.getStaffName())

                    .snippet("部门：" + entity.getGroupName()).period(Integer.parseInt(staffId)));

            markerOption.setFlat(true);
            // Only this status marker gets the entity attached, and that is what
            // markerClickListener checks for.
            Marker marker1 = mAMap.addMarker(markerOption);
            marker1.setObject(entity); // 添加信息
            mAMap.setOnMarkerClickListener(markerClickListener); //设置点击事件

            List<PeopleLocationResponse.OurArea> area = entity.getArea();
            // Duplicates are removed in first-seen order using OurArea.equals. The list returned
            // by getArea is then cleared and refilled with the distinct items. Each entity must
            // carry a non-null area list.
            List<PeopleLocationResponse.OurArea> result = new ArrayList<>(area.size());
            // 去除区域中的json中地址重复问题
            for (PeopleLocationResponse.OurArea item : area) {
                if (!result.contains(item)) {
                    result.add(item);
                }
            }
            area.clear();
            area.addAll(result);

            for (PeopleLocationResponse.OurArea ourArea : area) {

                List<PeopleLocationResponse.OurLocation> coordinate = ourArea.getCoordinate();
                List<LatLng> latLngs = new ArrayList<>();

                for (int k = 0; k < coordinate.size(); k++) {
                    double lat = coordinate.get(k).getLatitude();
                    double longit = coordinate.get(k).getLongitude();

                    LatLng la = new LatLng(lat, longit);
                    latLngs.add(la);
                }
                String colorCode = getRandColorCode();
                // "#77" plus six hex digits forms #AARRGGBB, giving each polygon a random colour
                // at alpha 0x77 (about 47% opaque).
                int fillColor = Color.parseColor("#77" + colorCode);

                // An area with no coordinates draws nothing.
                if (latLngs.size() > 0) {
                    mAMap.addPolygon(new PolygonOptions()
                            .addAll(latLngs)
                            .strokeWidth(5)
                            .fillColor(fillColor)
                            .strokeColor(Color.BLACK));
                }
            }
        }

        tv_one.setText("正常：" + normalCount);
        tv_two.setText("滞留过长：" + stayTooLongCount);
        tv_three.setText("区域外：" + outOfAreaCount);
        tv_four.setText("离线：" + offlineCount);

        // Offline staff are not included. This value feeds the 查看异常 count shown in the dialog.
        exPeopl = outOfAreaCount + stayTooLongCount;
    }

    /**
     * 获取随机色彩值
     *
     * @return 返回随机色彩值 如 FF00CC
     */
    public static String getRandColorCode() {

        Random random = new Random();
        String r, g, b;
        r = Integer.toHexString(random.nextInt(256)).toUpperCase();
        g = Integer.toHexString(random.nextInt(256)).toUpperCase();
        b = Integer.toHexString(random.nextInt(256)).toUpperCase();
        // toHexString drops leading zeros, so any value below 16 needs a "0" to keep its channel
        // two digits wide.
        r = r.length() == 1 ? "0" + r : r;
        g = g.length() == 1 ? "0" + g : g;
        b = b.length() == 1 ? "0" + b : b;
        return r + g + b;
    }

    @Override
    public void onGeoFenceCreateFinished(List<GeoFence> list, int i, String s) {

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes arriving after deactivate are dropped because mListener is null then. A non-zero
        // error code is only logged, and the map gets no position.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    /**
     * 激活地图定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The client is built once per activation cycle. deactivate nulls it, so the next activate
        // builds a new one.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setOnceLocation(true);// 只定位一次。
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 回显自己的位置
     */
    @Override
    public void onMyLocationChange(Location location) {
        // Records the latest position the map reports for the user's own location.
        mylatitude = location.getLatitude();
        mylongitude = location.getLongitude();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        // MapView needs each activity lifecycle callback forwarded to it to manage its rendering
        // and saved state.
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // Besides pausing the map, this stops location updates. A new one-shot client starts only
        // when the map calls activate again.
        deactivate();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Disposing ends the bus subscription, so no reload request reaches this destroyed screen;
        // the presenter is released after that.
        messageDisposable.dispose();
        mPresent.onDestroy();
    }
}
