/*
 * Lists public toilets from the server and opens the detail of a tapped row. onCreate posts the
 * token to the toilet-list URL. The reply's "list" array goes straight into a SimpleAdapter, and
 * the click listener keeps the same array to look up the tapped item's "id". The add button opens
 * the add-toilet screen, and back closes this one.
 */
package zennono.com.cn.pqc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.LocalUser;
import zennono.com.cn.pqc.utils.OkHttpManager;
import zennono.com.cn.pqc.utils.Param;
import zennono.com.cn.pqc.utils.T;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 公厕信息：服务器上的公厕列表（名称、地址），点一行打开它的设施详情；“共享新公厕”打开新增公厕。
 */
public class PublicToiletInfoActivity extends BaseActivity {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_public_toilet_info);
        ButterKnife.bind(this);
        // The empty view shows while no adapter is set or the list is empty, including when a
        // reply has no list.
        lv.setEmptyView(tv_empty);
        getToiletList();
    }

    @OnClick({R.id.fl_back, R.id.tv_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_add:
                // The list is fetched only in onCreate, so a toilet added on that screen appears
                // here after this screen is opened again.
                startActivity(new Intent(getApplicationContext(), AddPublicToiletAactivity.class));
                break;
        }
    }

    public void getToiletList() {
        showLoading();
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("token", LocalUser.getInstance().getToken()));
        OkHttpManager.getInstance().post(params, HttpUrls.GetToiletList, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                closeLoading();
                final JSONArray list = jsonObject.getJSONArray("list");
                // A reply without "list" leaves the adapter unset, so the empty view stays; status
                // is not checked here.
                if (list == null) {
                    return;
                }
                // 每个公厕是一个 JSONObject（即 Map）：第一行名称，第二行地址
                lv.setAdapter(new SimpleAdapter(getApplicationContext(), (List<Map<String, Object>>) (List) list,
                        android.R.layout.simple_list_item_2, new String[]{"alias", "address"},
                        new int[]{android.R.id.text1, android.R.id.text2}));
                // The listener is set inside the callback so it can read the same array by
                // position: tapping row 3 sends item 3's "id" as the int extra "id".
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(getApplicationContext(), FacilityDetailActivity.class);
                        intent.putExtra("id", list.getJSONObject(position).getIntValue("id"));
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                closeLoading();
                // A network failure only shows a toast; any list already shown stays.
                T.show(getApplicationContext(), getString(R.string.wangluobujia), Toast.LENGTH_SHORT);
            }
        });
    }
}
