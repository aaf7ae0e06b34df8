/*
 * Holds the staff of one group, with each person's last position, a status code and their
 * attendance areas. The area list reuses PeopleLocationResponse.OurArea, so a change to that class
 * changes the shape of this one.
 */
package zennono.com.cn.pqc.bean;

import zennono.com.cn.pqc.work.manage.people.entity.PeopleLocationResponse;
import java.util.List;

/**
 * 本组员工的位置和考勤区域（staffArea）。
 */
public class DataMapBean {

    /**
     * The status code is stored raw and defaults to 0 when never set.
     */
    private int status;
    /**
     * Null until set; callers must check it before iterating.
     */
    private List<StaffListBean> staffList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<StaffListBean> getStaffList() {
        return staffList;
    }

    public void setStaffList(List<StaffListBean> staffList) {
        this.staffList = staffList;
    }

    /**
     * 一名员工：最新位置、状态（0 正常 1 区域外 2 停留过久 3 离线）和考勤区域。
     */
    public static class StaffListBean {

        /**
         * The numeric id identifies a person. The name and group name are only display text.
         */
        private int staffId;
        private String staffName;
        private String groupName;
        /**
         * Coordinates are kept as strings; parse them before placing a marker. A null or blank
         * value makes parsing fail.
         */
        private String latitude;
        private String longitude;
        /**
         * Compare this against the int codes in the class comment. Any other value has no meaning
         * defined here, and an unset field reads as 0, which is the code for normal.
         */
        private int staffStatus;
        /**
         * Uses the area type from PeopleLocationResponse rather than Area.AreaEntity, so the two
         * area shapes are not interchangeable.
         */
        private List<PeopleLocationResponse.OurArea> area;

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

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public int getStaffStatus() {
            return staffStatus;
        }

        public void setStaffStatus(int staffStatus) {
            this.staffStatus = staffStatus;
        }

        public List<PeopleLocationResponse.OurArea> getArea() {
            return area;
        }

        public void setArea(List<PeopleLocationResponse.OurArea> area) {
            this.area = area;
        }
    }
}
