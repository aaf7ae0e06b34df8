/*
 * Groups one nested generic callback that has separate success and error paths.
 */
package zennono.com.cn.pqc.common;

/**
 * 数据交互的回调。
 */
public interface IBaseInteraction {

    /** 在主线程回调 */
    interface BaseListener<T> {
        void success(T response);

        void error(String error);
    }
}
