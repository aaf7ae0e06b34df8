/*
 * Drives the sign tab of MainActivity under Robolectric against the server from Stub. It covers
 * automatic and tapped sign-ins, the outSign right, days without shifts, an expired token, the
 * staff map with its stay-outside reports, and leaving the screen while answers are still pending.
 * setUp logs in, snapshots the server arrays named in KEPT and grants fine location. tearDown
 * clears the server clock and puts the snapshots back, so each test starts from the same data.
 * Each test calls open first, which fixes the clock and the stored rights before the activity is
 * built; at then feeds GPS fixes, and signs reports only the rows added since setUp.
 */
package zennono.com.cn.pqc.fragment;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import zennono.com.cn.pqc.GeocoderShadow;
import zennono.com.cn.pqc.MockLocationShadow;
import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.activity.LoginActivity;
import zennono.com.cn.pqc.activity.MainActivity;
import zennono.com.cn.pqc.bean.DataMapBean;
import zennono.com.cn.pqc.utils.LocalUser;
import zennono.com.cn.pqc.utils.PreUtils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zennono.com.cn.pqc.Stub.login;
import static zennono.com.cn.pqc.Stub.server;
import static zennono.com.cn.pqc.Stub.waitFor;

@RunWith(RobolectricTestRunner.class)
public class SignFragmentTest {

    /**
     * Server arrays that the tests change; setUp copies each one and tearDown restores it, so a
     * test that alters another array needs its key added here.
     */
    private static final String[] KEPT = {"signs", "shifts", "abnormals", "trajectory"};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Copies of the KEPT arrays taken before each test; signs() also subtracts the "signs" copy to
     * find the rows this test added.
     */
    private final Map<String, JSONArray> saved = new HashMap<>();
    private StubServer server;
    private MainActivity main;
    private AMap map;
    /**
     * Number of fixes sent by at so far; it sets each fix's elapsed time, so fix n carries n × 20
     * s (the third fix, for example, carries 60 s).
     */
    private long fixes;

    @Before
    public void setUp() throws Exception {
        login("demo");
        server = server();
        for (String key : KEPT) {
            // clone gives a separate list, so rows the test adds to the live array do not show up
            // in the snapshot.
            saved.put(key, (JSONArray) server.db.getJSONArray(key).clone());
        }
        // Granted by default; the first test denies it again to go through the permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        // Drops the fixed time set by open so it does not leak into the next test.
        server.clock = null;
        // putAll replaces each KEPT key with its snapshot, which undoes added rows and also whole
        // arrays swapped in with put.
        server.db.putAll(saved);
    }

    /** Main screen with the sign tab chosen, for a user holding the rights; 2024-06-03 is a Monday. */
    private ActivityController<MainActivity> open(String time, String... rights) throws Exception {
        // Fixing the server clock makes on-time, late and early results depend only on the
        // argument; for example "07:55" becomes 07:55 on that Monday.
        server.clock = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-06-03 " + time);
        // Rights are stored under listArea before the activity is created so the tab sees them on
        // its first load; with no arguments an empty list is stored.
        PreUtils.saveArrayListByKey(new ArrayList<>(Arrays.asList(rights)), app, "listArea");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        main = controller.get();
        // The tab is chosen after create but before start and resume, so the sign fragment is the
        // shown one when the rest of the lifecycle runs.
        main.findViewById(R.id.rb_sign).performClick();
        controller.start().postCreate(null).resume().visible();
        // The map is read only after visible(), once the tab's view holding it exists.
        map = ((TextureMapView) main.findViewById(R.id.map)).getMap();
        return controller;
    }

    /** A GPS fix, 20 s after the last one (the app asks for one each 10 s). */
    private void at(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // Wall time is now, while elapsed time grows by 20 s with each call, so every fix is
        // strictly newer than the one before.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(++fixes * 20_000_000_000L);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Idling runs the location callbacks and the UI updates they post before at returns.
        shadowOf(getMainLooper()).idle();
    }

