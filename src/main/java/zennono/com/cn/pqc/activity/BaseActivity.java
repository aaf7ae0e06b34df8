package zennono.com.cn.pqc.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * 所有界面的基类：加载框和提示。每个方法都可在任何线程调用。
 */
public class BaseActivity extends AppCompatActivity {

    private ProgressDialog loading;

    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (loading == null) {
                    loading = new ProgressDialog(BaseActivity.this);
                    loading.setMessage("加载中...");
                }
                loading.show();
            }
        });
    }

    public void closeLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loading != null && loading.isShowing()) {
                    loading.dismiss();
                }
            }
        });
    }

    public void showMessage(String msg) {
        showToast(this, msg);
    }

    public void showToast(final Context context, final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
