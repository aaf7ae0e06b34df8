/*
 * Shares its form state with IssueForm. IssueForm takes the importance labels and the time,
 * street, type and object views; it keeps the importance and the three picture IDs, builds the
 * search intents and the base request parameters, and handles their results. This activity adds
 * the address, toilet and description fields before handing the list to IssueForm.post. Importance
 * starts at 1, and the time starts at the current formatted time.
 */
package zennono.com.cn.pqc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.utils.DateUtil;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.IssueForm;
import zennono.com.cn.pqc.utils.Param;
import zennono.com.cn.pqc.utils.PhotoUpload;

import java.util.List;

/**
 * 上报问题：重要程度、时间、街道、地址、公厕、问题类型、问题对象、描述和三张照片，提交到服务器，
 * 成功后以结果码 2 关闭。视图由 CreateRelProActivity_ViewBinding 绑定。
 */
public class CreateRelProActivity extends BaseActivity {

    RelativeLayout rl_main;
    TextView tv_imp_one;
    TextView tv_imp_two;
    TextView tv_imp_three;
    TextView tv_time;
    TextView tv_street;
    EditText et_address;
    EditText et_toilet;
    TextView tv_xuncha_typ;
    TextView tv_company;
    ScrollView sv;
    EditText et_content;
    ImageView iv_photo_one;
    ImageView iv_photo_two;
    ImageView iv_photo_three;
    ImageView iv_photo_one_del;
    ImageView iv_photo_two_del;
    ImageView iv_photo_three_del;

    private IssueForm form;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_rel_pro);
        ButterKnife.bind(this);
        // The form is built after bind, so it receives the bound views.
        form = new IssueForm(tv_imp_one, tv_imp_two, tv_imp_three, tv_time, tv_street, tv_xuncha_typ, tv_company);
        form.setImportance(1);
        tv_time.setText(DateUtil.currentTimeFormat());
    }

    void imp_one() {
        form.setImportance(1);
    }

    void imp_two() {
        form.setImportance(2);
    }

    void imp_three() {
        form.setImportance(3);
    }

    /** 三张照片：点照片选一张并上传，点右上角删除 */
    void onClick(View view) {
        // The three arrays are index-aligned: entry i of each belongs to the same photo slot.
        int[] photoIds = {R.id.photo_one, R.id.photo_two, R.id.photo_three};
        ImageView[] photos = {iv_photo_one, iv_photo_two, iv_photo_three};
        final ImageView[] dels = {iv_photo_one_del, iv_photo_two_del, iv_photo_three_del};
        for (int i = 0; i < 3; i++) {
            // A final copy of i is needed by the upload callback, which runs later.
            final int index = i;
            // Photo views are matched by ID, and delete icons by reference.
            if (view.getId() == photoIds[i]) {
                PhotoUpload.pick(this, photos[i], new PhotoUpload.OnUploaded() {
                    @Override
                    public void onUploaded(int pictureId) {
                        // The slot's new ID replaces any earlier upload in that slot, and the
                        // delete icon appears only after the upload succeeds.
                        form.pictureIds[index] = pictureId;
                        dels[index].setVisibility(View.VISIBLE);
                    }
                });
            } else if (view == dels[i]) {
                // Clearing sets the slot's ID back to 0 and restores the placeholder image.
                form.pictureIds[i] = 0;
                photos[i].setImageResource(R.mipmap.icon_photo);
                dels[i].setVisibility(View.GONE);
            }
        }
    }

    void back() {
        finish();
    }

    void street() {
        // Each picker passes its own index to form.search and shares IssueForm.REQUESTCODE; the
        // result comes back through onActivityResult.
        startActivityForResult(form.search(this, 0), IssueForm.REQUESTCODE);
    }

    void proType() {
        startActivityForResult(form.search(this, 1), IssueForm.REQUESTCODE);
    }

    void pro_Point() {
        startActivityForResult(form.search(this, 2), IssueForm.REQUESTCODE);
    }

    void selectTime() {
        form.selectTime(this);
    }

    void luyin() {
        IssueForm.luyin(this, et_content);
    }

    void commit() {
        // Starts from the form's parameters and appends the fields that only this screen has.
        List<Param> params = form.params();
        params.add(new Param("address", et_address.getText().toString().trim()));
        params.add(new Param("toilet", et_toilet.getText().toString().trim()));
        params.add(new Param("content", et_content.getText().toString()));
        IssueForm.post(this, params, HttpUrls.PostIssue);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, and the form decides what to do with it.
        form.onActivityResult(requestCode, resultCode, data);
    }
}
