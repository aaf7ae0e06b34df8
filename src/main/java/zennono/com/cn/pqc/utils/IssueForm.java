/*
 * Holds the state of an issue entry form shared by two screens: importance, three searched
 * selections with their IDs, a time text and three picture IDs. The owning screen opens searches
 * with the intent from search and forwards results to onActivityResult. It then builds the request
 * from params plus its own fields and sends it with post. Only one search is tracked at a time,
 * because the position of the last one opened decides where a result lands.
 */
package zennono.com.cn.pqc.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;
import android.widget.TextView;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.activity.BaseActivity;
import zennono.com.cn.pqc.activity.SearchInspectActivity;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题表单（上报问题和修改问题共用）：重要程度，时间，街道、问题类型、问题对象的搜索选择
 * （SearchInspectActivity 类型 6、5、7，结果码 2 带回 "name"、"id"），三张照片的ID，提交的参数和提交。
 */
public class IssueForm {
    public static final int REQUESTCODE = 123;
    /**
     * Indexed by position together with NAMES, tv_items and ids.
     */
    private static final int[] TYPES = {6, 5, 7};
    private static final String[] NAMES = {"所属街道", "问题类型", "问题对象"};

    private TextView[] tv_imps;
    private TextView tv_time;
    /** 街道、问题类型、问题对象 */
    private TextView[] tv_items;
    public int importance; // 1 一般 2 重要 3 紧急
    /** 街道、问题类型、问题对象的ID */
    public int[] ids = new int[3];
    /** 三张照片的ID，0 为没有 */
    public int[] pictureIds = new int[3];
    private int position; // 最后打开的选择

    public IssueForm(TextView tv_imp_one, TextView tv_imp_two, TextView tv_imp_three, TextView tv_time,
                     TextView tv_street, TextView tv_type, TextView tv_company) {
        tv_imps = new TextView[]{tv_imp_one, tv_imp_two, tv_imp_three};
        this.tv_time = tv_time;
        tv_items = new TextView[]{tv_street, tv_type, tv_company};
    }

    public void setImportance(int importance) {
        this.importance = importance;
        for (int i = 0; i < 3; i++) {
            // Selects exactly one of the three views for 1 to 3; 0 clears all of them.
            tv_imps[i].setSelected(importance == i + 1);
        }
    }

    /** 打开第 position 个选择（0 街道 1 问题类型 2 问题对象），结果交给 onActivityResult */
    public Intent search(Activity activity, int position) {
        this.position = position;
        return new Intent(activity, SearchInspectActivity.class).putExtra("type", TYPES[position]).putExtra("name", NAMES[position]);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must match; a cancelled search leaves the previous choice in place.
        if (resultCode == 2 && requestCode == REQUESTCODE) {
            // A result without an id extra sets the slot to 0.
            ids[position] = data.getIntExtra("id", 0);
            tv_items[position].setText(data.getStringExtra("name"));
        }
    }

    public void selectTime(Activity activity) {
        DateTimePicker picker = new DateTimePicker(activity, 3);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // Replaces the time text, which params sends as is.
                tv_time.setText(year + "/" + month + "/" + day + " " + hour + ":" + minute);
            }
        });
        picker.show();
    }

    /** 语音听写到 editText，没有录音权限时先申请 */
    public static void luyin(Activity activity, EditText editText) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            DictationUtils.initSpeech(activity, editText);
        } else {
            // Only requests the permission; dictation does not start on this call, so the user
            // must trigger it again once it is granted.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 20006);
        }
    }

    /** 提交的参数：重要程度、时间、三个选择的ID、照片ID */
    public List<Param> params() {
        List<Param> params = new ArrayList<>();
        params.add(new Param("importance", String.valueOf(importance)));
        params.add(new Param("time", tv_time.getText().toString()));
        params.add(new Param("streetId", String.valueOf(ids[0])));
        params.add(new Param("typeId", String.valueOf(ids[1])));
        params.add(new Param("companyId", String.valueOf(ids[2])));
        // Always three comma-separated IDs with 0 for empty slots, for example "11,0,0".
        params.add(new Param("pictureIdArray", pictureIds[0] + "," + pictureIds[1] + "," + pictureIds[2]));
        return params;
    }

    /** 提交（带上 token），成功后以结果码 2 关闭 activity，失败时显示服务器的原因 */
    public static void post(final BaseActivity activity, List<Param> params, String url) {
        activity.showLoading();
        // Appends to the caller's list, so the token is also added to that list object.
        params.add(new Param("token", LocalUser.getInstance().getToken()));
        OkHttpManager.getInstance().post(params, url, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(JSONObject result) {
                // Loading is closed on both paths before any message is shown.
                activity.closeLoading();
                if (result.getIntValue("status") == 1) {
                    activity.showMessage("提交成功");
                    activity.setResult(2);
                    activity.finish();
                } else {
                    activity.showMessage(result.getString("msg"));
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                activity.closeLoading();
                // Network failures show a fixed string resource instead of errorMsg.
                activity.showMessage(activity.getString(R.string.wangluobujia));
            }
        });
    }
}
