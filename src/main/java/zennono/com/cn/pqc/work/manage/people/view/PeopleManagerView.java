/*
 * Screen contract for the staff map: it supplies the context used for toasts and takes the loaded
 * staff list.
 */
package zennono.com.cn.pqc.work.manage.people.view;

import android.content.Context;

import zennono.com.cn.pqc.work.manage.people.entity.PeopleLocationResponse;

import java.util.List;

/**
 * 人员地图界面：presenter 在主线程把人员列表交给它。
 */
public interface PeopleManagerView {

    Context getContext();

    void staffListAndArea(List<PeopleLocationResponse.PeopleLocationEntity> staffList);
}
