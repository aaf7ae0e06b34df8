/*
 * Shows one issue in four panes (problem, assign, dispose, review) and sends actions on it.
 * onCreate reads issueId and isEdit, wires the tab clicks and the return button, and fetches the
 * issue. The four fragments are added, and the first one shown, only when that reply has status 1.
 * Actions go through post, which appends the issue id and hands the request to IssueForm.
 */
package zennono.com.cn.pqc.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.bean.IssueDetailBean;
import zennono.com.cn.pqc.relprodetailfragment.AssignFragment;
import zennono.com.cn.pqc.relprodetailfragment.DisposeFragment;
import zennono.com.cn.pqc.relprodetailfragment.ProblemFragment;
import zennono.com.cn.pqc.relprodetailfragment.ReviewFragment;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.IssueForm;
import zennono.com.cn.pqc.utils.LocalUser;
import zennono.com.cn.pqc.utils.OkHttpManager;
import zennono.com.cn.pqc.utils.Param;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题详情：问题、分派、处置、复查四个页签。按 Intent 启动，extras："issueId"（int，问题ID）、
 * "isEdit"（boolean，能否办理）。问题从服务器取来后才加各页签；办理成功后以结果码 2 关闭。
 */
public class RelProDetailActivity extends BaseActivity {

    /**
     * Null until the detail reply arrives; select ignores taps while it is null.
     */
    public IssueDetailBean ilb;
    /**
     * False when the "isEdit" extra is absent.
     */
    public boolean isEdit;
    /** 问题的状态：1 流转中 2 处置中 3 待复查 4 已办结 */
    public int status;
    /** 退回：交还给上一个交来的人 */
    public TextView tv_return;
    private int issueId;
    private TextView[] tabs;
    /**
     * The order must match tabs: tab i shows fragments[i].
     */
    private Fragment[] fragments = {new ProblemFragment(), new AssignFragment(), new DisposeFragment(), new ReviewFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rel_pro_detail);
        // 0 is used when no "issueId" extra is given, and it is sent to the server as it is.
        issueId = getIntent().getIntExtra("issueId", 0);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        tv_return = findViewById(R.id.tv_return);
        tabs = new TextView[]{findViewById(R.id.tv_tab_problem), findViewById(R.id.tv_tab_assign),
                findViewById(R.id.tv_tab_dispose), findViewById(R.id.tv_tab_review)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    select(index);
                }
            });
        }
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<IssueDetailBean.MoveListBean> moves = ilb.getMoveList();
                // Returns the issue to the sender of the last move, type "3": with three moves,
                // move 2's fromId becomes the receiver.
                postAssign("3", String.valueOf(moves.get(moves.size() - 1).fromId));
            }
        });
        // Tabs do nothing until this reply lands, because select returns early while ilb is null.
        getIssueDetail();
    }

    private void getIssueDetail() {
        showLoading();
        List<Param> params = new ArrayList<>();
        params.add(new Param("token", LocalUser.getInstance().getToken()));
        params.add(new Param("issueId", String.valueOf(issueId)));
        OkHttpManager.getInstance().post(params, HttpUrls.GetIssueDetail, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(JSONObject result) {
                closeLoading();
                // A status other than 1 shows the server message and leaves every pane unadded.
                if (result.getIntValue("status") != 1) {
                    showMessage(result.getString("msg"));
                    return;
                }
                // The issue comes from the reply's "issue" key; its state is copied into status
                // for the rest of the screen.
                ilb = result.getObject("issue", IssueDetailBean.class);
                status = ilb.getState();
                ((TextView) findViewById(R.id.tv_title)).setText(ilb.getIssueNumber());
                // The fragments are added here rather than in onCreate, so they are attached only
                // after ilb is set.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                for (Fragment fragment : fragments) {
                    transaction.add(R.id.fl_content, fragment);
                }
                transaction.commit();
                select(0);
            }

            @Override
            public void onFailure(String errorMsg) {
                closeLoading();
                showMessage(getString(R.string.wangluobujia));
            }
        });
    }

    /** 显示第 index 个页签 */
    private void select(int index) {
        // Before the detail loads, no fragment has been added, so show/hide would act on fragments
        // the manager does not hold.
        if (ilb == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
            // The tab's selected state is set in the same loop, so the highlight follows the
            // visible pane.
            tabs[i].setSelected(i == index);
        }
        transaction.commit();
    }

    /**
     * 流转：type 1 上报、2 分派、3 退回给 receiverId，4 自行处理。成功后以结果码 2 关闭。
     */
    public void postAssign(String type, String receiverId) {
        List<Param> params = new ArrayList<>();
        params.add(new Param("type", type));
        params.add(new Param("receiverId", receiverId));
        // The action type and receiver are sent as strings, alongside the issue id that post adds.
        post(params, HttpUrls.PostAssign);
    }

    /**
     * 办理这个问题（流转、修改、处置）：带上问题ID提交，成功后以结果码 2 关闭。
     */
    public void post(List<Param> params, String url) {
        // This appends to the caller's list, so passing the same list twice would send issueId
        // twice.
        params.add(new Param("issueId", String.valueOf(issueId)));
        IssueForm.post(this, params, url);
    }
}
