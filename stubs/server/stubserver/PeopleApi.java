package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in server: staff on the map. The staff are the seed's "users"; "groups" is the department
 * tree (parentId), a group's staff are those of it and the groups below it; "areas" are a group's
 * attendance areas (a user's areas are those of his group); "trajectory" holds reported positions
 * and "abnormals" stay-outside reports. A staff member's status at server.now(): 3 offline when
 * his last position is older than 30 minutes (or missing), 2 when his latest report is of type "2"
 * and not older than 30 minutes, 1 when his last position lies outside all his areas, else 0.
 */
class PeopleApi {

    static void register(final StubServer server) {
        server.api("GetGroupList", request -> {
            JSONObject user = request.user();
            JSONArray groups = new JSONArray();
            for (Object o : server.db.getJSONArray("groups")) {
                if (below(server, user.getIntValue("groupId")).contains(((JSONObject) o).getInteger("groupId"))) {
                    groups.add(o);
                }
            }
            return new JSONObject().fluentPut("status", 1).fluentPut("groupList", groups);
        });
        server.api("GetStaffListAndArea", request -> {
            List<Integer> mine = below(server, request.user().getIntValue("groupId"));
            int groupId = request.get("groupId") == null ? mine.get(0) : request.getInt("groupId");
            if (!mine.contains(groupId)) {
                return new JSONObject().fluentPut("status", 0).fluentPut("msg", "无权查看该部门");
            }
            return new JSONObject().fluentPut("status", 1).fluentPut("staffList", staffList(server, groupId));
        });
        // 不带 token（签到页的停留检查也调用它）
        server.api("GetTrajectoryList", request -> {
            JSONArray points = new JSONArray();
            for (Object o : server.db.getJSONArray("trajectory")) {
                JSONObject p = (JSONObject) o;
                String time = p.getString("time");
                if (p.getString("userId").equals(request.get("staffId"))
                        && time.compareTo(request.get("startDate")) >= 0 && time.compareTo(request.get("endDate")) <= 0) {
                    points.add(new JSONObject().fluentPut("latitude", p.getString("latitude")).fluentPut("longitude", p.getString("longitude")));
                }
            }
            return new JSONObject().fluentPut("status", 1).fluentPut("trajectoryList", points);
        });
    }

    /** The group and every group below it, the group first. */
    static List<Integer> below(StubServer server, int groupId) {
        List<Integer> ids = new ArrayList<Integer>();
        ids.add(groupId);
        for (int i = 0; i < ids.size(); i++) {
            for (Object o : server.db.getJSONArray("groups")) {
                if (((JSONObject) o).getIntValue("parentId") == ids.get(i)) {
                    ids.add(((JSONObject) o).getInteger("groupId"));
                }
            }
        }
        return ids;
    }

    /** The staff of a group with a known position: where they are, their status and areas. */
    static JSONArray staffList(StubServer server, int groupId) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String now = format.format(server.now());
        String recent = format.format(new Date(server.now().getTime() - 30 * 60 * 1000));
        List<Integer> groups = below(server, groupId);
        JSONArray staff = new JSONArray();
        for (Object o : server.db.getJSONArray("users")) {
            JSONObject user = (JSONObject) o;
            if (!groups.contains(user.getInteger("groupId"))) {
                continue;
            }
            JSONObject last = latest(server.db.getJSONArray("trajectory"), user, now);
            if (last == null) {
                continue;
            }
            JSONArray areas = new JSONArray();
            for (Object a : server.db.getJSONArray("areas")) {
                if (((JSONObject) a).getIntValue("groupId") == user.getIntValue("groupId")) {
                    areas.add(a);
                }
            }
            JSONObject report = latest(server.db.getJSONArray("abnormals"), user, now);
            int status;
            if (last.getString("time").compareTo(recent) < 0) {
                status = 3;
            } else if (report != null && "2".equals(report.getString("type")) && report.getString("time").compareTo(recent) >= 0) {
                status = 2;
            } else if (!inside(areas, last.getDoubleValue("latitude"), last.getDoubleValue("longitude"))) {
                status = 1;
            } else {
                status = 0;
            }
            JSONObject entity = new JSONObject();
            for (String key : new String[]{"companyName", "groupName", "workNumber", "postName", "phoneNumber", "workTime"}) {
                entity.put(key, user.get(key));
            }
            staff.add(entity.fluentPut("staffId", user.getString("userId")).fluentPut("staffName", user.get("userName"))
                    .fluentPut("staffStatus", status).fluentPut("latitude", last.get("latitude"))
                    .fluentPut("longitude", last.get("longitude")).fluentPut("area", areas));
        }
        return staff;
    }

    /** The user's record with the latest time not after now, or null. */
    private static JSONObject latest(JSONArray records, JSONObject user, String now) {
        JSONObject latest = null;
        for (Object o : records) {
            JSONObject r = (JSONObject) o;
            String time = r.getString("time");
            if (r.getIntValue("userId") == user.getIntValue("userId") && time.compareTo(now) <= 0
                    && (latest == null || time.compareTo(latest.getString("time")) >= 0)) {
                latest = r;
            }
        }
        return latest;
    }

    /** Whether the point lies in one of the areas' polygons (ray casting). */
    static boolean inside(JSONArray areas, double lat, double lng) {
        for (Object a : areas) {
            JSONArray c = ((JSONObject) a).getJSONArray("coordinate");
            boolean in = false;
            for (int i = 0, j = c.size() - 1; i < c.size(); j = i++) {
                double yi = c.getJSONObject(i).getDoubleValue("latitude"), xi = c.getJSONObject(i).getDoubleValue("longitude");
                double yj = c.getJSONObject(j).getDoubleValue("latitude"), xj = c.getJSONObject(j).getDoubleValue("longitude");
                if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) {
                    in = !in;
                }
            }
            if (in) {
                return true;
            }
        }
        return false;
    }
}
