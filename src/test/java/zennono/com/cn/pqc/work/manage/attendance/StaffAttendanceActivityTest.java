/*
 * Tests the staff attendance tree screen and its per-person details list against seeded sign-ins,
 * with the server clock fixed to the evening of DATE by setUp and cleared by tearDown. rows lays a
 * RecyclerView out at 480×800 and reads each child's text, and waitForRows repeats that until the
 * rows match exactly. The tree test filters by tab and by a wheel in a popup, then expands a group
 * and opens a leaf's details. details builds AttendanceDetailsActivity for one staff id, and text
 * reads a cell only when it is visible.
 */
package zennono.com.cn.pqc.work.manage.attendance;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.Stub;
import zennono.com.cn.pqc.utils.PreUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static zennono.com.cn.pqc.Stub.login;
import static zennono.com.cn.pqc.Stub.waitFor;

@RunWith(RobolectricTestRunner.class)
public class StaffAttendanceActivityTest {

    /** the seed's sign-ins are on this day */
    private static final String DATE = "2024-05-20";

    @Before
    public void setUp() throws Exception {
        login("demo");
        // 20:00 on DATE is after the seeded shifts, so sign-ins that never happened count as
        // missing.
        Stub.server().clock = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(DATE + " 20:00");
    }

    @After
    public void tearDown() throws Exception {
        Stub.server().clock = null;
    }

    /** The texts of a laid-out list's rows. */
    public static List<String> rows(View list) {
        // A RecyclerView creates its child rows only in measure and layout; without this pass
        // there would be no children to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < ((RecyclerView) list).getChildCount(); i++) {
            // Each child is cast to TextView, so this suits only adapters whose row view is a
            // single TextView.
            rows.add(((TextView) ((RecyclerView) list).getChildAt(i)).getText().toString());
        }
        return rows;
    }

    private static void waitForRows(final RecyclerView rv, String... rows) throws Exception {
        // Rows are compared in order, so a missing, extra or reordered row keeps the wait going.
        waitFor(() -> rows(rv).equals(Arrays.asList(rows)));
    }

    @Test
    public void tabsAndWheelFilterTheTreeAndALeafOpensItsDetails() throws Exception {
        StaffAttendanceActivity screen = Robolectric.buildActivity(StaffAttendanceActivity.class,
                new Intent().putExtra("date", DATE)).setup().get();
        RecyclerView rv = screen.findViewById(R.id.rv);
        // Collapsed groups show ▶ before their name, and leaves show only the name.
        waitForRows(rv, "▶ 一队保洁班", "▶ 一队清运班", "张明");

        screen.findViewById(R.id.rl_two).performClick();
        waitForRows(rv, "▶ 一队保洁班");
        // Idling lets the tab's work finish before the popup is opened.
        shadowOf(getMainLooper()).idle();

        // 异常: drag the wheel two rows down to 缺勤 (code 5), then confirm
        screen.findViewById(R.id.rl_three).performClick();
        View popup = shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView();
        View wheel = popup.findViewById(R.id.wheel);
        // A wheel row is 40 dp; pressing at 3 rows and lifting at 1.2 rows drags the wheel 1.8
        // rows, which it settles as two rows.
        float row = 40 * wheel.getResources().getDisplayMetrics().density;
        // The arguments are down time, event time, action, x, y and meta state; x = 10 stays
        // inside the wheel.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 3 * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 1.2f * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 1.2f * row, 0));
        popup.findViewById(R.id.tv_confirm).performClick();
        assertEquals("缺勤", ((TextView) screen.findViewById(R.id.tv_three)).getText().toString());
        waitForRows(rv, "▶ 一队清运班");

        // Clicking the group expands it, turning ▶ into ▼ and showing its one member.
        rv.getChildAt(0).performClick();
        waitForRows(rv, "▼ 一队清运班", "陈静");
        rv.getChildAt(1).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(AttendanceDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The leaf passes the staff id, the name and the screen's date to the details screen.
        assertEquals("5", details.getStringExtra("staffId"));
        assertEquals("陈静", details.getStringExtra("staffName"));
        assertEquals(DATE, details.getStringExtra("date"));
    }

    @Test
    public void withoutTheUsersStoredInfoTheTabsLoadNothing() throws Exception {
        // With the stored base info cleared, neither a tab click nor the wheel confirm loads any
        // rows.
        PreUtils.saveObject(RuntimeEnvironment.getApplication(), "BaseInfoBean", null);
        StaffAttendanceActivity screen = Robolectric.buildActivity(StaffAttendanceActivity.class,
                new Intent().putExtra("date", DATE)).setup().get();
        screen.findViewById(R.id.rl_one).performClick();
        shadowOf(getMainLooper()).idle();
        screen.findViewById(R.id.rl_three).performClick();
        // Confirms the wheel's starting choice without dragging it.
        shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rv)).getChildCount());
    }

    private static ListView details(String staffId) throws Exception {
        // Only staffId and date drive the rows checked here; the name extra is never asserted.
        Intent intent = new Intent().putExtra("staffId", staffId).putExtra("staffName", "某人").putExtra("date", DATE);
        final ListView list = Robolectric.buildActivity(AttendanceDetailsActivity.class, intent).setup().get().findViewById(R.id.lv_details);
        // The adapter is set only once the answer arrives, and until then getAdapter returns null.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    private static String text(ListView list, int row, int id) {
        // Row views are built straight from the adapter, so no layout pass is needed; a hidden
        // view reads as "".
        View view = list.getAdapter().getView(row, null, list).findViewById(id);
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
    }

    @Test
    public void detailRowsShowOnTimeLateEarlyAndMissingSignIns() throws Exception {
        // Staff 1 has two shifts: on time in the first, late and early in the second, with the
        // stored remark on the late sign-in and the default remark on the early one.
        ListView list = details("1");
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("排班时间: 08:00 -- 12:00", text(list, 0, R.id.tv_title));
        assertEquals("打卡时间: 07:52:10", text(list, 0, R.id.tv_time));
        assertEquals("上班打卡", text(list, 0, R.id.tv_address));
        assertEquals("下班打卡", text(list, 0, R.id.tv_addresssc));
        assertEquals("迟到打卡", text(list, 1, R.id.tv_time2));
        assertEquals("备注：路上堵车", text(list, 1, R.id.tv_address));
        assertEquals("早退打卡", text(list, 1, R.id.tv_time2sc));
        assertEquals("备注：无", text(list, 1, R.id.tv_addresssc));

        // Staff 4 has no off-duty sign-in, shown as not signed with the missing mark and remark.
        list = details("4");
        assertEquals("打卡时间: 未打卡", text(list, 0, R.id.tv_timesc));
        assertEquals("缺", text(list, 0, R.id.tv_pointsc_que));
        assertEquals("备注: 缺卡", text(list, 0, R.id.tv_addresssc));

        // before the shift has begun nothing is missing yet
        Stub.server().clock = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(DATE + " 07:00");
        // The address view is hidden, so text returns "".
        assertEquals("", text(details("5"), 0, R.id.tv_address));
    }
}
