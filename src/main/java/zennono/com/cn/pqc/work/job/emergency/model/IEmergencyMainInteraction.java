package zennono.com.cn.pqc.work.job.emergency.model;

import zennono.com.cn.pqc.common.BaseResponse;
import zennono.com.cn.pqc.common.IBaseInteraction;

import java.util.Map;

/**
 * 应急事件的数据交互。
 */
public interface IEmergencyMainInteraction {

    /** 给事件留言：params 为 token、emergencyId、detail */
    void AddEmergencyMessage(Map<String, Object> params, IBaseInteraction.BaseListener<BaseResponse> listener);
}
