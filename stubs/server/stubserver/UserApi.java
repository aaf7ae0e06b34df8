package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in server: logging in and changing the password. The users are the seed's "users"; a session's token is handed out
 * at login and names the user in every later request.
 */
class UserApi {

    static void register(final StubServer server) {
        server.api("login", request -> {
            JSONObject user = findUser(server, request.get("account"));
            if (user == null || !user.getString("password").equals(request.get("password"))) {
                return new JSONObject().fluentPut("status", 0).fluentPut("msg", "账号或密码错误");
            }
            JSONObject answer = (JSONObject) user.clone();
            answer.remove("password");
            return answer.fluentPut("status", 1).fluentPut("token", server.session(user.getString("account")));
        });
        server.api("changePassword", request -> {
            JSONObject user = request.user();
            if (!user.getString("password").equals(request.get("oldPassword"))) {
                return new JSONObject().fluentPut("status", 0).fluentPut("msg", "原密码错误");
            }
            user.put("password", request.get("newPassword"));
            return new JSONObject().fluentPut("status", 1);
        });
    }

    static JSONObject findUser(StubServer server, String account) {
        for (Object user : server.db.getJSONArray("users")) {
            if (((JSONObject) user).getString("account").equals(account)) {
                return (JSONObject) user;
            }
        }
        return null;
    }
}
