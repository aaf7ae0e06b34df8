/*
 * Lets the user choose a department. It requests the group list with the current token, shows each
 * group's name in a plain list, and on a tap posts the chosen GroupEntity on RxBus under the tag
 * "people_group_entity" before finishing. Only subscribers registered under that exact tag receive
 * it, and they run on the UI thread during the tap. Request failures and any status other than 1
 * are shown through showMessage, and in that case no adapter is set, so the list shows nothing.
 */
package zennono.com.cn.pqc.work.manage.people;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.activity.BaseActivity;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.LocalUser;
import zennono.com.cn.pqc.utils.OkHttpManager;
import zennono.com.cn.pqc.utils.Param;
import zennono.com.cn.pqc.utils.RxBus;
import zennono.com.cn.pqc.work.manage.people.entity.GroupEntity;

/**
 * 选择部门：列出本人所在部门及其下级部门，点选后发出 "people_group_entity"（人员地图随之重新加载）并关闭。
 */
public class PeopleSelectDepartmentActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lv_people)
    ListView lv_people;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_list);
        ButterKnife.bind(this);
        tv_title.setText(R.string.select_department);
        // The request is sent as soon as the views are bound; loading runs until one of the
        // callbacks closes it.
        getGroupList();
    }

    private void getGroupList() {
        showLoading();
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("token", LocalUser.getInstance().getToken()));
        OkHttpManager.getInstance().post(params, HttpUrls.GetGroupList, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                closeLoading();
                // getIntValue gives 0 for a missing status, which is treated as failure.
                if (jsonObject.getIntValue("status") != 1) {
                    showMessage(jsonObject.getString("msg"));
                    return;
                }
                // groups is final so the click handler can map a position back to the same entity.
                final List<GroupEntity> groups = jsonObject.getJSONArray("groupList").toJavaList(GroupEntity.class);
                List<String> names = new ArrayList<String>();
                for (GroupEntity group : groups) {
                    names.add(group.getGroupName());
                }
                // names is built in the same order as groups, so a row's position is also its
                // index in groups.
                lv_people.setAdapter(new ArrayAdapter<String>(PeopleSelectDepartmentActivity.this, android.R.layout.simple_list_item_1, names));
                tv_empty.setText(R.string.no_department);
                // The empty view is set only after a successful reply, so a reply with no groups
                // shows tv_empty.
                lv_people.setEmptyView(tv_empty);
                lv_people.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // RxBus.post delivers synchronously, so subscribers receive the group
                        // before finish runs.
                        RxBus.get().post("people_group_entity", groups.get(position));
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                closeLoading();
                showMessage(errorMsg);
            }
        });
    }

    @OnClick(R.id.fl_back)
    void back() {
        finish();
    }
}
