package stubhost;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.Stub;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the phone, run by the README's start command: starts the stand-in server, launches
 * the app's launcher screen under Robolectric, logs in with the seed's demo account and saves a
 * PNG of each screen it reaches (login, then the three tabs) to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Stub.server();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> loginClass = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        final Activity login = Robolectric.buildActivity(loginClass, launcher).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("demo");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        save(login, "1-login");
        login.findViewById(R.id.btn_login).performClick();
        Stub.waitFor(() -> login.isFinishing());

        Intent next = shadowOf(login).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> mainClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(mainClass, next).setup().get();
        String[] tabs = {"2-work", "3-sign", "4-mine"};
        int[] ids = {R.id.rb_work, R.id.rb_sign, R.id.rb_mine};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(ids[i]).performClick();
            long end = System.currentTimeMillis() + 1500;
            Stub.waitFor(() -> System.currentTimeMillis() > end);
            save(main, tabs[i]);
        }
    }

    private static void save(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screen: " + new File(dir, name + ".png"));
    }
}
