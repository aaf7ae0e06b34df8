/*
 * Holds the answer of the staff location request. Status 1 means success, msg carries the server's
 * text, and staffList holds one entry per staff member with their position, details and attendance
 * areas. The nested OurArea and OurLocation types compare by value so that repeated areas can be
 * found, for example through a set.
 */
package zennono.com.cn.pqc.work.manage.people.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 部门人员位置、状态和考勤区域（HttpUrls.GetStaffListAndArea 的返回）。
 */
public class PeopleLocationResponse {

    private int status;
    private String msg;
    /**
     * This list is read only after the presenter has checked that the status is 1.
     */
    private List<PeopleLocationEntity> staffList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<PeopleLocationEntity> getStaffList() {
        return staffList;
    }

    public void setStaffList(List<PeopleLocationEntity> staffList) {
        this.staffList = staffList;
    }

    /**
     * 一个人员：staffStatus 0为正常，1为区域外，2为滞留过长，3为人员离线
     */
    public static class PeopleLocationEntity implements Serializable {

        /**
         * The id is a String here, while the picker's entity holds it as an int.
         */
        private String staffId;
        private String staffName;
        private int staffStatus;
        private String companyName;
        private String groupName;
        private String workNumber;
        private String postName;
        private String phoneNumber;
        private String workTime;
        /**
         * Latitude and longitude are already doubles here, unlike the string coordinates of the
         * track answer.
         */
        private double latitude;
        private double longitude;
        /**
         * The list starts empty, so getArea returns an empty list rather than null unless setArea
         * is given null.
         */
        private List<OurArea> area = new ArrayList<OurArea>();

        public String getStaffId() {
            return staffId;
        }

        public void setStaffId(String staffId) {
            this.staffId = staffId;
        }

        public String getStaffName() {
            return staffName;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }

        public int getStaffStatus() {
            return staffStatus;
        }

        public void setStaffStatus(int staffStatus) {
            this.staffStatus = staffStatus;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getWorkNumber() {
            return workNumber;
        }

        public void setWorkNumber(String workNumber) {
            this.workNumber = workNumber;
        }

        public String getPostName() {
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getWorkTime() {
            return workTime;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public List<OurArea> getArea() {
            return area;
        }

        public void setArea(List<OurArea> area) {
            this.area = area;
        }
    }

    /**
     * 考勤区域；坐标相同的区域视为同一个（去重用）。
     */
    public static class OurArea implements Serializable {

        /**
         * The points are kept in the order the server lists them.
         */
        private List<OurLocation> coordinate = new ArrayList<OurLocation>();

        public List<OurLocation> getCoordinate() {
            return coordinate;
        }

        public void setCoordinate(List<OurLocation> coordinate) {
            this.coordinate = coordinate;
        }

        @Override
        public boolean equals(Object o) {
            // List.equals compares element by element in order using OurLocation.equals. The same
            // points listed in a different order therefore make a different area.
            return o instanceof OurArea && coordinate.equals(((OurArea) o).coordinate);
        }

        @Override
        public int hashCode() {
            // Matches equals: equal coordinate lists give equal list hash codes.
            return coordinate.hashCode();
        }
    }

    public static class OurLocation implements Serializable {

        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        @Override
        public boolean equals(Object o) {
            // Two points are equal only when both coordinates match exactly.
            return o instanceof OurLocation && latitude == ((OurLocation) o).latitude && longitude == ((OurLocation) o).longitude;
        }

        @Override
        public int hashCode() {
            // Combines the two Double hashes as 31 times the latitude hash plus the longitude
            // hash, so swapping the latitude and longitude usually changes the result.
            return Double.valueOf(latitude).hashCode() * 31 + Double.valueOf(longitude).hashCode();
        }
    }
}
