/*
 * Robolectric tests of the login screen. The account arrives in the account extra, the password is
 * typed and the login button is tapped. A success is checked through the user data kept in
 * PreUtils and LocalUser, and failures through their toasts and the absence of stored data.
 */
package zennono.com.cn.pqc.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.bean.BaseInfoBean;
import zennono.com.cn.pqc.bean.LoginBean;
import zennono.com.cn.pqc.utils.LocalUser;
import zennono.com.cn.pqc.utils.PreUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zennono.com.cn.pqc.Stub.server;
import static zennono.com.cn.pqc.Stub.waitFor;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Application context used to read what the login stored through PreUtils.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private LoginActivity login(String account, String password) throws Exception {
        // Makes sure the stub server is running before the screen sends its request.
        server();
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("account", account)).setup().get();
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        screen.findViewById(R.id.btn_login).performClick();
        return screen;
    }

    @Test
    public void rightPasswordOpensMainScreenAndKeepsTheUser() throws Exception {
        final LoginActivity screen = login("demo", "123456");
        waitFor(() -> screen.isFinishing());

        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        BaseInfoBean user = (BaseInfoBean) PreUtils.getObject(context, "BaseInfoBean");
        assertEquals("张明", user.getUserName());
        // The group id and name come from the server's record for demo.
        assertEquals(11, user.getGroupId());
        // The stored listArea list must include outSign for this user.
        assertTrue(PreUtils.loadArrayListByKey(context, "listArea").contains("outSign"));
        assertEquals("demo", LocalUser.getInstance().getAccount());
        // LocalUser holds the same token as the stored LoginBean.
        assertEquals(((LoginBean) PreUtils.getObject(context, "LoginBean")).getToken(), LocalUser.getInstance().getToken());
    }

    @Test
    public void emptyFieldOrWrongPasswordShowsItsMessageAndKeepsNothing() throws Exception {
        login("", "123456");
        // Empty fields are refused at once, before any request is sent, so the toast is read
        // without waiting.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        login("demo", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        final LoginActivity screen = login("demo", "wrong");
        // A wrong password is only rejected after the server answers, hence the wait.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // A failed login leaves no LoginBean or BaseInfoBean stored.
        assertNull(PreUtils.getObject(context, "LoginBean"));
        assertNull(PreUtils.getObject(context, "BaseInfoBean"));
    }
}
