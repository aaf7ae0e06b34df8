/*
 * Robolectric tests of the facility screens: the toilet list, a toilet's detail with its readings,
 * collapsible sections and links, and the company warning list. The helpers read texts and
 * visibilities, and click returns the intent of any screen the tap started, so links are checked
 * without opening their targets. detail logs in, opens a toilet by id and waits for the server's
 * answer to fill the title before the test reads anything.
 */
package zennono.com.cn.pqc.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zennono.com.cn.pqc.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zennono.com.cn.pqc.Stub.login;
import static zennono.com.cn.pqc.Stub.waitFor;

@RunWith(RobolectricTestRunner.class)
public class FacilityTest {

    /**
     * Takes any parent view, so it works on adapter rows as well as on a screen's decor view.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int visibility(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    /** Clicks the view and returns the screen it started, null if none. */
    private static Intent click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Logs in itself, so a test can open a second detail mid-test, as the readings test does with
     * toilet 2.
     */
    private static Activity detail(int id) throws Exception {
        login("demo");
        final Activity screen = Robolectric.buildActivity(FacilityDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        // An empty title means the server's answer has not been bound yet.
        waitFor(() -> !text(screen.getWindow().getDecorView(), R.id.tv_title).isEmpty());
        return screen;
    }

    @Test
    public void toiletListShowsTheServersToiletsAndARowOpensTheDetailOfThatToilet() throws Exception {
        login("demo");
        Activity screen = Robolectric.buildActivity(PublicToiletInfoActivity.class).setup().get();
        final ListView list = screen.findViewById(R.id.lv);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is built straight from the adapter, with no layout pass needed.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("南山路公厕", text(row, android.R.id.text1));
        assertEquals("南山路12号", text(row, android.R.id.text2));
        list.performItemClick(row, 1, 1);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FacilityDetailActivity.class.getName(), next.getComponent().getClassName());
        // The row at position 1 has item id 1, yet the detail is opened with id 2, so the extra is
        // the toilet's own id rather than the position or row id.
        assertEquals(2, next.getIntExtra("id", 0));
        assertEquals(AddPublicToiletAactivity.class.getName(), click(screen, R.id.tv_add).getComponent().getClassName());
    }

    @Test
    public void detailShowsTheReadingsAndItsLinksOpenTheirScreensWithTheId() throws Exception {
        Activity screen = detail(1);
        assertEquals("东湖公园公厕", text(screen.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("城东环卫公司", ((TextView) screen.findViewById(R.id.tv_company)).getText().toString());
        // ids and shown are parallel arrays: shown[i] is the text expected in ids[i].
        int[] ids = {R.id.tv_temp, R.id.tv_nh3_ppm, R.id.tv_co2_ppm, R.id.tv_ele_count, R.id.tv_very_satisfaction,
                R.id.tv_soap_content, R.id.tv_paper_content, R.id.tv_man, R.id.tv_people, R.id.tv_sbsszc};
        String[] shown = {"24.5", "0.6", "650", "12.6", "86", "75%", "15%", "120", "218", "正常"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], ((TextView) screen.findViewById(ids[i])).getText().toString());
        }
        // soap 75%: the green bar; paper 15%: the red one
        assertEquals(View.VISIBLE, visibility(screen, R.id.ll_soap_green));
        // Soap at 75% shows only the green bar; paper at 15% shows the red bar.
        assertEquals(View.GONE, visibility(screen, R.id.ll_soap_red));
        assertEquals(View.VISIBLE, visibility(screen, R.id.ll_paper_red));
        // The no-data text stays hidden because this toilet has readings.
        assertEquals(View.GONE, visibility(screen, R.id.tv_zwsj));
        // the right tab shows this month's people
        click(screen, R.id.rb_rltab_right);
        // The right tab replaces the 218 people shown before with this month's figure.
        assertEquals("6056", ((TextView) screen.findViewById(R.id.tv_people)).getText().toString());

        int[] links = {R.id.ll_more_message, R.id.rl_check_monitor, R.id.tv_control, R.id.tv_create_inspect, R.id.tv_inspect_the_details};
        // Both the monitor row and the control link open VideoShowActivity. Each link must pass
        // the toilet's id 1.
        Class<?>[] opened = {PublicToiletDetailActivity.class, VideoShowActivity.class, VideoShowActivity.class,
                AddQualityCheckActivity.class, SeeQualityInfoActivity.class};
        for (int i = 0; i < links.length; i++) {
            Intent next = click(screen, links[i]);
            assertEquals(opened[i].getName(), next.getComponent().getClassName());
            assertEquals(1, next.getIntExtra("id", 0));
        }
        Intent nav = click(screen, R.id.iv_nav);
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        // Navigation is handed to any app that handles a geo: URI starting with the toilet's
        // coordinates; the URI is also the assertion's message.
        assertTrue(nav.getDataString(), nav.getDataString().startsWith("geo:30.2462,120.1701"));
        click(screen, R.id.iv_back);
        assertTrue(screen.isFinishing());

        // a toilet without readings says so
        assertEquals(View.VISIBLE, visibility(detail(2), R.id.tv_zwsj));
    }

    @Test
    public void aSectionCollapsesAndExpandsWithItsArrow() throws Exception {
        Activity screen = detail(1);
        ImageView arrow = screen.findViewById(R.id.iv_arr_kongqi);
        click(screen, R.id.rl_kongqi);
        assertEquals(View.GONE, visibility(screen, R.id.rl_part_two));
        // Collapsing hides part two only and swaps the arrow to open_icon; the second tap restores
        // part two and close_icon.
        assertEquals(R.mipmap.open_icon, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, visibility(screen, R.id.rl_part_one));
        click(screen, R.id.rl_kongqi);
        assertEquals(View.VISIBLE, visibility(screen, R.id.rl_part_two));
        assertEquals(R.mipmap.close_icon, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void warningsListTheCompanysWarningsOfTheLast30DaysAndACompanyWithNoneShowsTheEmptyText() throws Exception {
        login("demo");
        // The type 1 extra selects the facility type whose warnings are listed.
        Activity screen = Robolectric.buildActivity(FacilityWarningActivity.class, new Intent().putExtra("type", 1)).setup().get();
        final ListView list = screen.findViewById(R.id.lv_warning);
        waitFor(() -> list.getAdapter() != null);
        // the refresh is told it has finished: its header is hidden again
        waitFor(() -> visibility(screen, R.id.ch_header) == View.GONE);
        // not the one of 45 days ago, not another company's, not another facility type's; newest first
        assertEquals(2, list.getAdapter().getCount());
        // Each row reads as the facility name, two spaces, then the warning.
        assertEquals("东湖公园公厕  氨气浓度超标", text(list.getAdapter().getView(0, null, list), android.R.id.text1));
        assertEquals("东湖公园公厕  纸巾余量不足", text(list.getAdapter().getView(1, null, list), android.R.id.text1));

        // 城西环卫公司: a warning 40 days ago only
        login("lihua");
        // Logged in as lihua, the screen lists another company's warnings; that company has none
        // recent enough.
        final Activity none = Robolectric.buildActivity(FacilityWarningActivity.class, new Intent().putExtra("type", 1)).setup().get();
        waitFor(() -> visibility(none, R.id.tv_zwsj) == View.VISIBLE);
        // With no warnings, the refresh layout is hidden and only the no-data text is shown.
        assertEquals(View.GONE, visibility(none, R.id.srl));
    }
}
