/*
 * Presenter contract for loading the staff picker's rows.
 */
package zennono.com.cn.pqc.work.manage.people.present;

/**
 * 选人：取登录用户所在组的部门和人员。
 */
public interface IPeopleSelectPresent {

    void getStaffListAndGroupListByGroupId();
}
