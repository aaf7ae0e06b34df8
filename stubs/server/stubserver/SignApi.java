package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Stand-in server: attendance sign-in (the app's sign tab). A user's schedule is his "shifts" (see
 * StaffApi: isWork 1 when one falls on the day, 0 when none does, 2 when he has none at all).
 * "unusualTime" (seconds, on the shift or the user, else 3600) is how far back the app looks for a
 * stay outside the areas. daka stores a sign in "signs" for the shift it belongs to at server.now():
 * the last shift already begun (else the first; the next one once this one is signed off), an "up"
 * sign until there is one, then "off"; state 1 on time, 2 late, 3 early leave, 4 end of work.
 */
class SignApi {

    static void register(final StubServer server) {
        server.api("TodayWorkInfo", request -> {
            JSONObject user = request.user();
            String date = request.get("date");
            List<JSONObject> today = StaffApi.shifts(server, user.getIntValue("userId"), date == null || date.isEmpty() ? format("yyyy-MM-dd", server) : date);
            Integer unusual = today.isEmpty() ? null : today.get(0).getInteger("unusualTime");
            unusual = unusual != null ? unusual : user.getInteger("unusualTime");
            int isWork = StaffApi.shifts(server, user.getIntValue("userId"), null).isEmpty() ? 2 : today.isEmpty() ? 0 : 1;
            return new JSONObject().fluentPut("status", 1).fluentPut("isWork", isWork).fluentPut("unusualTime", unusual != null ? unusual : 3600);
        });
        server.api("workplace", request -> {
            JSONObject user = request.user();
            JSONArray areas = new JSONArray();
            for (Object o : server.db.getJSONArray("areas")) {
                JSONObject area = (JSONObject) o;
                if (area.getIntValue("groupId") == user.getIntValue("groupId")) {
                    areas.add(new JSONObject().fluentPut("areaId", area.get("areaId")).fluentPut("coordinate", area.get("coordinate")));
                }
            }
            return new JSONObject().fluentPut("status", 1).fluentPut("area", areas);
        });
        server.api("daka", request -> {
            JSONObject user = request.user();
            int userId = user.getIntValue("userId");
            String date = format("yyyy-MM-dd", server);
            String time = format("HH:mm:ss", server);
            List<JSONObject> shifts = StaffApi.shifts(server, userId, date);
            if (shifts.isEmpty()) {
                return new JSONObject().fluentPut("status", 2).fluentPut("msg", "暂无排班");
            }
            int i = 0;
            while (i + 1 < shifts.size() && shifts.get(i + 1).getString("getupWorkTime").compareTo(time) <= 0) {
                i++;
            }
            if (i + 1 < shifts.size() && StaffApi.sign(server, userId, date, shifts.get(i), "off") != null) {
                i++;
            }
            JSONObject shift = shifts.get(i);
            boolean up = StaffApi.sign(server, userId, date, shift, "up") == null;
            int state = up ? (time.compareTo(shift.getString("getupWorkTime")) <= 0 ? 1 : 2)
                    : (time.compareTo(shift.getString("getoffWorkTime")) < 0 ? 3 : 4);
            JSONObject sign = new JSONObject().fluentPut("signId", server.newId()).fluentPut("userId", userId)
                    .fluentPut("date", date).fluentPut("getupWorkTime", shift.get("getupWorkTime"))
                    .fluentPut("kind", up ? "up" : "off").fluentPut("time", time).fluentPut("state", state).fluentPut("describe", "")
                    .fluentPut("latitude", Double.parseDouble(request.get("latitude")))
                    .fluentPut("longitude", Double.parseDouble(request.get("longitude")))
                    .fluentPut("address", request.get("address")).fluentPut("areaId", request.getInt("areaId"));
            server.db.getJSONArray("signs").add(sign);
            return new JSONObject().fluentPut("status", 1).fluentPut("signTime", time)
                    .fluentPut("signId", sign.getString("signId")).fluentPut("signState", state);
        });
        server.api("dakaDescribe", request -> {
            JSONObject user = request.user();
            for (Object o : server.db.getJSONArray("signs")) {
                JSONObject sign = (JSONObject) o;
                if (sign.getString("signId").equals(request.get("signId")) && sign.getIntValue("userId") == user.getIntValue("userId")) {
                    sign.put("describe", request.get("description"));
                    return new JSONObject().fluentPut("status", 1);
                }
            }
            return new JSONObject().fluentPut("status", 0).fluentPut("msg", "没有这次打卡");
        });
        server.api("staffArea", request -> {
            int groupId = request.getInt("groupId");
            if (!PeopleApi.below(server, request.user().getIntValue("groupId")).contains(groupId)) {
                return new JSONObject().fluentPut("status", 0).fluentPut("msg", "无权查看该部门");
            }
            return new JSONObject().fluentPut("status", 1).fluentPut("staffList", PeopleApi.staffList(server, groupId));
        });
        server.api("abNormal", request -> {
            server.db.getJSONArray("abnormals").add(new JSONObject().fluentPut("userId", request.user().getIntValue("userId"))
                    .fluentPut("type", request.get("type")).fluentPut("time", format("yyyy-MM-dd HH:mm:ss", server)));
            return new JSONObject().fluentPut("status", 1);
        });
    }

    private static String format(String pattern, StubServer server) {
        return new SimpleDateFormat(pattern).format(server.now());
    }
}
