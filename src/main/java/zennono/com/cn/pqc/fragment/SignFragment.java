/*
 * Runs the attendance sign-in screen: a map shows the user and the server's attendance areas,
 * geofences built from those areas report entry and exit through a broadcast receiver, and a tap
 * (or, when id is 2, an automatic trigger) posts a punch with the map coordinates and the current
 * areaId. onResume fetches the schedule, which on a work day leads to postArea, createGeofence and
 * then receiver events that keep isInArea and areaId current. A main-thread Handler can poll the
 * staff map and the recent trace, checking for stays outside any area. A successful punch opens a
 * dialog that can send a reason.
 */
package zennono.com.cn.pqc.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.activity.LoginActivity;
import zennono.com.cn.pqc.activity.MainActivity;
import zennono.com.cn.pqc.bean.Area;
import zennono.com.cn.pqc.bean.BaseInfoBean;
import zennono.com.cn.pqc.bean.DataMapBean;
import zennono.com.cn.pqc.bean.GetTodayWorkInfoBean;
import zennono.com.cn.pqc.bean.LoginBean;
import zennono.com.cn.pqc.bean.MovingTrackBean;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.HttpUtils;
import zennono.com.cn.pqc.utils.JsonUtil;
import zennono.com.cn.pqc.utils.LocalUser;
import zennono.com.cn.pqc.utils.Logger;
import zennono.com.cn.pqc.utils.OkHttpManager;
import zennono.com.cn.pqc.utils.Param;
import zennono.com.cn.pqc.utils.PreUtils;
import zennono.com.cn.pqc.utils.T;
import zennono.com.cn.pqc.utils.TimeDateUtils;
import zennono.com.cn.pqc.work.manage.people.PeopleManagerActivity;
import zennono.com.cn.pqc.work.manage.people.entity.PeopleLocationResponse;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.apkfuns.logutils.LogUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;


/**
 * Implements AMapLocationListener so the location client started in startLocation delivers fixes
 * to onLocationChanged; the geofence receiver, the fence listener and the Handler are held as
 * fields and all read and write the same in-area state.
 */
