/*
 * Robolectric tests of the search-and-pick screens. start builds the activity with a type and a
 * name extra and stores it in a one-element array, which lets the waiting lambdas reach it. It
 * then returns the result list, whose adapter is filled asynchronously from the stub. A tapped row
 * ends the screen with result code 2 and the row's name and id, plus an address for building
 * sites.
 */
package zennono.com.cn.pqc.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.bean.SearchTypeResultBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zennono.com.cn.pqc.Stub.login;
import static zennono.com.cn.pqc.Stub.waitFor;

@RunWith(RobolectricTestRunner.class)
public class SearchInspectActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so each search runs under the "demo" login.
        login("demo");
    }

    /**
     * The caller's array receives the activity because the lambdas in the tests can only capture
     * effectively final locals.
     */
    private static ListView start(Class<? extends Activity> screen, int type, Activity[] started) {
        Intent intent = new Intent().putExtra("type", type).putExtra("name", "巡查类型");
        started[0] = Robolectric.buildActivity(screen, intent).setup().get();
        return started[0].findViewById(R.id.lv_result);
    }

    private static String name(ListView list, int row) {
        // Each adapter item is a SearchListBean.SearchListBean row, and its item name is what the
        // row shows.
        return ((SearchTypeResultBean.SearchListBean) list.getAdapter().getItem(row)).getItemName();
    }

    @Test
    public void typeListsAllItemsAtOnceAndAKeywordNarrowsThem() throws Exception {
        Activity[] screen = new Activity[1];
        final ListView list = start(SearchInspectActivity.class, 5, screen);
        // The adapter is null until the first load answers, hence the null check before counting
        // rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        ((EditText) screen[0].findViewById(R.id.et_input)).setText("公厕");
        // Typing a keyword narrows the three loaded rows to one.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("公厕保洁", name(list, 0));
    }

    @Test
    public void tappingARowReturnsCode2WithNameAndId() throws Exception {
        Activity[] screen = new Activity[1];
        final ListView list = start(SearchInspectActivity.class, 6, screen);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        // The item click is handled synchronously, so the screen is already finishing on the next
        // line.
        shadowOf(list).performItemClick(1);
        assertTrue(screen[0].isFinishing());
        assertEquals(2, shadowOf(screen[0]).getResultCode());
        Intent result = shadowOf(screen[0]).getResultIntent();
        assertEquals("西湖街道", result.getStringExtra("name"));
        // Row 1 of type 6 carries id 2.
        assertEquals(2, result.getIntExtra("id", 0));
    }

    @Test
    public void buildingSitePickAlsoCarriesItsAddress() throws Exception {
        Activity[] screen = new Activity[1];
        final ListView list = start(SearchInspectActivity.class, 1, screen);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        shadowOf(list).performItemClick(1);
        // Here the finish is awaited, because the building-site result also carries an address.
        waitFor(() -> screen[0].isFinishing());
        Intent result = shadowOf(screen[0]).getResultIntent();
        assertEquals("地铁三号线工地", result.getStringExtra("name"));
        assertEquals("中山北路200号", result.getStringExtra("address"));
    }

    @Test
    public void districtSearchLoadsOnlyType25AtOnce() throws Exception {
        Activity[] screen = new Activity[1];
        final ListView districts = start(SearchDistrictActivity.class, 25, screen);
        waitFor(() -> districts.getAdapter() != null && districts.getAdapter().getCount() == 2);
        shadowOf(districts).performItemClick(0);
        assertEquals("上城区", shadowOf(screen[0]).getResultIntent().getStringExtra("name"));

        final ListView streets = start(SearchDistrictActivity.class, 6, screen);
        // For a type other than 25 nothing loads at first, so there is no adapter until a keyword
        // is typed.
        assertEquals(null, streets.getAdapter());
        ((EditText) screen[0].findViewById(R.id.et_input)).setText("南山");
        waitFor(() -> streets.getAdapter() != null && streets.getAdapter().getCount() == 1);
    }
}
