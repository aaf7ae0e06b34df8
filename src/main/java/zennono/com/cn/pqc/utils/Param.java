/*
 * One key/value pair of a form POST; OkHttpManager sends a null value as an empty field.
 */
package zennono.com.cn.pqc.utils;

/**
 * 表单请求的一个参数。
 */
public class Param {
    public String key;
    public String value;

    public Param(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
