/*
 * Presenter contract for the staff map: a load request, the current department, and a teardown
 * call that the screen must make.
 */
package zennono.com.cn.pqc.work.manage.people.present;

import zennono.com.cn.pqc.work.manage.people.entity.GroupEntity;

public interface IPeopleManagerPresent {

    /**
     * 取部门人员的位置、状态和考勤区域，结果交给 PeopleManagerView.staffListAndArea
     */
    void getStaffListAndAreaInfo_new();

    /**
     * 当前部门；null 为本人所在部门
     */
    GroupEntity getGroup();

    /**
     * 界面销毁时调用：不再接收部门选择
     */
    void onDestroy();
}
