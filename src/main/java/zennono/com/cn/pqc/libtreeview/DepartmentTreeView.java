/*
 * Fills a lazily loaded tree from one endpoint. The initial load and each expand post the
 * subclass's parameters for that node. On a status of 1 the returned nodes go to the base helper,
 * which inserts them under the parent. Any other status, or a network failure, shows a short toast
 * and inserts nothing.
 */
package zennono.com.cn.pqc.libtreeview;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import zennono.com.cn.pqc.utils.OkHttpManager;
import zennono.com.cn.pqc.utils.Param;
import zennono.com.cn.pqc.utils.T;

import java.util.List;

/**
 * 部门树：每一层都向 url 请求（参数由 buildAsyncParam 给出，根为 null），
 * 服务器返回 {"status":1,"nodes":[{"id","name","leaf"}]}：下级部门和人员。
 */
public abstract class DepartmentTreeView extends TreeViewHelper {

    private final String url;

    public DepartmentTreeView(Activity activity, RecyclerView recyclerView, String url) {
        super(activity, recyclerView);
        this.url = url;
    }

    protected abstract List<Param> buildAsyncParam(IdNameNode data);

    @Override
    protected void loadChildren(final IdNameNode parent) {
        OkHttpManager.getInstance().post(buildAsyncParam(parent), url, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // getIntValue yields 0 when status is absent, so a reply without it takes the
                // error branch.
                if (jsonObject.getIntValue("status") == 1) {
                    addChildren(parent, jsonObject.getJSONArray("nodes").toJavaList(IdNameNode.class));
                } else {
                    T.show(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                T.show(activity, errorMsg, Toast.LENGTH_SHORT);
            }
        });
    }
}
