/*
 * Robolectric tests drive the problem detail screen and check what the stub server's database
 * holds afterwards. Each test logs in, opens the screen for an issue id with an edit flag, and
 * works on views inside its four tab fragments. The helpers idle the main looper after each click
 * so posted work finishes first. pickPhoto feeds a generated PNG through the Album screen and
 * waits for a new LogUtils line that marks the upload. lastMove waits for the screen to close with
 * result code 2, then reads the newest move that the stub stored for the problem.
 */
package zennono.com.cn.pqc.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.ui.AlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.Stub;
import zennono.com.cn.pqc.work.manage.people.PeopleSelectActivity;
import zennono.com.cn.pqc.work.manage.people.entity.PeopleSelectEntity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;
import static zennono.com.cn.pqc.Stub.login;
import static zennono.com.cn.pqc.Stub.waitFor;

@RunWith(RobolectricTestRunner.class)
public class RelProDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every screen below is opened under the "demo" login.
        login("demo");
    }

    /**
     * Scans the stub database's "problems" array and returns the matching element itself, not a
     * copy, so later reads see what the screen wrote; returns null when no problem has that
     * issueId.
     */
    static JSONObject problem(int issueId) throws Exception {
        for (Object o : Stub.server().db.getJSONArray("problems")) {
            if (((JSONObject) o).getIntValue("issueId") == issueId) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Opens the detail as the system would and waits until its four tabs are up (Glide may add its own fragment). */
    static RelProDetailActivity open(int issueId, boolean isEdit) throws Exception {
        // setup() runs the whole create, start and resume sequence, with issueId and isEdit passed
        // as intent extras.
        final RelProDetailActivity screen = Robolectric.buildActivity(RelProDetailActivity.class,
                new Intent().putExtra("issueId", issueId).putExtra("isEdit", isEdit)).setup().get();
        // Fragments are added asynchronously, so this polls for at least four; the idle afterwards
        // drains posted tasks so the tab views are filled in.
        waitFor(() -> screen.getSupportFragmentManager().getFragments().size() >= 4);
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    /** A view of tab 0 问题, 1 分派, 2 处置 or 3 复查. */
    static View view(RelProDetailActivity screen, int tab, int id) {
        // Relies on the four tab fragments holding indices 0 to 3 of the fragment manager's list.
        return screen.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(id);
    }

    static void click(View view) {
        view.performClick();
        // Drains what the click posted to the main looper so the assertions see its effects.
        shadowOf(getMainLooper()).idle();
    }

    /** Picks a new picture in the Album screen that the click opened and waits for its upload (null: does not wait). */
    static void pickPhoto(Activity screen, View slot, String uploadedLog) throws Exception {
        click(slot);
        // Builds the Album screen from the intent the click started, running only create(), and
        // then calls its onAlbumResult directly with the chosen file.
        AlbumActivity picker = Robolectric.buildActivity(AlbumActivity.class, shadowOf(screen).getNextStartedActivity()).create().get();
        File photo = File.createTempFile("problem", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        FileOutputStream out = new FileOutputStream(photo);
        // Writes a real 20x20 PNG into the cache directory so the chosen path points at a readable
        // image.
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        AlbumFile picked = new AlbumFile();
        picked.setPath(photo.getPath());
        picked.setMediaType(AlbumFile.TYPE_IMAGE);
        // Counts matching LogUtils lines before the pick so the wait below needs a new one; for
        // example, with two earlier "photoIds" lines it waits for a third. With null the count is
        // 0 and the wait returns at once.
        final long uploads = uploadedLog == null ? 0 : ShadowLog.getLogsForTag("LogUtils").stream().filter(log -> log.msg.startsWith(uploadedLog)).count();
        picker.onAlbumResult(new ArrayList<>(Collections.singletonList(picked)));
        waitFor(() -> uploadedLog == null || ShadowLog.getLogsForTag("LogUtils").stream().filter(log -> log.msg.startsWith(uploadedLog)).count() > uploads);
    }

    static int lastFileId() throws Exception {
        JSONArray files = Stub.server().db.getJSONArray("files");
        // Returns the id of the newest record in the stub's "files" array; an empty array throws
        // on index -1.
        return files.getJSONObject(files.size() - 1).getIntValue("id");
    }

    private static void pickPerson(RelProDetailActivity screen, int staffId) {
        // The receiver row on tab 1 must start PeopleSelectActivity; the result is then returned
        // as RESULT_OK with an entity that carries only a staffId under "people_entity".
        click(view(screen, 1, R.id.rl_ass));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(PeopleSelectActivity.class.getName(), started.getComponent().getClassName());
        PeopleSelectEntity person = new PeopleSelectEntity();
        person.setStaffId(staffId);
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("people_entity", person));
    }

    private static JSONObject lastMove(int issueId, RelProDetailActivity screen) throws Exception {
        // Waits for the screen to finish and requires result code 2 before reading the newest
        // entry of the problem's moveList.
        waitFor(screen::isFinishing);
        assertEquals(2, shadowOf(screen).getResultCode());
        JSONArray moves = problem(issueId).getJSONArray("moveList");
        return moves.getJSONObject(moves.size() - 1);
    }

    @Test
    public void assignReportOnAndHandleMyselfEachSendTheirTypeAndReceiverAndClose() throws Exception {
        // a new problem: only 分派, and nothing is sent without a receiver
        RelProDetailActivity screen = open(1, true);
        assertEquals(View.VISIBLE, view(screen, 1, R.id.btn_assign).getVisibility());
        assertEquals(View.INVISIBLE, view(screen, 1, R.id.ll_btn_three).getVisibility());
        click(view(screen, 1, R.id.btn_assign));
        waitFor(() -> "请选择接收人".equals(ShadowToast.getTextOfLatestToast()));
        // An empty moveList shows that the toast-only attempt stored no move.
        assertEquals(0, problem(1).getJSONArray("moveList").size());
        pickPerson(screen, 3);
        click(view(screen, 1, R.id.btn_assign));
        JSONObject move = lastMove(1, screen);
        // Type 2 is the move type the stub stores for 分派.
        assertEquals(2, move.getIntValue("type"));
        assertEquals("王芳", move.getString("toName"));

        // moved on once: the history, 继续上报 to a picked person
        screen = open(1, true);
        // After one move the history list on tab 1 has exactly one row.
        assertEquals(1, ((ListView) view(screen, 1, R.id.lv)).getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.tv_return.getVisibility());
        click(view(screen, 1, R.id.btn_one));
        pickPerson(screen, 5);
        assertEquals("继续上报", ((TextView) view(screen, 1, R.id.tv_continue)).getText().toString());
        click(view(screen, 1, R.id.tv_continue));
        move = lastMove(1, screen);
        assertEquals(1, move.getIntValue("type"));
        assertEquals(5, move.getIntValue("toId"));

        // 我来处理: the problem goes to its disposal, handled by the user
        screen = open(1, true);
        click(view(screen, 1, R.id.btn_three));
        move = lastMove(1, screen);
        // Type 4 plus state 2 show that 我来处理 both records the move and advances the problem.
        assertEquals(4, move.getIntValue("type"));
        assertEquals("张明", move.getString("toName"));
        assertEquals(2, problem(1).getIntValue("state"));
    }

    @Test
    public void disposeAndReviewStoreTextAndPicturesAndAProblemPastState1ShowsNoActions() throws Exception {
        // Problem 2 is already past state 1, so the assign buttons and the return view are not
        // visible, and the edit areas of tabs 0 and 3 are gone.
        RelProDetailActivity screen = open(2, true);
        assertNotEquals(View.VISIBLE, view(screen, 1, R.id.btn_assign).getVisibility());
        assertNotEquals(View.VISIBLE, view(screen, 1, R.id.ll_btn_three).getVisibility());
        assertNotEquals(View.VISIBLE, screen.tv_return.getVisibility());
        assertEquals(View.GONE, view(screen, 0, R.id.ll_edit).getVisibility());
        assertEquals(View.GONE, view(screen, 3, R.id.ll_edit).getVisibility());

        ((EditText) view(screen, 2, R.id.et_content)).setText("已清扫干净");
        // The disposal tab's upload logs a line starting "pictureId"; once it appears, lastFileId
        // is that picture, which must be the only one stored with the disposal.
        pickPhoto(screen, view(screen, 2, R.id.photo_one), "pictureId");
        int picture = lastFileId();
        click(view(screen, 2, R.id.btn_commit));
        waitFor(screen::isFinishing);
        assertEquals(2, shadowOf(screen).getResultCode());
        JSONObject handle = problem(2).getJSONArray("handleList").getJSONObject(0);
        assertEquals("已清扫干净", handle.getString("detail"));
        assertEquals(Collections.singletonList(picture), handle.getJSONArray("pictures"));

        // disposed: the disposal is listed and the review is open
        screen = open(2, true);
        // Once disposed, tab 2 hides its edit area and lists the one stored disposal.
        assertEquals(View.GONE, view(screen, 2, R.id.ll_edit).getVisibility());
        assertEquals(1, ((ListView) view(screen, 2, R.id.lv)).getAdapter().getCount());
        ((EditText) view(screen, 3, R.id.et_content)).setText("复查合格");
        // The review tab's upload logs "photoIds" instead of "pictureId".
        pickPhoto(screen, view(screen, 3, R.id.photo_two), "photoIds");
        picture = lastFileId();
        click(view(screen, 3, R.id.btn_commit));
        waitFor(screen::isFinishing);
        assertEquals(2, shadowOf(screen).getResultCode());
        JSONObject check = problem(2).getJSONArray("checkList").getJSONObject(0);
        assertEquals("复查合格", check.getString("detail"));
        assertEquals(Collections.singletonList(picture), check.getJSONArray("pictures"));
        // A stored review moves the problem to state 4.
        assertEquals(4, problem(2).getIntValue("state"));
    }

    @Test
    public void aReviewWaitsForItsPhotoAndTheDetailOpensWithoutAReviewList() throws Exception {
        // Removes checkList so the screen loads without it; the same array is put back, and the
        // last assertion reads the stored review through it.
        JSONArray checks = (JSONArray) problem(3).remove("checkList");
        RelProDetailActivity screen = open(3, false);
        assertEquals(1, ((ListView) view(screen, 2, R.id.lv)).getAdapter().getCount());
        problem(3).put("checkList", checks);

        screen = open(3, true);
        ((EditText) view(screen, 3, R.id.et_content)).setText("复查合格");
        synchronized (Stub.server()) { // the upload is answered after the tap
            // Null stops pickPhoto from waiting for an upload that is not answered while the lock
            // is held.
            pickPhoto(screen, view(screen, 3, R.id.photo_one), null);
            shadowOf(getMainLooper()).idle();
            click(view(screen, 3, R.id.btn_commit));
        }
        // A commit tapped while the upload is pending only shows this toast and does not close the
        // screen.
        assertEquals("图片上传中，请稍后", ShadowToast.getTextOfLatestToast());
        // Runs after the lock is released, when the first upload is answered.
        waitFor(() -> ShadowLog.getLogsForTag("LogUtils").stream().anyMatch(log -> log.msg.startsWith("photoIds")));
        // another photo for the same slot replaces the first
        pickPhoto(screen, view(screen, 3, R.id.photo_one), "photoIds");
        click(view(screen, 3, R.id.btn_commit));
        waitFor(screen::isFinishing);
        // Only the second upload's id is stored, so the second pick replaced the first in the same
        // slot.
        assertEquals(Collections.singletonList(lastFileId()), checks.getJSONObject(0).getJSONArray("pictures"));
    }
}
