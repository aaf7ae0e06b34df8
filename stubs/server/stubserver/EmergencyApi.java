package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;

/**
 * Stand-in server: emergency events ("events" in the seed, and the ones created), their messages
 * ("eventMessages"), the notifications and the tasks sent from the app ("notifications", "tasks").
 * Plans (预案) are the seed's search type 26; the events are search type 31 (SearchApi).
 */
class EmergencyApi {

    static final String PLAN_SEARCH_TYPE = "26";

    static void register(final StubServer server) {
        server.api("GetEmergencyEventMessageList", request -> {
            request.user();
            if (find(server, "events", "id", request.getInt("emergencyId")) == null) {
                return refuse("没有该事件");
            }
            JSONArray messages = new JSONArray();
            for (Object o : server.db.getJSONArray("eventMessages")) {
                if (((JSONObject) o).getIntValue("emergencyId") == request.getInt("emergencyId")) {
                    messages.add(o);
                }
            }
            return new JSONObject().fluentPut("status", 1).fluentPut("eventMessageList", messages);
        });
        server.api("AddEmergencyMessage", request -> {
            JSONObject user = request.user();
            if (empty(request, "detail")) {
                return refuse("请输入留言内容");
            }
            if (find(server, "events", "id", request.getInt("emergencyId")) == null) {
                return refuse("没有该事件");
            }
            store(server, request, "eventMessages").fluentPut("staffName", user.getString("userName"))
                    .fluentPut("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(server.now()));
            return new JSONObject().fluentPut("status", 1);
        });
        server.api("AddEmergencyEvent", request -> {
            request.user();
            if (empty(request, "eventName")) {
                return refuse("请输入事件名称");
            }
            JSONObject plan = find(server.db.getJSONObject("search").getJSONArray(PLAN_SEARCH_TYPE), "itemId", request.getInt("yuanId"));
            JSONObject event = store(server, request, "events").fluentPut("yuanName", plan == null ? "" : plan.getString("itemName"));
            return new JSONObject().fluentPut("status", 1).fluentPut("id", event.get("id"));
        });
        server.api("AddNotification", request -> {
            request.user();
            if (empty(request, "title")) {
                return refuse("请输入标题");
            }
            return new JSONObject().fluentPut("status", 1).fluentPut("id", store(server, request, "notifications").get("id"));
        });
        server.api("AddEmergencyTask", request -> {
            request.user();
            if (empty(request, "taskName")) {
                return refuse("请输入任务名称");
            }
            if (find(server, "events", "id", request.getInt("emergencyId")) == null) {
                return refuse("请选择关联事件");
            }
            return new JSONObject().fluentPut("status", 1).fluentPut("id", store(server, request, "tasks").get("id"));
        });
    }

    /**
     * Stores the posted fields in the db section, without the token, with a new id, the sender
     * and (when posted) the uploaded pictures' ids as numbers.
     */
    static JSONObject store(StubServer server, StubServer.Request request, String section) {
        JSONObject record = new JSONObject();
        record.putAll(request.params);
        record.remove("token");
        if (request.get("pictures") != null) {
            JSONArray pictures = new JSONArray();
            for (String id : request.get("pictures").split(",")) {
                if (!id.isEmpty()) {
                    pictures.add(Integer.valueOf(id));
                }
            }
            record.put("pictures", pictures);
        }
        record.fluentPut("id", server.newId()).fluentPut("userId", request.user().get("userId"));
        server.db.getJSONArray(section).add(record);
        return record;
    }

    static boolean empty(StubServer.Request request, String key) {
        return request.get(key) == null || request.get(key).trim().isEmpty();
    }

    static JSONObject refuse(String msg) {
        return new JSONObject().fluentPut("status", 0).fluentPut("msg", msg);
    }

    /** The events as search items (type 31). */
    static JSONArray eventItems(StubServer server) {
        JSONArray items = new JSONArray();
        for (Object o : server.db.getJSONArray("events")) {
            items.add(new JSONObject().fluentPut("itemId", ((JSONObject) o).get("id")).fluentPut("itemName", ((JSONObject) o).get("eventName")));
        }
        return items;
    }

    static JSONObject find(StubServer server, String section, String key, int id) {
        return find(server.db.getJSONArray(section), key, id);
    }

    static JSONObject find(JSONArray list, String key, int id) {
        for (Object o : list) {
            if (((JSONObject) o).getIntValue(key) == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }
}
