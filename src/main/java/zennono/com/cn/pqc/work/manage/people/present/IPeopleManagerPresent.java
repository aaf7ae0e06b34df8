package zennono.com.cn.pqc.work.manage.people.present;

public interface IPeopleManagerPresent {

    /**
     * 取部门人员的位置、状态和考勤区域，结果交给 PeopleManagerView.staffListAndArea
     */
    void getStaffListAndAreaInfo_new();
}
