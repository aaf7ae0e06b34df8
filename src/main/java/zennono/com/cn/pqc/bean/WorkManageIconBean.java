/*
 * Mutable two-field holder with public fields and no accessors.
 */
package zennono.com.cn.pqc.bean;

/**
 * 工作页的一个图标：图片和名称。
 */
public class WorkManageIconBean {
    public int picName;
    public String lableName;
}