public class SignFragment extends Fragment implements AMapLocationListener {


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_attention)
    TextView tv_attention;
    @BindView(R.id.btn_locationBack)
    Button btn_locationBack;
    @BindView(R.id.btn_refresh)
    Button btn_refresh;
    @BindView(R.id.map)
    TextureMapView textureMapView;
    @BindView(R.id.ll_signclick)
    LinearLayout ll_signclick;
    /**
     * Obtained from textureMapView in initMapInfo. Handler case 4 clears it entirely, so after a
     * staff refresh the attendance polygons drawn by createGeofence are gone until the fences are
     * rebuilt.
     */
    AMap aMap;
    /**
     * Last reply from the TodayWorkInfo request; null until the first reply arrives, which makes
     * the sign button show a waiting toast instead of punching. Only an isWork value of 1 allows a
     * manual punch.
     */
    GetTodayWorkInfoBean getTodayWorkInfoBean;
    /**
     * Created in initMapInfo on the main thread, so its messages (1 staff poll, 4 staff redraw, 5
     * stay check, 8 trace poll) run on the UI thread even when they are sent from network
     * callbacks.
     */
    private Handler handler;
    /**
     * Filled from the cached BaseInfoBean in getWorkerTodayDispatch; while it is still 0 the trace
     * poll skips its request.
     */
    private int userId;
    /**
     * Updated by the map layer's own location callback, not by onLocationChanged; the locate
     * button does nothing until it is set.
     */
    private LatLng myLatLng;
    private int locationType;
    /**
     * Strings cached under the key listArea. Elements are tested with contains for the text
     * outSign, which lets the button punch outside every area, while checkPeopleLocation must
     * match a whole element to keep the staff poll running.
     */
    private ArrayList<String> listArea;
    /**
     * Street plus street number from the latest successful fix; sent with each punch, as an empty
     * string before the first one.
     */
    private String address;
    /**
     * Last fence id read from a broadcast; copied into areaId whenever an event marks the user
     * inside.
     */
    private String customId;
    /**
     * Trace points for the stay check; replaced by a new list at the start of every
     * postHistoryTrace call and filled from the reply before message 5 reads it.
     */
    private List<LatLng> points;
    /**
     * Threshold in metres for the stay check: a trace whose bounding box is under 100 m on both
     * sides counts as staying in place.
     */
    private float stay_distance = 100.0F;
    /**
     * Compared only with 2 in this class: at 2, entering an area or having out-of-area permission
     * triggers an automatic punch, and submitting a reason switches the main activity to fragment
     * 0.
     */
    public int id;
    /**
     * Set once a punch has been started and never cleared by this class, so each automatic punch
     * path fires at most once per instance; the manual button sets it too.
     */
    public boolean mSign = false;
    /**
     * Cast in onActivityCreated; isAllowMockLocation and the reason dialogs call into it, so both
     * need it set first.
     */
    MainActivity mainActivity;

    /**
     * Loads listArea before ButterKnife binds the views; the click listener, createGeofence, the
     * receiver and Handler case 1 all read that list and assume this ran.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign, container, false);
        listArea = PreUtils.loadArrayListByKey(getActivity(), "listArea");
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Reports whether mock locations can be fed to the device. On API 22 and lower it reads the
     * ALLOW_MOCK_LOCATION secure setting, where the default 0 means false. From API 23 it probes
     * instead: registering and enabling a GPS test provider only succeeds for an app allowed to
     * mock locations and throws SecurityException otherwise, so reaching the end of the try means
     * true. A successful probe leaves that test provider registered and enabled.
     */
    public boolean isAllowMockLocation() {
        boolean canMockPostion = false;
        if (Build.VERSION.SDK_INT <= 22) {
            // Reads the setting through the activity reached via mainActivity.getFragment(2), so
            // mainActivity must already be set.
            canMockPostion = Settings.Secure.getInt(mainActivity.getFragment(2).getActivity().getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0) != 0;
        } else {
            try {
                final LocationManager locationManager = (LocationManager) mainActivity.getFragment(2).getActivity().getSystemService(Context.LOCATION_SERVICE);
                LocationProvider provider = locationManager.getProvider(LocationManager.GPS_PROVIDER);
                // Copies the real GPS provider's capabilities when it exists, otherwise registers
                // fixed capability flags, so the test provider takes the GPS provider's name
                // either way.
                if (provider != null) {
                    locationManager.addTestProvider(provider.getName()
                            , provider.requiresNetwork()
                            , provider.requiresSatellite()
                            , provider.requiresCell()
                            , provider.hasMonetaryCost()
                            , provider.supportsAltitude()
                            , provider.supportsSpeed()
                            , provider.supportsBearing()
                            , provider.getPowerRequirement()
                            , provider.getAccuracy());

                } else {
                    locationManager.addTestProvider(LocationManager.GPS_PROVIDER, true, true, false,
                            false, true, true, true, 3, 1);
                }
                locationManager.setTestProviderEnabled(LocationManager.GPS_PROVIDER, true);
                locationManager.setTestProviderStatus(LocationManager.GPS_PROVIDER, LocationProvider.AVAILABLE, null, System.currentTimeMillis());
                canMockPostion = true;
            } catch (SecurityException e) {
                canMockPostion = false;
            }
        }
        return canMockPostion;
    }

    /**
     * Order matters here: the map view must receive onCreate before initMapInfo reads its map, and
     * mainActivity must be set before any punch path calls isAllowMockLocation. The location
     * client is only started once ACCESS_FINE_LOCATION is granted, either directly here or later
     * through the PermissionGen callback for request 106.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        textureMapView.onCreate(savedInstanceState);
        mainActivity = ((MainActivity) getActivity());
        initMapInfo();
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            PermissionGen.needPermission(this, 106, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
            });
        } else {
            startLocation();
        }
        // filter stays null until fence creation first succeeds, and that listener registers the
        // receiver itself; this branch only runs when the same instance reaches onActivityCreated
        // again after fences exist.
        if (null != filter) {
            registerGeoFenceReceiver();
        }
        // Shows the cached user name; without a cached BaseInfoBean the label keeps its layout
        // text.
        BaseInfoBean bif = (BaseInfoBean) PreUtils.getObject(getActivity(), "BaseInfoBean");
        if (bif != null) {
            tvName.setText(bif.getUserName());
        }

    }

    /**
     * Receives fixes from the AMap location client every 10 s per the options set in initMapInfo.
     * Only an error code of 0 refreshes address, but the location type is stored and the raw
     * location is posted on EventBus even for failed fixes. The coordinates sent with punches come
     * from the map layer's callback instead.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            if (location.getErrorCode() == 0) {
                MyLocationStyle myLocationStyle = new MyLocationStyle();
                myLocationStyle.myLocationType(0);
                address = location.getStreet() + location.getStreetNum();
            }
            locationType = location.getLocationType();
            EventBus.getDefault().post(location);
        }
    }


    /**
     * Hands the system result to PermissionGen, which calls doLocation or doFailLocation according
     * to their request-code annotations.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    /**
     * Runs through PermissionGen when request 106 is granted, starting the location client that
     * onActivityCreated could not start.
     */
    @SuppressWarnings("unused")
    @PermissionSuccess(requestCode = 106)
    public void doLocation() {
        startLocation();
    }

    /**
     * Request 106 denied: the client is never started, so address stays null and punches send an
     * empty address.
     */
    @SuppressWarnings("unused")
    @PermissionFail(requestCode = 106)
    public void doFailLocation() {
        T.show(getActivity(), "定位权限打开失败！", Toast.LENGTH_SHORT);
    }


    /**
     * Sets up everything the fragment polls or listens to: the map and its location layer, the
     * AMap location client (configured but not started), the sign button, the Handler with its
     * first two scheduled messages, and the locate and refresh buttons. It must run after
     * textureMapView.onCreate and before any location or network callback, since those use aMap,
     * mLocationClient and handler.
     */
    private void initMapInfo() {
        aMap = textureMapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);


        // Starts at zoom level 15, the same level the locate button returns to.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        com.amap.api.maps.model.MyLocationStyle myLocationStyle = new com.amap.api.maps.model.MyLocationStyle();
        myLocationStyle.myLocationType(4);
        // The map location layer refreshes every 10 000 ms; its callback below keeps mylatitude,
        // mylongitude and myLatLng current.
        myLocationStyle.interval(10000);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);

        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // These fields are the coordinates sent with every punch; they stay 0 and 0 until
                // the first map location arrives.
                mylatitude = location.getLatitude();
                mylongitude = location.getLongitude();
                myLatLng = new LatLng(mylatitude, mylongitude);
            }
        });
        // The client is built with the activity context and configured below, but starting it is
        // left to the permission check in onActivityCreated.
        mLocationClient = new AMapLocationClient(getActivity());
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(false);
        mLocationOption.setWifiActiveScan(true);
        // setMockEnable(false) asks the client to reject mock fixes; with setOnceLocation false,
        // the 10 * 1000 interval gives a fix every 10 s.
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(10 * 1000);

        mLocationClient.setLocationOption(mLocationOption);

        // Manual punch. Only a schedule with isWork 1 can punch; a possible mock location blocks
        // it, and outside every area it proceeds only when some listArea element contains outSign.
        ll_signclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getTodayWorkInfoBean != null && getTodayWorkInfoBean.getIsWork() == 1) {
                    if (isAllowMockLocation()) {
                        Toast.makeText(getActivity(), "请重新定位", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Example: outside all fences (isInArea false, areaId "0") with an element
                    // "outSign" in listArea, doCheck becomes true and the punch goes out with
                    // areaId "0"; without such an element the tap does nothing.
                    boolean doCheck = isInArea;
                    if (!doCheck) {
                        for (String data : listArea) {
                            if (data.contains("outSign")) {
                                doCheck = true;
                                break;
                            }
                        }
                    }
                    if (doCheck) {
                        addCheckWork("" + mylatitude, "" + mylongitude, areaId);
                        // Set right after the request is queued, whatever the server later
                        // replies, which also blocks the automatic punch when id is 2.
                        mSign = true;
                    }
                } else {
                    // No usable schedule yet: the toast is suppressed only when id is 2 and
                    // nothing has been punched.
                    if (id != 2 || mSign) {
                        Toast.makeText(getActivity(), "排班情报获取中，请稍后。或请刷新排班后重试。", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        LogUtils.e("mSign == " + mSign);

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // Staff polling continues only while listArea holds the exact element
                        // checkPeopleLocation; once it is absent the message is not rescheduled
                        // and polling stops.
                        if (listArea.contains("checkPeopleLocation")) {
                            getDataMap();
                            // Next poll 2 * 60 * 1000 = 120 000 ms later.
                            handler.sendEmptyMessageDelayed(1, 2 * 60 * 1000);
                        }
                        break;
                    case 4:
                        // draw every staff member with a status icon and the areas assigned to them
                        aMap.clear();
                        // staffListEntities is refilled by getDataMap's callback just before
                        // message 4 is sent; Double.parseDouble throws on a missing or non-numeric
                        // coordinate, which ends this redraw.
                        for (int i = 0; i < staffListEntities.size(); i++) {
                            DataMapBean.StaffListBean staff = staffListEntities.get(i);
                            int staffId = staff.getStaffId();
                            double staffLatitude = Double.parseDouble(staff.getLatitude());
                            double staffLongitude = Double.parseDouble(staff.getLongitude());
                            LatLng staffPosition = new LatLng(staffLatitude, staffLongitude);
                            MarkerOptions markerOption = new MarkerOptions();
                            markerOption.position(staffPosition);
                            markerOption.draggable(false);
                            int staffStatus = staff.getStaffStatus();
                            // Statuses 0 to 3 pick one of four icons; any other status leaves the
                            // marker with the default icon.
                            if (staffStatus == 0) {
                                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_people_manager_a1)));
                            } else if (staffStatus == 1) {
                                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_people_manager_a2)));
                            } else if (staffStatus == 2) {
                                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_people_manager_a3)));
                            } else if (staffStatus == 3) {
                                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_people_manager_a4)));
                            }
                            // Two markers are added per staff member at the same spot: this flat
                            // one carries the name and department as title and snippet with
                            // staffId as its period, and the next one carries the status icon and
                            // the staff bean as its object.
                            aMap.addMarker(new MarkerOptions().position(new LatLng(staffLatitude, staffLongitude)).setFlat(true)
                                    .title("姓名：" + staff.getStaffName())
                                    .snippet("部门：" + staff.getGroupName()).period(staffId));
                            markerOption.setFlat(true);
                            Marker staffMarker = aMap.addMarker(markerOption);
                            staffMarker.setObject(staff);
                            aMap.setOnMarkerClickListener(markerClickListener);

                            List<PeopleLocationResponse.OurArea> area = staff.getArea();
                            // Removes repeated areas as judged by OurArea.equals, keeping
                            // first-seen order, then writes the result back into the staff bean's
                            // own list so each polygon is drawn once.
                            List<PeopleLocationResponse.OurArea> distinctArea = new ArrayList<>(area.size());
                            for (PeopleLocationResponse.OurArea item : area) {
                                if (!distinctArea.contains(item)) {
                                    distinctArea.add(item);
                                }
                            }
                            area.clear();
                            area.addAll(distinctArea);
                            for (PeopleLocationResponse.OurArea ourArea : area) {
                                List<PeopleLocationResponse.OurLocation> coordinate = ourArea.getCoordinate();
                                List<LatLng> latLngs = new ArrayList<>();
                                for (int k = 0; k < coordinate.size(); k++) {
                                    LatLng point = new LatLng(coordinate.get(k).getLatitude(), coordinate.get(k).getLongitude());
                                    latLngs.add(point);
                                }
                                // The "#77" prefix gives each area a translucent fill with alpha
                                // 0x77 (119 of 255); parseColor accepts it only if the appended
                                // code completes a valid #AARRGGBB string.
                                int fillColor = Color.parseColor("#77" + PeopleManagerActivity.getRandColorCode());
                                // Areas with no coordinates are skipped rather than drawn as an
                                // empty polygon.
                                if (latLngs.size() > 0) {
                                    aMap.addPolygon(new PolygonOptions().addAll(latLngs)
                                            .strokeWidth(5).fillColor(fillColor).strokeColor(Color.BLACK));
                                }
                            }
                        }
                        break;
                    case 5: {
                        // report whether the user stayed in one place while outside the attendance area
                        if (points.size() == 0) {
                            return;
                        }
                        // extent holds the metre spans from getExtent; for example, a trace inside
                        // 55 m by 48 m is under the 100 m stay_distance on both sides.
                        float[] extent = getExtent(points);
                        float wid = extent[0];
                        float height = extent[1];
                        // Reported only while outside every area: type "2" when both spans are
                        // under stay_distance, otherwise "0". Inside an area nothing is sent.
                        if ("0".equals(areaId)) {
                            if (wid < stay_distance && height < stay_distance) {
                                postAbnormal(HttpUrls.abNormal, "", "2");
                            } else {
                                postAbnormal(HttpUrls.abNormal, "", "0");
                            }
                        }
                        break;
                    }
                    case 8:

                        // Skips until getWorkerTodayDispatch has set userId, and when unusualTime
                        // is -1. The window is the last unusualTime minutes, e.g. 60 at 10:30:00
                        // gives 09:30:00 to 10:30:00.
                        if (userId != 0 && unusualTime != -1) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date date = new Date();
                            String endDate = sdf.format(date);
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(Calendar.MINUTE, 0 - unusualTime);
                            String startDate = sdf.format(calendar.getTime());
                            postHistoryTrace(HttpUrls.GetTrajectoryList, "" + userId, startDate, endDate);
                        }
                        // Rescheduled every 10 * 60 * 1000 = 600 000 ms whether or not a request
                        // was sent, so the check resumes once userId arrives.
                        handler.sendEmptyMessageDelayed(8, 10 * 60 * 1000);

                        break;
                }
            }
        };

        // First staff poll after 2 s and first trace poll after 3 s; if onResume's schedule
        // request has not set userId by then, the trace poll waits another 10 minutes.
        handler.sendEmptyMessageDelayed(1, 2000);
        handler.sendEmptyMessageDelayed(8, 3000);
        btn_locationBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until the map has reported a location; otherwise it recentres at
                // zoom 15 with no tilt or bearing.
                if (myLatLng != null) {
                    aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(myLatLng, 15, 0, 0)));
                }
            }
        });
        btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refetches today's schedule, which on isWork 1 reloads the areas and rebuilds the
                // geofences.
                getWorkerTodayDispatch();
            }
        });

    }

    /**
     * Sends the stay-check result as the form fields token and type. The token argument is only
     * logged; the body takes the token from LocalUser. Failures are dropped and the reply is only
     * logged.
     */
    public void postAbnormal(String url, String token, String type) {
        LogUtils.e("上报异常", token + "---" + type);
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder().add("token", LocalUser.getInstance().getToken()).add("type", type).build();
        Request request = new Request.Builder().post(body).url(url).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                LogUtils.e("---上报异常", string);
            }
        });

    }

    /**
     * Fetches the user's trajectory for the given window and hands it to the stay check through
     * message 5. points is replaced before the call so the check never reads an older trace; a
     * failure sends message 5 with the list empty, while malformed JSON, a status other than 1 or
     * an empty list sends no message.
     */
    private void postHistoryTrace(String url, String staffId, String startDate, String endDate) {
        points = new ArrayList<>();
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder().add("staffId", staffId).add("startDate", startDate).add("endDate", endDate).build();
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(5);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Runs on OkHttp's background thread; points is filled here and read on the main
                // thread only after message 5 is posted.
                String json = response.body().string();
                boolean goodJson = JsonUtil.isGoodJson(json);
                if (goodJson) {
                    MovingTrackBean movingTrackBean = HttpUtils.parseJsonStr2Object(json, MovingTrackBean.class);
                    int status = movingTrackBean.getStatus();
                    if (status == 1) {


                        List<MovingTrackBean.TrajectoryListBean> trajectoryList = movingTrackBean.getTrajectoryList();
                        if (!trajectoryList.isEmpty()) {
                            for (MovingTrackBean.TrajectoryListBean trajectoryListBean : trajectoryList) {
                                if (trajectoryListBean != null) {
                                    // Coordinates arrive as strings; a null entry is skipped, but
                                    // an unparseable value throws out of this callback and no stay
                                    // check runs for that window.
                                    Double latitude = Double.parseDouble(trajectoryListBean.getLatitude());
                                    Double longitude = Double.parseDouble(trajectoryListBean.getLongitude());
                                    LatLng point = new LatLng(latitude, longitude);
                                    if (points != null) {
                                        points.add(point);
                                    }
                                }
                            }
                            handler.sendEmptyMessage(5);
                        }
                    }

                }
            }

        });


    }

    /**
     * Shared between getDataMap's callback, which refills it, and Handler case 4, which draws it.
     */
    List<DataMapBean.StaffListBean> staffListEntities = new ArrayList<>();

    /**
     * Posts token and groupId from the cached login and base-info beans to the staff-area
     * endpoint; if either bean is missing the request goes out with no parameters. A status-1
     * reply refills staffListEntities and triggers the redraw on the main thread through message
     * 4.
     */
    private void getDataMap() {
        BaseInfoBean bif = (BaseInfoBean) PreUtils.getObject(getActivity(), "BaseInfoBean");
        LoginBean lb = (LoginBean) PreUtils.getObject(getActivity(), "LoginBean");
        List<Param> params = new ArrayList<>();
        if (bif != null && lb != null) {
            int groupId = bif.getGroupId();
            params.add(new Param("token", lb.getToken()));
            params.add(new Param("groupId", String.valueOf(groupId)));
        }
        OkHttpManager.getInstance().post(params, HttpUrls.staffArea, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(final JSONObject jsonObject) {
                boolean goodJson = JsonUtil.isGoodJson(jsonObject.toString());
                if (goodJson && getActivity() != null) {
                    DataMapBean dataMap = JSONObject.parseObject(jsonObject.toString(), DataMapBean.class);
                    // The list is cleared for any well-formed reply while the fragment is attached.
                    // A reply without status 1 leaves it empty without redrawing the map.
                    staffListEntities.clear();
                    int status = dataMap.getStatus();
                    if (1 == status) {
                        final List<DataMapBean.StaffListBean> staffList = dataMap.getStaffList();

                        staffListEntities.addAll(staffList);
                        handler.sendEmptyMessage(4);
                    }
                }

            }

            @Override
            public void onFailure(String errorMsg) {


            }
        });

    }

    /**
     * Must only run after ACCESS_FINE_LOCATION is granted and after initMapInfo has created
     * mLocationClient.
     */
    private void startLocation() {
        mLocationClient.startLocation();
    }

    /**
     * Created in initMapInfo, started by startLocation, and stopped and destroyed in onDestroy.
     */
    private AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Action string used both for the pending intent from createPendingIntent and in the
     * receiver's filter; the two must match for fence events to arrive.
     */
    public static final String GEOFENCE_BROADCAST_ACTION = "com.location.apis.geofencedemo.broadcast";
    /**
     * Built once by the fence listener after the first successful fence creation; while it is null
     * the receiver has not been registered by this class.
     */
    private IntentFilter filter;

    /**
     * Registers mGeoFenceReceiver on the host activity with filter, so callers must have built
     * filter first.
     */
    private void registerGeoFenceReceiver() {
        if (Build.VERSION.SDK_INT >= 33) {
            // RECEIVER_NOT_EXPORTED: only this app and the system can deliver to the receiver
            getActivity().registerReceiver(mGeoFenceReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(mGeoFenceReceiver, filter);
        }
    }

    /**
     * Asks for today's schedule with the token and today's date, and is the entry point of the
     * punch flow: on status 1 with isWork 1 it calls postArea, which rebuilds the fences. It also
     * records userId from the cached BaseInfoBean and, from the reply, unusualTime for the trace
     * poll.
     */
    private void getWorkerTodayDispatch() {

        List<Param> params = new ArrayList<>();
        if (getActivity() != null) {
            BaseInfoBean bif = (BaseInfoBean) PreUtils.getObject(getActivity(), "BaseInfoBean");
            if (bif != null) {
                userId = bif.getUserId();
            }
        }
        params.add(new Param("token", LocalUser.getInstance().getToken()));
        params.add(new Param("date", TimeDateUtils.getDate()));
        OkHttpManager.getInstance().post(params, HttpUrls.TodayWorkInfo, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Parsed before the attach check, so even a reply that arrives after the fragment
                // has left its activity replaces getTodayWorkInfoBean.
                getTodayWorkInfoBean = jsonObject.toJavaObject(GetTodayWorkInfoBean.class);
                // A fragment that has left its activity shows nothing.
                if (getTodayWorkInfoBean != null && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int status = getTodayWorkInfoBean.getStatus();
                            // Server value divided by 60 with integer division, e.g. 3600 becomes
                            // 60 and 90 becomes 1; the trace poll reads it as minutes. It is set
                            // before status is checked, so any parsed reply updates it.
                            unusualTime = getTodayWorkInfoBean.getUnusualTime() / 60;
                            if (status == 1) {
                                // isWork 0 and 2 grey out the button with a notice; isWork 1 goes
                                // on to load the areas; any other value changes nothing.
                                if (getTodayWorkInfoBean.getIsWork() == 0) {
                                    tv_attention.setText("今天没有排班");
                                    ll_signclick.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circle_gray));
                                } else if (getTodayWorkInfoBean.getIsWork() == 2) {
                                    tv_attention.setText("从来没有排过班");
                                    ll_signclick.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circle_gray));
                                } else if (getTodayWorkInfoBean.getIsWork() == 1) {
                                    postArea();
                                }

                            } else if (status == 4096 || status == 4097) {
                                Toast.makeText(getActivity(), "账号密码可能失效,请重新登录!", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                LocalUser userByAccount = LocalUser.getInstance();
                                intent.putExtra("account", userByAccount.getAccount());
                                startActivity(intent);
                                getActivity().finish();
                            } else {
                                Toast.makeText(getActivity(), "服务器响应失败!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });


                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // A failed request only clears the notice text.
                tv_attention.setText("");
            }
        });
    }

    /**
     * Turns fence broadcasts into the in-area state used by punches. Broadcasts are counted by
     * geoFenceCount; while fewer than selfArea.size() have been handled, only status 1 acts, and
     * for id 2 it also triggers the one automatic punch. Later broadcasts also handle status 2 and
     * status 0, both resetting areaId to "0".
     */
    private BroadcastReceiver mGeoFenceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // filter also carries CONNECTIVITY_ACTION, whose broadcasts fail this test and are
            // ignored.
            if (action.equals(GEOFENCE_BROADCAST_ACTION)) {
                Bundle bundle = intent.getExtras();
                int status = bundle.getInt("event");
                // customId is the area id string given to addGeoFence in createGeofence, so areaId
                // ends up naming the fence the user is inside.
                customId = bundle.getString("customId");
                String fenceId = bundle.getString("fenceid");

                GeoFence fence = bundle.getParcelable("fence");

                // Example with two areas: the first two broadcasts take this branch and raise
                // geoFenceCount to 2, so an outside report among them leaves the display
                // unchanged; from the third broadcast on, the else branch handles every status.
                if (geoFenceCount < selfArea.size()) {
                    if (status == 1) {
                        tv_attention.setText("当前在考勤范围内");
                        tv_attention.setTextColor(getResources().getColor(R.color.green517));
                        ll_signclick.setBackgroundResource(R.drawable.circle_green);
                        isInArea = true;
                        areaId = customId;

                        if (id == 2) {
                            if (!mSign) {
                                // The automatic punch for id 2 uses the map coordinates and the
                                // fence id just stored, and is skipped when mock locations are
                                // possible.
                                if (!isAllowMockLocation()) {
                                    mSign = true;
                                    addCheckWork("" + mylatitude, "" + mylongitude, areaId);
                                }
                            }
                        }

                    }
                    geoFenceCount++;

                } else {
                    // After the first round, status 1 updates the display and areaId as before but
                    // no longer punches automatically.
                    if (status == 1) {

                        tv_attention.setText("当前在考勤范围内");
                        ll_signclick.setBackgroundResource(R.drawable.circle_green);
                        tv_attention.setTextColor(getResources().getColor(R.color.green517));

                        isInArea = true;
                        areaId = customId;

                    } else if (status == 2) {
                        tv_attention.setText("当前不在考勤范围内");
                        tv_attention.setTextColor(getResources().getColor(R.color.red400));
                        ll_signclick.setBackgroundResource(R.drawable.circle_gray);

                        // Even outside every area, the button turns green when out-of-area signing
                        // is allowed, matching the test in the click listener.
                        for (String data : listArea) {
                            if (data.contains("outSign")) {
                                ll_signclick.setBackgroundResource(R.drawable.circle_green);
                                break;
                            }
                        }

                        isInArea = false;
                        areaId = "0";
                    } else if (status == 0) {
                        tv_attention.setText("你还没有考勤范围");
                        tv_attention.setTextColor(getResources().getColor(R.color.red400));
                        ll_signclick.setBackgroundResource(R.drawable.circle_gray);
                        for (String data : listArea) {
                            if (data.contains("outSign")) {
                                ll_signclick.setBackgroundResource(R.drawable.circle_green);
                                break;
                            }
                        }

                        isInArea = false;
                        areaId = "0";
                    }

                }
                Log.e("LYZ", status + "---" + customId);
            }

        }
    };
    /**
     * Replaced with a new client on every createGeofence; onDestroy removes the fences of
     * whichever client is current.
     */
    GeoFenceClient mGeoFenceClient = null;

    /**
     * Reports fence creation results from mGeoFenceClient; only errorCode 0 goes on to create the
     * pending intent and register the receiver, and any other code is just logged.
     */
    GeoFenceListener fenceListenter = new GeoFenceListener() {

        @Override
        public void onGeoFenceCreateFinished(
                List<GeoFence> geoFenceList, int errorCode, String customId) {
            // On success, the fence events are routed to a broadcast with
            // GEOFENCE_BROADCAST_ACTION, and the receiver is registered once to catch them; fences
            // rebuilt later broadcast to the same receiver.
            if (errorCode == 0) {
                mGeoFenceClient.createPendingIntent(GEOFENCE_BROADCAST_ACTION);

                if (filter == null) {
                    filter = new IntentFilter(
                            ConnectivityManager.CONNECTIVITY_ACTION);
                    filter.addAction(GEOFENCE_BROADCAST_ACTION);
                    registerGeoFenceReceiver();
                }

            } else {
                Log.e("LYZ", "geofence failed");
            }
        }
    };

    double mylatitude = 0;
    double mylongitude = 0;
    /**
     * Counts broadcasts handled since the fences were last built, compared with selfArea.size() in
     * the receiver; reset only when createGeofence gets at least one area.
     */
    int geoFenceCount = 0;
    /**
     * Trace window in minutes for message 8; 60 until the schedule reply replaces it.
     */
    int unusualTime = 60;

    /**
     * Rebuilds the attendance fences from the server's areas: resets the button, handles
     * out-of-area permission including the automatic punch for id 2, discards the previous
     * GeoFenceClient and its fences, then draws each area as a green polygon and registers it as a
     * fence keyed by its area id. Fence results then go to fenceListenter and events to the
     * broadcast receiver.
     */
    private void createGeofence(List<Area.AreaEntity> selfArea) {
        ll_signclick.setBackgroundResource(R.drawable.circle_gray);
        for (int i = 0; i < listArea.size(); i++) {
            if (listArea.get(i).contains("outSign")) {
                Logger.e("", "outSign" + " ==  区域外打卡");
                ll_signclick.setBackgroundResource(R.drawable.circle_green);

                // With out-of-area signing allowed, id 2 punches immediately using whatever areaId
                // holds now, which is "0" unless a fence event has already set it.
                if (id == 2) {
                    if (!mSign) {
                        if (!isAllowMockLocation()) {
                            mSign = true;
                            addCheckWork("" + mylatitude, "" + mylongitude, areaId);
                        }
                    }
                }
                break;
            }
        }

        // The old client's fences are removed before a new client is created, so events only come
        // from the areas about to be added.
        if (mGeoFenceClient == null) {
            mGeoFenceClient = new GeoFenceClient(getActivity().getApplicationContext());
        } else {
            mGeoFenceClient.removeGeoFence();
            mGeoFenceClient = new GeoFenceClient(getActivity().getApplicationContext());
        }

        mGeoFenceClient.setActivateAction(3);
        mGeoFenceClient.setGeoFenceListener(fenceListenter);
        // Resetting geoFenceCount makes the receiver treat the next selfArea.size() broadcasts as
        // the first round for the new fences.
        if (selfArea.size() > 0) {
            geoFenceCount = 0;

            for (Area.AreaEntity entity : selfArea) {
                // This local areaId and the local points list below shadow the fields of the same
                // names; the string becomes the fence's customId.
                String areaId = entity.getAreaId() + "";

                List<Area.AreaEntity.CoordinateEntity> coordinate = entity.getCoordinate();
                List<LatLng> latLngs = new ArrayList<>();
                List<DPoint> points = new ArrayList<>();
                for (int x = 0; x < coordinate.size(); x++) {

                    // Coordinates arrive as strings; each becomes both a LatLng for the drawn
                    // polygon and a DPoint for the fence, in the same order.
                    double la = Double.parseDouble(coordinate.get(x).getLatitude());
                    double longti = Double.parseDouble(coordinate.get(x).getLongitude());

                    LatLng point = new LatLng(la, longti);
                    points.add(new DPoint(la, longti));
                    latLngs.add(point);
                }
                if (latLngs.size() > 0) {
                    aMap.addPolygon(new PolygonOptions().addAll(latLngs).
                            fillColor(Color.parseColor("#3300a517")).strokeColor(Color.GREEN).strokeWidth(5));
                }

                mGeoFenceClient.addGeoFence(points, areaId);
            }
        } else {
            // With no areas no fences exist and the receiver gets no events, so isInArea and
            // areaId keep their previous values.
            tv_attention.setTextColor(getResources().getColor(R.color.red400));
            tv_attention.setText("暂未设置考勤区域");
        }
    }

    /**
     * Shows the result of a successful punch styled by signState: 1 and 4 are start- and
     * end-of-work punches, 2 and 3 late and early-leave punches. A reason panel appears for 2 and
     * 3 always, and for 1 and 4 only when areaId is "0"; submitting it sends the text for signId
     * through updateCheckWorkDescription. Any other signState leaves the layout's default look.
     */
    private void showSignDialog(final String signTime, final String signId, final int signState) {
        final Dialog mDialog = new Dialog(getActivity(), R.style.dialog_style);
        final View dialogView = View.inflate(getActivity(), R.layout.dialog_signaction, null);
        mDialog.setContentView(dialogView);
        mDialog.setCancelable(false);
        final LinearLayout ll_head = (LinearLayout) dialogView.findViewById(R.id.ll_head);
        final LinearLayout ll_body = (LinearLayout) dialogView.findViewById(R.id.ll_body);
        final ImageView iv_head = (ImageView) dialogView.findViewById(R.id.iv_head);
        final TextView tv_head = (TextView) dialogView.findViewById(R.id.tv_head);
        final TextView tv_area = (TextView) dialogView.findViewById(R.id.tv_area);
        final TextView tv_time = (TextView) dialogView.findViewById(R.id.tv_time);
        final TextView tv_personreason = (TextView) dialogView.findViewById(R.id.tv_personreason);
        final TextView tv_trafficreason = (TextView) dialogView.findViewById(R.id.tv_trafficreason);
        final TextView tv_otherreason = (TextView) dialogView.findViewById(R.id.tv_otherreason);
        final TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        final TextView tv_submit = (TextView) dialogView.findViewById(R.id.tv_submit);
        final EditText et_reason = (EditText) dialogView.findViewById(R.id.et_reason);
        tv_time.setText(signTime);
        // Cancel only dismisses and sends nothing; the punch itself has already been recorded by
        // the server reply that opened this dialog.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDialog.dismiss();
            }
        });
        switch (signState) {
            case 1: {
                ll_head.setBackgroundColor(Color.parseColor("#EBFFE5"));
                iv_head.setImageResource(R.mipmap.sbdk);
                tv_head.setTextColor(Color.parseColor("#00A517"));
                tv_head.setText("上班打卡");
                tv_area.setText(areaId.equals("0") ? "不在考勤区域内" : "在考勤区域内");
                ll_body.setVisibility(View.GONE);
                // Only the submit button remains in this plain case and it just dismisses; cancel
                // stays hidden even when the out-of-area branch below adds the reason panel.
                tv_cancel.setVisibility(View.GONE);
                tv_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
                // Out-of-area start punch: recoloured red, given the reason panel, and submit is
                // replaced so it sends the reason.
                if (areaId.equals("0")) {
                    iv_head.setImageResource(R.mipmap.sbdk);
                    ll_head.setBackgroundColor(Color.parseColor("#FFE5E5"));
                    tv_head.setTextColor(Color.parseColor("#FF5400"));
                    tv_head.setText("上班打卡");
                    tv_area.setText("不在考勤区域内");
                    tv_personreason.setText("已通知上级");
                    tv_trafficreason.setText("未通知上级");
                    ll_body.setVisibility(View.VISIBLE);
                    tv_otherreason.setTextColor(Color.parseColor("#FF5400"));
                    tv_otherreason.setBackgroundResource(R.drawable.ll_reason_pressed);
                    tv_trafficreason.setTextColor(Color.parseColor("#999999"));
                    tv_trafficreason.setBackgroundResource(R.drawable.ll_reason_default);
                    tv_personreason.setTextColor(Color.parseColor("#999999"));
                    tv_personreason.setBackgroundResource(R.drawable.ll_reason_default);
                    // The "other" chip starts selected, so the text field begins with its label
                    // followed by ":"; picking another chip replaces the whole text, including
                    // anything typed.
                    et_reason.setText(tv_otherreason.getText().toString() + ":");
                    // Final aliases of the same three views, used inside the listeners; selecting
                    // one chip highlights it and greys the other two.
                    final TextView otherReasonView = tv_otherreason;
                    final TextView trafficReasonView = tv_trafficreason;
                    final TextView personReasonView = tv_personreason;
                    tv_personreason.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_personreason.setTextColor(Color.parseColor("#FF5400"));
                            tv_personreason.setBackgroundResource(R.drawable.ll_reason_pressed);
                            tv_trafficreason.setTextColor(Color.parseColor("#999999"));
                            tv_trafficreason.setBackgroundResource(R.drawable.ll_reason_default);
                            otherReasonView.setTextColor(Color.parseColor("#999999"));
                            otherReasonView.setBackgroundResource(R.drawable.ll_reason_default);
                            et_reason.setText(tv_personreason.getText().toString() + ":");
                        }
                    });
                    final TextView trafficReasonRef = trafficReasonView;
                    trafficReasonView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            trafficReasonView.setTextColor(Color.parseColor("#FF5400"));
                            trafficReasonView.setBackgroundResource(R.drawable.ll_reason_pressed);
                            personReasonView.setTextColor(Color.parseColor("#999999"));
                            personReasonView.setBackgroundResource(R.drawable.ll_reason_default);
                            otherReasonView.setTextColor(Color.parseColor("#999999"));
                            otherReasonView.setBackgroundResource(R.drawable.ll_reason_default);
                            et_reason.setText(trafficReasonView.getText().toString() + ":");
                        }
                    });
                    otherReasonView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            otherReasonView.setTextColor(Color.parseColor("#FF5400"));
                            otherReasonView.setBackgroundResource(R.drawable.ll_reason_pressed);
                            trafficReasonRef.setTextColor(Color.parseColor("#999999"));
                            trafficReasonRef.setBackgroundResource(R.drawable.ll_reason_default);
                            personReasonView.setTextColor(Color.parseColor("#999999"));
                            personReasonView.setBackgroundResource(R.drawable.ll_reason_default);
                            et_reason.setText(otherReasonView.getText().toString() + ":");
                        }
                    });
                    tv_submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the reason for this signId; for id 2 the main activity
                            // switches to fragment 0 before the dialog closes, without waiting for
                            // the reply.
                            updateCheckWorkDescription(signId, et_reason.getText().toString());
                            if (id == 2) {
                                mainActivity.setFragment(0);
                            }
                            mDialog.dismiss();
                        }
                    });
                }
                break;
            }
            // Late punch: the reason panel is always shown whatever areaId is, and submit sends
            // the reason.
            case 2: {
                ll_head.setBackgroundColor(Color.parseColor("#FFECE3"));
                iv_head.setImageResource(R.mipmap.cddk);
                tv_head.setTextColor(Color.parseColor("#FF5400"));
                tv_head.setText("迟到打卡");
                tv_area.setText(areaId.equals("0") ? "不在考勤区域内" : "在考勤区域内");
                tv_personreason.setText("已通知上级");
                tv_trafficreason.setText("未通知上级");
                ll_body.setVisibility(View.VISIBLE);
                tv_otherreason.setTextColor(Color.parseColor("#FF5400"));
                tv_otherreason.setBackgroundResource(R.drawable.ll_reason_pressed);
                tv_trafficreason.setTextColor(Color.parseColor("#999999"));
                tv_trafficreason.setBackgroundResource(R.drawable.ll_reason_default);
                tv_personreason.setTextColor(Color.parseColor("#999999"));
                tv_personreason.setBackgroundResource(R.drawable.ll_reason_default);
                et_reason.setText(tv_otherreason.getText().toString() + ":");
                final TextView personReasonView = tv_personreason;
                final TextView trafficReasonView = tv_trafficreason;
                final TextView otherReasonView = tv_otherreason;
                personReasonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        personReasonView.setTextColor(Color.parseColor("#FF5400"));
                        personReasonView.setBackgroundResource(R.drawable.ll_reason_pressed);
                        trafficReasonView.setTextColor(Color.parseColor("#999999"));
                        trafficReasonView.setBackgroundResource(R.drawable.ll_reason_default);
                        otherReasonView.setTextColor(Color.parseColor("#999999"));
                        otherReasonView.setBackgroundResource(R.drawable.ll_reason_default);
                        et_reason.setText(personReasonView.getText().toString() + ":");
                    }
                });
                final TextView trafficReasonRef = trafficReasonView;
                trafficReasonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        trafficReasonView.setTextColor(Color.parseColor("#FF5400"));
                        trafficReasonView.setBackgroundResource(R.drawable.ll_reason_pressed);
                        personReasonView.setTextColor(Color.parseColor("#999999"));
                        personReasonView.setBackgroundResource(R.drawable.ll_reason_default);
                        otherReasonView.setTextColor(Color.parseColor("#999999"));
                        otherReasonView.setBackgroundResource(R.drawable.ll_reason_default);
                        et_reason.setText(trafficReasonView.getText().toString() + ":");
                    }
                });
                otherReasonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        otherReasonView.setTextColor(Color.parseColor("#FF5400"));
                        otherReasonView.setBackgroundResource(R.drawable.ll_reason_pressed);
                        trafficReasonRef.setTextColor(Color.parseColor("#999999"));
                        trafficReasonRef.setBackgroundResource(R.drawable.ll_reason_default);
                        personReasonView.setTextColor(Color.parseColor("#999999"));
                        personReasonView.setBackgroundResource(R.drawable.ll_reason_default);
                        et_reason.setText(otherReasonView.getText().toString() + ":");
                    }
                });
                tv_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateCheckWorkDescription(signId, et_reason.getText().toString());
                        if (id == 2) {
                            mainActivity.setFragment(0);
                        }
                        mDialog.dismiss();
                    }
                });
                break;
            }
            // Early-leave punch: same panel and submit behaviour as the late case, with its own
            // icon and title.
            case 3: {
                ll_head.setBackgroundColor(Color.parseColor("#FFE5E5"));
                iv_head.setImageResource(R.mipmap.ztdk);
                tv_head.setTextColor(Color.parseColor("#FF5400"));
                tv_head.setText("早退打卡");
                tv_area.setText(areaId.equals("0") ? "不在考勤区域内" : "在考勤区域内");
                tv_personreason.setText("已通知上级");
                tv_trafficreason.setText("未通知上级");
                ll_body.setVisibility(View.VISIBLE);
                tv_otherreason.setTextColor(Color.parseColor("#FF5400"));
                tv_otherreason.setBackgroundResource(R.drawable.ll_reason_pressed);
                tv_trafficreason.setTextColor(Color.parseColor("#999999"));
                tv_trafficreason.setBackgroundResource(R.drawable.ll_reason_default);
                tv_personreason.setTextColor(Color.parseColor("#999999"));
                tv_personreason.setBackgroundResource(R.drawable.ll_reason_default);
                et_reason.setText(tv_otherreason.getText().toString() + ":");
                final TextView personReasonView = tv_personreason;
                final TextView trafficReasonView = tv_trafficreason;
                final TextView otherReasonView = tv_otherreason;
                personReasonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        personReasonView.setTextColor(Color.parseColor("#FF5400"));
                        personReasonView.setBackgroundResource(R.drawable.ll_reason_pressed);
                        trafficReasonView.setTextColor(Color.parseColor("#999999"));
                        trafficReasonView.setBackgroundResource(R.drawable.ll_reason_default);
                        otherReasonView.setTextColor(Color.parseColor("#999999"));
                        otherReasonView.setBackgroundResource(R.drawable.ll_reason_default);
                        et_reason.setText(personReasonView.getText().toString() + ":");
                    }
                });
                final TextView trafficReasonRef = trafficReasonView;
                trafficReasonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        trafficReasonView.setTextColor(Color.parseColor("#FF5400"));
                        trafficReasonView.setBackgroundResource(R.drawable.ll_reason_pressed);
                        personReasonView.setTextColor(Color.parseColor("#999999"));
                        personReasonView.setBackgroundResource(R.drawable.ll_reason_default);
                        otherReasonView.setTextColor(Color.parseColor("#999999"));
                        otherReasonView.setBackgroundResource(R.drawable.ll_reason_default);
                        et_reason.setText(trafficReasonView.getText().toString() + ":");
                    }
                });
                otherReasonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        otherReasonView.setTextColor(Color.parseColor("#FF5400"));
                        otherReasonView.setBackgroundResource(R.drawable.ll_reason_pressed);
                        trafficReasonRef.setTextColor(Color.parseColor("#999999"));
                        trafficReasonRef.setBackgroundResource(R.drawable.ll_reason_default);
                        personReasonView.setTextColor(Color.parseColor("#999999"));
                        personReasonView.setBackgroundResource(R.drawable.ll_reason_default);
                        et_reason.setText(otherReasonView.getText().toString() + ":");
                    }
                });
                tv_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateCheckWorkDescription(signId, et_reason.getText().toString());
                        if (id == 2) {
                            mainActivity.setFragment(0);
                        }
                        mDialog.dismiss();
                    }
                });
                break;
            }
            // End-of-work punch mirrors case 1: a plain confirmation inside an area, the reason
            // panel when areaId is "0".
            case 4: {
                ll_head.setBackgroundColor(Color.parseColor("#FFE5E5"));
                tv_head.setTextColor(Color.parseColor("#00A517"));
                iv_head.setImageResource(R.mipmap.xbdk);
                tv_head.setText("下班打卡");
                tv_area.setText(areaId.equals("0") ? "不在考勤区域内" : "在考勤区域内");
                ll_body.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.GONE);
                tv_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
                if (areaId.equals("0")) {
                    ll_head.setBackgroundColor(Color.parseColor("#FFE5E5"));
                    tv_head.setTextColor(Color.parseColor("#FF5400"));
                    iv_head.setImageResource(R.mipmap.xbdk);
                    tv_head.setText("下班打卡");
                    tv_area.setText("不在考勤区域内");
                    ll_body.setVisibility(View.VISIBLE);
                    tv_personreason.setText("已通知上级");
                    tv_trafficreason.setText("未通知上级");
                    tv_otherreason.setTextColor(Color.parseColor("#FF5400"));
                    tv_otherreason.setBackgroundResource(R.drawable.ll_reason_pressed);
                    tv_trafficreason.setTextColor(Color.parseColor("#999999"));
                    tv_trafficreason.setBackgroundResource(R.drawable.ll_reason_default);
                    tv_personreason.setTextColor(Color.parseColor("#999999"));
                    tv_personreason.setBackgroundResource(R.drawable.ll_reason_default);
                    et_reason.setText(tv_otherreason.getText().toString() + ":");
                    final TextView personReasonView = tv_personreason;
                    final TextView trafficReasonView = tv_trafficreason;
                    final TextView otherReasonView = tv_otherreason;
                    personReasonView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            personReasonView.setTextColor(Color.parseColor("#FF5400"));
                            personReasonView.setBackgroundResource(R.drawable.ll_reason_pressed);
                            trafficReasonView.setTextColor(Color.parseColor("#999999"));
                            trafficReasonView.setBackgroundResource(R.drawable.ll_reason_default);
                            otherReasonView.setTextColor(Color.parseColor("#999999"));
                            otherReasonView.setBackgroundResource(R.drawable.ll_reason_default);
                            et_reason.setText(personReasonView.getText().toString() + ":");
                        }
                    });
                    final TextView trafficReasonRef = trafficReasonView;
                    trafficReasonView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            trafficReasonView.setTextColor(Color.parseColor("#FF5400"));
                            trafficReasonView.setBackgroundResource(R.drawable.ll_reason_pressed);
                            personReasonView.setTextColor(Color.parseColor("#999999"));
                            personReasonView.setBackgroundResource(R.drawable.ll_reason_default);
                            otherReasonView.setTextColor(Color.parseColor("#999999"));
                            otherReasonView.setBackgroundResource(R.drawable.ll_reason_default);
                            et_reason.setText(trafficReasonView.getText().toString() + ":");
                        }
                    });
                    otherReasonView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            otherReasonView.setTextColor(Color.parseColor("#FF5400"));
                            otherReasonView.setBackgroundResource(R.drawable.ll_reason_pressed);
                            trafficReasonRef.setTextColor(Color.parseColor("#999999"));
                            trafficReasonRef.setBackgroundResource(R.drawable.ll_reason_default);
                            personReasonView.setTextColor(Color.parseColor("#999999"));
                            personReasonView.setBackgroundResource(R.drawable.ll_reason_default);
                            et_reason.setText(otherReasonView.getText().toString() + ":");
                        }
                    });
                    tv_submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateCheckWorkDescription(signId, et_reason.getText().toString());
                            if (id == 2) {
                                mainActivity.setFragment(0);
                            }
                            mDialog.dismiss();
                        }
                    });
                }
                break;
            }
        }
        // setCancelable(false) means back presses and outside taps do not close the dialog, only
        // its buttons; the window attributes are applied after show.
        mDialog.show();
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Example: a 1080 px wide screen gives a dialog width of (int)(1080 * 0.85) = 918 px, with
        // height wrapping the content.
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Area id sent with each punch: "0" means outside every area, otherwise the customId of the
     * fence last entered. The stay check and the dialog texts test it against "0".
     */
    String areaId = "0";
    /**
     * Areas from the last status-1 workplace reply; its size bounds the receiver's first round of
     * events.
     */
    List<Area.AreaEntity> selfArea = new ArrayList<>();
    /**
     * True after a fence reports the user inside; lets the manual punch go out without out-of-area
     * permission.
     */
    boolean isInArea = false;

    /**
     * This returns the size of the bounding box around the points.
     * distan[0] is the ground distance spanned by the latitudes and distan[1] the distance spanned
     * by the longitudes, both in metres. For example, latitudes 31.2300 to 31.2305 span about 55
     * m, and longitudes 121.4700 to 121.4705 at that latitude span about 48 m.
     */
    private float[] getExtent(List<LatLng> points) {
        // up_max and right_max start at 0 and only grow, while down_max and left_max are seeded
        // from the first point so their minimum search starts from a real value. A single point
        // gives a 0 by 0 m box, which the stay check counts as staying.
        double up_max = 0, down_max = 0, left_max = 0, right_max = 0;
        boolean flag = true;
        for (int k = 0; k < points.size(); k++) {
            double latitude = points.get(k).latitude;
            double longtitude = points.get(k).longitude;
            if (flag) {
                flag = false;
                down_max = longtitude;
                left_max = latitude;
            }
            if (up_max < longtitude) {
                up_max = longtitude;
            }
            if (down_max > longtitude) {
                down_max = longtitude;
            }
            if (left_max > latitude) {
                left_max = latitude;
            }
            if (right_max < latitude) {
                right_max = latitude;
            }
        }
        // The three corners share either up_max, the largest longitude, or left_max, the smallest
        // latitude, so each distance varies only one coordinate.
        LatLng lu, ru, ldown;

        lu = new LatLng(left_max, up_max);
        ru = new LatLng(right_max, up_max);
        ldown = new LatLng(left_max, down_max);

        float width = AMapUtils.calculateLineDistance(lu, ru);
        float height = AMapUtils.calculateLineDistance(lu, ldown);
        float distan[] = new float[2];
        distan[0] = width;
        distan[1] = height;
        return distan;
    }

    /**
     * Loads the user's attendance areas and, on a status-1 reply, rebuilds the fences through
     * createGeofence. Malformed replies, other statuses, failures and replies after the fragment
     * has left its activity change nothing.
     */
    protected void postArea() {
        List<Param> params = new ArrayList<>();
        params.add(new Param("token", LocalUser.getInstance().getToken()));
        OkHttpManager.getInstance().post(params, HttpUrls.workplace, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                boolean goodJson = JsonUtil.isGoodJson(jsonObject.toString());
                if (goodJson && getActivity() != null) {
                    Area area = jsonObject.toJavaObject(Area.class);
                    if (jsonObject.containsKey("status")) {
                        int status = jsonObject.getIntValue("status");
                        if (status == 1) {
                            // selfArea is cleared and refilled in place because createGeofence
                            // receives this same list and the receiver compares against its size.
                            selfArea.clear();
                            selfArea.addAll(area.getArea());
                            createGeofence(selfArea);
                        }
                    }

                }
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

    /**
     * Posts a punch with token, coordinates, address and areaId. Disabling ll_signclick acts as an
     * in-flight guard: a second call while disabled returns at once, and the button is re-enabled
     * in the finally block or on failure, so one punch at a time is sent. A status-1 reply opens
     * showSignDialog with the server's signTime, signId and signState.
     */
    protected void addCheckWork(String latitude, String longitude, String areaId) {

        if (!ll_signclick.isEnabled()) {
            return;
        }

        ll_signclick.setEnabled(false);

        List<Param> params = new ArrayList<>();
        params.add(new Param("token", LocalUser.getInstance().getToken()));
        params.add(new Param("latitude", latitude));
        params.add(new Param("longitude", longitude));
        params.add(new Param("address", address == null ? "" : address));
        params.add(new Param("areaId", areaId));
        OkHttpManager.getInstance().post(params, HttpUrls.daka, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(final JSONObject jsonObject) {
                try {

                    boolean goodJson = JsonUtil.isGoodJson(jsonObject.toString());
                    if (goodJson) {
                        if (jsonObject.containsKey("status")) {
                            // Status 0 and 2 toast a failure or a missing schedule, 3 and 4 are
                            // only logged, 4096 and 4097 force a new login, and any other status
                            // is ignored.
                            if (jsonObject.getIntValue("status") == 1) {
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Moved to the UI thread because the dialog builds
                                            // views; signState selects the dialog variant.
                                            showSignDialog(jsonObject.getString("signTime"), jsonObject.getString("signId"), jsonObject.getIntValue("signState"));
                                        }
                                    });
                                }
                            } else if (jsonObject.getIntValue("status") == 0) {
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(getActivity(), "服务器响应失败!", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            } else if (jsonObject.getIntValue("status") == 2) {

                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(getActivity(), "暂无排班!", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }

                            } else if (jsonObject.getIntValue("status") == 3) {

                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            LogUtils.e("SignFragment: 不匹配-" + jsonObject.toString());
                                        }
                                    });
                                }

                            } else if (jsonObject.getIntValue("status") == 4) {

                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            LogUtils.e("SignFragment: 参数不正确-" + jsonObject.toString());
                                        }
                                    });
                                }

                            } else if (jsonObject.getIntValue("status") == 4096 || jsonObject.getIntValue("status") == 4097) {
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(getActivity(), "账号密码可能失效,请重新登录!", Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                                            LocalUser userByAccount = LocalUser.getInstance();
                                            intent.putExtra("account", userByAccount.getAccount());
                                            startActivity(intent);
                                            getActivity().finish();
                                        }
                                    });
                                }

                            }
                        }
                    }
                } finally {
                    // Re-enables the button whatever the reply held, including when no branch
                    // matched or an exception leaves the callback.
                    ll_signclick.setEnabled(true);
                }


            }

            @Override
            public void onFailure(String errorMsg) {
                ll_signclick.setEnabled(true);
            }
        });
    }

    /**
     * Attaches the reason text to the punch named by signId; only a status-1 reply is shown to the
     * user, and failures are dropped.
     */
    protected void updateCheckWorkDescription(String signId, String description) {
        List<Param> params = new ArrayList<>();
        params.add(new Param("token", LocalUser.getInstance().getToken()));
        params.add(new Param("signId", signId));
        params.add(new Param("description", description));
        OkHttpManager.getInstance().post(params, HttpUrls.dakaDescribe, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                boolean goodJson = JsonUtil.isGoodJson(jsonObject.toString());
                if (goodJson) {
                    if (jsonObject.containsKey("status")) {
                        if (jsonObject.getIntValue("status") == 1) {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

    /**
     * Forwards resume to the map view, which TextureMapView needs, and refetches the schedule each
     * time the fragment resumes, so with isWork 1 the fences are rebuilt on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        textureMapView.onResume();
        getWorkerTodayDispatch();
    }

    /**
     * Only the map view pauses; the location client and the Handler keep running while the
     * fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        textureMapView.onPause();
    }

    /**
     * Lets the map view save its state into the same bundle that onActivityCreated later passes to
     * textureMapView.onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        textureMapView.onSaveInstanceState(outState);
    }

    /**
     * Returning false leaves the map's default marker click handling in place.
     */
    AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            if (marker.getObject() instanceof PeopleLocationResponse.PeopleLocationEntity) {
                PeopleLocationResponse.PeopleLocationEntity object = (PeopleLocationResponse.PeopleLocationEntity) marker.getObject();

            }
            return false;
        }
    };


    /**
     * Tears down what setup created: map view, pending Handler messages, fences, the broadcast
     * receiver and the location client.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        textureMapView.onDestroy();
        // The staff map and trace polling stop with the fragment.
        handler.removeCallbacksAndMessages(null);
        if (null != mGeoFenceClient) {
            mGeoFenceClient.removeGeoFence();
        }
        // unregisterReceiver throws IllegalArgumentException when the receiver was never
        // registered, as happens when no fence creation succeeded; the catch keeps teardown going.
        try {
            getActivity().unregisterReceiver(mGeoFenceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Stops and releases the location client, ending onLocationChanged callbacks.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

    /**
     * Clears the support Fragment's private mChildFragmentManager field by reflection after the
     * normal detach, so this instance holds no child manager from its previous attachment. A
     * support library without that field makes this throw a RuntimeException.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
