/*
 * Holds the token returned at login; it is Serializable so it can be saved.
 */
package zennono.com.cn.pqc.bean;

import java.io.Serializable;

/**
 * 登录结果：令牌（登录时保存）。
 */
public class LoginBean implements Serializable {

    /**
     * Null until set.
     */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
