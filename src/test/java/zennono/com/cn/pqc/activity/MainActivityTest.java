/*
 * Robolectric tests of the main screen, opened as the demo user. They check the starting tab and
 * tab switching, the screens the work grid opens, the mine tab's user info and logout, and a
 * password change checked against the server. Started screens are read through next() rather than
 * built, except the password screen, which is built to drive its form. The controller is kept so
 * each test's activity is destroyed in tearDown.
 */
package zennono.com.cn.pqc.activity;

import android.content.Context;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.fragment.SignFragment;
import zennono.com.cn.pqc.utils.LocalUser;
import zennono.com.cn.pqc.utils.PreUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zennono.com.cn.pqc.Stub.login;
import static zennono.com.cn.pqc.Stub.server;
import static zennono.com.cn.pqc.Stub.waitFor;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        login("demo");
        // setup() runs the activity through create, start and resume; the controller is kept for
        // tearDown.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /** The sign tab's answers that arrive after a test then find it gone, not the next test's start. */
    @After
    public void tearDown() {
        // The lifecycle calls run in order: pause, then stop, then destroy.
        controller.pause().stop().destroy();
    }

    private String next() {
        // Class name of the next screen the main screen started; it throws if none was started.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensOnWorkAndTabsSwitch() {
        // Fragment index 1 is the work tab, which is shown at start; index 0 is mine and index 2
        // is sign.
        assertTrue(main.getFragment(1).isVisible());
        assertFalse(main.getFragment(0).isVisible());

        main.findViewById(R.id.rb_sign).performClick();
        shadowOf(main.getMainLooper()).idle();
        assertTrue(main.getFragment(2).isVisible());
        assertFalse(main.getFragment(1).isVisible());
        // SignFragment's id is 2 while the sign tab is shown, and 0 again once another tab is
        // chosen.
        assertEquals(2, ((SignFragment) main.getFragment(2)).id);

        main.findViewById(R.id.rb_mine).performClick();
        shadowOf(main.getMainLooper()).idle();
        assertTrue(main.getFragment(0).isVisible());
        assertEquals(0, ((SignFragment) main.getFragment(2)).id);
    }

    @Test
    public void eachWorkItemOpensItsScreen() {
        GridView grid = main.findViewById(R.id.gv_work);
        // Grid positions 0, 1 and 2 open the toilet list, the city quality check index and the
        // quality info screens.
        shadowOf(grid).performItemClick(0);
        assertEquals(PublicToiletInfoActivity.class.getName(), next());
        shadowOf(grid).performItemClick(1);
        assertEquals(QualityCheckCityIndexActivity.class.getName(), next());
        shadowOf(grid).performItemClick(2);
        assertEquals(SeeQualityInfoActivity.class.getName(), next());
    }

    @Test
    public void mineTabShowsTheUserAndLogOutForgetsIt() {
        assertEquals("张明", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("环卫一队", ((TextView) main.findViewById(R.id.tv_department)).getText().toString());
        assertEquals("城东环卫公司", ((TextView) main.findViewById(R.id.tv_company)).getText().toString());

        // Logging out starts the login screen, finishes this one, clears the stored LoginBean,
        // BaseInfoBean and listArea, and empties LocalUser's token.
        main.findViewById(R.id.btn_quite_login).performClick();
        assertEquals(LoginActivity.class.getName(), next());
        assertTrue(main.isFinishing());
        assertNull(PreUtils.getObject(context, "LoginBean"));
        assertNull(PreUtils.getObject(context, "BaseInfoBean"));
        assertTrue(PreUtils.loadArrayListByKey(context, "listArea").isEmpty());
        assertEquals("", LocalUser.getInstance().getToken());
    }

    @Test
    public void changePasswordChecksTheOldOne() throws Exception {
        main.findViewById(R.id.tv_change_password).performClick();
        assertEquals(ChangePasswordActivity.class.getName(), next());
        // The password screen is built directly instead of from the started intent.
        final ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        EditText old = screen.findViewById(R.id.et_old_password);
        ((EditText) screen.findViewById(R.id.et_new_password)).setText("abc789");

        old.setText("wrong");
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong old password leaves the first stored user's password as 123456.
        assertEquals("123456", server().db.getJSONArray("users").getJSONObject(0).getString("password"));

        old.setText("123456");
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> screen.isFinishing());
        assertEquals("abc789", server().db.getJSONArray("users").getJSONObject(0).getString("password"));
        // Puts back 123456, the password LoginActivityTest types for demo.
        server().db.getJSONArray("users").getJSONObject(0).put("password", "123456");
    }
}
