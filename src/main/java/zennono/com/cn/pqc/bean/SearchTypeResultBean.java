/*
 * Holds a type-filtered search result as a status code and a list of items, each an id and a name.
 */
package zennono.com.cn.pqc.bean;

import java.util.List;

/**
 * 按类型搜索的结果（GetSearchResult）。
 */
public class SearchTypeResultBean {

    /**
     * The status code is stored raw and defaults to 0 when never set.
     */
    private int status;
    /**
     * Null until set; an empty list means nothing matched.
     */
    private List<SearchListBean> searchList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<SearchListBean> getSearchList() {
        return searchList;
    }

    public void setSearchList(List<SearchListBean> searchList) {
        this.searchList = searchList;
    }

    public static class SearchListBean {
        /**
         * The numeric item id defaults to 0 when never set.
         */
        private int itemId;
        private String itemName;

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }
    }
}
