/*
 * Collects a notification's title, kind, content, one receiving staff member and up to three
 * photos, then posts them to the server. Each photo is uploaded as soon as it is picked, and its
 * returned ID is appended to sbIds. The receiver comes back from PeopleSelectActivity through
 * onActivityResult and is stored in staffId. Submitting sends all of these with the user's token,
 * and the shared finishOnSuccess callback closes the screen on success.
 */
package zennono.com.cn.pqc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.LocalUser;
import zennono.com.cn.pqc.utils.OkHttpManager;
import zennono.com.cn.pqc.utils.Param;
import zennono.com.cn.pqc.utils.PhotoUpload;
import zennono.com.cn.pqc.work.manage.people.PeopleSelectActivity;


import java.util.ArrayList;
import java.util.List;

/**
 * 发布通知
 */
public class AddNotificationActivity extends BaseActivity {

    /**
     * Request code for the staff picker; onActivityResult only accepts results that carry it.
     */
    public static final int REQUESTCODE = 123;

    RelativeLayout rl_main;
    ImageView iv_photo_one;
    ImageView iv_photo_two;
    ImageView iv_photo_three;
    TextView tvCarnum;
    GridView gv_push_imgs;
    EditText etTitle;
    EditText etKind;
    EditText etContent;
    Button btConfirm;

    private int staffId; ///接收人员ID
    private StringBuilder sbIds = new StringBuilder(); ///照片ID拼装

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_add_notification);
        ButterKnife.bind(this);
    }

    /**
     * Uses the clicked view itself, so it must be called with the first photo's ImageView.
     */
    void photo_one(View view) {
        selectPhoto((ImageView) view);
    }

    void photo_two() {
        selectPhoto(iv_photo_two);
    }

    void photo_three() {
        selectPhoto(iv_photo_three);
    }

    /**
     * 发布通知接口
     */
    void AddNotification() {
        // The loading dialog is shown before posting, and finishOnSuccess closes it on every
        // outcome.
        showLoading();
        List<Param> params = new ArrayList<>();
        params.add(new Param("token", LocalUser.getInstance().getToken()));
        params.add(new Param("title", etTitle.getText().toString().trim())); //标题
        params.add(new Param("kind", etKind.getText().toString().trim())); //类型
        params.add(new Param("content", etContent.getText().toString().trim())); //内容
        // staffId stays 0 if no receiver was picked.
        params.add(new Param("staffId", String.valueOf(staffId))); //接收人员
        params.add(new Param("pictures", String.valueOf(sbIds))); //照片ID
        OkHttpManager.getInstance().post(params, HttpUrls.AddNotification, finishOnSuccess("发布成功"));
    }

    void back() {
        finish();
    }

    //选择接收人员
    void receptionStaff() {
        // The picked staff member comes back to onActivityResult under REQUESTCODE.
        startActivityForResult(new Intent(this, PeopleSelectActivity.class), REQUESTCODE);
    }

    /**
     * 选择图片，显示并上传，记下照片ID
     */
    private void selectPhoto(ImageView imageView) {
        // The upload itself happens inside PhotoUpload; only the returned ID is kept here.
        PhotoUpload.pick(this, imageView, new PhotoUpload.OnUploaded() {
            @Override
            public void onUploaded(int pictureId) {
                // Each ID is followed by a comma, so uploads 12 then 15 give "12,15,".
                sbIds.append(pictureId).append(",");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the staff picker is used; any other result leaves the
        // previous receiver in place.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUESTCODE) {
            // Falls back to 0 when the result has no "id".
            staffId = data.getIntExtra("id", 0);
            tvCarnum.setText(data.getStringExtra("name"));
        }
    }
}
