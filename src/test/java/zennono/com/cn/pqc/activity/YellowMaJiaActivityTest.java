/*
 * Robolectric tests of the filter panels and navigation on the YellowMaJia list screen. JUnit
 * creates a new test instance per method, so each test gets a freshly set-up screen from the field
 * initializer. Clicks idle the main looper so each takes effect, and assertOpened checks the next
 * started screen's class and title, then closes it through its back view.
 */
package zennono.com.cn.pqc.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zennono.com.cn.pqc.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YellowMaJiaActivityTest {

    private final Activity screen = Robolectric.buildActivity(YellowMaJiaActivity.class, new Intent()).setup().get();

    private void click(int id) {
        click(screen, id);
    }

    /** ButterKnife drops a second click in the same looper turn: idle after each. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after every click lets the next click in a sequence be handled rather than
        // dropped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Takes the expected visibility constants of the time panel and the type panel, in that order.
     */
    private void assertShown(int time, int type) {
        assertEquals(time, screen.findViewById(R.id.rl_time_show).getVisibility());
        assertEquals(type, screen.findViewById(R.id.rl_type_show).getVisibility());
    }

    @Test
    public void filterPanelsOpenOneAtATimeAndTheEmptyAreaClosesThem() {
        click(R.id.tv_time_sort);
        assertShown(View.VISIBLE, View.GONE);
        click(R.id.tv_type_sort);
        assertShown(View.GONE, View.VISIBLE);
        click(R.id.v_type_empty);
        assertShown(View.GONE, View.GONE);
        click(R.id.tv_time_sort);
        // Clicking the time panel's empty area closes it the same way the type panel's empty area
        // closed the type panel.
        click(R.id.v_time_empty);
        assertShown(View.GONE, View.GONE);
        // 收起后再点一次页签又展开
        click(R.id.tv_time_sort);
        assertShown(View.VISIBLE, View.GONE);
    }

    @Test
    public void addOpensAddQuestionAndARowOpensTheDetail() {
        click(R.id.iv_add);
        assertOpened(AddYellowQuestionActivity.class, "添加问题");

        ListView lv = screen.findViewById(R.id.lv);
        // The list starts with eight rows without any login or wait.
        assertEquals(8, lv.getAdapter().getCount());
        shadowOf(lv).performItemClick(3);
        assertOpened(YellowDetailActivity.class, "问题详情");
    }

    /** The next screen started is cls; it shows its title and its back view closes it. */
    private void assertOpened(Class<? extends Activity> cls, String title) {
        // getNextStartedActivity consumes the intent, so each check reads the screen started just
        // before it.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        Activity next = Robolectric.buildActivity(cls, intent).setup().get();
        assertEquals(title, ((android.widget.TextView) next.findViewById(R.id.tv_title)).getText().toString());
        // Tapping the back view finishes the opened screen.
        click(next, R.id.fl_back);
        assertTrue(next.isFinishing());
    }
}
