/*
 * Builds the staff picker's rows from the server's group list. Each department becomes a title row
 * followed by its staff, all in one flat list. The group id comes from the BaseInfoBean saved in
 * preferences. Both a non-1 status and a transport failure end in view.showMsg instead of a list.
 */
package zennono.com.cn.pqc.work.manage.people.present.Impl;

import com.alibaba.fastjson.JSONObject;

import zennono.com.cn.pqc.bean.BaseInfoBean;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.LocalUser;
import zennono.com.cn.pqc.utils.OkHttpManager;
import zennono.com.cn.pqc.utils.Param;
import zennono.com.cn.pqc.utils.PreUtils;
import zennono.com.cn.pqc.work.manage.people.entity.PeopleSelectEntity;
import zennono.com.cn.pqc.work.manage.people.present.IPeopleSelectPresent;
import zennono.com.cn.pqc.work.manage.people.view.PeopleSelectView;

import java.util.ArrayList;
import java.util.List;

/**
 * 取登录用户所在组及其下级部门的人员：每个部门一个标题行，后面是它的人员。
 */
public class PeopleSelectPresentImpl implements IPeopleSelectPresent {

    private PeopleSelectView view;

    public PeopleSelectPresentImpl(PeopleSelectView view) {
        this.view = view;
    }

    @Override
    public void getStaffListAndGroupListByGroupId() {
        // The stored BaseInfoBean is read on every call. When it is missing, groupId 0 is sent.
        BaseInfoBean bif = (BaseInfoBean) PreUtils.getObject(view.getContext(), "BaseInfoBean");
        List<Param> params = new ArrayList<>();
        params.add(new Param("token", LocalUser.getInstance().getToken()));
        params.add(new Param("groupId", String.valueOf(bif == null ? 0 : bif.getGroupId())));
        OkHttpManager.getInstance().post(params, HttpUrls.GetStaffListAndGroupList, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Anything other than status 1 shows the server's msg and never calls
                // getPeopleList.
                if (jsonObject.getIntValue("status") != 1) {
                    view.showMsg(jsonObject.getString("msg"));
                    return;
                }
                List<PeopleSelectEntity> lists = new ArrayList<>();
                // For example, group A with two staff and group B with one gives five rows in this
                // order: A's title, A's two staff, B's title, then B's one staff.
                for (Object o : jsonObject.getJSONArray("groupList")) {
                    JSONObject group = (JSONObject) o;
                    PeopleSelectEntity title = new PeopleSelectEntity();
                    title.setGroup(true);
                    title.setGroupName(group.getString("groupName"));
                    lists.add(title);
                    for (PeopleSelectEntity staff : group.getJSONArray("staffList").toJavaList(PeopleSelectEntity.class)) {
                        // Each staff row copies its department's name from the title row built
                        // just above.
                        staff.setGroupName(title.getGroupName());
                        lists.add(staff);
                    }
                }
                view.getPeopleList(lists);
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showMsg(errorMsg);
            }
        });
    }
}
