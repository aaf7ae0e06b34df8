/*
 * The outer class has no members of its own; it only groups the nested event type. That nested
 * type is Serializable because an event is handed to the event page as a Serializable extra. All
 * of its fields are ints or Strings, so serialization needs nothing more.
 */
package zennono.com.cn.pqc.bean;

import java.io.Serializable;

/**
 * 应急事件。
 */
public class EmergencyEventBean {

    /**
     * 一个应急事件（事件页的 "eventBean"）。
     */
    public static class EventModelListBean implements Serializable {
        /**
         * The numeric event id defaults to 0 when never set.
         */
        private int id;
        private String eventName;
        /**
         * The event type is free text, not a code, so match it as a string.
         */
        private String eventType;
        /**
         * The start and end times are unparsed text. They can be null, for example when no end has
         * been recorded.
         */
        private String startTime;
        private String endTime;
        /**
         * The name is stored as it comes, as plain text.
         */
        private String yuanName;
        /**
         * An optional remark; it can be null.
         */
        private String remark;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getEventName() {
            return eventName;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public String getEventType() {
            return eventType;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getYuanName() {
            return yuanName;
        }

        public void setYuanName(String yuanName) {
            this.yuanName = yuanName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
