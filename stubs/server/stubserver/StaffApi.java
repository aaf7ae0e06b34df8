package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in server: staff, groups and attendance. The staff are the seed's "users", each in a group
 * of "groups" (parentId 0 = a top group); "shifts" are each user's shifts (getupWorkTime to
 * getoffWorkTime, HH:mm:ss) on the weekdays in "days" (1 Monday .. 7 Sunday; absent = every day);
 * "signs" are the sign-ins, one per user, date, shift (its getupWorkTime) and kind ("up"/"off"),
 * with state 1 on time, 2 late, 3 early leave, 4 normal off. Attendance is always worked out from
 * these, so sign-ins stored later show at once.
 */
class StaffApi {

    static void register(final StubServer server) {
        // the app sends no token here: one level of the tree under groupId, on the server's today
        server.api("Contacts", request -> {
            int groupId = request.getInt("groupId");
            int state = request.getInt("staffState");
            String date = new SimpleDateFormat("yyyy-MM-dd").format(server.now());
            JSONArray nodes = new JSONArray();
            for (JSONObject group : list(server, "groups")) {
                if (group.getIntValue("parentId") == groupId && holds(server, group.getIntValue("groupId"), state, date)) {
                    nodes.add(node(group.get("groupId"), group.get("groupName"), false));
                }
            }
            for (JSONObject user : list(server, "users")) {
                if (user.getIntValue("groupId") == groupId && states(server, user.getIntValue("userId"), date).contains(state)) {
                    nodes.add(node(user.get("userId"), user.get("userName"), true));
                }
            }
            return new JSONObject().fluentPut("status", 1).fluentPut("nodes", nodes);
        });
        server.api("GetAttendanceDetails", request -> {
            request.user();
            int staffId = request.getInt("staffId");
            String date = request.get("date");
            if (date == null || date.isEmpty()) {
                date = new SimpleDateFormat("yyyy-MM-dd").format(server.now());
            }
            JSONArray workList = new JSONArray();
            for (JSONObject shift : shifts(server, staffId, date)) {
                JSONObject work = new JSONObject().fluentPut("getupWorkTime", shift.get("getupWorkTime"))
                        .fluentPut("getoffWorkTime", shift.get("getoffWorkTime"))
                        .fluentPut("isWork", due(server, date, shift.getString("getupWorkTime")) ? 1 : 0);
                JSONObject up = sign(server, staffId, date, shift, "up");
                if (up != null) {
                    work.fluentPut("getupTime", up.get("time")).fluentPut("getupState", up.get("state")).fluentPut("getupDescribe", up.get("describe"));
                }
                JSONObject off = sign(server, staffId, date, shift, "off");
                if (off != null) {
                    work.fluentPut("getoffTime", off.get("time")).fluentPut("getoffState", off.get("state")).fluentPut("getoffDescribe", off.get("describe"));
                }
                workList.add(work);
            }
            return new JSONObject().fluentPut("status", 1).fluentPut("workList", workList);
        });
        // the group and every group below it, each with its staff
        server.api("GetStaffListAndGroupList", request -> {
            request.user();
            List<Integer> below = PeopleApi.below(server, request.getInt("groupId"));
            JSONArray groupList = new JSONArray();
            for (JSONObject group : list(server, "groups")) {
                if (below.contains(group.getInteger("groupId"))) {
                    JSONArray staffList = new JSONArray();
                    for (JSONObject user : list(server, "users")) {
                        if (user.getIntValue("groupId") == group.getIntValue("groupId")) {
                            staffList.add(new JSONObject().fluentPut("staffId", user.get("userId")).fluentPut("staffName", user.get("userName")));
                        }
                    }
                    groupList.add(new JSONObject().fluentPut("groupId", group.get("groupId")).fluentPut("groupName", group.get("groupName")).fluentPut("staffList", staffList));
                }
            }
            return new JSONObject().fluentPut("status", 1).fluentPut("groupList", groupList);
        });
    }

    /**
     * A user's staffState codes on a day: 1 all, 2 normal, 3 late, 4 early leave, 5 absent (no
     * sign-in at all), 6 an off sign-in missing, 7 an up sign-in missing. Only shifts already begun
     * (or ended) count as missing.
     */
    static Set<Integer> states(StubServer server, int userId, String date) {
        Set<Integer> states = new HashSet<>(Arrays.asList(1));
        boolean signed = false;
        boolean begun = false;
        for (JSONObject shift : shifts(server, userId, date)) {
            JSONObject up = sign(server, userId, date, shift, "up");
            JSONObject off = sign(server, userId, date, shift, "off");
            signed |= up != null || off != null;
            begun |= due(server, date, shift.getString("getupWorkTime"));
            if (up == null && due(server, date, shift.getString("getupWorkTime"))) {
                states.add(7);
            } else if (up != null && up.getIntValue("state") == 2) {
                states.add(3);
            }
            if (off == null && due(server, date, shift.getString("getoffWorkTime"))) {
                states.add(6);
            } else if (off != null && off.getIntValue("state") == 3) {
                states.add(4);
            }
        }
        if (!signed && begun) {
            states.removeAll(Arrays.asList(6, 7));
            states.add(5);
        } else if (signed && states.size() == 1) {
            states.add(2);
        }
        return states;
    }

    /** Whether the group or a group below it has staff in the state. */
    private static boolean holds(StubServer server, int groupId, int state, String date) {
        List<Integer> groups = PeopleApi.below(server, groupId);
        for (JSONObject user : list(server, "users")) {
            if (groups.contains(user.getInteger("groupId")) && states(server, user.getIntValue("userId"), date).contains(state)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject node(Object id, Object name, boolean leaf) {
        return new JSONObject().fluentPut("id", id).fluentPut("name", name).fluentPut("leaf", leaf);
    }

    /** The user's shifts on the day ("yyyy-MM-dd"; null = every shift), earliest first. */
    static List<JSONObject> shifts(StubServer server, int userId, String date) {
        List<JSONObject> shifts = new ArrayList<>();
        for (JSONObject shift : list(server, "shifts")) {
            JSONArray days = shift.getJSONArray("days");
            if (shift.getIntValue("userId") == userId && (date == null || days == null
                    || days.contains(LocalDate.parse(date).getDayOfWeek().getValue()))) {
                shifts.add(shift);
            }
        }
        shifts.sort(Comparator.comparing(shift -> shift.getString("getupWorkTime")));
        return shifts;
    }

    /** The user's last sign-in of this kind for the shift on the day, or null. */
    static JSONObject sign(StubServer server, int userId, String date, JSONObject shift, String kind) {
        JSONObject found = null;
        for (JSONObject sign : list(server, "signs")) {
            if (sign.getIntValue("userId") == userId && date.equals(sign.getString("date")) && kind.equals(sign.getString("kind"))
                    && shift.getString("getupWorkTime").equals(sign.getString("getupWorkTime"))) {
                found = sign;
            }
        }
        return found;
    }

    /** Whether the time of the day has come on the server's clock. */
    private static boolean due(StubServer server, String date, String time) {
        return (date + " " + time).compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(server.now())) <= 0;
    }

    private static List<JSONObject> list(StubServer server, String key) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : server.db.getJSONArray(key)) {
            list.add((JSONObject) o);
        }
        return list;
    }
}
