/*
 * Shows the cameras of one facility in a vertical list. onCreate reads an int "id" from the intent
 * and requests that facility's cameras with type "1". The reply's list feeds a VideoListNewAdapter
 * that is set on the main thread. An empty list, a bad status or a network failure only shows a
 * message.
 */
package zennono.com.cn.pqc.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.adapter.VideoListNewAdapter;
import zennono.com.cn.pqc.bean.VideoListBean;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.JsonUtil;
import zennono.com.cn.pqc.utils.LocalUser;
import zennono.com.cn.pqc.utils.OkHttpManager;
import zennono.com.cn.pqc.utils.Param;

import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoShowActivity extends BaseActivity {

    @BindView(R.id.rv_video)
    RecyclerView rv_video;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoshow);
        ButterKnife.bind(this);
        rv_video.setLayoutManager(new LinearLayoutManager(this));

        // A missing extra becomes 0 and is still sent, as the string "0".
        int id = getIntent().getIntExtra("id", 0);
        getFacilityCameras("1", "" + id);
    }

    @OnClick(R.id.iv_video_back)
    public void onBack() {
        onBackPressed();
    }

    /**
     * 获取公厕的视频信息
     *
     * @param type
     * @param id
     */
    protected void getFacilityCameras(String type, String id) {
        showLoading();
        List<Param> params = new ArrayList<>();
        params.add(new Param("token", LocalUser.getInstance().getToken()));
        params.add(new Param("type", type));
        params.add(new Param("id", id));
        OkHttpManager.getInstance().post(params, HttpUrls.GetFacilityCameras, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                closeLoading();
                LogUtils.e("GetFacilityCameras" + " == " + jsonObject.toJSONString());
                // A reply that is not valid JSON only closes the spinner, with no message.
                if (JsonUtil.isGoodJson(jsonObject.toString())) {
                    // Only status 1 counts as success; valid JSON without a status key falls to
                    // the error message.
                    if (jsonObject.containsKey("status") && jsonObject.getIntValue("status") == 1) {
                        final VideoListBean videoListBean = jsonObject.toJavaObject(VideoListBean.class);
                        // With no cameras the RecyclerView gets no adapter and stays empty.
                        if (videoListBean.getList().isEmpty()) {
                            showMessage("该公厕没有安装视频监控！");
                            return;
                        }

                        // The adapter is set through runOnUiThread, so this callback is not
                        // assumed to run on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rv_video.setAdapter(new VideoListNewAdapter(VideoShowActivity.this,videoListBean.getList()));
                            }
                        });


                    } else {
                        showMessage("返回状态异常！");
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                closeLoading();
                showMessage("网络失败");
            }
        });
    }
}
