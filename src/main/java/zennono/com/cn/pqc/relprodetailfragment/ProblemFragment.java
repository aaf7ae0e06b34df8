/*
 * Issue tab of the detail screen. It fills the read-only views and the edit form from the
 * activity's issue bean and seeds an IssueForm with the current importance, selection IDs and
 * picture IDs. Selection buttons open the search screen through the form, and results come back
 * via onActivityResult, which forwards them to the form. On commit the form's parameters are
 * extended with address and content and handed to the activity's post helper.
 */
package zennono.com.cn.pqc.relprodetailfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.activity.RelProDetailActivity;
import zennono.com.cn.pqc.bean.IssueDetailBean;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.IssueForm;
import zennono.com.cn.pqc.utils.Param;
import zennono.com.cn.pqc.utils.PhotoUpload;

import java.util.List;

/**
 * 问题页签：显示问题（ll_show）；能办理（isEdit）且还在流转中（状态 1）时改为可修改的表单（ll_edit），
 * 提交到服务器（EditIssue），成功后以结果码 2 关闭详情。视图由 ProblemFragment_ViewBinding 绑定。
 */
public class ProblemFragment extends Fragment {
    /**
     * Indexed by importance 1 to 3, with index 0 blank; an importance of 0 shows nothing, and
     * values outside 0 to 3 fall outside the array.
     */
    private static final String[] IMPORTANCES = {"", "一般", "重要", "紧急"};

    RelativeLayout rl_main;
    LinearLayout ll_show;
    LinearLayout ll_edit;
    TextView tv_important;
    TextView tv_people;
    TextView tv_time;
    TextView tv_street;
    TextView tv_address;
    TextView tv_toilet;
    TextView tv_company;
    TextView tv_content;
    ImageView iv_one;
    ImageView iv_two;
    ImageView iv_three;
    TextView tv_imp_one;
    TextView tv_imp_two;
    TextView tv_imp_three;
    ScrollView sv;
    TextView tv_street_edit;
    EditText et_address_edit;
    TextView tv_xuncha_typ_edit;
    TextView tv_company_edit;
    EditText et_content;
    TextView tv_time_edit;
    ImageView iv_photo_one;
    ImageView iv_photo_two;
    ImageView iv_photo_three;

    RelProDetailActivity relProDetailActivity;
    private IssueForm form;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_problem, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        relProDetailActivity = (RelProDetailActivity) getActivity();
        IssueDetailBean ilb = relProDetailActivity.ilb;
        tv_important.setText(IMPORTANCES[ilb.importance]);
        tv_people.setText(ilb.userName);
        tv_time.setText(ilb.time);
        tv_street.setText(ilb.streetName);
        tv_address.setText(ilb.address);
        tv_toilet.setText(ilb.toilet);
        tv_company.setText(ilb.companyName);
        tv_content.setText(ilb.content);
        // Built before the picture loop because that loop writes into form.pictureIds.
        form = new IssueForm(tv_imp_one, tv_imp_two, tv_imp_three, tv_time_edit, tv_street_edit, tv_xuncha_typ_edit, tv_company_edit);
        ImageView[] shown = {iv_one, iv_two, iv_three};
        // Shows at most three pictures; pictures and pictureUrls are read in parallel, so
        // pictureUrls needs an entry for every shown slot.
        for (int i = 0; i < 3; i++) {
            shown[i].setVisibility(i < ilb.pictures.size() ? View.VISIBLE : View.GONE);
            if (i < ilb.pictures.size()) {
                Glide.with(this).load(ilb.pictureUrls.get(i))
                        .placeholder(R.mipmap.icon_photo)
                        .error(R.mipmap.icon_photo)
                        .into(shown[i]);
            }
            // Seeds the stored picture IDs so untouched slots are resubmitted; for example, stored
            // pictures 11 and 12 give pictureIds [11, 12, 0].
            form.pictureIds[i] = i < ilb.pictures.size() ? ilb.pictures.get(i) : 0;
        }

        boolean edit = relProDetailActivity.isEdit && relProDetailActivity.status == 1;
        ll_show.setVisibility(edit ? View.GONE : View.VISIBLE);
        ll_edit.setVisibility(edit ? View.VISIBLE : View.GONE);
        // Edit fields are filled in either mode, so the form always starts from the stored issue.
        form.setImportance(ilb.importance);
        // The order street, type, company matches search positions 0, 1 and 2 used below.
        form.ids = new int[]{ilb.streetId, ilb.typeId, ilb.companyId};
        tv_time_edit.setText(ilb.time);
        tv_street_edit.setText(ilb.streetName);
        et_address_edit.setText(ilb.address);
        tv_xuncha_typ_edit.setText(ilb.typeName);
        tv_company_edit.setText(ilb.companyName);
        et_content.setText(ilb.content);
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

    void photo_one() {
        pick(iv_photo_one, 0);
    }

    void photo_two() {
        pick(iv_photo_two, 1);
    }

    void photo_three() {
        pick(iv_photo_three, 2);
    }

    private void pick(ImageView imageView, final int index) {
        PhotoUpload.pick(relProDetailActivity, imageView, new PhotoUpload.OnUploaded() {
            @Override
            public void onUploaded(int pictureId) {
                form.pictureIds[index] = pictureId;
            }
        });
    }

    void street() {
        // Position 0 is recorded in the form, so the result is written to the street slot; only
        // the most recently opened search is tracked.
        startActivityForResult(form.search(relProDetailActivity, 0), IssueForm.REQUESTCODE);
    }

    void proType() {
        startActivityForResult(form.search(relProDetailActivity, 1), IssueForm.REQUESTCODE);
    }

    void pro_Point() {
        startActivityForResult(form.search(relProDetailActivity, 2), IssueForm.REQUESTCODE);
    }

    void selectTime() {
        form.selectTime(relProDetailActivity);
    }

    void luyin() {
        IssueForm.luyin(relProDetailActivity, et_content);
    }

    void commit() {
        List<Param> params = form.params();
        // Address is trimmed and content is sent as typed; both are appended after the form's own
        // parameters.
        params.add(new Param("address", et_address_edit.getText().toString().trim()));
        params.add(new Param("content", et_content.getText().toString()));
        relProDetailActivity.post(params, HttpUrls.EditIssue);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded for every request; the form itself ignores results that lack its request code
        // and result code 2.
        form.onActivityResult(requestCode, resultCode, data);
    }
}
