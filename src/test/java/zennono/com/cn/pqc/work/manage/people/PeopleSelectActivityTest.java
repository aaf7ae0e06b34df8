/*
 * Drives PeopleSelectActivity under Robolectric. pickRow builds the screen, records which activity
 * called it, waits until the list shows its seven group and person rows in a fixed order, then
 * clicks one row by position. The test then reads the result the screen set for each caller:
 * RESULT_OK with a PeopleSelectEntity for RelProDetailActivity, and result code 2 with plain
 * extras for CreateTaskActivity.
 */
package zennono.com.cn.pqc.work.manage.people;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.work.manage.people.entity.PeopleSelectEntity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static zennono.com.cn.pqc.Stub.login;
import static zennono.com.cn.pqc.Stub.waitFor;
import static zennono.com.cn.pqc.work.manage.attendance.StaffAttendanceActivityTest.rows;

@RunWith(RobolectricTestRunner.class)
public class PeopleSelectActivityTest {

    private static PeopleSelectActivity pickRow(String caller, int row) throws Exception {
        PeopleSelectActivity screen = Robolectric.buildActivity(PeopleSelectActivity.class).setup().get();
        // The caller is set after setup but before the click. The result the screen sets at click
        // time differs by caller, as the two cases in the test show.
        shadowOf(screen).setCallingActivity(new ComponentName(screen, caller));
        final RecyclerView rv = screen.findViewById(R.id.rv_select_people);
        waitFor(() -> rows(rv).equals(Arrays.asList("环卫一队", "张明", "一队保洁班", "王芳", "赵强", "一队清运班", "陈静")));
        // getChildAt counts laid-out rows from the top of the list awaited above, so row 2 is
        // 一队保洁班, row 3 is 王芳 and row 6 is 陈静.
        rv.getChildAt(row).performClick();
        return screen;
    }

    @Test
    public void pickingAPersonReturnsItAsAssignAndCreateTaskReadIt() throws Exception {
        login("demo");
        // AssignFragment (in RelProDetailActivity): RESULT_OK and the entity; a group title picks nothing
        assertFalse(pickRow("zennono.com.cn.pqc.activity.RelProDetailActivity", 2).isFinishing());
        Activity screen = pickRow("zennono.com.cn.pqc.activity.RelProDetailActivity", 6);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        PeopleSelectEntity picked = (PeopleSelectEntity) shadowOf(screen).getResultIntent().getSerializableExtra("people_entity");
        assertEquals(5, picked.getStaffId());
        assertEquals("陈静", picked.getStaffName());

        // CreateTaskActivity: code 2 with "name" and "id"
        screen = pickRow("zennono.com.cn.pqc.activity.CreateTaskActivity", 3);
        // This is the plain code 2, not RESULT_OK (-1).
        assertEquals(2, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("王芳", result.getStringExtra("name"));
        assertEquals(3, result.getIntExtra("id", 0));
    }
}
