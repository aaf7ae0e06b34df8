/*
 * Callback interface that reports a click as an int position.
 */
package zennono.com.cn.pqc.listenclick;

public interface AllSelectOnclickListener{

    void allSelectOnclick(int position);

}
