/*
 * Mutable tree node with three server-supplied fields and two display fields that only classes in
 * this package can set.
 */
package zennono.com.cn.pqc.libtreeview;

/**
 * 树的一个节点：部门（可展开）或人员（叶子）。id、name、leaf 来自服务器，level、expanded 由树自己维护。
 */
public class IdNameNode {

    private int id;
    private String name;
    private boolean leaf;
    /**
     * Depth in the displayed tree: 0 for root children and the parent's level plus one below that.
     * Used for indentation and for collapsing.
     */
    private int level;
    private boolean expanded;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }

    int getLevel() {
        return level;
    }

    void setLevel(int level) {
        this.level = level;
    }

    boolean isExpanded() {
        return expanded;
    }

    void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
