/*
 * Robolectric tests of the event screen's message board. The screen is started with a stored event
 * as its intent extra, lists that event's messages from the server, and stores and appends a
 * submitted message. setUp logs in and keeps the server's eventMessages array, so counts come
 * straight from the stub's storage.
 */
package zennono.com.cn.pqc.activity;

import android.content.Intent;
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
import zennono.com.cn.pqc.Stub;
import zennono.com.cn.pqc.bean.EmergencyEventBean;
import zennono.com.cn.pqc.bean.VoiceMessageBean;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static zennono.com.cn.pqc.Stub.login;
import static zennono.com.cn.pqc.Stub.waitFor;

@RunWith(RobolectricTestRunner.class)
public class EmergencyEventAllActivityTest {

    /**
     * A reference to the server's live eventMessages array, so sizes taken after a submit include
     * what the screen stored.
     */
    private JSONArray messages;

    @Before
    public void setUp() throws Exception {
        login("demo");
        messages = Stub.server().db.getJSONArray("eventMessages");
    }

    /** Starts the event screen as the system would, with the stored event as "eventBean". */
    private static EmergencyEventAllActivity open(int event) throws Exception {
        // event is an index into the server's events array, not an event id. The stored JSON is
        // converted into the bean type the screen reads from the eventBean extra.
        EmergencyEventBean.EventModelListBean bean = Stub.server().db.getJSONArray("events").getJSONObject(event)
                .toJavaObject(EmergencyEventBean.EventModelListBean.class);
        return Robolectric.buildActivity(EmergencyEventAllActivity.class, new Intent().putExtra("eventBean", bean)).setup().get();
    }

    private int count(int event) {
        // Counts stored messages whose emergencyId equals the given event id.
        return (int) messages.stream().filter(o -> ((JSONObject) o).getIntValue("emergencyId") == event).count();
    }

    @Test
    public void aMessageLeftOnTheEventIsStoredAndListed() throws Exception {
        EmergencyEventAllActivity screen = open(0);
        assertEquals("东湖路暴雨积水", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        final ListView list = screen.findViewById(R.id.lv_voice_message);
        // The first stored event's messages are filed under emergencyId 1, so its list must start
        // with that many rows.
        final int before = count(1);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == before);

        ((EditText) screen.findViewById(R.id.et_message_content)).setText("抽水泵已到位");
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> list.getAdapter().getCount() == before + 1);
        // The new message is expected at position before, right after the existing ones.
        VoiceMessageBean.EventMessageListBean row = (VoiceMessageBean.EventMessageListBean) list.getAdapter().getItem(before);
        assertEquals("抽水泵已到位", row.getDetail());
        // The message is attributed to the logged-in demo user.
        assertEquals("张明", row.getStaffName());
        assertEquals(before + 1, count(1));
    }

    @Test
    public void anEmptyMessageIsRefused() throws Exception {
        EmergencyEventAllActivity screen = open(1);
        final ListView list = screen.findViewById(R.id.lv_voice_message);
        waitFor(() -> list.getAdapter() != null);
        int stored = messages.size();

        ((EditText) screen.findViewById(R.id.et_message_content)).setText("   ");
        screen.findViewById(R.id.btn_submit).performClick();
        // Idling lets the refusal toast be posted before it is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("请输入留言内容", ShadowToast.getTextOfLatestToast());
        // Nothing was added to the stored messages.
        assertEquals(stored, messages.size());
    }
}
