/*
 * Tests PeopleManagerActivity's staff map: the status counts, the name and status markers, the
 * area polygons, the marker dialog with its links to the exception and track screens, and
 * department filtering. setUp fixes the server clock, builds the screen and waits until the first
 * count label is filled. Screens the activity starts are rebuilt by hand from the intent it
 * recorded, and rows and exceptions read list sizes from them. The last test checks that when a
 * new screen filters by department, the map of a destroyed earlier screen is not redrawn.
 */
package zennono.com.cn.pqc.work.manage.people;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.Stub;
import zennono.com.cn.pqc.work.manage.people.entity.PeopleLocationResponse;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zennono.com.cn.pqc.Stub.login;
import static zennono.com.cn.pqc.Stub.waitFor;

@RunWith(RobolectricTestRunner.class)
public class PeopleManagerActivityTest {

    private ActivityController<PeopleManagerActivity> controller;
    private PeopleManagerActivity screen;
    private AMap map;

    @Before
    public void setUp() throws Exception {
        login("demo");
        // seed: 张明 in his area, 王芳 outside hers, 赵强 reported staying outside, 陈静 silent since 07:30
        Stub.server().clock = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-06-03 09:00:00");
        // setup runs the screen from create through resume and makes it visible.
        controller = Robolectric.buildActivity(PeopleManagerActivity.class).setup();
        screen = controller.get();
        map = ((MapView) screen.findViewById(R.id.people_manager_map)).getMap();
        // The count labels are filled only when the data arrives; the first label's prefix shows
        // that it has.
        waitFor(() -> text(screen, R.id.tv_one).startsWith("正常"));
    }

