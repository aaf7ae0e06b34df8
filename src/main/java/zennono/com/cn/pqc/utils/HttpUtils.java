/*
 * Thin static wrapper that hands JSON-to-object conversion to JsonUtil.
 */
package zennono.com.cn.pqc.utils;

/**
 * 解析服务器返回的 JSON。
 */
public class HttpUtils {

    /** 解析失败时返回 null */
    public static <T> T parseJsonStr2Object(String json, Class<T> cls) {
        return JsonUtil.string2Object(json, cls);
    }
}
