/*
 * Shows the signed-in user's profile page. After the view is bound, it fills the version label,
 * then the name, group and company from the stored BaseInfoBean, then the current cache size. One
 * click handler serves four controls: logging out, clearing the cache, showing an up-to-date
 * notice, and opening the password change screen. Logging out clears the stored login data, two
 * stored lists and the token, then opens the login screen and closes the host activity. The two
 * version helpers read the installed package info and feed both the label and the query string of
 * versioncheck, whose network callbacks arrive off the main thread.
 */
package zennono.com.cn.pqc.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.activity.ChangePasswordActivity;
import zennono.com.cn.pqc.activity.LoginActivity;
import zennono.com.cn.pqc.bean.BaseInfoBean;
import zennono.com.cn.pqc.bean.VersionCheckBean;
import zennono.com.cn.pqc.utils.DataCleanManagerUtil;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.HttpUtils;
import zennono.com.cn.pqc.utils.LocalUser;
import zennono.com.cn.pqc.utils.PreUtils;
import zennono.com.cn.pqc.view.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 我的；
 */
public class MineFragment extends Fragment {
    /**
     * The fields below are filled by ButterKnife.bind in onCreateView, so they are null until the
     * view exists.
     */
    @BindView(R.id.cirIv_photo)
    CircleImageView cirIvPhoto;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_department)
    TextView tv_department;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_versioncode)
    TextView tv_versioncode;
    @BindView(R.id.ll_clearcache)
    LinearLayout ll_clearcache;
    @BindView(R.id.ll_checkupdate)
    LinearLayout ll_checkupdate;
    @BindView(R.id.tv_versionstatus)
    TextView tv_versionstatus;
    @BindView(R.id.tv_cachesize)
    TextView tv_cachesize;

    public MineFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding must follow inflation, since it looks up each annotated id inside this view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getVersionName can return null, in which case the label reads "vnull".
        tv_versioncode.setText("v" + getVersionName(getActivity()));
        //初始化个人信息；
        BaseInfoBean bif = (BaseInfoBean) PreUtils.getObject(getActivity(), "BaseInfoBean");
        // With no stored profile the method returns here, so the name, group, company and cache
        // size all keep their layout defaults.
        if (bif == null) {
            return;
        }
        tv_name.setText(bif.getUserName());
        tv_department.setText(bif.getGroupName());
        tv_company.setText(bif.getCompanyName());

        //缓存的大小；
        try {
            // getTotalCacheSize can throw; a failure is only printed and the cache label stays as
            // it was.
            tv_cachesize.setText(DataCleanManagerUtil.getTotalCacheSize(getActivity()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches by view id; each listed id must exist in fragment_mine or binding fails.
     */
    @OnClick({R.id.btn_quite_login, R.id.ll_clearcache, R.id.ll_checkupdate, R.id.tv_change_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_quite_login://退出；
                // Writing null under both keys drops the saved login and profile, so a later
                // onActivityCreated finds no BaseInfoBean.
                PreUtils.saveObject(getActivity(), "LoginBean", null);
                PreUtils.saveObject(getActivity(), "BaseInfoBean", null);

                /**
                 * 退出登录；去掉LocalUser；以及“重点关注”数据；
                 */
                if (getActivity() != null) {//去掉重点关注信息；
                    // Each stored list is loaded, emptied and saved back under the same key, which
                    // leaves an empty list rather than a missing key; a null load means nothing
                    // was stored, and that list is skipped.
                    ArrayList<String> rencentIdListRemove = PreUtils.loadArrayListByKey(getActivity(), "rencentIdListRemove");
                    if (rencentIdListRemove != null) {
                        rencentIdListRemove.clear();
                        PreUtils.saveArrayListByKey(rencentIdListRemove, getActivity(), "rencentIdListRemove");
                    }

                    //新添加重点关注信息；
                    ArrayList<String> listArea = PreUtils.loadArrayListByKey(getActivity(), "listArea");
                    if (listArea != null) {
                        listArea.clear();
                        PreUtils.saveArrayListByKey(listArea, getActivity(), "listArea");
                    }
                }

                // Requests built from LocalUser after this point no longer carry the old token.
                LocalUser.getInstance().setToken("");
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                // Finishing the host removes it from the back stack, so Back from the login screen
                // does not return here.
                getActivity().finish();
                break;


            case R.id.ll_clearcache://清理缓存；
                try {
                    // The size is read before clearing so the toast can report how much was
                    // removed; "0K" is treated as nothing cached.
                    String cacheSize = DataCleanManagerUtil.getTotalCacheSize(getActivity());
                    if (cacheSize.equals("0K")) {
                        Toast.makeText(getActivity(), "缓存清理完成", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), "已清理" + cacheSize, Toast.LENGTH_LONG).show();
                    }
                    DataCleanManagerUtil.clearAllCache(getActivity());
                    // Reads the size again after clearing so the label shows what remains.
                    tv_cachesize.setText(DataCleanManagerUtil.getTotalCacheSize(getActivity()));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.ll_checkupdate://版本更新；
                // Shows a fixed message only; no request is made here.
                Toast.makeText(getActivity(), "已是最新版本", Toast.LENGTH_LONG).show();
                break;

            case R.id.tv_change_password://修改密码；
                Intent intent1=new Intent(getActivity(), ChangePasswordActivity.class);
                startActivity(intent1);
                break;
        }
    }

    /**
     * 版本更新；
     */
    private void versioncheck() {
                OkHttpClient okHttpClient=new OkHttpClient();
                // Appends the installed code and name as query parameters; for example, code 5 and
                // name 1.0.5 give "?versionCode=5&versionName=1.0.5".
                Request request=new Request.Builder().url(HttpUrls.versioncheck+"?versionCode="+getVersionCode(getActivity())+"&versionName="+getVersionName(getActivity())).build();
                Call call=okHttpClient.newCall(request);
                // enqueue runs these callbacks on an OkHttp worker thread, not the main thread.
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String s = response.body().string();
                        Log.i("TAG",s.toString());
                        // A body that does not parse gives null, and the method ends without a
                        // message.
                        VersionCheckBean versionCheckBean = HttpUtils.parseJsonStr2Object(s, VersionCheckBean.class);
                        if (versionCheckBean == null) {
                            return;
                        }

                        //有新版本更新；
                        if (!versionCheckBean.getData().getVersionName().equals(getVersionName(getActivity())) || versionCheckBean.getData().getVersionCode() != getVersionCode(getActivity())) {

                        }else {
                            // Reached only when both the name and the code from the server equal
                            // the installed ones.
                            Toast.makeText(getActivity(), "已是最新版本", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    //获取当前app版本号的方法:
    public int getVersionCode(Context context){
        // Flag 0 asks for the basic package info only.
        PackageManager manager = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = manager.getPackageInfo(context.getPackageName(), 0);
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // 0 signals that the package lookup failed.
            return 0;
        }
    }
    //获取当前app版本名的方法:
    public String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = manager.getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Null signals that the package lookup failed; callers that concatenate it get the text
        // "null".
        return null;
    }
}
