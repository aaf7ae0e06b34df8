/*
 * Handling tab of an issue detail screen. It reads the status, the edit right and the handling
 * list from the hosting detail activity, then shows either the entry form or the record list. It
 * collects up to three uploaded picture IDs by slot and sends the text and IDs through the
 * activity's post helper. It reuses the review layout, so the hint is replaced after binding.
 */
package zennono.com.cn.pqc.relprodetailfragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.activity.RelProDetailActivity;
import zennono.com.cn.pqc.adapter.HandleAndCheckAdapter2;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.IssueForm;
import zennono.com.cn.pqc.utils.Param;
import zennono.com.cn.pqc.utils.PhotoUpload;

import java.util.ArrayList;
import java.util.List;

/**
 * 处置页签：处置中（状态 2）且能办理时填写处置情况、照片（可语音输入），提交到服务器
 * （PostFuChaWenTi，类型 1），成功后以结果码 2 关闭详情；否则列出处置记录。
 * 与复查页签同一版式；视图由 DisposeFragment_ViewBinding 绑定。
 */
public class DisposeFragment extends Fragment {

    Button btn_commit;
    LinearLayout ll_edit;
    LinearLayout ll_show;
    EditText et_content;
    RelativeLayout rl_main;
    ListView lv;
    ImageView iv_photo_one;
    ImageView iv_photo_two;
    ImageView iv_photo_three;

    RelProDetailActivity relProDetailActivity;
    /**
     * One slot per photo button; 0 means no picture has been uploaded for that slot.
     */
    private int[] pictureIds = new int[3];

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review, container, false);
        ButterKnife.bind(this, view);
        et_content.setHint("请填写处置情况");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assumes the host is RelProDetailActivity; any other host throws ClassCastException here.
        relProDetailActivity = (RelProDetailActivity) getActivity();
        // Both conditions are needed: status 2 without the edit right still shows only the
        // records.
        boolean edit = relProDetailActivity.status == 2 && relProDetailActivity.isEdit;
        ll_edit.setVisibility(edit ? View.VISIBLE : View.GONE);
        btn_commit.setVisibility(edit ? View.VISIBLE : View.GONE);
        ll_show.setVisibility(edit ? View.GONE : View.VISIBLE);
        lv.setAdapter(new HandleAndCheckAdapter2(relProDetailActivity.ilb.getHandleList(), relProDetailActivity));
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
                // Written only once the upload reports back, so a commit sent before that still
                // carries 0 for the slot.
                pictureIds[index] = pictureId;
            }
        });
    }

    void luyin() {
        IssueForm.luyin(relProDetailActivity, et_content);
    }

    void commit() {
        List<Param> params = new ArrayList<>();
        params.add(new Param("type", "1"));
        // Sent as typed, without trimming.
        params.add(new Param("detail", et_content.getText().toString()));
        // Always three comma-separated IDs; for example, only the second photo uploaded as ID 57
        // gives "0,57,0".
        params.add(new Param("pictureIdArray", pictureIds[0] + "," + pictureIds[1] + "," + pictureIds[2]));
        relProDetailActivity.post(params, HttpUrls.PostFuChaWenTi);
    }
}
