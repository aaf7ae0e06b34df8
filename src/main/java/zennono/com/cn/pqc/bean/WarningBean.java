/*
 * Plain getter/setter holder shaped like the reply: the top object wraps data, data wraps list,
 * and each entry carries three string fields.
 */
package zennono.com.cn.pqc.bean;

import java.util.List;

/**
 * 设施预警列表（GetWarningList）：data.list 是预警，每条有设施名称、预警内容和时间。
 */
public class WarningBean {

    /**
     * Null until setData is called, so callers must check it before calling getList.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until setList is called; an empty list means the reply held no warnings.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String facilityName;
            private String content;
            /**
             * Kept as the server's string; nothing here parses it as a date.
             */
            private String time;

            public String getFacilityName() {
                return facilityName;
            }

            public void setFacilityName(String facilityName) {
                this.facilityName = facilityName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
