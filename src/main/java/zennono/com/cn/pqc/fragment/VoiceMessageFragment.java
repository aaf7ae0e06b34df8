/*
 * Lists and adds messages for one emergency event inside EmergencyEventAllActivity. The fragment
 * casts its host to that activity and uses it for the event id and the loading indicator. The
 * event bean is read from the host's intent in onViewCreated. Each onResume reloads the list with
 * an OkHttp GET, and a successful submit posts through IEmergencyMainInteraction and then reloads
 * the list. A loaded list replaces the shown one through a new adapter set on the UI thread.
 */
package zennono.com.cn.pqc.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.activity.EmergencyEventAllActivity;
import zennono.com.cn.pqc.adapter.VoiceMessageAdapter;
import zennono.com.cn.pqc.bean.EmergencyEventBean;
import zennono.com.cn.pqc.bean.VoiceMessageBean;
import zennono.com.cn.pqc.common.BaseResponse;
import zennono.com.cn.pqc.common.IBaseInteraction;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.HttpUtils;
import zennono.com.cn.pqc.utils.JsonUtil;
import zennono.com.cn.pqc.utils.LocalUser;
import zennono.com.cn.pqc.utils.Logger;
import zennono.com.cn.pqc.work.job.emergency.model.IEmergencyMainInteraction;
import zennono.com.cn.pqc.work.job.emergency.model.Impl.EmergencyMainInteractionImpl;

import com.apkfuns.logutils.LogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

//语音留言
public class VoiceMessageFragment extends Fragment {

    @BindView(R.id.et_message_content)
    EditText et_message_content;
    @BindView(R.id.lv_voice_message)
    ListView lv_voice_message;

    /**
     * Taken from the host intent extra "eventBean"; submit does nothing while it is null.
     */
    private EmergencyEventBean.EventModelListBean bean;
    /**
     * Set in onCreateView by casting the host, so hosting this fragment in any other activity
     * throws ClassCastException.
     */
    private EmergencyEventAllActivity eventAllActivity;
    private IEmergencyMainInteraction mainInteraction;
    private VoiceMessageAdapter messageAdapter;

    public VoiceMessageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_voice_message, container, false);
        ButterKnife.bind(this, view);
        // The cast happens before onViewCreated and onResume, which both rely on this reference.
        eventAllActivity = (EmergencyEventAllActivity) getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The extra is read from the activity intent, not from fragment arguments, so it is the
        // bean the host was started with.
        bean = (EmergencyEventBean.EventModelListBean) getActivity().getIntent().getSerializableExtra("eventBean");
        mainInteraction = new EmergencyMainInteractionImpl();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including a return from another screen, so the list is fetched
        // again each time.
        getEmergencyEventMessageList();
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        final String content = et_message_content.getText().toString().trim();
        // Trimming first means input made only of spaces is rejected too.
        if ("".equals(content)) {
            Toast.makeText(getContext(), "请输入留言内容", Toast.LENGTH_SHORT).show();
            return;
        }

        Logger.e("TAG", "====:  " + bean);
        // Without an event bean there is no emergencyId to send, so the message is dropped without
        // a notice.
        if (bean == null) return;

        Map<String, Object> map = new HashMap<>();
        map.put("detail", content);
        map.put("emergencyId", bean.getId());
        map.put("token", LocalUser.getInstance().getToken());
        // On success the field is cleared and the list is fetched again so the new message
        // appears; on error the error text is shown as received.
        mainInteraction.AddEmergencyMessage(map, new IBaseInteraction.BaseListener<BaseResponse>() {
            @Override
            public void success(BaseResponse response) {
                et_message_content.setText("");
                Toast.makeText(getContext(), "留言成功", Toast.LENGTH_SHORT).show();
                getEmergencyEventMessageList();
            }

            @Override
            public void error(String error) {
                Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void getEmergencyEventMessageList() {
        eventAllActivity.showLoading();
        // The id comes from the host, not from the bean.getId() that submit uses.
        final int emergencyId = eventAllActivity.getEventId();//事件Id；
        OkHttpClient okHttpClient = new OkHttpClient();
        // The token and event id go in the query string, for example "?token=abc&emergencyId=12".
        Request request = new Request.Builder().url(HttpUrls.GetEmergencyEventMessageList + "?token=" + LocalUser.getInstance().getToken()
                + "&emergencyId=" + emergencyId).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The loading indicator is closed on failure as well as on response, so it does
                // not stay open after a finished call.
                eventAllActivity.closeLoading();
                LogUtils.i("IOException");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Callbacks run on an OkHttp worker thread; only the adapter change below is moved
                // to the UI thread.
                eventAllActivity.closeLoading();
                String resultEmergencyEventMessage = response.body().string();
                // A body that is not valid JSON is skipped silently, leaving the previous list in
                // place.
                if (JsonUtil.isGoodJson(resultEmergencyEventMessage)) {
                    LogUtils.i("resultEmergencyEventMessage = " + resultEmergencyEventMessage);
                    final VoiceMessageBean messageBean = HttpUtils.parseJsonStr2Object(resultEmergencyEventMessage, VoiceMessageBean.class);
                    if (messageBean != null) {
                        // Any status other than 1 leaves the current list unchanged.
                        if (messageBean.getStatus() == 1) {//访问成功
                            eventAllActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A new adapter replaces the old one each time, so the view
                                    // shows exactly the latest list from the server.
                                    messageAdapter = new VoiceMessageAdapter(getActivity(), messageBean.getEventMessageList());
                                    lv_voice_message.setAdapter(messageAdapter);
                                }
                            });
                        }
                    }
                }
            }
        });
    }
}