    private void tap(int id) {
        // Fragment index 2 is the sign tab, as the cast to SignFragment in the last test shows.
        main.getFragment(2).getView().findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) main.getFragment(2).getView().findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Waits for the result dialog of a sign-in. */
    private static Dialog dialog() throws Exception {
        // The dialog must also be showing, because an earlier dismissed dialog would otherwise
        // satisfy the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The sign-ins stored since the test began. */
    private JSONArray signs() {
        // The clone keeps removeAll from deleting server rows; removing the snapshot rows leaves
        // the rows added in this test, in the order they were added.
        JSONArray signs = (JSONArray) server.db.getJSONArray("signs").clone();
        signs.removeAll(saved.get("signs"));
        return signs;
    }

    @Test
    public void enteringTheAreaSignsByItselfAndATapSignsOnlyInsideWithoutOutSign() throws Exception {
        // as for a new user: the location permission is granted only after the tab asked for it
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Opened at 07:55 with no rights, so later sign-ins are allowed only inside the area.
        open("07:55");
        waitFor(() -> map.getPolygons().size() == 1);
        // The request read here is the one the tab made while permission was denied; its code is
        // passed back unchanged below.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The grant is delivered through the activity, as it would be after the system dialog, and
        // carries the request code the tab asked with.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Ten seconds of looper time let the delayed work started by the grant run before the
        // first fix is sent.
        shadowOf(getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        Address address = new Address(Locale.CHINA);
        address.setThoroughfare("东湖路");
        address.setSubThoroughfare("88号");
        // The geocoder shadow returns this address from now on; the stored address joins the
        // thoroughfare and sub-thoroughfare into one string.
        GeocoderShadow.answer = Collections.singletonList(address);

        // A fix inside the area at 07:55 signs in with no tap at all.
        at(30.246, 120.17);
        assertEquals("当前在考勤范围内", text(R.id.tv_attention));
        Dialog dialog = dialog();
        assertEquals("上班打卡", text(dialog, R.id.tv_head));
        assertEquals("在考勤区域内", text(dialog, R.id.tv_area));
        // The only new row: kind "up", state 1, area 1, the geocoded address and the fix's
        // latitude.
        JSONObject up = signs().getJSONObject(0);
        assertEquals(Arrays.asList("up", 1, 1, "东湖路88号", 30.246),
                Arrays.asList(up.get("kind"), up.get("state"), up.get("areaId"), up.get("address"), up.get("latitude")));
        dialog.findViewById(R.id.tv_submit).performClick();
        // Locating back moves the camera to the last fix.
        tap(R.id.btn_locationBack);
        assertEquals(new LatLng(30.246, 120.17), map.getCameraPosition().target);

        at(30.3, 120.3);
        assertEquals("当前不在考勤范围内", text(R.id.tv_attention));
        // Outside the area and without outSign, the tap stores nothing and the sign button stays
        // enabled.
        tap(R.id.ll_signclick);
        assertTrue(main.findViewById(R.id.ll_signclick).isEnabled());

        // as on a device chosen as mock location app: refused before the area is looked at
        MockLocationShadow.mockLocationApp = app.getPackageName();
        // Back inside, but with the app set as mock location app the tap is refused with a toast,
        // so still only the morning row exists.
        at(30.246, 120.17);
        tap(R.id.ll_signclick);
        assertEquals("请重新定位", ShadowToast.getTextOfLatestToast());
        assertEquals(1, signs().size());
        MockLocationShadow.mockLocationApp = null;

        // With the server clock at 12:05 the next tap is an off-duty sign-in, stored as kind "off"
        // with state 4.
        server.clock = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-06-03 12:05");
        tap(R.id.ll_signclick);
        assertEquals("下班打卡", text(dialog(), R.id.tv_head));
        assertEquals(Arrays.asList("off", 4), Arrays.asList(signs().getJSONObject(1).get("kind"), signs().getJSONObject(1).get("state")));
    }

    @Test
    public void withOutSignTheTabSignsOutsideAndTheLateReasonIsStored() throws Exception {
        // At 08:10 with outSign, the tab signs in on opening with no fix sent, so the sign-in is
        // both late and outside the area.
        open("08:10", "outSign");
        Dialog dialog = dialog();
        assertEquals("迟到打卡", text(dialog, R.id.tv_head));
        assertEquals("不在考勤区域内", text(dialog, R.id.tv_area));
        final JSONObject late = signs().getJSONObject(0);
        // State 2 and areaId 0 are stored together with the "not in area" text shown in the
        // dialog.
        assertEquals(Arrays.asList(2, 0), Arrays.asList(late.get("state"), late.get("areaId")));

        // Choosing the personal-reason option shows the reason field, which the next line fills.
        dialog.findViewById(R.id.tv_personreason).performClick();
        ((EditText) dialog.findViewById(R.id.et_reason)).append("堵车");
        dialog.findViewById(R.id.tv_submit).performClick();
        // the reason is stored and the main screen turns to the Mine tab
        waitFor(() -> "已通知上级:堵车".equals(late.getString("describe")) && main.getFragment(0).isVisible());

        // Back to the sign tab, which the reason submit left for the Mine tab.
        main.findViewById(R.id.rb_sign).performClick();
        // 11:00 is before the shift ends, so the tap stores an early off-duty sign-in with state
        // 3, still outside any area.
        server.clock = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-06-03 11:00");
        tap(R.id.ll_signclick);
        assertEquals("早退打卡", text(dialog(), R.id.tv_head));
        assertEquals(Arrays.asList("off", 3, 0), Arrays.asList(signs().getJSONObject(1).get("kind"),
                signs().getJSONObject(1).get("state"), signs().getJSONObject(1).get("areaId")));
    }

    @Test
    public void daysWithoutShiftsShowTheirTextsAndAnExpiredTokenLeadsToLogin() throws Exception {
        // A shift whose days list is empty: the user has a schedule, but nothing on this day.
        server.db.put("shifts", JSON.parseArray("[{'userId':1,'getupWorkTime':'08:00:00','getoffWorkTime':'17:00:00','days':[]}]"));
        open("09:00");
        waitFor(() -> text(R.id.tv_attention).equals("今天没有排班"));

        // An empty shifts array: the user has never had a schedule.
        server.db.put("shifts", new JSONArray());
        tap(R.id.btn_refresh);
        waitFor(() -> text(R.id.tv_attention).equals("从来没有排过班"));

        // The server rejects this token, so refresh closes the main screen and starts login with
        // the account already filled in.
        LocalUser.getInstance().setToken("expired");
        tap(R.id.btn_refresh);
        waitFor(() -> main.isFinishing());
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("demo", login.getStringExtra("account"));
    }

    @Test
    public void staffMarkersAreDrawnAndAStayOutsideIsReportedByItsTrack() throws Exception {
        // The checkPeopleLocation right adds the staff markers and areas to the tab's map.
        open("09:00", "checkPeopleLocation");
        waitFor(() -> map.getPolygons().size() == 1);
        // Two seconds of looper time let the staff map's delayed request go out.
        shadowOf(getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        // seed at 09:00: 张明, 王芳, 赵强 and 陈静, each a name marker and a status marker, and their areas
        waitFor(() -> map.getMapScreenMarkers().size() == 8);
        // The polygon count rises from the one area waited for above to four.
        assertEquals(4, map.getPolygons().size());
        // Markers come in name-then-status pairs per person, so index 4 is the third person's name
        // marker and index 5 is that person's status marker.
        Marker status = map.getMapScreenMarkers().get(5);
        assertEquals(new LatLng(30.2402, 120.1653), status.getPosition());
        assertEquals("赵强", ((DataMapBean.StaffListBean) status.getObject()).getStaffName());
        assertEquals("姓名：赵强", map.getMapScreenMarkers().get(4).getTitle());

        // the app asks for the last hour by the device's clock
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JSONArray trajectory = server.db.getJSONArray("trajectory");
        // Two close points well away from the area seen earlier; one second of looper time later,
        // one abnormal of type "2" is stored for user 1.
        trajectory.add(new JSONObject().fluentPut("userId", 1).fluentPut("latitude", 30.3).fluentPut("longitude", 120.3).fluentPut("time", now));
        trajectory.add(new JSONObject().fluentPut("userId", 1).fluentPut("latitude", 30.3005).fluentPut("longitude", 120.3005).fluentPut("time", now));
        final JSONArray abnormals = server.db.getJSONArray("abnormals");
        int before = abnormals.size();
        shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        waitFor(() -> abnormals.size() == before + 1);
        assertEquals(Arrays.asList(1, "2"), Arrays.asList(abnormals.getJSONObject(before).get("userId"), abnormals.getJSONObject(before).get("type")));

        // A third point about 1 km further north; after ten more minutes of looper time a second
        // abnormal of type "0" follows.
        trajectory.add(new JSONObject().fluentPut("userId", 1).fluentPut("latitude", 30.31).fluentPut("longitude", 120.3).fluentPut("time", now));
        shadowOf(getMainLooper()).idleFor(10, TimeUnit.MINUTES);
        waitFor(() -> abnormals.size() == before + 2);
        assertEquals("0", abnormals.getJSONObject(before + 1).get("type"));
    }

    /** Runs the main looper for a second: the server's late answers arrive. */
    private static void aSecond() throws Exception {
        // Measured by the wall clock rather than looper time, because the late answers arrive in
        // real time.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void leavingTheScreenBeforeItsAnswersArriveStopsItsWork() throws Exception {
        ActivityController<MainActivity> controller;
        synchronized (server) { // the server answers once the screen is gone
            controller = open("09:00", "checkPeopleLocation");
            shadowOf(getMainLooper()).idleFor(2, TimeUnit.SECONDS); // the staff map asks
            // The screen is destroyed before the lock is released, so every held-back answer
            // reaches a screen that is already gone.
            controller.pause().stop().destroy();
        }
        // The answers get a real second and then ten minutes of looper time; this part asserts
        // nothing and passes as long as nothing left behind throws.
        aSecond();
        shadowOf(getMainLooper()).idleFor(10, TimeUnit.MINUTES);

        // left as soon as the schedule came, while the areas load
        synchronized (server) {
            controller = open("09:00");
        }
        // Fragment index 2 is the sign tab; its getTodayWorkInfoBean field is read directly to see
        // when the schedule has arrived.
        SignFragment sign = (SignFragment) main.getFragment(2);
        // A ten-second cap ends the loop if the schedule never comes; the assert after the loop
        // then fails.
        long end = System.currentTimeMillis() + 10000;
        while (!main.isDestroyed() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            synchronized (server) { // the areas are answered once the screen is gone
                // Idling with the lock held means the areas answer cannot land in the same pass in
                // which the screen is destroyed.
                shadowOf(getMainLooper()).idle();
                if (sign.getTodayWorkInfoBean != null) {
                    controller.pause().stop().destroy();
                }
            }
        }
        assertTrue(main.isDestroyed());
        // Gives the held-back areas answer time to arrive at the destroyed screen.
        aSecond();
    }
}
