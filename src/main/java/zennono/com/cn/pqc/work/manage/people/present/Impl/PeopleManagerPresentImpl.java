/*
 * Loads the staff of one department, together with their positions, statuses and areas, and hands
 * them to a PeopleManagerView. The department starts as the one given to the constructor, and each
 * GroupEntity posted on the RxBus under "people_group_entity" replaces it. That replacement only
 * changes what the next getStaffListAndAreaInfo_new sends and does not reload anything by itself.
 * The subscription is made in the constructor and lives until onDestroy disposes it.
 */
package zennono.com.cn.pqc.work.manage.people.present.Impl;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.LocalUser;
import zennono.com.cn.pqc.utils.OkHttpManager;
import zennono.com.cn.pqc.utils.Param;
import zennono.com.cn.pqc.utils.RxBus;
import zennono.com.cn.pqc.utils.T;
import zennono.com.cn.pqc.work.manage.people.entity.GroupEntity;
import zennono.com.cn.pqc.work.manage.people.entity.PeopleLocationResponse;
import zennono.com.cn.pqc.work.manage.people.present.IPeopleManagerPresent;
import zennono.com.cn.pqc.work.manage.people.view.PeopleManagerView;

/**
 * 取部门人员。部门默认是给定的部门（null 为本人所在部门）；选择部门界面发出 "people_group_entity" 后改为所选部门
 * （这里先于界面注册，所以界面收到事件重新加载时已是新部门）。
 */
public class PeopleManagerPresentImpl implements IPeopleManagerPresent {

    private PeopleManagerView mView;
    private GroupEntity mGroup;
    private Disposable mGroupDisposable;

    public PeopleManagerPresentImpl(PeopleManagerView view) {
        this(view, null);
    }

    public PeopleManagerPresentImpl(PeopleManagerView view, GroupEntity group) {
        mView = view;
        mGroup = group;
        // The subscription starts in the constructor, so any group chosen after this presenter
        // exists is picked up.
        mGroupDisposable = RxBus.get().register("people_group_entity", GroupEntity.class).subscribe(new Consumer<GroupEntity>() {
            @Override
            public void accept(GroupEntity groupEntity) throws Exception {
                // This only stores the chosen group, and the view has to call
                // getStaffListAndAreaInfo_new again to load it.
                mGroup = groupEntity;
            }
        });
    }

    @Override
    public GroupEntity getGroup() {
        return mGroup;
    }

    @Override
    public void onDestroy() {
        // Without this call the bus subscription keeps the presenter and its view reachable, and
        // later group choices would still change mGroup.
        mGroupDisposable.dispose();
    }

    @Override
    public void getStaffListAndAreaInfo_new() {
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("token", LocalUser.getInstance().getToken()));
        // With no group the request carries only the token and sends no groupId.
        if (mGroup != null) {
            params.add(new Param("groupId", String.valueOf(mGroup.getGroupId())));
        }
        OkHttpManager.getInstance().post(params, HttpUrls.GetStaffListAndArea, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                PeopleLocationResponse response = jsonObject.toJavaObject(PeopleLocationResponse.class);
                if (response.getStatus() == 1) {
                    // The server's list is passed on as it is; it is not copied or filtered.
                    mView.staffListAndArea(response.getStaffList());
                } else {
                    T.show(mView.getContext(), response.getMsg(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                T.show(mView.getContext(), errorMsg, Toast.LENGTH_SHORT);
            }
        });
    }
}
