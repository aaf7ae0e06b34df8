/*
 * Lists staff and groups in a RecyclerView. onCreate binds the view, creates the presenter,
 * installs an adapter with an empty list and then asks the presenter for data. The data returns
 * through getPeopleList and is pushed into the adapter with notifyData. Messages sent to showMsg
 * are ignored.
 */
package zennono.com.cn.pqc.work.manage.people;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.activity.BaseActivity;
import zennono.com.cn.pqc.work.manage.people.adapter.PeopleSelectAdapter;
import zennono.com.cn.pqc.work.manage.people.entity.PeopleSelectEntity;
import zennono.com.cn.pqc.work.manage.people.present.IPeopleSelectPresent;
import zennono.com.cn.pqc.work.manage.people.present.Impl.PeopleSelectPresentImpl;
import zennono.com.cn.pqc.work.manage.people.view.PeopleSelectView;

import java.util.ArrayList;
import java.util.List;

public class PeopleSelectActivity extends BaseActivity implements PeopleSelectView {

    @BindView(R.id.rv_select_people)
    RecyclerView rv_select_people;

    private IPeopleSelectPresent mPresent;

    private PeopleSelectAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_select);
        ButterKnife.bind(this);

        mPresent = new PeopleSelectPresentImpl(this);
        initView();
        initData();
    }

    private void initView() {

        // The adapter is installed before initData runs, so the reply requested there finds an
        // adapter to update.
        mAdapter = new PeopleSelectAdapter(this, new ArrayList<PeopleSelectEntity>());
        rv_select_people.setAdapter(mAdapter);
    }

    private void initData() {
        mPresent.getStaffListAndGroupListByGroupId();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void getPeopleList(List<PeopleSelectEntity> lists) {
        mAdapter.notifyData(lists);
    }

    @Override
    public void showMsg(String msg) {

    }
}
