/*
 * Robolectric tests that drive the event-creation and notification screens as the demo user, then
 * check the record the stub server stored for each submit. Each test notes the size of a server
 * database section before submitting and waits for the screen to finish. It then reads the entry
 * at that old size as the new record. Taps, the date dialog and the picker round trips go through
 * helpers from CreateTaskActivityTest and RelProDetailActivityTest, so those helpers' behaviour
 * governs how these steps run.
 */
package zennono.com.cn.pqc.activity;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zennono.com.cn.pqc.R;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static zennono.com.cn.pqc.Stub.login;
import static zennono.com.cn.pqc.Stub.server;
import static zennono.com.cn.pqc.Stub.waitFor;
import static zennono.com.cn.pqc.activity.CreateTaskActivityTest.click;
import static zennono.com.cn.pqc.activity.CreateTaskActivityTest.pick;
import static zennono.com.cn.pqc.activity.CreateTaskActivityTest.pickToday;

@RunWith(RobolectricTestRunner.class)
public class CreateEventActivityTest {

    @Before
    public void setUp() throws Exception {
        login("demo");
    }

    @Test
    public void anEventIsRefusedWithoutItsNameThenCreatedWithItsPlanAndCanBeRelatedToTasks() throws Exception {
        JSONArray events = server().db.getJSONArray("events");
        final CreateEventActivity screen = Robolectric.buildActivity(CreateEventActivity.class).setup().get();
        click(screen, R.id.bt_submit);
        // With the name left empty, the submit is refused by this toast and the screen is expected
        // to stay open. waitFor polls until the toast is the latest one.
        waitFor(() -> "请输入事件名称".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.et_event_name)).setText("南山路树木倒伏");
        ((EditText) screen.findViewById(R.id.et_beizhu)).setText("阻断一条车道");
        click(screen, R.id.ll_start_time);
        // pickToday builds the expected date as year/month/day with unpadded month and day, in the
        // same form the server must store as startTime.
        String today = pickToday();
        // Index 2 is the third entry of the plan picker; the label check on the next line shows
        // that entry's name reached the form.
        pick(screen, R.id.rl_select_yuan, 2);
        assertEquals("冰雪天气应急预案", ((TextView) screen.findViewById(R.id.tv_yuan_name)).getText().toString());
        // The new event is appended to the live events array, so after the submit it sits at this
        // index.
        int stored = events.size();
        click(screen, R.id.bt_submit);
        waitFor(screen::isFinishing);
        JSONObject event = events.getJSONObject(stored);
        assertEquals("南山路树木倒伏", event.getString("eventName"));
        assertEquals(today, event.getString("startTime"));
        assertEquals("冰雪天气应急预案", event.getString("yuanName"));
        assertEquals("阻断一条车道", event.getString("remark"));

        // a new task's related-event picker lists it
        final ListView list = Robolectric.buildActivity(HistoricalEventsActivity.class).setup().get().findViewById(R.id.lv_result);
        // The historical events list must show every stored event, the new one included, so its
        // count is one more than the size noted before the submit.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == stored + 1);
    }

    @Test
    public void aNotificationIsSentToThePickedPersonWithItsUploadedPhoto() throws Exception {
        JSONArray notifications = server().db.getJSONArray("notifications");
        final AddNotificationActivity screen = Robolectric.buildActivity(AddNotificationActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_title)).setText("暴雨预警");
        ((EditText) screen.findViewById(R.id.et_kind)).setText("预警");
        ((EditText) screen.findViewById(R.id.et_content)).setText("今晚有暴雨，各班组做好排水准备");
        // Picks index 3 of the staff picker; the stored notification must carry that person's id,
        // 3, as staffId.
        pick(screen, R.id.ll_reception_staff, 3);
        assertEquals("王芳", ((TextView) screen.findViewById(R.id.tv_carnum)).getText().toString());

        RelProDetailActivityTest.pickPhoto(screen, screen.findViewById(R.id.iv_photo_one), "pictureId");
        // The id the stub server assigned to the photo upload just made; it must be the only entry
        // of the notification's pictures.
        int fileId = RelProDetailActivityTest.lastFileId();

        int stored = notifications.size();
        click(screen, R.id.bt_confirm);
        waitFor(screen::isFinishing);
        JSONObject notice = notifications.getJSONObject(stored);
        assertEquals("暴雨预警", notice.getString("title"));
        assertEquals("预警", notice.getString("kind"));
        assertEquals(3, notice.getIntValue("staffId"));
        // The picture list is compared as a one-element list holding exactly that uploaded file
        // id.
        assertEquals(Collections.singletonList(fileId), notice.getJSONArray("pictures"));
    }
}
