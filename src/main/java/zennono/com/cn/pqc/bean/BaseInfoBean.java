/*
 * Holds the logged-in user's id and name, plus the id and name of their group and company. It is
 * Serializable and every field is an int or a String, so the object can be written whole, for
 * example into an Intent extra.
 */
package zennono.com.cn.pqc.bean;

import java.io.Serializable;

/**
 * 登录用户的基本信息（登录时保存）。
 */
public class BaseInfoBean implements Serializable {

    /**
     * Defaults to 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int userId;
    private String userName;
    /**
     * The group and company each come as an id with a display name. The ids, not the names, are
     * the values to use for matching.
     */
    private int groupId;
    private String groupName;
    private int companyId;
    private String companyName;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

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

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
