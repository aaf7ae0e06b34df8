/*
 * Checks that opening MainActivity starts LocationService, that the service uploads a fix only
 * when fine location is granted, and that each run leaves an AlarmReceiver alarm scheduled for the
 * next one. run idles the main looper, takes the last started service intent, runs LocationService
 * from it and sends a GPS fix. The single test runs the service first without permission, then
 * fires the scheduled alarm with permission and a fixed server clock, and compares the trajectory
 * rows before and after each run.
 */
package zennono.com.cn.pqc.receiver;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;

import zennono.com.cn.pqc.Stub;
import zennono.com.cn.pqc.activity.MainActivity;
import zennono.com.cn.pqc.service.LocationService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the LocationService that was started last and simulates a GPS fix there. */
    private ServiceController<LocationService> run(double lat, double lng) {
        // Idling records the service start requested by the activity or the alarm before it is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        // The service is created and started with no flags and start id 1, so it registers before
        // the fix is sent.
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        // The fix goes through the system location manager, so it reaches whatever listener the
        // service registered in create or startCommand.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        return service;
    }

    @Test
    public void theMainScreenStartsTheUploadAndEachRunArmsTheNextAlarm() throws Exception {
        Stub.login("demo");
        JSONArray trajectory = Stub.server().db.getJSONArray("trajectory");
        int before = trajectory.size();

        // 没有定位权限：不上传，服务自行停止，下一次仍然排好
        Robolectric.buildActivity(MainActivity.class).setup();
        final ServiceController<LocationService> denied = run(30.1, 120.1);
        // The service stops itself even though it uploaded nothing, and the row count is
        // unchanged.
        Stub.waitFor(() -> shadowOf(denied.get()).isStoppedBySelf());
        assertEquals(before, trajectory.size());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        // The next alarm's PendingIntent targets AlarmReceiver, so a run is still scheduled
        // despite the refusal.
        assertEquals(AlarmReceiver.class.getName(), shadowOf(next.operation).getSavedIntent().getComponent().getClassName());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A fixed clock makes the stored time exact; finally clears it even if a wait fails.
        Stub.server().clock = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-06-03 10:00:00");
        try {
            // Firing the alarm starts the service again, and run picks up that new start.
            alarms.fireAlarm(next);
            final ServiceController<LocationService> service = run(30.2471, 120.1688);
            Stub.waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        } finally {
            Stub.server().clock = null;
        }
        // Exactly one row is added, holding user 1, the fix's coordinates within 1e-9 and the
        // server clock's time.
        assertEquals(before + 1, trajectory.size());
        JSONObject stored = trajectory.getJSONObject(before);
        assertEquals(1, stored.getIntValue("userId"));
        assertEquals(30.2471, stored.getDoubleValue("latitude"), 1e-9);
        assertEquals(120.1688, stored.getDoubleValue("longitude"), 1e-9);
        assertEquals("2024-06-03 10:00:00", stored.getString("time"));
        // The permitted run also schedules a further alarm.
        assertNotNull(alarms.peekNextScheduledAlarm());
    }
}
