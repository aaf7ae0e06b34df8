/*
 * Lets the user look up an item by keyword and hand the chosen one back to the calling screen. The
 * caller passes a numeric search type and a title through the intent. Both request methods post
 * the token, that type and the current input text to the same search endpoint. A reply is used
 * only if its keyword still matches the field; its list then becomes the ListView's adapter.
 * Tapping a row sets result code 2 with the row's name and id and closes the activity, and only
 * type 25 searches as soon as the screen opens.
 */
package zennono.com.cn.pqc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.adapter.SearchResultTypeAdapter;
import zennono.com.cn.pqc.bean.SearchResultBean;
import zennono.com.cn.pqc.bean.SearchTypeResultBean;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.JsonUtil;
import zennono.com.cn.pqc.utils.LocalUser;
import zennono.com.cn.pqc.utils.OkHttpManager;
import zennono.com.cn.pqc.utils.Param;

import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchDistrictActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.lv_result)
    ListView lv_result;

    /**
     * Search type read from the intent extra "type", or -1 when that extra is absent; it is sent
     * as the searchType parameter of every request.
     */
    private int type;
    private String name = "";
    /**
     * Rebuilt from each accepted reply as id/name pairs, where the id is the item id concatenated
     * with an empty string.
     */
    private List<SearchResultBean> searchResults;
    private SearchResultTypeAdapter resultTypeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_search_inspect);
        ButterKnife.bind(this);
        searchResults = new ArrayList<SearchResultBean>();
        type = getIntent().getIntExtra("type", -1);
        name = getIntent().getStringExtra("name");
        tv_title.setText(name);
        // Type 25 searches at once with whatever the field holds at creation, so its list fills
        // before any typing; every other type waits for input or the search button.
        if (type == 25) {
            getSeachByType(type, et_input.getText().toString());
        }

        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change posts a new request with the whole current text, so typing "abc"
                // sends three requests for "a", "ab" and "abc". Only the reply whose keyword
                // equals the final text is shown.
                getSeachByType(type, et_input.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * fl_back closes without setting a result; ll_search repeats the search for the text already
     * in the field.
     */
    @OnClick({R.id.fl_back, R.id.ll_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_search:
                getSeachByType(type, et_input.getText().toString());
                break;
        }
    }

    //获取所属区域和所属街道
    public void getSeachByType(int type, String key) {
        // Shows the loading indicator, then posts token, searchType and keyword. Every reply hides
        // the indicator before the stale-keyword check, so a dropped reply still hides it while a
        // newer request may be running.
        showLoading();
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("token", LocalUser.getInstance().getToken()));
        params.add(new Param("searchType", String.valueOf(type)));
        params.add(new Param("keyword", key));
        OkHttpManager.getInstance().post(params, HttpUrls.GetSearchResult, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                closeLoading();
                LogUtils.d("result = " + jsonObject);
                // A reply for a keyword that is no longer the input is dropped.
                if (!key.equals(et_input.getText().toString())) {
                    return;
                }
                // A reply that fails JsonUtil.isGoodJson is dropped with no message, and the list
                // keeps its current rows.
                if (JsonUtil.isGoodJson(jsonObject.toString())) {
                    final SearchTypeResultBean strb = jsonObject.toJavaObject(SearchTypeResultBean.class);
                    searchResults.clear();
                    // A null bean, null list or empty list leaves searchResults empty after the
                    // clear.
                    if (strb != null && strb.getSearchList() != null && strb.getSearchList().size() > 0) {
                        for (SearchTypeResultBean.SearchListBean item : strb.getSearchList()) {
                            SearchResultBean searchResultBean = new SearchResultBean();
                            searchResultBean.setId(item.getItemId() + "");
                            searchResultBean.setName(item.getItemName());
                            searchResults.add(searchResultBean);
                        }
                    }

                    // ListView changes are posted with runOnUiThread, which runs them on the main
                    // thread whichever thread delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (strb != null) {
                                // An empty list still replaces the adapter and so clears the rows;
                                // only a null list keeps the old ones.
                                if (strb.getSearchList() != null) {
                                    resultTypeAdapter = new SearchResultTypeAdapter(getApplicationContext(), strb.getSearchList());
                                    lv_result.setAdapter(resultTypeAdapter);
                                    lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            Intent intent = new Intent();
                                            // The clicked position indexes the same list the
                                            // adapter was built from, so it picks the tapped row's
                                            // item.
                                            intent.putExtra("name", strb.getSearchList().get(position).getItemName());
                                            intent.putExtra("id", strb.getSearchList().get(position).getItemId());
                                            // Result code 2 is what callers test before reading
                                            // the extras; SeeQualityInfoActivity, for example,
                                            // reads "name" and "id" only when resultCode is 2.
                                            setResult(2, intent);
                                            finish();
                                        }
                                    });
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                closeLoading();
                showMessage(errorMsg);
            }
        });
    }

    //获取所属区域和所属街道
    public void getSeachStreet(int type, String key) {
        // Sends the same three parameters to the same endpoint as getSeachByType and handles the
        // reply the same way, including the stale-keyword check and the click that returns result
        // code 2; only the log level differs.
        showLoading();
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("token", LocalUser.getInstance().getToken()));
        params.add(new Param("searchType", String.valueOf(type)));
        params.add(new Param("keyword", key));
        OkHttpManager.getInstance().post(params, HttpUrls.GetSearchResult, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                closeLoading();
                LogUtils.i("result = " + jsonObject);
                // A reply for a keyword that is no longer the input is dropped.
                if (!key.equals(et_input.getText().toString())) {
                    return;
                }
                if (JsonUtil.isGoodJson(jsonObject.toString())) {
                    // The list is cleared before parsing here, whereas getSeachByType clears it
                    // after; the outcome is the same because nothing reads it in between.
                    searchResults.clear();
                    final SearchTypeResultBean strb = jsonObject.toJavaObject(SearchTypeResultBean.class);
                    if (strb != null && strb.getSearchList() != null && strb.getSearchList().size() > 0) {
                        for (SearchTypeResultBean.SearchListBean item : strb.getSearchList()) {
                            SearchResultBean searchResultBean = new SearchResultBean();
                            searchResultBean.setId(item.getItemId() + "");
                            searchResultBean.setName(item.getItemName());
                            searchResults.add(searchResultBean);
                        }
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (strb != null) {
                                if (strb.getSearchList() != null) {
                                    // Replaced only when the list is non-null, so a null list
                                    // leaves the previous adapter and click listener active.
                                    resultTypeAdapter = new SearchResultTypeAdapter(getApplicationContext(), strb.getSearchList());
                                    lv_result.setAdapter(resultTypeAdapter);
                                    lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            Intent intent = new Intent();
                                            intent.putExtra("name", strb.getSearchList().get(position).getItemName());
                                            intent.putExtra("id", strb.getSearchList().get(position).getItemId());
                                            setResult(2, intent);
                                            finish();
                                        }
                                    });
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // A failure hides the indicator and shows the error text; the current rows stay as
                // they were.
                closeLoading();
                showMessage(errorMsg);
            }
        });
    }
}
