package zennono.com.cn.pqc.bean;

import java.util.List;

/**
 * 一段时间内的轨迹（GetTrajectoryList）。
 */
public class MovingTrackBean {

    private int status;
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

    /**
     * 轨迹上的一个位置。
     */
    public static class TrajectoryListBean {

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
