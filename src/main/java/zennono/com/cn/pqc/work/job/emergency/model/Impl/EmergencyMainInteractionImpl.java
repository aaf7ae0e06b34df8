/*
 * Sends an emergency message as a form POST through OkHttpManager and maps the JSON reply into
 * BaseResponse. A status of 1 calls listener.success, and any other status calls listener.error
 * with the server's msg. Network failures and bodies that are not JSON objects reach
 * listener.error with OkHttpManager's message. Every listener call happens on the main thread,
 * because OkHttpManager delivers its callbacks there.
 */
package zennono.com.cn.pqc.work.job.emergency.model.Impl;

import zennono.com.cn.pqc.common.BaseResponse;
import zennono.com.cn.pqc.common.IBaseInteraction;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.OkHttpManager;
import zennono.com.cn.pqc.utils.Param;
import zennono.com.cn.pqc.work.job.emergency.model.IEmergencyMainInteraction;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 应急事件的数据交互：请求服务器，在主线程回调。
 */
public class EmergencyMainInteractionImpl implements IEmergencyMainInteraction {

    public EmergencyMainInteractionImpl() {
    }

    @Override
    public void AddEmergencyMessage(Map<String, Object> params, final IBaseInteraction.BaseListener<BaseResponse> listener) {
        List<Param> list = new ArrayList<>();
        // Every value is turned into text with String.valueOf, so emergencyId 42 is sent as "42"
        // and a null value as the text "null", not as an empty field.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            list.add(new Param(entry.getKey(), String.valueOf(entry.getValue())));
        }
        OkHttpManager.getInstance().post(list, HttpUrls.AddEmergencyMessage, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                BaseResponse response = jsonObject.toJavaObject(BaseResponse.class);
                // Any status other than 1 counts as failure and reports the server's msg.
                if (response.getStatus() == 1) {
                    listener.success(response);
                } else {
                    listener.error(response.getMsg());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                listener.error(errorMsg);
            }
        });
    }
}
