package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in server: public toilets. A toilet's record and its cameras come from the seed's
 * "toilets", its images the addresses of its pictures; uploaded files are kept in "files" (id, the
 * uploading user and the bytes) and "file" answers one's bytes; an audit
 * (an edited or a newly shared toilet) is stored in "toiletAudits" with every posted field and the
 * ids of its pictures.
 */
class ToiletApi {

    static void register(final StubServer server) {
        server.api("getToilet", request -> {
            request.user();
            JSONObject toilet = find(server, request.getInt("Id"));
            if (toilet == null) {
                return new JSONObject().fluentPut("Code", 404).fluentPut("msg", "没有该公厕");
            }
            return new JSONObject().fluentPut("Code", 200).fluentPut("data", withImages(server, toilet));
        });
        server.api("GetFacilityCameras", request -> {
            request.user();
            JSONObject toilet = "1".equals(request.get("type")) ? find(server, request.getInt("id")) : null;
            if (toilet == null) {
                return new JSONObject().fluentPut("status", 0).fluentPut("msg", "没有该公厕");
            }
            JSONArray cameras = toilet.getJSONArray("cameras");
            return new JSONObject().fluentPut("status", 1).fluentPut("list", cameras == null ? new JSONArray() : cameras);
        });
        server.api("PostFile", request -> {
            JSONObject user = request.user();
            byte[] data = request.files.get("data");
            if (data == null) {
                return new JSONObject().fluentPut("code", "0").fluentPut("msg", "没有文件");
            }
            int id = server.newId();
            server.db.getJSONArray("files").add(new JSONObject().fluentPut("id", id)
                    .fluentPut("userId", user.get("userId")).fluentPut("data", data));
            return new JSONObject().fluentPut("code", "1").fluentPut("dataId", id);
        });
        server.api("file", request -> {
            for (Object o : server.db.getJSONArray("files")) {
                if (((JSONObject) o).getIntValue("id") == request.getInt("id")) {
                    return ((JSONObject) o).get("data");
                }
            }
            return new JSONObject().fluentPut("code", "0").fluentPut("msg", "没有文件");
        });
        server.api("addToiletAudit", request -> {
            JSONObject user = request.user();
            if (request.get("Alias") == null || request.get("Alias").isEmpty()) {
                return new JSONObject().fluentPut("Code", 400).fluentPut("msg", "缺少公厕名称");
            }
            JSONObject audit = new JSONObject();
            audit.putAll(request.params);
            audit.remove("token");
            JSONArray pictures = new JSONArray();
            for (String id : request.get("Pictures") == null ? new String[0] : request.get("Pictures").split(",")) {
                if (!id.isEmpty()) {
                    pictures.add(Integer.valueOf(id));
                }
            }
            audit.fluentPut("id", server.newId()).fluentPut("userId", user.get("userId")).fluentPut("Pictures", pictures);
            server.db.getJSONArray("toiletAudits").add(audit);
            return new JSONObject().fluentPut("Code", 200).fluentPut("id", audit.get("id"));
        });
    }

    /** A copy of the toilet whose images are the addresses of its pictures. */
    static JSONObject withImages(StubServer server, JSONObject toilet) {
        JSONArray images = new JSONArray();
        for (Object id : toilet.getJSONArray("pictures")) {
            images.add(new JSONObject().fluentPut("url", server.fileUrl((Integer) id)));
        }
        return ((JSONObject) toilet.clone()).fluentPut("images", images);
    }

    static JSONObject find(StubServer server, int id) {
        for (Object o : server.db.getJSONArray("toilets")) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }
}
