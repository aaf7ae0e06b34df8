/*
 * Holds one company's monthly patrol figures: four counts plus a list of patrol entries. There is
 * no status field, so the result is not checked here. Only the patrol rows are Serializable, so a
 * single row can be passed on to a detail page without the outer object. Every row field is a
 * String, which keeps serialization simple.
 */
package zennono.com.cn.pqc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 巡查情况（GetQualityInfo）：一个公司一个月的巡查、处理、问题、复查次数和巡查列表。
 */
public class SeeQualityInfoBean {

    /**
     * The four counts are primitive ints that read as 0 when unset. Nothing here makes them add
     * up, or match patrolList's size.
     */
    private int patrolCount;
    private int handleCount;
    private int issueCount;
    private int checkCount;
    /**
     * Null until set; check it before binding it to a list.
     */
    private List<PatrolListBean> patrolList;

    public int getPatrolCount() {
        return patrolCount;
    }

    public void setPatrolCount(int patrolCount) {
        this.patrolCount = patrolCount;
    }

    public int getHandleCount() {
        return handleCount;
    }

    public void setHandleCount(int handleCount) {
        this.handleCount = handleCount;
    }

    public int getIssueCount() {
        return issueCount;
    }

    public void setIssueCount(int issueCount) {
        this.issueCount = issueCount;
    }

    public int getCheckCount() {
        return checkCount;
    }

    public void setCheckCount(int checkCount) {
        this.checkCount = checkCount;
    }

    public List<PatrolListBean> getPatrolList() {
        return patrolList;
    }

    public void setPatrolList(List<PatrolListBean> patrolList) {
        this.patrolList = patrolList;
    }

    /** 一次巡查 */
    public static class PatrolListBean implements Serializable {
        /**
         * The time is unparsed text, so entries are neither sorted nor compared by it here.
         */
        private String time; //巡查时间
        /**
         * Each descriptive field below is optional text that may be null when shown.
         */
        private String weather; //天气
        private String typeName; //巡查类型
        private String streetName; //所属街道
        private String companyName; //巡查对象
        /**
         * The vehicle can be null for a patrol without a car.
         */
        private String carName; //巡查车辆
        private String address; //巡查地址
        /**
         * The description can be long free text.
         */
        private String detail; //巡查描述
        private String userName; //巡查人

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getWeather() {
            return weather;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getStreetName() {
            return streetName;
        }

        public void setStreetName(String streetName) {
            this.streetName = streetName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCarName() {
            return carName;
        }

        public void setCarName(String carName) {
            this.carName = carName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
