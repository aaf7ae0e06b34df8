/*
 * A department, given as an int id and a name, that can be sent through intents or the event bus
 * because it is Serializable.
 */
package zennono.com.cn.pqc.work.manage.people.entity;

import java.io.Serializable;

/**
 * 部门（人员地图选择部门用）。
 */
public class GroupEntity implements Serializable {

    private int groupId;
    private String groupName;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
