/*
 * Robolectric tests of the public toilet screens: the record view, the edit form, the new-toilet
 * form and the video list. Photos are handled by hand: a real PNG is written to the cache
 * directory and handed back as Album's picker result. An upload is taken as finished once the
 * LogUtils tag has logged the matching count of photoIds lines. replacedPhoto chains a submit
 * refused during an upload with a second upload to the same slot, and returns the second file's
 * id, which both form tests then expect as the only picture sent. The location fix and geocoding
 * come from Robolectric's LocationManager shadow and GeocoderShadow.answer.
 */
package zennono.com.cn.pqc.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import butterknife.internal.Clicks;

import zennono.com.cn.pqc.GeocoderShadow;
import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.Stub;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static zennono.com.cn.pqc.Stub.login;
import static zennono.com.cn.pqc.Stub.showsPicture;
import static zennono.com.cn.pqc.Stub.waitFor;

@RunWith(RobolectricTestRunner.class)
public class PublicToiletTest {

    @Before
    public void setUp() throws Exception {
        login("demo");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Idling after the tap lets handlers and toasts run before the test reads them.
     */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Reads a section of the stub server's database by name.
     */
    private static JSONArray db(String section) throws Exception {
        return Stub.server().db.getJSONArray(section);
    }

    private static File photo() throws Exception {
        // A real 20x20 PNG is written so the upload carries actual bytes, whose count is checked
        // against the stored file.
        File photo = File.createTempFile("toilet", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return photo;
    }

    /** Picks a new photo for the slot as Album's picker hands it back (AlbumCallback.onAlbumResult). */
    private static File pickPhoto(Activity screen, int slot) throws Exception {
        click(screen, slot);
        // Builds the Album picker from the intent the slot started; it is only created, since its
        // UI is never used.
        AlbumActivity picker = Robolectric.buildActivity(AlbumActivity.class,
                shadowOf(screen).getNextStartedActivity()).create().get();
        File photo = photo();
        AlbumFile picked = new AlbumFile();
        picked.setPath(photo.getPath());
        picked.setMediaType(AlbumFile.TYPE_IMAGE);
        // Calls onAlbumResult directly with a one-element list, as the picker would once a single
        // image is chosen.
        picker.onAlbumResult(new ArrayList<>(Collections.singletonList(picked)));
        return photo;
    }

    /** Waits until the screen has recorded its n-th uploaded photo id. */
    private static void uploaded(long n) throws Exception {
        // n is the total count of photoIds log lines so far, so replacedPhoto waits for 1 and then
        // 2.
        waitFor(() -> ShadowLog.getLogsForTag("LogUtils").stream().filter(log -> log.msg.startsWith("photoIds")).count() == n);
    }

    /** Starts the upload of a photo for slot one and taps submit before its answer is handled: refused. */
    private static void submitWhileUploading(Activity screen) throws Exception {
        ImageView slot = screen.findViewById(R.id.iv_photo_one);
        // Only the edit and new-toilet screens are handled; any other screen fails the cast.
        if (screen instanceof UpdateEditActivity) {
            ((UpdateEditActivity) screen).postFileToServer(photo(), slot);
        } else {
            ((AddPublicToiletAactivity) screen).postFileToServer(photo(), slot);
        }
        // Re-enables ButterKnife's click debouncing so this tap is not swallowed as a repeat of an
        // earlier one.
        Clicks.enable();
        screen.findViewById(R.id.tv_submit).performClick();
        // The toast is read right after the tap, before the upload's answer has been handled, so
        // the submit sees an upload still running.
        assertEquals("照片上传中，请稍后提交！", ShadowToast.getTextOfLatestToast());
    }

    /** A photo uploaded for slot one, then another for the same slot: only the second's id stands. */
    private static int replacedPhoto(Activity screen) throws Exception {
        // Files stored before the first upload; the second upload is therefore stored at files +
        // 1.
        final int files = db("files").size();
        submitWhileUploading(screen);
        uploaded(1);
        File photo = pickPhoto(screen, R.id.iv_photo_one);
        uploaded(2);
        JSONObject file = db("files").getJSONObject(files + 1);
        // The stored data is exactly as long as the picked PNG, so the second photo's own bytes
        // were sent.
        assertEquals(photo.length(), ((byte[]) file.get("data")).length);
        return file.getIntValue("id");
    }

    private static Activity record(int id) throws Exception {
        final Activity screen = Robolectric.buildActivity(PublicToiletDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        // An empty name means the server's record has not been shown yet.
        waitFor(() -> !text(screen, R.id.tv_toilet_name).isEmpty());
        return screen;
    }

    @Test
    public void recordShowsTheServersFields() throws Exception {
        Activity screen = record(1);
        assertEquals("东湖公园公厕", text(screen, R.id.tv_toilet_name));
        assertEquals("GC-001", text(screen, R.id.tv_gcbh));
        assertEquals("东湖社区居委会", text(screen, R.id.tv_jwh));
        assertEquals("东湖路88号", text(screen, R.id.tv_address));
        assertEquals("4", text(screen, R.id.tv_ndws));
        assertEquals("8", text(screen, R.id.tv_nvdws));
        assertEquals("城东环卫公司", text(screen, R.id.tv_gldw));
        assertEquals("王强 13800000001", text(screen, R.id.tv_lxr));
        // the seed toilet's one picture, from the server
        final GridView grid = screen.findViewById(R.id.gv_picture);
        // The grid must hold one child whose picture has loaded from the server.
        waitFor(() -> grid.getChildCount() == 1 && showsPicture((ImageView) grid.getChildAt(0)));
    }

    @Test
    public void editSendsTheChangedCountsAndTheUploadedPictureIdsAndClosesOnCode200() throws Exception {
        Activity bare = Robolectric.buildActivity(UpdateEditActivity.class).setup().get();
        click(bare, R.id.tv_submit);
        // Opened without the record's data, the edit form refuses to submit.
        assertEquals("没有公厕信息，无法提交", ShadowToast.getTextOfLatestToast());

        Activity record = record(1);
        click(record, R.id.tv_update_edit);
        // Built from the intent the record screen started, so the form receives that record's
        // data.
        Activity edit = Robolectric.buildActivity(UpdateEditActivity.class,
                shadowOf(record).getNextStartedActivity()).setup().get();
        assertEquals("东湖公园公厕", text(edit, R.id.tv_public_toilet));
        assertEquals("4", text(edit, R.id.et_ndws));
        ((EditText) edit.findViewById(R.id.et_ndws)).setText("5");
        ((RadioButton) edit.findViewById(R.id.rbt_have_three)).setChecked(true);
        ((RadioButton) edit.findViewById(R.id.rbt_nothave_independent)).setChecked(true);

        int picture = replacedPhoto(edit);
        final ImageView slot = edit.findViewById(R.id.iv_photo_one);
        waitFor(() -> showsPicture(slot));

        final int audits = db("toiletAudits").size();
        click(edit, R.id.tv_submit);
        waitFor(edit::isFinishing);
        JSONObject audit = db("toiletAudits").getJSONObject(audits);
        // The man pit count is the edited 5; the stand count was not touched, so 6 is the record's
        // value.
        assertEquals("5", audit.getString("ManPitCount"));
        assertEquals("6", audit.getString("StandCount"));
        // the new-toilet form's values: 1 有, 0 无
        assertEquals("1", audit.getString("HasThird"));
        assertEquals("0", audit.getString("HasIndependentDisabled"));
        // The address is kept from the record.
        assertEquals("东湖路88号", audit.getString("Address"));
        assertEquals(Collections.singletonList(picture), audit.getJSONArray("Pictures"));
    }

    @Test
    public void shareNewRefusesEachMissingFieldInTurnThenSendsTheFormWithTheLocationsAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Fine location is granted so the screen can request location updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, "浙江省杭州市上城区湖滨街道延安路1号");
        address.setSubLocality("上城区");
        address.setThoroughfare("延安路");
        // The shadowed geocoder returns this address. Its address line, sub-locality and
        // thoroughfare become the stored Address, DistrictName and StreetName.
        GeocoderShadow.answer = Collections.singletonList(address);
        ActivityController<AddPublicToiletAactivity> controller = Robolectric.buildActivity(AddPublicToiletAactivity.class).setup();
        Activity screen = controller.get();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(30.25);
        location.setLongitude(120.16);
        location.setTime(System.currentTimeMillis());
        // Delivers the fake fix; idling lets the screen geocode it and show the address.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(getMainLooper()).idle();
        assertEquals("浙江省杭州市上城区湖滨街道延安路1号", text(screen, R.id.tv_address));
        click(screen, R.id.rl_toilet_location);

        // The loop submits once per field. Each submit must be refused for the first field still
        // missing, and then that field is filled so the next submit moves on to the next one.
        int[] fields = {R.id.et_toilet_name, R.id.et_ndws, R.id.et_nzws, R.id.et_nvdws, R.id.et_dxbssl,
                R.id.rbt_nothave_three, R.id.rbt_have_independent};
        String[] refusals = {"请输入公厕名称！", "请填写男蹲位数！", "请填写男站位数！", "请输入女蹲位数！",
                "请填写导向标识数量！", "请选择有无第三卫生间！", "请选择有无独立无障碍间！"};
        final int audits = db("toiletAudits").size();
        for (int i = 0; i < fields.length; i++) {
            click(screen, R.id.tv_submit);
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            // Indexes 0 to 4 are text fields: the name gets 湖滨公厕 and the counts get 1 to 4, so the
            // woman pit count field at index 3 gets 3. Indexes 5 and 6 are radio buttons, giving
            // HasThird 0 and HasIndependentDisabled 1.
            if (i < 5) {
                ((EditText) screen.findViewById(fields[i])).setText(i == 0 ? "湖滨公厕" : String.valueOf(i));
            } else {
                ((RadioButton) screen.findViewById(fields[i])).setChecked(true);
            }
        }
        // The photo is uploaded only after every field is filled, so the next submit goes through.
        int picture = replacedPhoto(screen);
        click(screen, R.id.tv_submit);
        waitFor(screen::isFinishing);
        assertEquals(audits + 1, db("toiletAudits").size());
        JSONObject audit = db("toiletAudits").getJSONObject(audits);
        assertEquals("湖滨公厕", audit.getString("Alias"));
        assertEquals("浙江省杭州市上城区湖滨街道延安路1号", audit.getString("Address"));
        assertEquals("上城区", audit.getString("DistrictName"));
        assertEquals("延安路", audit.getString("StreetName"));
        // The longitude comes from the simulated fix, stored as a string.
        assertEquals("120.16", audit.getString("longitude"));
        assertEquals("3", audit.getString("WomanPitCount"));
        assertEquals("0", audit.getString("HasThird"));
        assertEquals("1", audit.getString("HasIndependentDisabled"));
        assertEquals(Collections.singletonList(picture), audit.getJSONArray("Pictures"));
        // closing the screen stops its location updates
        controller.destroy();
        // After destroy, the location service has no update listeners left.
        assertEquals(0, shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().size());
    }

    @Test
    public void videosListTheToiletsCamerasAndAToiletWithoutAnyShowsAMessage() throws Exception {
        Activity screen = Robolectric.buildActivity(VideoShowActivity.class, new Intent().putExtra("id", 1)).setup().get();
        final RecyclerView list = screen.findViewById(R.id.rv_video);
        waitFor(() -> list.getAdapter() != null);
        // The RecyclerView creates its child views only after a measure and layout pass; without
        // it the child count is 0.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        // Toilet 1 has two cameras, each shown as toilet name plus camera place.
        assertEquals(2, list.getChildCount());
        assertEquals("东湖公园公厕 洗手区", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());

        // Toilet 2 has no cameras, so the screen only shows this toast.
        Robolectric.buildActivity(VideoShowActivity.class, new Intent().putExtra("id", 2)).setup();
        waitFor(() -> "该公厕没有安装视频监控！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
