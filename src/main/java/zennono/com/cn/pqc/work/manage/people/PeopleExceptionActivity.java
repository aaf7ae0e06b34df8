/*
 * Lists staff in an exception state, one text row each. With a "people_entity" extra it shows just
 * that person, whatever their status. Otherwise it builds PeopleManagerPresentImpl from the group
 * extra and calls getStaffListAndAreaInfo_new. When staffListAndArea is later called with a list,
 * only status 1 and 2 are kept. Rows are plain strings in an ArrayAdapter, and tv_empty shows when
 * nothing qualifies; the presenter exists only on the group path, and onDestroy releases it when
 * present.
 */
package zennono.com.cn.pqc.work.manage.people;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.activity.BaseActivity;
import zennono.com.cn.pqc.work.manage.people.entity.GroupEntity;
import zennono.com.cn.pqc.work.manage.people.entity.PeopleLocationResponse;
import zennono.com.cn.pqc.work.manage.people.present.IPeopleManagerPresent;
import zennono.com.cn.pqc.work.manage.people.present.Impl.PeopleManagerPresentImpl;
import zennono.com.cn.pqc.work.manage.people.view.PeopleManagerView;

/**
 * 异常人员：传入 "people_entity" 时只列这个人，否则列部门（"people_group_entity"，人员地图所示的部门）里
 * 区域外（1）和滞留过长（2）的人员。
 */
public class PeopleExceptionActivity extends BaseActivity implements PeopleManagerView {

    /**
     * Labels indexed by staffStatus: 0 normal, 1 outside the area, 2 stayed too long, 3 offline.
     */
    private static final String[] STATUS = {"正常", "区域外", "滞留过长", "离线"};

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lv_people)
    ListView lv_people;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    private IPeopleManagerPresent mPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_list);
        ButterKnife.bind(this);
        tv_title.setText(R.string.people_exception);
        // getSerializableExtra returns null when the extra is absent, which selects the group
        // path.
        PeopleLocationResponse.PeopleLocationEntity entity =
                (PeopleLocationResponse.PeopleLocationEntity) getIntent().getSerializableExtra("people_entity");
        if (entity != null) {
            List<PeopleLocationResponse.PeopleLocationEntity> one = new ArrayList<>();
            one.add(entity);
            showPeople(one);
        } else {
            // The group extra is passed as read, even when it is null.
            mPresent = new PeopleManagerPresentImpl(this, (GroupEntity) getIntent().getSerializableExtra("people_group_entity"));
            mPresent.getStaffListAndAreaInfo_new();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On the single-person path no presenter was created, so this check is needed.
        if (mPresent != null) {
            mPresent.onDestroy();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void staffListAndArea(List<PeopleLocationResponse.PeopleLocationEntity> staffList) {
        List<PeopleLocationResponse.PeopleLocationEntity> exception = new ArrayList<>();
        for (PeopleLocationResponse.PeopleLocationEntity entity : staffList) {
            // Statuses [0,1,3,2] keep only the second and the fourth person.
            if (entity.getStaffStatus() == 1 || entity.getStaffStatus() == 2) {
                exception.add(entity);
            }
        }
        showPeople(exception);
    }

    private void showPeople(List<PeopleLocationResponse.PeopleLocationEntity> people) {
        List<String> rows = new ArrayList<String>();
        for (PeopleLocationResponse.PeopleLocationEntity entity : people) {
            // A status outside 0 to 3 shows as blank instead of throwing
            // ArrayIndexOutOfBoundsException.
            String status = entity.getStaffStatus() >= 0 && entity.getStaffStatus() < STATUS.length ? STATUS[entity.getStaffStatus()] : "";
            // Row format is name, group, status and phone joined by two spaces; a null field
            // prints as null.
            rows.add(entity.getStaffName() + "  " + entity.getGroupName() + "  " + status + "  " + entity.getPhoneNumber());
        }
        lv_people.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        tv_empty.setText(R.string.no_people_exception);
        // tv_empty is shown in place of the list whenever rows is empty.
        lv_people.setEmptyView(tv_empty);
    }

    @OnClick(R.id.fl_back)
    void back() {
        finish();
    }
}
