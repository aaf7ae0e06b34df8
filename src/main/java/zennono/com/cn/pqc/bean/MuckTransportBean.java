/*
 * Declares only an empty nested row type, MuckArrayBean, which has no fields.
 */
package zennono.com.cn.pqc.bean;

/**
 * 渣土运输；MuckOnclickListen 的回调只用到其中的一行 MuckArrayBean。
 */
public class MuckTransportBean {

    public static class MuckArrayBean {
    }
}
