/*
 * Callback interface that passes an operate string and a MuckTransportBean.MuckArrayBean to the
 * click handler.
 */
package zennono.com.cn.pqc.listenclick;

import zennono.com.cn.pqc.bean.MuckTransportBean;

public interface MuckOnclickListen {

    void muckOnclick(String operate, MuckTransportBean.MuckArrayBean muckArrayBean);
}
