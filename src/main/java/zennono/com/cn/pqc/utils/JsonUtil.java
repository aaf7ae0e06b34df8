/*
 * Checks and parses JSON text with fastjson, turning any exception thrown while parsing into false
 * or null instead of letting it reach the caller.
 */
package zennono.com.cn.pqc.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * JSON 校验与解析。
 */
public class JsonUtil {

    /** 是一个 JSON 对象时为 true */
    public static boolean isGoodJson(String json) {
        try {
            // Only a top-level object counts: an array such as [1,2] parses without error but is a
            // JSONArray, so it yields false.
            return JSON.parse(json) instanceof JSONObject;
        } catch (Exception e) {
            return false;
        }
    }

    /** 解析失败时返回 null */
    public static <T> T string2Object(String json, Class<T> cls) {
        try {
            return JSON.parseObject(json, cls);
        } catch (Exception e) {
            return null;
        }
    }
}
