/*
 * Robolectric test of the problem-report screen. It fills the form, answers each search row's
 * started screen by hand and submits, then opens the stored problem in the detail screen to check
 * what it shows. search stands in for the search screens: it checks which type each row asks for
 * and feeds back a name and id with result code 2. Photos are uploaded through
 * RelProDetailActivityTest.pickPhoto, and one is deleted before the submit so that only the
 * other's id should be stored.
 */
package zennono.com.cn.pqc.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.Stub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static zennono.com.cn.pqc.Stub.login;
import static zennono.com.cn.pqc.Stub.showsPicture;
import static zennono.com.cn.pqc.Stub.waitFor;
import static zennono.com.cn.pqc.activity.RelProDetailActivityTest.click;
import static zennono.com.cn.pqc.activity.RelProDetailActivityTest.lastFileId;
import static zennono.com.cn.pqc.activity.RelProDetailActivityTest.open;
import static zennono.com.cn.pqc.activity.RelProDetailActivityTest.pickPhoto;
import static zennono.com.cn.pqc.activity.RelProDetailActivityTest.view;

@RunWith(RobolectricTestRunner.class)
public class CreateRelProActivityTest {

    /**
     * Taps the row, checks that the started search screen was asked for the expected type (6
     * street, 5 problem type, 7 company here), and delivers result code 2 with the given name and
     * id to the screen as that search screen's answer.
     */
    private static void search(CreateRelProActivity screen, int row, int type, String name, int id) {
        click(screen.findViewById(row));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(type, started.getIntExtra("type", 0));
        // The result is handed straight to the screen's result handling; no search screen is ever
        // built.
        shadowOf(screen).receiveResult(started, 2, new Intent().putExtra("name", name).putExtra("id", id));
    }

    @Test
    public void aReportedProblemAppearsInTheDetail() throws Exception {
        login("demo");
        final CreateRelProActivity screen = Robolectric.buildActivity(CreateRelProActivity.class).setup().get();
        // Chooses the third importance option, which the detail later shows as 紧急.
        click(screen.findViewById(R.id.tv_imp_three));
        ((EditText) screen.findViewById(R.id.et_content)).setText("公厕门锁损坏");
        search(screen, R.id.rl_street, 6, "西湖街道", 2);
        // the server names the first missing field
        click(screen.findViewById(R.id.btn_commit));
        waitFor(() -> "请选择问题类型".equals(ShadowToast.getTextOfLatestToast()));
        search(screen, R.id.rl_xuncha_type, 5, "公厕保洁", 2);
        search(screen, R.id.rl_company, 7, "城西环卫公司", 2);
        ((EditText) screen.findViewById(R.id.et_address)).setText("北山路6号");

        // two photos, the first one deleted again
        pickPhoto(screen, screen.findViewById(R.id.photo_one), "pictureId");
        pickPhoto(screen, screen.findViewById(R.id.photo_two), "pictureId");
        // lastFileId is read after the second upload, so it is photo two's id, the one expected to
        // survive the deletion.
        int picture = lastFileId();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.photo_two_del).getVisibility());
        click(screen.findViewById(R.id.photo_one_del));
        // Deleting photo one hides its delete button again, while photo two's stays visible.
        assertEquals(View.GONE, screen.findViewById(R.id.photo_one_del).getVisibility());

        click(screen.findViewById(R.id.btn_commit));
        waitFor(screen::isFinishing);
        // A successful submit finishes the screen with result code 2.
        assertEquals(2, shadowOf(screen).getResultCode());
        JSONArray problems = Stub.server().db.getJSONArray("problems");
        // The new problem is the last element of the server's problems array.
        JSONObject stored = problems.getJSONObject(problems.size() - 1);
        // Only the second photo's id is sent once the first has been deleted.
        assertEquals(Collections.singletonList(picture), stored.getJSONArray("pictures"));

        RelProDetailActivity detail = open(stored.getIntValue("issueId"), false);
        assertEquals("公厕门锁损坏", ((TextView) view(detail, 0, R.id.tv_content)).getText().toString());
        assertEquals("紧急", ((TextView) view(detail, 0, R.id.tv_important)).getText().toString());
        assertEquals("西湖街道", ((TextView) view(detail, 0, R.id.tv_street)).getText().toString());
        assertEquals("城西环卫公司", ((TextView) view(detail, 0, R.id.tv_company)).getText().toString());
        // 张明 is the demo user's name, the same one LoginActivityTest checks after logging in, so
        // the reporter is the logged-in user.
        assertEquals("张明", ((TextView) view(detail, 0, R.id.tv_people)).getText().toString());
        final ImageView shown = (ImageView) view(detail, 0, R.id.iv_one);
        assertEquals(View.VISIBLE, shown.getVisibility());
        // The picture loads asynchronously, so the test polls until the image view actually shows
        // it.
        waitFor(() -> showsPicture(shown));
        // The second image slot is hidden because the problem has a single picture.
        assertEquals(View.GONE, view(detail, 0, R.id.iv_two).getVisibility());
        // not editable: no actions on a problem still in the flow
        assertEquals(View.GONE, view(detail, 0, R.id.ll_edit).getVisibility());
        // The assign button is made INVISIBLE rather than GONE, so it keeps its place in the
        // layout.
        assertEquals(View.INVISIBLE, view(detail, 1, R.id.btn_assign).getVisibility());
    }
}
