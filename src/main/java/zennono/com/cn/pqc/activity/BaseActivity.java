/*
 * Gives every screen a shared loading dialog, toast messages and a ready-made submit callback.
 * Each UI call is posted with runOnUiThread, so network callbacks can call these methods from a
 * background thread. The dialog is created once and then reused by every later showLoading and
 * closeLoading.
 */
package zennono.com.cn.pqc.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import zennono.com.cn.pqc.utils.OkHttpManager;

/**
 * 所有界面的基类：加载框和提示。每个方法都可在任何线程调用。
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Created lazily on the first showLoading and kept for later calls.
     */
    private ProgressDialog loading;

    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips showing while the activity is finishing, since a dialog cannot be shown on
                // a closing window.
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
                // Does nothing if the dialog was never created or is already hidden.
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
                // The toast uses the given context, which showMessage passes as this activity.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 提交的回调：成功（status 1）时提示 done 并关闭本页，否则显示服务器或网络的错误。
     */
    public OkHttpManager.HttpCallBack finishOnSuccess(final String done) {
        return new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The dialog is closed first, on success and on failure alike.
                closeLoading();
                if (jsonObject.getIntValue("status") == 1) {
                    showToast(BaseActivity.this, done);
                    finish();
                } else {
                    // A non-1 status keeps the screen open and shows the server's msg text.
                    showMessage(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                closeLoading();
                showMessage(errorMsg);
            }
        };
    }
}
