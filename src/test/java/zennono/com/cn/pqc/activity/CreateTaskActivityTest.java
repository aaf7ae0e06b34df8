/*
 * Shared helpers for tapping views, confirming the date dialog and completing picker round trips,
 * plus a test that creates a task through them and checks the ids stored. pick stands in for the
 * Android result flow: it builds the picker screen the row started from that same intent, selects
 * an entry once the entries have loaded, and hands the picker's result code and intent back to the
 * calling screen. Other test classes import click, pick and pickToday, so changes here affect them
 * too.
 */
package zennono.com.cn.pqc.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import zennono.com.cn.pqc.R;

import java.util.ArrayList;
import java.util.Calendar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static zennono.com.cn.pqc.Stub.login;
import static zennono.com.cn.pqc.Stub.server;
import static zennono.com.cn.pqc.Stub.waitFor;
import static zennono.com.cn.pqc.work.manage.attendance.StaffAttendanceActivityTest.rows;

@RunWith(RobolectricTestRunner.class)
public class CreateTaskActivityTest {

    /**
     * Idles the main looper before the tap so pending work has settled, and after it so the
     * click's handlers and toasts have run.
     */
    static void click(Activity screen, int id) {
        shadowOf(getMainLooper()).idle();
        screen.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Taps 确定 on the date picker that is up: it takes the date shown, today. */
    static String pickToday() {
        ArrayList<View> found = new ArrayList<>();
        // Finds the 确定 button in the latest dialog's window by its text; get(0) throws if no
        // dialog with that button is up.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        Calendar c = Calendar.getInstance();
        // Calendar months are zero-based, hence the +1. The string leaves month and day unpadded,
        // matching what the screens store.
        return c.get(Calendar.YEAR) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DATE);
    }

    /** Taps the row; the picker screen it started picks its item-th entry and answers the screen. */
    static Intent pick(Activity screen, int row, final int item) throws Exception {
        click(screen, row);
        // The row must have used startActivityForResult. Its intent is reused to build the picker,
        // so the picker gets the same extras.
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        // Setting the calling activity lets the picker's setResult be recorded as an answer to
        // this screen.
        shadowOf(picker).setCallingActivity(screen.getComponentName());
        final ListView list = picker.findViewById(R.id.lv_result);
        final RecyclerView people = picker.findViewById(R.id.rv_select_people);
        // A picker has either a ListView lv_result or a RecyclerView rv_select_people. The wait
        // ends when the item-th entry exists; item 3 needs at least four rows.
        waitFor(() -> list != null ? list.getAdapter() != null && list.getAdapter().getCount() > item : rows(people).size() > item);
        if (list != null) {
            shadowOf(list).performItemClick(item);
        } else {
            // For the people picker the item-th child view of the RecyclerView is tapped directly.
            people.getChildAt(item).performClick();
        }
        // Delivers whatever result code and intent the picker set to the screen's result handling,
        // as the system would on return.
        shadowOf(screen).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The started intent is returned so callers can check its extras, such as the status sent
        // to the related-events picker.
        return started;
    }

    @Test
    public void aTaskWithItsPicksIsSentWithTheirIds() throws Exception {
        login("demo");
        JSONArray tasks = server().db.getJSONArray("tasks");
        final CreateTaskActivity screen = Robolectric.buildActivity(CreateTaskActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_task_name)).setText("东湖路积水抽排");
        ((EditText) screen.findViewById(R.id.et_plan_car_number)).setText("2");
        ((EditText) screen.findViewById(R.id.et_task_content)).setText("两台抽水泵，清理雨水井");
        click(screen, R.id.ll_end_time);
        String today = pickToday();
        // the event 西湖大道垃圾堆积 (2), the street 南山街道 (3) and the person 王芳 (3)
        assertEquals("createTask", pick(screen, R.id.rl_related_events, 1).getStringExtra("status"));
        pick(screen, R.id.rl_street, 2);
        pick(screen, R.id.rl_dispose_staff, 3);
        assertEquals("王芳", ((TextView) screen.findViewById(R.id.tv_dispose_staff)).getText().toString());

        // The new task is appended to the live tasks array, so it lands at this index.
        int stored = tasks.size();
        click(screen, R.id.bt_submit);
        waitFor(() -> screen.isFinishing());
        // Exactly one task was added by the submit.
        assertEquals(stored + 1, tasks.size());
        JSONObject task = tasks.getJSONObject(stored);
        assertEquals("东湖路积水抽排", task.getString("taskName"));
        assertEquals(today, task.getString("endTime"));
        // emergencyId holds the id of the related event that was picked.
        assertEquals(2, task.getIntValue("emergencyId"));
        assertEquals(3, task.getIntValue("streetId"));
        assertEquals(3, task.getIntValue("handlerId"));
        // The plan car number typed as the text "2" is stored as the number 2.
        assertEquals(2, task.getIntValue("planCarNumber"));
        assertEquals("两台抽水泵，清理雨水井", task.getString("content"));
    }
}
