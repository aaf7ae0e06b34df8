package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;

/**
 * Stand-in server: reported problems ("problems" in the seed). A problem's state: 1 in the flow
 * (it is reported on, assigned or sent back: PostAssign types "1", "2", "3", each a move to a
 * receiver), 2 being disposed (type "4": the user handles it himself), 3 disposed, waiting for
 * review, 4 reviewed. PostFuChaWenTi stores a disposal (type "1", state 2 → 3) or a review
 * (type "2", state 3 → 4) with its text and picture ids. PostIssue reports a new problem, EditIssue
 * changes one still in the flow; GetIssueDetail shows one with its moves, disposals and reviews, and
 * the addresses of its pictures.
 */
class ProblemApi {

    static void register(final StubServer server) {
        server.api("GetIssueDetail", request -> {
            request.user();
            JSONObject issue = find(server, "problems", "issueId", request.getInt("issueId"));
            if (issue.isEmpty()) {
                return fail("没有该问题");
            }
            JSONArray urls = new JSONArray();
            for (Object id : issue.getJSONArray("pictures")) {
                urls.add(server.fileUrl((Integer) id));
            }
            return ok().fluentPut("issue", ((JSONObject) issue.clone()).fluentPut("pictureUrls", urls));
        });
        server.api("PostIssue", request -> {
            JSONObject user = request.user();
            int id = server.newId();
            JSONObject issue = new JSONObject().fluentPut("issueId", id)
                    .fluentPut("issueNumber", "WT" + new SimpleDateFormat("yyyyMMdd").format(server.now()) + id)
                    .fluentPut("state", 1).fluentPut("userName", user.get("userName"))
                    .fluentPut("moveList", new JSONArray()).fluentPut("handleList", new JSONArray())
                    .fluentPut("checkList", new JSONArray());
            String msg = fill(server, issue, request);
            if (msg != null) {
                return fail(msg);
            }
            server.db.getJSONArray("problems").add(issue);
            return ok().fluentPut("issueId", id);
        });
        server.api("EditIssue", request -> {
            request.user();
            JSONObject issue = find(server, "problems", "issueId", request.getInt("issueId"));
            if (issue.getIntValue("state") != 1) {
                return fail("问题已不能修改");
            }
            JSONObject edited = (JSONObject) issue.clone();
            String msg = fill(server, edited, request);
            if (msg != null) {
                return fail(msg);
            }
            issue.putAll(edited);
            return ok();
        });
        server.api("PostAssign", request -> {
            JSONObject user = request.user();
            JSONObject issue = find(server, "problems", "issueId", request.getInt("issueId"));
            if (issue.getIntValue("state") != 1) {
                return fail("问题已不在流转中");
            }
            String type = request.get("type");
            JSONObject receiver = "4".equals(type) ? user : find(server, "users", "userId", request.getInt("receiverId"));
            if (!Arrays.asList("1", "2", "3", "4").contains(type) || receiver.isEmpty()) {
                return fail("请选择接收人");
            }
            issue.getJSONArray("moveList").add(new JSONObject().fluentPut("type", Integer.valueOf(type))
                    .fluentPut("fromId", user.get("userId")).fluentPut("fromName", user.get("userName"))
                    .fluentPut("toId", receiver.get("userId")).fluentPut("toName", receiver.get("userName"))
                    .fluentPut("time", time(server)));
            if ("4".equals(type)) {
                issue.put("state", 2);
            }
            return ok();
        });
        server.api("PostFuChaWenTi", request -> {
            JSONObject user = request.user();
            JSONObject issue = find(server, "problems", "issueId", request.getInt("issueId"));
            // 类型 1 处置（状态 2 → 3），类型 2 复查（状态 3 → 4）
            int type = request.getInt("type");
            if ((type != 1 && type != 2) || issue.getIntValue("state") != type + 1) {
                return fail("问题不在这一步");
            }
            if (QualityApi.empty(request.get("detail"))) {
                return fail("请填写内容");
            }
            issue.getJSONArray(type == 1 ? "handleList" : "checkList").add(new JSONObject()
                    .fluentPut("userName", user.get("userName")).fluentPut("time", time(server))
                    .fluentPut("detail", request.get("detail")).fluentPut("pictures", ids(request.get("pictureIdArray"))));
            issue.put("state", type + 2);
            return ok();
        });
    }

    /** Takes the form's fields into the problem; the first one missing, as a message, else null. */
    private static String fill(StubServer server, JSONObject issue, StubServer.Request request) {
        String typeName = QualityApi.name(server, "5", request.getInt("typeId"));
        String streetName = QualityApi.name(server, "6", request.getInt("streetId"));
        String companyName = QualityApi.name(server, "7", request.getInt("companyId"));
        int importance = request.getInt("importance");
        String msg = importance < 1 || importance > 3 ? "请选择重要程度" : QualityApi.empty(request.get("time")) ? "请选择时间"
                : streetName == null ? "请选择街道" : typeName == null ? "请选择问题类型"
                : QualityApi.empty(request.get("content")) ? "请填写问题描述" : null;
        issue.fluentPut("importance", importance).fluentPut("time", request.get("time"))
                .fluentPut("streetId", request.getInt("streetId")).fluentPut("streetName", streetName)
                .fluentPut("address", request.get("address"))
                .fluentPut("typeId", request.getInt("typeId")).fluentPut("typeName", typeName)
                .fluentPut("companyId", request.getInt("companyId")).fluentPut("companyName", companyName)
                .fluentPut("content", request.get("content")).fluentPut("pictures", ids(request.get("pictureIdArray")));
        if (request.get("toilet") != null) {
            issue.put("toilet", request.get("toilet"));
        }
        return msg;
    }

    /** The record of the list whose key holds the id, else an empty one. */
    private static JSONObject find(StubServer server, String list, String key, int id) {
        for (Object o : server.db.getJSONArray(list)) {
            if (((JSONObject) o).getIntValue(key) == id) {
                return (JSONObject) o;
            }
        }
        return new JSONObject();
    }

    /** "12,15" → [12, 15]; 0 and empty ids are no picture. */
    private static JSONArray ids(String text) {
        JSONArray ids = new JSONArray();
        for (String id : text == null ? new String[0] : text.split(",")) {
            if (!id.trim().isEmpty() && Integer.parseInt(id.trim()) != 0) {
                ids.add(Integer.valueOf(id.trim()));
            }
        }
        return ids;
    }

    private static String time(StubServer server) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(server.now());
    }

    private static JSONObject ok() {
        return new JSONObject().fluentPut("status", 1);
    }

    private static JSONObject fail(String msg) {
        return new JSONObject().fluentPut("status", 0).fluentPut("msg", msg);
    }
}
