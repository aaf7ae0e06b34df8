/*
 * Fragment shown inside RelProDetailActivity that lists an item's move history and lets the user
 * forward the item, either reporting or assigning it to a chosen person, or taking it on. Each
 * click handler calls relProDetailActivity.postAssign with a code string ("1", "2" or "4") and a
 * second string, usually receiverId. The receiver is chosen in PeopleSelectActivity, started for a
 * result, and onActivityResult stores the staff id in receiverId. onActivityCreated must run
 * before any click, because it sets relProDetailActivity. It also decides which button groups are
 * visible from the host's ilb state, issue number, isEdit flag and move list. btn_one and btn_two
 * set isUpOrDown, which decides the code that tv_continue sends.
 */
package zennono.com.cn.pqc.relprodetailfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.activity.RelProDetailActivity;
import zennono.com.cn.pqc.adapter.AssAdapter;
import zennono.com.cn.pqc.work.manage.people.PeopleSelectActivity;
import zennono.com.cn.pqc.work.manage.people.entity.PeopleSelectEntity;

import com.apkfuns.logutils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AssignFragment extends Fragment {


    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.ll_two_part)
    LinearLayout ll_two_part;
    @BindView(R.id.ll_btn_three)
    LinearLayout ll_btn_three;
    @BindView(R.id.btn_assign)
    Button btn_assign;
    @BindView(R.id.ll_ass)
    LinearLayout ll_ass;
    @BindView(R.id.tv_continue)
    TextView tv_continue;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.rl_ass)
    RelativeLayout rl_ass;
    /**
     * Request code that links the PeopleSelectActivity launch in getPoepleId to the check in
     * onActivityResult.
     */
    private static final int SELECT_PEOPLE_RESULT = 1004;

    /**
     * Set in onActivityCreated by casting getActivity(), and null before that; every click handler
     * dereferences it.
     */
    public RelProDetailActivity relProDetailActivity;
    /**
     * Grows by one entry for each pick that contains() does not match. It is never cleared.
     */
    private List<PeopleSelectEntity> peopleDatas = new ArrayList<>();    // 定义接收传过来的select结果
    public int isUpOrDown = 1;                                          // 1为继续上报  2为继续分派 默认为1
    public int REQUESTCODE = 213;
    /**
     * Stays 0 until a person is picked, and the handlers still send it then, as the string "0".
     */
    public int receiverId = 0;                                        // 接受者Id

    /**
     * The chosen person comes back in onActivityResult under SELECT_PEOPLE_RESULT.
     */
    @OnClick(R.id.rl_ass)
    public void getPoepleId() {
        startActivityForResult(new Intent(relProDetailActivity, PeopleSelectActivity.class), SELECT_PEOPLE_RESULT);
    }

    /**
     * Sends code "2" with the current receiverId, the same call tv_continue makes in assign mode.
     */
    @OnClick(R.id.btn_assign)
    public void assign() {
        relProDetailActivity.postAssign("2", String.valueOf(receiverId));
    }

    /**
     * Enters report mode: it shows the picker and the continue row, hides the three-button row,
     * and makes postContine send code "1".
     */
    @OnClick(R.id.btn_one)
    public void countiuePost() {
        isUpOrDown = 1;
        ll_ass.setVisibility(View.VISIBLE);
        ll_two_part.setVisibility(View.VISIBLE);
        ll_btn_three.setVisibility(View.INVISIBLE);
        tv_continue.setText("继续上报");
    }

    /**
     * Undoes countiuePost and fenPai on screen, but isUpOrDown keeps its last value.
     */
    @OnClick(R.id.tv_bottom_back)
    public void fanhui() {
        ll_ass.setVisibility(View.GONE);
        ll_two_part.setVisibility(View.INVISIBLE);
        ll_btn_three.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_continue)
    public void postContine() {
        // Only 1 and 2 are handled; any other value sends nothing.
        if (isUpOrDown == 1) {
            relProDetailActivity.postAssign("1", String.valueOf(receiverId));
        } else if (isUpOrDown == 2) {
            relProDetailActivity.postAssign("2", String.valueOf(receiverId));
        }
    }

    /**
     * Same layout change as countiuePost, but mode 2, so postContine sends code "2".
     */
    @OnClick(R.id.btn_two)
    public void fenPai() {
        isUpOrDown = 2;
        ll_ass.setVisibility(View.VISIBLE);
        ll_two_part.setVisibility(View.VISIBLE);
        ll_btn_three.setVisibility(View.INVISIBLE);
        tv_continue.setText("继续分配");
    }

    @OnClick(R.id.btn_three)
    public void myChuli() {
        // The second argument is the fixed "3", not receiverId.
        relProDetailActivity.postAssign("4", "3");
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public AssignFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assign, container, false);
        // Fills the @BindView fields and click handlers, which onActivityCreated uses later.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Throws ClassCastException if the host is any other activity.
        relProDetailActivity = (RelProDetailActivity) getActivity();


        // A non-empty move list replaces the assign block with a list of the moves.
        if (relProDetailActivity.ilb.getMoveList() != null && relProDetailActivity.ilb.getMoveList().size() != 0) {
            if (relProDetailActivity.ilb.getMoveList().size() > 0) {
                ll_ass.setVisibility(View.GONE);
                lv.setVisibility(View.VISIBLE);
                lv.setAdapter(new AssAdapter(relProDetailActivity.ilb.getMoveList(), getActivity()));
            }
        }

        LogUtils.e("IssueNumber == " + relProDetailActivity.ilb.getIssueNumber());

        // Controls appear only for state 1 with a non-empty issue number. isEdit then chooses
        // between the three-button row (history exists) and the single assign button (no history).
        if (relProDetailActivity.ilb.getState() == 1 && !TextUtils.isEmpty(relProDetailActivity.ilb.getIssueNumber())) {
            if (relProDetailActivity.isEdit) {
                if (relProDetailActivity.ilb.getMoveList() != null && relProDetailActivity.ilb.getMoveList().size() != 0) {
                    if (relProDetailActivity.ilb.getMoveList().size() > 0) {
                        relProDetailActivity.tv_return.setVisibility(View.VISIBLE);
                        btn_assign.setVisibility(View.INVISIBLE);
                        ll_btn_three.setVisibility(View.VISIBLE);
                        ll_two_part.setVisibility(View.INVISIBLE);
                    }
                } else {
                    relProDetailActivity.tv_return.setVisibility(View.INVISIBLE);
                    btn_assign.setVisibility(View.VISIBLE);
                    ll_two_part.setVisibility(View.INVISIBLE);
                    ll_btn_three.setVisibility(View.INVISIBLE);
                }
            } else {
                // Not editable: every control and the host's return view are hidden, and the
                // picker row is removed from the layout.
                ll_two_part.setVisibility(View.INVISIBLE);
                ll_btn_three.setVisibility(View.INVISIBLE);
                btn_assign.setVisibility(View.INVISIBLE);
                rl_ass.setVisibility(View.GONE);
                relProDetailActivity.tv_return.setVisibility(View.GONE);
            }
        } else {
            // Any other state hides the three control groups but leaves rl_ass and tv_return
            // unchanged.
            ll_two_part.setVisibility(View.INVISIBLE);
            ll_btn_three.setVisibility(View.INVISIBLE);
            btn_assign.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code is ignored. With RESULT_OK, data is dereferenced without a null
        // check.
        if (requestCode == SELECT_PEOPLE_RESULT && resultCode == Activity.RESULT_OK) {
            PeopleSelectEntity peopleEntity = (PeopleSelectEntity) data.getSerializableExtra("people_entity");
            // contains() uses PeopleSelectEntity.equals; when it finds a match, the pick changes
            // nothing and receiverId keeps its value.
            if (!peopleDatas.contains(peopleEntity)) {
                peopleDatas.add(peopleEntity);
                // Each pass overwrites the text and receiverId, so only the last entry remains.
                // For example, picks A then B leave B's name and id.
                for (int i = 0; i < peopleDatas.size(); i++) {
                    tv_people.setText(peopleDatas.get(i).getStaffName());
                    receiverId = peopleDatas.get(i).getStaffId();
                    LogUtils.e("peopleDatas.get(i).getStaffName() :" + peopleDatas.get(i).getStaffName() + ", receiverId: " + receiverId);
                }
            }
        }
    }
}
