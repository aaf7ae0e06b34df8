package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in server: searching items of one type by keyword ("search" in the seed, one list per
 * search type; type 31: the emergency events) and the address of a building site (type 1).
 */
class SearchApi {

    static void register(final StubServer server) {
        server.api("GetSearchResult", request -> {
            request.user();
            String keyword = request.get("keyword") == null ? "" : request.get("keyword");
            JSONArray found = new JSONArray();
            for (Object o : items(server, request.get("searchType"))) {
                JSONObject item = (JSONObject) o;
                if (item.getString("itemName").contains(keyword)) {
                    found.add(new JSONObject().fluentPut("itemId", item.get("itemId")).fluentPut("itemName", item.get("itemName")));
                }
            }
            return new JSONObject().fluentPut("status", 1).fluentPut("searchList", found);
        });
        server.api("GetBuildingSiteAddress", request -> {
            request.user();
            for (Object o : items(server, "1")) {
                JSONObject item = (JSONObject) o;
                if (item.getIntValue("itemId") == request.getInt("id")) {
                    return new JSONObject().fluentPut("status", 1).fluentPut("address", item.getString("address"));
                }
            }
            return new JSONObject().fluentPut("status", 0).fluentPut("msg", "没有该工地");
        });
    }

    static JSONArray items(StubServer server, String type) {
        if ("31".equals(type)) {
            return EmergencyApi.eventItems(server);
        }
        JSONArray items = server.db.getJSONObject("search").getJSONArray(type);
        return items == null ? new JSONArray() : items;
    }
}
