/*
 * Robolectric tests of the screen that adds a patrol, run against the local test server after
 * logging in as "demo". Helpers tap views while running the main looper, answer picker screens
 * with code 2 and a name and id, and read stored patrols from the server's db. The tests check the
 * order of the validation messages, check that a full patrol is stored with the login's company
 * and user, and check that the index list grows by one when the add screen returns.
 */
package zennono.com.cn.pqc.activity;

import android.app.Activity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.bean.SeeQualityInfoBean;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static zennono.com.cn.pqc.Stub.login;
import static zennono.com.cn.pqc.Stub.server;
import static zennono.com.cn.pqc.Stub.waitFor;

@RunWith(RobolectricTestRunner.class)
public class AddQualityCheckActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts logged in, because the screens send the saved token and the stored
        // patrol takes its company and user from this login.
        login("demo");
    }

    /**
     * The looper is idled before the click so that pending posted work runs first, and again after
     * it so that whatever the click posted has run before the test checks the result.
     */
    static void click(Activity screen, int id) {
        shadowOf(getMainLooper()).idle();
        screen.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Taps a picker row; the picker it started answers code 2 with the name and id. */
    static Intent pick(Activity screen, int row, String name, int id) {
        click(screen, row);
        // This takes the intent the tap started, so the next pick sees only the activity its own
        // tap started.
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(started, 2, new Intent().putExtra("name", name).putExtra("id", id));
        return started;
    }

    static void fill(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static JSONArray patrols() throws Exception {
        return server().db.getJSONArray("patrols");
    }

    /** Fills in a whole patrol on the screen started by the intent and submits it. */
    static AddQualityCheckActivity submit(Intent intent, String detail) throws Exception {
        final AddQualityCheckActivity screen = Robolectric.buildActivity(AddQualityCheckActivity.class, intent).setup().get();
        pick(screen, R.id.rl_xuncha_type, "公厕保洁", 2);
        pick(screen, R.id.rl_street, "南山街道", 3);
        fill(screen, R.id.et_address, "南山路12号");
        fill(screen, R.id.et_content, detail);
        click(screen, R.id.btn_commit);
        // The save answer comes back on another thread, so the test has to poll until the screen
        // closes.
        waitFor(() -> screen.isFinishing());
        return screen;
    }

    @Test
    public void patrolWithoutTypeStreetDescriptionOrAddressIsRefusedWithItsMessage() throws Exception {
        // The count taken before the attempts shows at the end that no refused attempt stored
        // anything.
        int stored = patrols().size();
        AddQualityCheckActivity screen = Robolectric.buildActivity(AddQualityCheckActivity.class).setup().get();
        fill(screen, R.id.et_address, "东湖路1号");
        fill(screen, R.id.et_content, "路面有垃圾");
        click(screen, R.id.btn_commit);
        // The checks come in a fixed order: type, street, description, address. Each step fixes
        // only the field the last message named.
        assertEquals("请选择巡查类型", ShadowToast.getTextOfLatestToast());
        pick(screen, R.id.rl_xuncha_type, "道路保洁", 1);
        click(screen, R.id.btn_commit);
        assertEquals("请选择巡查街道", ShadowToast.getTextOfLatestToast());
        pick(screen, R.id.rl_street, "东湖街道", 1);
        fill(screen, R.id.et_content, "");
        click(screen, R.id.btn_commit);
        assertEquals("请填写巡查描述", ShadowToast.getTextOfLatestToast());
        fill(screen, R.id.et_content, "路面有垃圾");
        // An address of a single space is refused just like an empty one.
        fill(screen, R.id.et_address, " ");
        click(screen, R.id.btn_commit);
        assertEquals("请填写地址", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(stored, patrols().size());
    }

    @Test
    public void fullPatrolIsStoredAndTheScreenFinishesWithResult2() throws Exception {
        final AddQualityCheckActivity screen = Robolectric.buildActivity(AddQualityCheckActivity.class).setup().get();
        pick(screen, R.id.rl_xuncha_type, "公厕保洁", 2);
        pick(screen, R.id.rl_car, "浙A67890 清扫车", 2);
        // the receiver comes from its own picker and fills only its own row
        click(screen, R.id.rl_people);
        Intent receivers = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(ChoiceReceiverActivity.class, receivers).setup().get();
        final ListView list = picker.findViewById(R.id.lv_result);
        // The picker loads its rows from the server, so the test waits until the adapter holds all
        // five rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        shadowOf(list).performItemClick(1);
        // The picker's real result code and intent are handed back, not a made-up answer.
        shadowOf(screen).receiveResult(receivers, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("李华", ((TextView) screen.findViewById(R.id.tv_people)).getText().toString());
        assertEquals("公厕保洁", ((TextView) screen.findViewById(R.id.tv_xuncha_typ)).getText().toString());
        pick(screen, R.id.rl_street, "南山街道", 3);
        fill(screen, R.id.et_address, "南山路12号");
        fill(screen, R.id.et_content, "公厕洗手液缺失");
        click(screen, R.id.btn_commit);

        waitFor(() -> screen.isFinishing());
        assertEquals(2, shadowOf(screen).getResultCode());
        JSONObject patrol = patrols().getJSONObject(patrols().size() - 1);
        assertEquals("公厕洗手液缺失", patrol.getString("detail"));
        assertEquals("公厕保洁", patrol.getString("typeName"));
        assertEquals("南山街道", patrol.getString("streetName"));
        // No company was picked on the screen, so this value comes from the login account.
        assertEquals("城东环卫公司", patrol.getString("companyName"));
        assertEquals("浙A67890 清扫车", patrol.getString("carName"));
        // The user name is also taken from the login account.
        assertEquals("张明", patrol.getString("userName"));
    }

    @Test
    public void indexReloadsItsPatrolsAfterAddingOneReturns2() throws Exception {
        QualityCheckCityIndexActivity index = Robolectric.buildActivity(QualityCheckCityIndexActivity.class).setup().get();
        final ListView list = index.findViewById(R.id.lv);
        waitFor(() -> list.getAdapter() != null);
        final int before = list.getAdapter().getCount();

        click(index, R.id.tv_add);
        ShadowActivity.IntentForResult add = shadowOf(index).getNextStartedActivityForResult();
        assertEquals(AddQualityCheckActivity.class.getName(), add.intent.getComponent().getClassName());
        AddQualityCheckActivity screen = submit(add.intent, "垃圾箱破损");
        // Only the result code is passed back, with no data, so the index reacts to the code
        // alone.
        shadowOf(index).receiveResult(add.intent, shadowOf(screen).getResultCode(), null);
        waitFor(() -> list.getAdapter().getCount() == before + 1);
        // The newest patrol is shown in the first row of the list.
        assertEquals("垃圾箱破损", ((SeeQualityInfoBean.PatrolListBean) list.getAdapter().getItem(0)).getDetail());
    }
}
