/*
 * Keeps the logged-in user's token and account in memory, in one instance shared by the whole
 * process; upload and form requests read the token from here.
 */
package zennono.com.cn.pqc.utils;

/**
 * 当前登录用户的令牌和账号。
 */
public class LocalUser {

    /**
     * Created when the class loads, so getInstance never returns null; both fields start null
     * until set.
     */
    private static final LocalUser instance = new LocalUser();
    private String token;
    private String account;

    public static LocalUser getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
