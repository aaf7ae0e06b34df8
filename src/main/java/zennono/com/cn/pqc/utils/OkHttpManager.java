/*
 * Sends form-encoded POST requests through one shared OkHttpClient and reports each outcome on the
 * main thread. A body that parses as a JSON object goes to onResponse; a network error or any
 * other body goes to onFailure with a ready-made message. Requests run asynchronously on OkHttp's
 * threads, and every callback is re-posted through a main-looper Handler so callers can touch
 * views directly. Callers get the instance, build a Param list and pass an HttpCallBack.
 */
package zennono.com.cn.pqc.utils;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 表单 POST 请求；回调在主线程执行。
 */
public class OkHttpManager {

    /**
     * Created on the first getInstance call; the method is synchronized so that concurrent first
     * calls still end up with one instance.
     */
    private static OkHttpManager instance;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so work posted here runs on the UI thread whichever OkHttp thread
     * posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized OkHttpManager getInstance() {
        if (instance == null) {
            instance = new OkHttpManager();
        }
        return instance;
    }

    public void post(List<Param> params, String url, final HttpCallBack callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Param param : params) {
            // A null value is sent as an empty field, so date=null goes out as date=.
            body.add(param.key, param.value == null ? "" : param.value);
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, "请检查网络");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once; the HTTP status code is not checked, so an error
                // status with a JSON object body still reaches onResponse.
                String body = response.body().string();
                // An empty body, an HTML page or a JSON array all give null here and go to
                // onFailure with the status code appended to the message.
                final JSONObject json = JsonUtil.isGoodJson(body) ? JSONObject.parseObject(body) : null;
                if (json == null) {
                    fail(callBack, "服务器返回错误：" + response.code());
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onResponse(json);
                    }
                });
            }
        });
    }

    /**
     * Failures are posted to the main thread as well, so both outcomes reach the caller on the
     * same thread.
     */
    private void fail(final HttpCallBack callBack, final String errorMsg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(errorMsg);
            }
        });
    }

    public interface HttpCallBack {
        void onResponse(JSONObject jsonObject);

        void onFailure(String errorMsg);
    }
}
