/*
 * Shows on an AMap map every position the server recorded for one staff member, from midnight
 * today up to now. onCreate reads the PeopleLocationEntity passed under "people_entity", puts its
 * name in the title and hands its staff id to getTrack. The server's answer becomes one marker per
 * point, a camera move to the last point and a point count. The lifecycle overrides pass each
 * stage on to the MapView, which needs them to draw and release the map.
 */
package zennono.com.cn.pqc.work.manage.people;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.activity.BaseActivity;
import zennono.com.cn.pqc.bean.MovingTrackBean;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.OkHttpManager;
import zennono.com.cn.pqc.utils.Param;
import zennono.com.cn.pqc.work.manage.people.entity.PeopleLocationResponse;

/**
 * 人员轨迹（"people_entity"）：这个人今天上报的位置，按时间顺序标在地图上。
 */
public class PeopleTrackActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_track)
    TextView tv_track;
    @BindView(R.id.people_track_map)
    MapView mMapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_track);
        ButterKnife.bind(this);
        // The MapView must get onCreate with the saved state before getMap is used. It is only
        // found after ButterKnife.bind, so this call has to come after the bind.
        mMapView.onCreate(savedInstanceState);
        // The starting intent must carry a PeopleLocationEntity under this key, since the cast and
        // the name and id reads below depend on it.
        PeopleLocationResponse.PeopleLocationEntity entity =
                (PeopleLocationResponse.PeopleLocationEntity) getIntent().getSerializableExtra("people_entity");
        tv_title.setText(getString(R.string.track_title, entity.getStaffName()));
        getTrack(entity.getStaffId());
    }

    private void getTrack(String staffId) {
        Date now = new Date();
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("staffId", staffId));
        // The pattern writes a literal 00:00:00 for the time, so the range always starts at
        // today's midnight. A call at 09:30:15 sends that day at 00:00:00 and at 09:30:15. Both
        // formatters use the device's default time zone.
        params.add(new Param("startDate", new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(now)));
        params.add(new Param("endDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now)));
        showLoading();
        OkHttpManager.getInstance().post(params, HttpUrls.GetTrajectoryList, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The dialog is closed before the status check so that it also goes away when the
                // status is an error.
                closeLoading();
                MovingTrackBean track = jsonObject.toJavaObject(MovingTrackBean.class);
                // Any status other than 1 shows the server's msg and leaves the map and the count
                // untouched.
                if (track.getStatus() != 1) {
                    showMessage(jsonObject.getString("msg"));
                    return;
                }
                AMap aMap = mMapView.getMap();
                LatLng latLng = null;
                // Markers are added in the order the server lists them. latLng ends up as the last
                // point, or stays null when the list is empty, and then the camera is not moved.
                for (MovingTrackBean.TrajectoryListBean point : track.getTrajectoryList()) {
                    // The coordinates arrive as strings and are parsed here, so each one must be a
                    // plain decimal number or parseDouble throws.
                    latLng = new LatLng(Double.parseDouble(point.getLatitude()), Double.parseDouble(point.getLongitude()));
                    aMap.addMarker(new MarkerOptions().position(latLng));
                }
                if (latLng != null) {
                    // Centres on the last point at zoom 15 with no tilt and no bearing.
                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15, 0, 0)));
                }
                // The count is the number of points received, which equals the number of markers
                // added above.
                tv_track.setText(getString(R.string.track_count, track.getTrajectoryList().size()));
            }

            @Override
            public void onFailure(String errorMsg) {
                closeLoading();
                showMessage(errorMsg);
            }
        });
    }

    @OnClick(R.id.fl_back)
    void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * The activity is torn down first and the map view after it, as the other lifecycle overrides
     * also do.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
