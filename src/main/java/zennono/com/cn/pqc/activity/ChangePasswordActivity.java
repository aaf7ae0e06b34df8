/*
 * Lets the signed-in user change their password. It first checks that both fields are filled, then
 * posts the old and new passwords with the token. On status 1 it shows a success message and
 * closes. Otherwise it shows the server's msg, or the network error text on failure.
 */
package zennono.com.cn.pqc.activity;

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
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.LocalUser;
import zennono.com.cn.pqc.utils.OkHttpManager;
import zennono.com.cn.pqc.utils.Param;

/**
 * 修改密码：原密码由服务器核对。
 */
public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.et_old_password)
    EditText et_old_password;
    @BindView(R.id.et_new_password)
    EditText et_new_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_change_password);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.fl_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        // Text is taken as typed, without trimming, so spaces count as part of the password.
        String oldPassword = et_old_password.getText().toString();
        String newPassword = et_new_password.getText().toString();
        // Both fields must be non-empty; otherwise no request is sent and no loading dialog
        // appears.
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
            showMessage("请输入原密码和新密码");
            return;
        }
        showLoading();
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("token", LocalUser.getInstance().getToken()));
        params.add(new Param("oldPassword", oldPassword));
        params.add(new Param("newPassword", newPassword));
        OkHttpManager.getInstance().post(params, HttpUrls.changePassword, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The dialog is closed before branching, as in onFailure, so both outcomes hide
                // it.
                closeLoading();
                if (jsonObject.getIntValue("status") == 1) {
                    showMessage("密码修改成功");
                    finish();
                } else {
                    // The old password is checked by the server, so a wrong one comes back here as
                    // msg.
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
}
