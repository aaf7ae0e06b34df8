package zennono.com.cn.pqc;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.Arrays;
import java.util.concurrent.Callable;

import butterknife.internal.Clicks;
import stubserver.StubServer;
import zennono.com.cn.pqc.activity.LoginActivity;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.OkHttpManager;
import zennono.com.cn.pqc.utils.Param;

import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in server for the tests, started once on the port of the app's base address.
 */
public class Stub {

    private static StubServer server;

    /** Called at the start of each test that uses the server. */
    public static StubServer server() throws Exception {
        Clicks.enable();
        if (server == null) {
            server = new StubServer();
            server.start(URI.create(HttpUrls.BASE).getPort());
        }
        return server;
    }

    /** Logs in on the server with the account's password and keeps what LoginActivity keeps. */
    public static void login(String account) throws Exception {
        String password = null;
        for (Object user : server().db.getJSONArray("users")) {
            if (((JSONObject) user).getString("account").equals(account)) {
                password = ((JSONObject) user).getString("password");
            }
        }
        final JSONObject[] answer = new JSONObject[1];
        OkHttpManager.getInstance().post(Arrays.asList(new Param("account", account), new Param("password", password)),
                HttpUrls.login, new OkHttpManager.HttpCallBack() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        answer[0] = jsonObject;
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        throw new AssertionError(errorMsg);
                    }
                });
        waitFor(() -> answer[0] != null);
        LoginActivity.saveLogin(RuntimeEnvironment.getApplication(), answer[0], account);
    }

    /** Whether Glide shows a loaded picture in the view, directly or at the end of its cross-fade. */
    public static boolean showsPicture(ImageView view) {
        Drawable shown = view.getDrawable();
        if (shown instanceof TransitionDrawable) {
            shown = ((TransitionDrawable) shown).getDrawable(1);
        }
        return shown instanceof GlideDrawable;
    }

    /** Runs the main looper until the condition holds: server answers come from other threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
