package zennono.com.cn.pqc;

import android.os.Looper;

import java.net.URI;
import java.util.concurrent.Callable;

import stubserver.StubServer;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.LocalUser;

import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in server for the tests, started once on the port of the app's base address.
 */
public class Stub {

    private static StubServer server;

    public static StubServer server() throws Exception {
        if (server == null) {
            server = new StubServer();
            server.start(URI.create(HttpUrls.BASE).getPort());
        }
        return server;
    }

    /** A session for the account, kept in LocalUser as the login does. */
    public static void login(String account) throws Exception {
        LocalUser.getInstance().setToken(server().session(account));
        LocalUser.getInstance().setAccount(account);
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
