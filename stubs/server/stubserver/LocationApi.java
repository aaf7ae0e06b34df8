package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;

/**
 * Stand-in server: location upload (the app's LocationService). Each position reported with a
 * user's token is added to the seed's "trajectory" (see PeopleApi) at the server's time, so the
 * trajectory and the staff lists show it.
 */
class LocationApi {

    static void register(final StubServer server) {
        server.api("uploadLocation", request -> {
            JSONObject user = request.user();
            server.db.getJSONArray("trajectory").add(new JSONObject()
                    .fluentPut("userId", user.getIntValue("userId"))
                    .fluentPut("latitude", Double.parseDouble(request.get("latitude")))
                    .fluentPut("longitude", Double.parseDouble(request.get("longitude")))
                    .fluentPut("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(server.now())));
            return new JSONObject().fluentPut("status", 1);
        });
    }
}
