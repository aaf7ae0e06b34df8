package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in server: quality patrols ("patrols" in the seed). PostCheckResult checks and stores a
 * patrol (state 1: an issue to handle); GetQualityInfo counts and lists the patrols of a company
 * (0: the user's own) in a month "YYYY/M": every patrol, those with an issue (state 1 or more),
 * handled (2 or more) and re-checked (3); GetCheckResultList lists the user's own patrols. Lists
 * are newest first.
 */
class QualityApi {

    static void register(final StubServer server) {
        server.api("PostCheckResult", request -> {
            JSONObject user = request.user();
            String typeName = name(server, "5", request.getInt("typeId"));
            String streetName = name(server, "6", request.getInt("streetId"));
            String companyName = name(server, "17", request.getInt("companyId"));
            String msg = empty(request.get("time")) ? "请选择巡查时间" : typeName == null ? "请选择巡查类型"
                    : streetName == null ? "请选择巡查街道" : companyName == null ? "请选择巡查对象"
                    : empty(request.get("address")) ? "请填写地址" : empty(request.get("detail")) ? "请填写巡查描述" : null;
            if (msg != null) {
                return new JSONObject().fluentPut("status", 0).fluentPut("msg", msg);
            }
            String carName = name(server, "4", request.getInt("carId"));
            JSONObject patrol = new JSONObject().fluentPut("patrolId", server.newId()).fluentPut("state", 1)
                    .fluentPut("userId", user.get("userId")).fluentPut("userName", user.get("userName"))
                    .fluentPut("time", request.get("time")).fluentPut("weather", request.get("weather"))
                    .fluentPut("typeId", request.getInt("typeId")).fluentPut("typeName", typeName)
                    .fluentPut("streetId", request.getInt("streetId")).fluentPut("streetName", streetName)
                    .fluentPut("companyId", request.getInt("companyId")).fluentPut("companyName", companyName)
                    .fluentPut("carId", request.getInt("carId")).fluentPut("carName", carName == null ? "" : carName)
                    .fluentPut("address", request.get("address")).fluentPut("detail", request.get("detail"));
            server.db.getJSONArray("patrols").add(patrol);
            return new JSONObject().fluentPut("status", 1).fluentPut("patrolId", patrol.get("patrolId"));
        });
        server.api("GetQualityInfo", request -> {
            JSONObject user = request.user();
            int companyId = request.getInt("companyId") == 0 ? user.getIntValue("companyId") : request.getInt("companyId");
            String month = request.get("month");
            JSONArray list = new JSONArray();
            int[] counts = new int[4];
            for (JSONObject patrol : newestFirst(server)) {
                if (patrol.getIntValue("companyId") == companyId && month(patrol.getString("time")).equals(month(month))) {
                    list.add(patrol);
                    // counts[0] every patrol, [1] issues, [2] handled, [3] re-checked
                    for (int state = 0; state <= patrol.getIntValue("state"); state++) {
                        counts[state]++;
                    }
                }
            }
            return new JSONObject().fluentPut("status", 1).fluentPut("patrolCount", counts[0]).fluentPut("issueCount", counts[1])
                    .fluentPut("handleCount", counts[2]).fluentPut("checkCount", counts[3]).fluentPut("patrolList", list);
        });
        server.api("GetCheckResultList", request -> {
            JSONObject user = request.user();
            JSONArray list = new JSONArray();
            for (JSONObject patrol : newestFirst(server)) {
                if (patrol.getIntValue("userId") == user.getIntValue("userId")) {
                    list.add(patrol);
                }
            }
            return new JSONObject().fluentPut("status", 1).fluentPut("patrolList", list);
        });
    }

    /** The name of the item of a search type, null when there is none. */
    static String name(StubServer server, String type, int id) {
        for (Object item : SearchApi.items(server, type)) {
            if (((JSONObject) item).getIntValue("itemId") == id) {
                return ((JSONObject) item).getString("itemName");
            }
        }
        return null;
    }

    static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** "2018/5/6 08:30" or "2018/05" → "2018/5" */
    private static String month(String time) {
        String[] parts = time.split("[/ ]");
        return Integer.parseInt(parts[0]) + "/" + Integer.parseInt(parts[1]);
    }

    private static List<JSONObject> newestFirst(StubServer server) {
        List<JSONObject> patrols = server.db.getJSONArray("patrols").toJavaList(JSONObject.class);
        Collections.reverse(patrols);
        return patrols;
    }
}
