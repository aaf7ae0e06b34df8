/*
 * Signs a user in: the screen posts the trimmed account and the password to the login URL, and on
 * a reply status of 1 it stores the reply, opens the main screen and closes itself. An optional
 * "account" extra prefills the account field. saveLogin is static, so other code can store a login
 * reply the same way. It writes the login and base-info objects and the area list through
 * PreUtils, then sets the token and account on the LocalUser singleton.
 */
package zennono.com.cn.pqc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.bean.BaseInfoBean;
import zennono.com.cn.pqc.bean.LoginBean;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.LocalUser;
import zennono.com.cn.pqc.utils.OkHttpManager;
import zennono.com.cn.pqc.utils.Param;
import zennono.com.cn.pqc.utils.PreUtils;

/**
 * 登录；启动界面。extra "account" 填入账号。
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_password)
    EditText et_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_login);
        // Binding has to follow setContentView so the @BindView fields can be found in the
        // inflated layout.
        ButterKnife.bind(this);
        String account = getIntent().getStringExtra("account");
        if (account != null) {
            et_account.setText(account);
        }
    }

    @OnClick(R.id.btn_login)
    public void login() {
        // The account is trimmed, so input made only of spaces counts as empty; the password is
        // sent exactly as typed.
        final String account = et_account.getText().toString().trim();
        String password = et_password.getText().toString();
        if (TextUtils.isEmpty(account)) {
            showMessage("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showMessage("请输入密码");
            return;
        }
        // Loading is shown here and closed in both callbacks, so each way out of the request
        // clears it.
        showLoading();
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("account", account));
        params.add(new Param("password", password));
        OkHttpManager.getInstance().post(params, HttpUrls.login, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                closeLoading();
                // Any status other than 1 counts as failure and its "msg" is shown; for example,
                // status 0 keeps the user on this screen.
                if (jsonObject.getIntValue("status") == 1) {
                    saveLogin(LoginActivity.this, jsonObject, account);
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // finish takes the login screen off the back stack, so Back from the main
                    // screen does not come here.
                    finish();
                } else {
                    showMessage(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                closeLoading();
                showMessage(errorMsg);
            }
        });
    }

    /**
     * 保存登录结果：令牌、用户信息和权限列表（listArea）。
     */
    public static void saveLogin(Context context, JSONObject jsonObject, String account) {
        PreUtils.saveObject(context, "LoginBean", jsonObject.toJavaObject(LoginBean.class));
        PreUtils.saveObject(context, "BaseInfoBean", jsonObject.toJavaObject(BaseInfoBean.class));
        // The reply must hold a "listArea" array; its items are stored as strings under that same
        // key.
        PreUtils.saveArrayListByKey(new ArrayList<String>(jsonObject.getJSONArray("listArea").toJavaList(String.class)), context, "listArea");
        LocalUser.getInstance().setToken(jsonObject.getString("token"));
        LocalUser.getInstance().setAccount(account);
    }
}
