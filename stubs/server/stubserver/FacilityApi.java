package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Stand-in server: toilets as facilities. GetToiletList lists the seed's "toilets";
 * GetFacilityDetail answers one toilet's record with its latest readings ("facilities" in the
 * seed, by toilet id; null when it has none). GetWarningList (a JSON body, no token) lists the
 * warnings ("warnings" in the seed, each dated daysAgo days before the server's start) of the
 * asked companies and facility types between the body's startTime and endTime, newest first,
 * PAGE to a page.
 */
class FacilityApi {

    static final int PAGE = 20;

    static void register(final StubServer server) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (Object o : server.db.getJSONArray("warnings")) {
            JSONObject warning = (JSONObject) o;
            long time = server.now().getTime() - warning.getLongValue("daysAgo") * 24 * 3600 * 1000;
            warning.put("time", format.format(new Date(time)));
        }
        server.api("GetToiletList", request -> {
            request.user();
            return new JSONObject().fluentPut("status", 1).fluentPut("list", server.db.getJSONArray("toilets"));
        });
        server.api("GetFacilityDetail", request -> {
            request.user();
            JSONObject toilet = ToiletApi.find(server, request.getInt("id"));
            if (toilet == null) {
                return new JSONObject().fluentPut("status", 0).fluentPut("msg", "没有该设施");
            }
            JSONObject data = ToiletApi.withImages(server, toilet);
            for (Object o : server.db.getJSONArray("facilities")) {
                if (((JSONObject) o).getIntValue("id") == toilet.getIntValue("id")) {
                    data.put("readings", o);
                }
            }
            return new JSONObject().fluentPut("status", 1).fluentPut("data", data);
        });
        server.api("GetWarningList", request -> {
            JSONObject body = request.json;
            String start = body.getString("startTime");
            String end = body.getString("endTime");
            JSONArray list = new JSONArray();
            for (Object o : server.db.getJSONArray("warnings")) {
                JSONObject warning = (JSONObject) o;
                String time = warning.getString("time");
                if (body.getJSONArray("companyIds").contains(warning.get("companyId"))
                        && body.getJSONArray("facilityTypes").contains(warning.get("facilityType"))
                        && time.compareTo(start) >= 0 && time.compareTo(end) <= 0) {
                    list.add(warning);
                }
            }
            list.sort((a, b) -> ((JSONObject) b).getString("time").compareTo(((JSONObject) a).getString("time")));
            int from = Math.min(list.size(), (Math.max(body.getIntValue("pageIdx"), 1) - 1) * PAGE);
            List<Object> page = list.subList(from, Math.min(list.size(), from + PAGE));
            return new JSONObject().fluentPut("status", 1).fluentPut("data",
                    new JSONObject().fluentPut("total", list.size()).fluentPut("list", page));
        });
    }
}