    @After
    public void tearDown() throws Exception {
        Stub.server().clock = null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private Marker marker(String name) {
        for (Marker marker : map.getMapScreenMarkers()) {
            // Markers with no attached object are skipped, and the first entity with the name
            // wins; when none matches, the test fails with the name as its message.
            if (marker.getObject() != null && ((PeopleLocationResponse.PeopleLocationEntity) marker.getObject()).getStaffName().equals(name)) {
                return marker;
            }
        }
        throw new AssertionError(name);
    }

    private static int rows(Activity activity) throws Exception {
        final ListView list = activity.findViewById(R.id.lv_people);
        // The adapter is set only once the list's data arrives.
        waitFor(() -> list.getAdapter() != null);
        return list.getAdapter().getCount();
    }

    @Test
    public void countsEachStatusAndDrawsStaffAndAreas() {
        assertEquals("正常：1", text(screen, R.id.tv_one));
        assertEquals("滞留过长：1", text(screen, R.id.tv_two));
        assertEquals("区域外：1", text(screen, R.id.tv_three));
        assertEquals("离线：1", text(screen, R.id.tv_four));
        // two markers a person (name and status), one area each
        assertEquals(8, map.getMapScreenMarkers().size());
        assertEquals(4, map.getPolygons().size());
        // The status marker sits at the position reported for that person.
        assertEquals(new LatLng(30.2402, 120.1653), marker("赵强").getPosition());
    }

    @Test
    public void markerDialogShowsThePersonAndLinksToHisExceptionAndTrack() throws Exception {
        JSONArray trajectory = Stub.server().db.getJSONArray("trajectory");
        // The device's current time places both added rows in today's track.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // Both rows belong to user 3, whose marker is clicked below, as the track assertions show.
        JSONObject a = new JSONObject().fluentPut("userId", 3).fluentPut("latitude", 30.241).fluentPut("longitude", 120.163).fluentPut("time", now);
        JSONObject b = new JSONObject().fluentPut("userId", 3).fluentPut("latitude", 30.242).fluentPut("longitude", 120.164).fluentPut("time", now);
        trajectory.add(a);
        trajectory.add(b);
        // finally removes the two rows so other tests see only the seeded trajectory.
        try {
            map.clickMarker(marker("王芳"));
            // The dialog is read right after the click, with no wait.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("王芳", text(dialog, R.id.tv_car_dialog_title));
            assertEquals("区域外", text(dialog, R.id.tv_car_dialog_exception));
            assertEquals("查看异常(2)", text(dialog, R.id.tv_car_dialog_look_exception));
            assertEquals("一队保洁班", text(dialog, R.id.tv_car_dialog_department_name));
            assertEquals("HW002", text(dialog, R.id.tv_car_dialog_device_name));
            assertEquals("13900000002", text(dialog, R.id.tv_car_dialog_phone_name));
            assertEquals("06:00-14:00", text(dialog, R.id.tv_car_dialog_work));

            dialog.findViewById(R.id.ll_car_dialog_look_exception).performClick();
            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertEquals(PeopleExceptionActivity.class.getName(), intent.getComponent().getClassName());
            // The started activity is built from the recorded intent; it lists one row, and that
            // row starts with the person's name.
            Activity exception = Robolectric.buildActivity(PeopleExceptionActivity.class, intent).setup().get();
            assertEquals(1, rows(exception));
            assertTrue(((ListView) exception.findViewById(R.id.lv_people)).getAdapter().getItem(0).toString().startsWith("王芳"));

            dialog.findViewById(R.id.ll_car_dialog_look_track).performClick();
            intent = shadowOf(screen).getNextStartedActivity();
            assertEquals(PeopleTrackActivity.class.getName(), intent.getComponent().getClassName());
            Activity track = Robolectric.buildActivity(PeopleTrackActivity.class, intent).setup().get();
            final AMap trackMap = ((MapView) track.findViewById(R.id.people_track_map)).getMap();
            // today's two positions, not her seeded ones of 2024
            waitFor(() -> text(track, R.id.tv_track).equals("今日共2个位置"));
            // The track markers follow trajectory order, first row first.
            assertEquals(new LatLng(30.241, 120.163), trackMap.getMapScreenMarkers().get(0).getPosition());
            assertEquals(new LatLng(30.242, 120.164), trackMap.getMapScreenMarkers().get(1).getPosition());
        } finally {
            trajectory.remove(a);
            trajectory.remove(b);
        }
    }

    /** Chooses 一队清运班 (陈静 only) from the screen's department list. */
    private static void chooseDepartment(Activity screen) throws Exception {
        screen.findViewById(R.id.rl_search).performClick();
        // The department list is built from the intent the search click started; it holds three
        // rows.
        Activity departments = Robolectric.buildActivity(PeopleSelectDepartmentActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals(3, rows(departments));
        // Position 2 is the third row; picking it finishes the list screen.
        shadowOf((ListView) departments.findViewById(R.id.lv_people)).performItemClick(2);
        assertTrue(departments.isFinishing());
    }

    private int exceptions() throws Exception {
        // Each call opens a fresh exception screen from the recorded intent, returns its row count
        // and idles so the screen's remaining work runs.
        screen.findViewById(R.id.tv_yichang).performClick();
        Activity exception = Robolectric.buildActivity(PeopleExceptionActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        int rows = rows(exception);
        shadowOf(getMainLooper()).idle();
        return rows;
    }

    @Test
    public void exceptionListAndChoosingADepartmentReloadsTheMapAndItsExceptionList() throws Exception {
        assertEquals(2, exceptions()); // 王芳 and 赵强

        chooseDepartment(screen);
        // The wait covers both the offline and the stay-outside labels, because the reload updates
        // them only once its answer arrives.
        waitFor(() -> text(screen, R.id.tv_four).equals("离线：1") && text(screen, R.id.tv_two).equals("滞留过长：0"));
        assertEquals("正常：0", text(screen, R.id.tv_one));
        assertEquals("区域外：0", text(screen, R.id.tv_three));
        // Only the chosen department's person remains: two markers, one area, no exceptions.
        assertEquals(2, map.getMapScreenMarkers().size());
        assertEquals(1, map.getPolygons().size());
        assertEquals(0, exceptions());
    }

    @Test
    public void aClosedMapNoLongerReloadsOnADepartmentChoice() throws Exception {
        // map still refers to the first screen's map, so this marker shows whether that map is
        // redrawn later.
        Marker first = map.getMapScreenMarkers().get(0);
        controller.pause().stop().destroy();
        final PeopleManagerActivity again = Robolectric.buildActivity(PeopleManagerActivity.class).setup().get();
        waitFor(() -> text(again, R.id.tv_one).startsWith("正常"));
        chooseDepartment(again);
        waitFor(() -> text(again, R.id.tv_two).equals("滞留过长：0"));
        // Half a second of wall time gives any reload of the old map time to happen.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        // The same marker object still at index 0 means the destroyed screen's map was not
        // redrawn.
        assertSame(first, map.getMapScreenMarkers().get(0));
    }
}
