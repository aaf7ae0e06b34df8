/*
 * Screen contract for the picker: it supplies a context, takes the built rows and shows messages.
 */
package zennono.com.cn.pqc.work.manage.people.view;

import android.content.Context;

import zennono.com.cn.pqc.work.manage.people.entity.PeopleSelectEntity;

import java.util.List;

/**
 * 选人界面：显示本组的部门和人员。
 */
public interface PeopleSelectView {

    Context getContext();

    void getPeopleList(List<PeopleSelectEntity> lists);

    void showMsg(String msg);
}
