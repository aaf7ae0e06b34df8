/*
 * One row of the staff picker. The flag group marks a department title row, which carries only
 * groupName. Equality and hashing use staffId alone.
 */
package zennono.com.cn.pqc.work.manage.people.entity;

import java.io.Serializable;

/**
 * 选人列表的一行：一个人员，或一个部门的标题行（group 为 true，staffId 为 0）。同一人员按 staffId 相等。
 */
public class PeopleSelectEntity implements Serializable {

    private int staffId;
    private String staffName;
    private String groupName;
    private boolean group;

    public int getStaffId() {
        return staffId;
    }

    public void setStaffId(int staffId) {
        this.staffId = staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    @Override
    public boolean equals(Object o) {
        // All title rows have staffId 0, so they are equal to one another and to any staff row
        // whose id is 0.
        return o instanceof PeopleSelectEntity && ((PeopleSelectEntity) o).staffId == staffId;
    }

    @Override
    public int hashCode() {
        // The id itself serves as the hash, consistent with equals.
        return staffId;
    }
}
