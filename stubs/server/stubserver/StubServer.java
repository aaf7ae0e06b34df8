package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's server, which can't be had: a small HTTP server on this machine that
 * answers the addresses of HttpUrls. Its data starts as seed.json, with the picture toilet-1.png
 * stored as upload 1; what the app posts is stored in it and later answers come from it. Each area of the app registers its addresses from its own
 * class (UserApi, SearchApi, ...). Tests start it in-process; the start command starts it too.
 */
public class StubServer {

    /** An address: answers one request with a JSON object. */
    public interface Api {
        Object answer(Request request) throws Exception;
    }

    /** Thrown when a request's token belongs to no one: the app is told to log in again. */
    static class NotLoggedIn extends RuntimeException {
    }

    /** One request: its form, query, multipart or JSON parameters and uploaded files. */
    public class Request {
        public final Map<String, String> params = new HashMap<String, String>();
        public final Map<String, byte[]> files = new HashMap<String, byte[]>();
        public JSONObject json;

        public String get(String key) {
            return params.get(key);
        }

        public int getInt(String key) {
            String value = params.get(key);
            return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
        }

        /** The user that the request's token belongs to. */
        public JSONObject user() {
            JSONObject user = sessions.get(params.get("token"));
            if (user == null) {
                throw new NotLoggedIn();
            }
            return user;
        }
    }

    /** All data: the seed, then what was posted. */
    public final JSONObject db;
    final Map<String, JSONObject> sessions = new HashMap<String, JSONObject>();
    private final Map<String, Api> apis = new HashMap<String, Api>();
    /** The server's clock, which a test may set; null = the real time. */
    public Date clock;
    private HttpServer http;
    private int nextId = 1000;

    public StubServer() {
        db = JSON.parseObject(new String(resource("/seed.json"), StandardCharsets.UTF_8));
        db.getJSONArray("files").add(new JSONObject().fluentPut("id", 1).fluentPut("data", resource("/toilet-1.png")));
        UserApi.register(this);
        SearchApi.register(this);
        QualityApi.register(this);
        ToiletApi.register(this);
        StaffApi.register(this);
        PeopleApi.register(this);
        ProblemApi.register(this);
        EmergencyApi.register(this);
        LocationApi.register(this);
        FacilityApi.register(this);
        SignApi.register(this);
    }

    public void api(String path, Api api) {
        apis.put("/" + path, api);
    }

    public Date now() {
        return clock != null ? clock : new Date();
    }

    /** A new id for a stored record. */
    public synchronized int newId() {
        return ++nextId;
    }

    /** Opens a session for the account's user and returns its token. */
    public String session(String account) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, UserApi.findUser(this, account));
        return token;
    }

    /** The address at which this server answers a stored upload's bytes (ToiletApi "file"). */
    public String fileUrl(int id) {
        return "http://localhost:" + http.getAddress().getPort() + "/file?id=" + id;
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Object answer;
        try {
            Api api = apis.get(exchange.getRequestURI().getPath());
            if (api == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            Request request = parse(exchange);
            synchronized (this) {
                answer = api.answer(request);
            }
        } catch (NotLoggedIn e) {
            answer = new JSONObject().fluentPut("status", 4096).fluentPut("msg", "请重新登录");
        } catch (Exception e) {
            e.printStackTrace();
            answer = new JSONObject().fluentPut("status", 0).fluentPut("msg", String.valueOf(e));
        }
        boolean file = answer instanceof byte[];
        byte[] bytes = file ? (byte[]) answer : JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", file ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        URI uri = exchange.getRequestURI();
        form(uri.getRawQuery(), request.params);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = readBytes(exchange.getRequestBody());
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), request.params);
        } else if (type.startsWith("application/json")) {
            request.json = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        }
        return request;
    }

    private static void form(String text, Map<String, String> params) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Parts with a filename go to files, the others to params. */
    private static void multipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - 2);
            String name = attribute(head, "name");
            String filename = attribute(head, "filename");
            if (filename != null) {
                request.files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else if (name != null) {
                request.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String name) {
        String key = " " + name + "=\"";
        int start = head.indexOf(key);
        return start < 0 ? null : head.substring(start + key.length(), head.indexOf('"', start + key.length()));
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] resource(String name) {
        try {
            return readBytes(StubServer.class.getResourceAsStream(name));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
