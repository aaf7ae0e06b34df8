/*
 * Holds one search hit as an id string and a name.
 */
package zennono.com.cn.pqc.bean;

/**
 * 搜索结果的一项：编号和名称。
 */
public class SearchResultBean {

    /**
     * The id is a String here, unlike the int itemId in SearchTypeResultBean.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
