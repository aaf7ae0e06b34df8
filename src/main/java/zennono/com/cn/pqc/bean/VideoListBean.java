/*
 * Holds the camera list for one facility, each entry a name and a stream address.
 */
package zennono.com.cn.pqc.bean;

import java.util.List;

/**
 * 公厕的视频监控列表（GetFacilityCameras）。
 */
public class VideoListBean {

    /**
     * There is no status field; a null list is the only sign that nothing was returned.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /** 一路摄像头：名称和视频地址 */
    public static class ListBean {
        /**
         * The name is display text. The url is passed to the player as it is.
         */
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
