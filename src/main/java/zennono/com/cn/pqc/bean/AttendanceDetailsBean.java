/*
 * Holds one employee's attendance for one day as a list of shifts. Each shift pairs its scheduled
 * start and end times with the actual clock-in and clock-out times, state codes and descriptions.
 * The state codes are nullable, so a missing punch can be told apart from a recorded one.
 */
package zennono.com.cn.pqc.bean;

import java.util.List;

/**
 * 一名员工一天的考勤详情：当天每个班次的排班时间和上下班打卡。
 */
public class AttendanceDetailsBean {

    /**
     * The status code is stored raw and defaults to 0 when never set.
     */
    private int status;
    private String msg;
    /**
     * Null until set; an empty list means no shifts were returned.
     */
    private List<WorkListBean> workList;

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

    public List<WorkListBean> getWorkList() {
        return workList;
    }

    public void setWorkList(List<WorkListBean> workList) {
        this.workList = workList;
    }

    /**
     * 一个班次：isWork 1 已到上班时间；getupState 1 正常、2 迟到；getoffState 3 早退、4 正常；未打卡为 null。
     */
    public static class WorkListBean {
        /**
         * The scheduled start and end times are text and are never parsed or checked against the
         * actual punch times in this class.
         */
        private String getupWorkTime;
        private String getoffWorkTime;
        /**
         * The actual clock-in and clock-out times are text and stay null when that punch has not
         * happened.
         */
        private String getupTime;
        private String getoffTime;
        /**
         * This is a primitive int, so when no value is set it reads as 0, which differs from the
         * value 1 named in the class comment.
         */
        private int isWork;
        /**
         * Integer, not int, so an absent punch stays null. For example, assigning a null
         * getupState to an int variable throws a NullPointerException on unboxing.
         */
        private Integer getupState;
        /**
         * Free text that goes with the clock-in state.
         */
        private String getupDescribe;
        private Integer getoffState;
        private String getoffDescribe;

        public String getGetupWorkTime() {
            return getupWorkTime;
        }

        public void setGetupWorkTime(String getupWorkTime) {
            this.getupWorkTime = getupWorkTime;
        }

        public String getGetoffWorkTime() {
            return getoffWorkTime;
        }

        public void setGetoffWorkTime(String getoffWorkTime) {
            this.getoffWorkTime = getoffWorkTime;
        }

        public String getGetupTime() {
            return getupTime;
        }

        public void setGetupTime(String getupTime) {
            this.getupTime = getupTime;
        }

        public String getGetoffTime() {
            return getoffTime;
        }

        public void setGetoffTime(String getoffTime) {
            this.getoffTime = getoffTime;
        }

        public int getIsWork() {
            return isWork;
        }

        public void setIsWork(int isWork) {
            this.isWork = isWork;
        }

        /**
         * The caller must check for null before comparing this with 1 or 2 as an int.
         */
        public Integer getGetupState() {
            return getupState;
        }

        public void setGetupState(Integer getupState) {
            this.getupState = getupState;
        }

        public String getGetupDescribe() {
            return getupDescribe;
        }

        public void setGetupDescribe(String getupDescribe) {
            this.getupDescribe = getupDescribe;
        }

        /**
         * The same null rule applies here: check for null before comparing with 3 or 4.
         */
        public Integer getGetoffState() {
            return getoffState;
        }

        public void setGetoffState(Integer getoffState) {
            this.getoffState = getoffState;
        }

        public String getGetoffDescribe() {
            return getoffDescribe;
        }

        public void setGetoffDescribe(String getoffDescribe) {
            this.getoffDescribe = getoffDescribe;
        }
    }
}
