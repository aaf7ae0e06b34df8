/*
 * Holds a list of reported positions used to draw a movement track.
 */
package zennono.com.cn.pqc.bean;

import java.util.List;

/**
 * 人员某段时间内上报的位置（HttpUrls.GetTrajectoryList 的返回）。
 */
public class MovingTrackBean {

    /**
     * The status code is stored raw and defaults to 0 when never set.
     */
    private int status;
    /**
     * The points keep the order in which they were set; nothing here sorts them by time. Null
     * until set.
     */
    private List<TrajectoryListBean> trajectoryList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<TrajectoryListBean> getTrajectoryList() {
        return trajectoryList;
    }

    public void setTrajectoryList(List<TrajectoryListBean> trajectoryList) {
        this.trajectoryList = trajectoryList;
    }

    public static class TrajectoryListBean {

        /**
         * Coordinates are strings and must be parsed before they are drawn. A null value fails at
         * that point.
         */
        private String latitude;
        private String longitude;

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
    }
}
