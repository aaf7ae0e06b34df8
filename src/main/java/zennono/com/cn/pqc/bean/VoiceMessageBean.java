/*
 * Holds the messages left on an emergency event as a status code and a list of entries. Each entry
 * has the sender's name, a creation time and the text.
 */
package zennono.com.cn.pqc.bean;

import java.util.List;

/**
 * 应急事件的留言列表（GetEmergencyEventMessageList）。
 */
public class VoiceMessageBean {

    /**
     * The status code is stored raw and defaults to 0 when never set.
     */
    private int status;
    /**
     * Null until set; the entries keep the order in which they were set.
     */
    private List<EventMessageListBean> eventMessageList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<EventMessageListBean> getEventMessageList() {
        return eventMessageList;
    }

    public void setEventMessageList(List<EventMessageListBean> eventMessageList) {
        this.eventMessageList = eventMessageList;
    }

    public static class EventMessageListBean {
        /**
         * The sender's display name.
         */
        private String staffName;
        /**
         * The creation time is unparsed text, so sorting by it would need parsing.
         */
        private String createTime;
        /**
         * The message text, which can be null or empty.
         */
        private String detail;

        public String getStaffName() {
            return staffName;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
