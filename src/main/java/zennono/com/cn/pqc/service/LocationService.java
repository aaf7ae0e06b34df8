/*
 * Runs one locate-and-upload cycle per start. onStartCommand requests a single fix and schedules
 * the next start. The location callback reads the saved login, posts the token and coordinates,
 * and stops the service in every outcome. Because the alarm is set before the fix arrives, the
 * chain of runs continues even when locating or uploading fails.
 */
package zennono.com.cn.pqc.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;

import zennono.com.cn.pqc.bean.LoginBean;
import zennono.com.cn.pqc.receiver.AlarmReceiver;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.Logger;
import zennono.com.cn.pqc.utils.OkHttpManager;
import zennono.com.cn.pqc.utils.Param;
import zennono.com.cn.pqc.utils.PreUtils;

/**
 * 定位上传（MainActivity 首次启动，此后由 AlarmReceiver 启动）：定位一次，把位置连同登录用户的令牌发给服务器，
 * 然后停止；每次运行都设好下一次的闹钟（INTERVAL 后广播给 AlarmReceiver）。
 */
public class LocationService extends Service implements AMapLocationListener {

    /** 两次上传之间的间隔 */
    public static final long INTERVAL = 5 * 60 * 1000;

    private AMapLocationClient mLocationClient;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The client is created once per service instance and reused if another start arrives
        // before stopSelf.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            // One fix per startLocation call, so onLocationChanged fires once per run.
            option.setOnceLocation(true);
            option.setNeedAddress(false);
            mLocationClient.setLocationOption(option);
            mLocationClient.setLocationListener(this);
        }
        mLocationClient.startLocation();
        // The request code and target are the same each time, so the PendingIntent matches and set
        // replaces the pending alarm instead of adding another. For example, a start at elapsed
        // 1,000,000 ms schedules the next run at 1,300,000 ms.
        PendingIntent next = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + INTERVAL, next);
        // Not restarted if killed; the alarm already set starts the next run.
        return START_NOT_STICKY;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        LoginBean lb = (LoginBean) PreUtils.getObject(this, "LoginBean");
        // 定位失败或未登录：不上传
        if (location.getErrorCode() != 0 || lb == null) {
            Logger.e("LocationService", "定位失败或未登录：" + location.getErrorInfo());
            stopSelf();
            return;
        }
        List<Param> params = new ArrayList<>();
        params.add(new Param("token", lb.getToken()));
        params.add(new Param("latitude", String.valueOf(location.getLatitude())));
        params.add(new Param("longitude", String.valueOf(location.getLongitude())));
        OkHttpManager.getInstance().post(params, HttpUrls.uploadLocation, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Logger.e("LocationService", jsonObject.toString());
                // Stops whether or not the server reported success.
                stopSelf();
            }

            @Override
            public void onFailure(String errorMsg) {
                Logger.e("LocationService", errorMsg);
                stopSelf();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (mLocationClient != null) {
            // Releases the location client; reached after every stopSelf path.
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }
}
