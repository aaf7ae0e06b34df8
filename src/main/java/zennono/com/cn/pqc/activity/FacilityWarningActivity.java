/*
 * Shows the current company's warning list with pull-to-refresh. onCreate binds the views and
 * starts a refresh. The refresh listener clears the loading state and calls getWarningList with
 * the type list [1]. That method posts a JSON query for the last 30 days of warnings, page 1, for
 * the company saved in preferences. The callback then fills the ListView through WarningAdapter or
 * switches to the empty-state text.
 */
package zennono.com.cn.pqc.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.adapter.WarningAdapter;
import zennono.com.cn.pqc.bean.BaseInfoBean;
import zennono.com.cn.pqc.bean.WarningBean;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.MyUtils;
import zennono.com.cn.pqc.utils.PreUtils;
import zennono.com.cn.pqc.utils.TimeDateUtils;

import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FacilityWarningActivity extends BaseActivity {
    private final String TAG = "FacilityWarningActivity";
    public Drawable drawableLeft, drawableRight;
    public int type;
    /**
     * A new adapter is created for each non-empty response and replaces the one that was on the
     * list before.
     */
    public WarningAdapter wa;
    @BindView(R.id.lv_warning)
    ListView lv_warning;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.ch_header)
    ClassicsHeader chHeader;
    @BindView(R.id.ch_footer)
    ClassicsFooter chFooter;
    @BindView(R.id.tv_zwsj)
    TextView tv_zwsj;
    @BindView(R.id.ll_all_item)
    LinearLayout ll_all_item;

    /**
     * The back button behaves like the system back key.
     */
    @OnClick(R.id.fl_back)
    public void back() {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facility_warning);
        ButterKnife.bind(this);
        // Defaults to -1 when the starting intent carries no "type" extra.
        type = getIntent().getIntExtra("type", -1);
        // autoRefresh is requested before the refresh listener is set. The listener below is what
        // issues the network request.
        srl.autoRefresh();
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears any loading state before getWarningList calls showLoading again.
                closeLoading();
                List<Integer> listType = new ArrayList<>();
                listType.add(1);
                getWarningList(listType);
            }
        });

        drawableRight = getResources().getDrawable(R.mipmap.open_icon);

    }

    /**
     * types goes into the body as facilityTypes. The companyIds and time range come from stored
     * data and the clock, not from the caller.
     */
    public void getWarningList(List<Integer> types) {
        showLoading();
        RequestParams params = new RequestParams(HttpUrls.GetWarningList);
        params.addHeader("Content-Type", "application/json");
        // A max age of 0 keeps xUtils from answering this request from its cache.
        params.setCacheMaxAge(0);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("facilityTypes", types);
        // The query window runs from 30 days before now up to the current time, both as formatted
        // by TimeDateUtils.
        jsonObject.put("startTime", TimeDateUtils.getTimeByDay(-30));
        jsonObject.put("endTime", TimeDateUtils.getNowTime());
        // This needs a BaseInfoBean saved under "BaseInfoBean". If the lookup returns null,
        // getCompanyId throws before any request is sent.
        BaseInfoBean baseInfoBean = (BaseInfoBean) PreUtils.getObject(getApplicationContext(), "BaseInfoBean");
        int companyId = baseInfoBean.getCompanyId();
        List<Integer> companyIds = new ArrayList<>();
        companyIds.add(companyId);
        jsonObject.put("companyIds", companyIds);
        // Only page 1 is ever requested, so each refresh replaces the list with the first page.
        jsonObject.put("pageIdx", 1);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        // xUtils calls onFinished after onSuccess, onError or onCancelled, so the cleanup there
        // runs on every outcome.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // 关闭加载状态
                closeLoading();
                // A response that is not valid JSON is skipped silently. The list keeps its
                // previous adapter and the empty text is not shown.
                if (MyUtils.isJSONValid(result)) {
                    try {
                        JSONObject json = JSONObject.parseObject(result);
                        LogUtils.i("json = " + json);
                        WarningBean wb = json.toJavaObject(WarningBean.class);
                        // A missing data object, or a null or empty list, switches to the
                        // empty-state text. Exceptions from parsing are only printed.
                        if (wb != null && wb.getData() != null && wb.getData().getList() != null && wb.getData().getList().size() > 0) {
                            wa = new WarningAdapter(wb.getData().getList(), getApplicationContext());
                            // Set on every successful response and replaces any earlier scroll
                            // listener.
                            lv_warning.setOnScrollListener(new AbsListView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(AbsListView absListView, int i) {
                                    // The check runs only when scrolling stops. The bottom-edge
                                    // result goes to both the header's and the footer's onFinish
                                    // for this refresh layout.
                                    if (i == SCROLL_STATE_IDLE) {
                                        boolean flag = isListViewReachBottomEdge(absListView);
                                        chHeader.onFinish(srl, flag);
                                        chFooter.onFinish(srl, flag);
                                    }

                                }

                                @Override
                                public void onScroll(AbsListView absListView, int i, int i1, int i2) {

                                }
                            });
                            lv_warning.setAdapter(wa);
                        } else {
                            closeLoading();
                            // The list area is hidden and the empty-state text is shown in its
                            // place.
                            srl.setVisibility(View.GONE);
                            tv_zwsj.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // 关闭加载状态
                closeLoading();
                // Errors and cancellations show the same empty state as an empty list.
                tv_zwsj.setVisibility(View.VISIBLE);
                srl.setVisibility(View.GONE);

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                // 关闭加载状态
                closeLoading();
                tv_zwsj.setVisibility(View.VISIBLE);
                srl.setVisibility(View.GONE);
            }

            @Override
            public void onFinished() {
                // 关闭加载状态
                closeLoading();
                // Ends the pull-to-refresh animation whatever the outcome, including when parsing
                // threw.
                srl.finishRefresh();

            }
        });
    }



    /**
     * Returns true only when the last item is on screen and its bottom lies within the list's
     * height. Example: 20 items with positions 14 to 19 visible and a list height of 800. A bottom
     * of 820 gives false, and 790 gives true; with position 19 off screen it is false.
     */
    public boolean isListViewReachBottomEdge(final AbsListView listView) {
        boolean result = false;
        if (listView.getLastVisiblePosition() == (listView.getCount() - 1)) {
            // ListView has children only for visible rows, so the child index is the last visible
            // position minus the first. For example, 19 − 14 gives child 5.
            final View bottomChildView = listView.getChildAt(listView.getLastVisiblePosition() - listView.getFirstVisiblePosition());
            // Compares the last child's bottom in list coordinates with the list height. Equal
            // values count as reached.
            result = (listView.getHeight() >= bottomChildView.getBottom());
        }
        return result;
    }
}
