/*
 * Holds whether a schedule exists today and an unusual-time length in seconds.
 */
package zennono.com.cn.pqc.bean;

/**
 * 今天的排班（TodayWorkInfo）：isWork 0 今天没有排班，1 有排班，2 从未排班；unusualTime 为秒。
 */
public class GetTodayWorkInfoBean {

    private int status;
    /**
     * An unset value reads as 0, meaning no schedule today.
     */
    private int isWork;
    /**
     * The value is in seconds, so 600 means 10 minutes.
     */
    private int unusualTime;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsWork() {
        return isWork;
    }

    public void setIsWork(int isWork) {
        this.isWork = isWork;
    }

    public int getUnusualTime() {
        return unusualTime;
    }

    public void setUnusualTime(int unusualTime) {
        this.unusualTime = unusualTime;
    }
}
