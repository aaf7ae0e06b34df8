/*
 * A search-and-pick screen driven by a numeric type from the intent. It posts the token, the type
 * and the typed keyword to the search endpoint, shows the returned items and returns the tapped
 * one to the caller with result code 2. A switch in onCreate starts a search at once for most
 * listed types. Picking a row for type 1 first fetches that item's address and adds it to the
 * result intent before closing; every other type closes at once. A reply whose keyword no longer
 * matches the field is dropped.
 */
package zennono.com.cn.pqc.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import zennono.com.cn.pqc.bean.ProjectAddressBean;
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

public class SearchInspectActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.lv_result)
    ListView lv_result;

    /**
     * Read from the intent extra "type"; the default of -1 falls to the switch's default branch
     * and gets no search at start.
     */
    private int type;
    private String name = "";
    /**
     * Refilled from each accepted reply with id/name pairs; the id is the item id converted to a
     * string.
     */
    private List<SearchResultBean> searchResults;
    private SearchResultTypeAdapter resultTypeAdapter;

    private Drawable drawableLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_search_inspect);
        ButterKnife.bind(this);
        searchResults = new ArrayList<SearchResultBean>();
        type = getIntent().getIntExtra("type", -1);
        name = getIntent().getStringExtra("name");
        tv_title.setText(name);
        // Types 1–7, 9, 10, 12, 17–23, 25 and 26 search at once with the field's text at creation.
        // Type 8 and any other value, including -1, wait for typing or the search button.
        switch (type) {
            case 1:
                getSeachByType(type, et_input.getText().toString());
                break;
            case 2:
                getSeachByType(type, et_input.getText().toString());
                break;
            case 3:
                getSeachByType(type, et_input.getText().toString());
                break;
            case 4:
                getSeachByType(type, et_input.getText().toString());
                break;
            case 5:
                getSeachByType(type, et_input.getText().toString());
                break;
            case 6:
                getSeachByType(type, et_input.getText().toString());
                break;
            case 7:
                getSeachByType(type, et_input.getText().toString());
                break;
            case 8:
                // no initial search for this type
                break;
            case 9:
                getSeachByType(type, et_input.getText().toString());
                break;
            case 10:
                getSeachByType(type, et_input.getText().toString());
                break;
            case 12:
                getSeachByType(type, et_input.getText().toString());
                break;
            case 17:
                getSeachByType(type, et_input.getText().toString());
                break;
            case 18:
                getSeachByType(type, et_input.getText().toString());
                break;
            case 19:
                getSeachByType(type, et_input.getText().toString());
                break;
            case 20:
                getSeachByType(type, et_input.getText().toString());
                break;
            case 21:
                getSeachByType(type, et_input.getText().toString());
                break;
            case 22:
                getSeachByType(type, et_input.getText().toString());
                break;
            case 23:
                getSeachByType(type, et_input.getText().toString());
                break;
            case 25:
                getSeachByType(type, et_input.getText().toString());
                break;
            case 26:
                getSeachByType(type, et_input.getText().toString());
                break;
            default:
                break;
        }

        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change sends a request for the whole current text, so each keystroke
                // starts a search; the stale check in the reply keeps only the one matching the
                // final text.
                getSeachByType(type, et_input.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * fl_back closes without a result; ll_search searches again for the text already in the field.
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

    /**
     * On a good response for the current input the adapter is replaced with the returned list. A
     * null list keeps the old rows. A failure hides the loading indicator and shows the error.
     */
    public void getSeachByType(int type, String key) {
        // Both callbacks capture the parameters: key is compared with the field to drop stale
        // replies, and type decides the click path.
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
                // A reply that fails JsonUtil.isGoodJson is ignored silently, and the list keeps
                // its rows.
                if (JsonUtil.isGoodJson(jsonObject.toString())) {
                    final SearchTypeResultBean strb = jsonObject.toJavaObject(SearchTypeResultBean.class);
                    searchResults.clear();
                    // A null bean or a null or empty list leaves searchResults empty.
                    if (strb != null && strb.getSearchList() != null && strb.getSearchList().size() > 0) {
                        for (SearchTypeResultBean.SearchListBean item : strb.getSearchList()) {
                            SearchResultBean searchResultBean = new SearchResultBean();
                            searchResultBean.setId(item.getItemId() + "");
                            searchResultBean.setName(item.getItemName());
                            searchResults.add(searchResultBean);
                        }
                    }

                    // Adapter and listener changes go through runOnUiThread, so they run on the
                    // main thread whichever thread delivers the response.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (strb != null) {
                                if (strb.getSearchList() != null) {
                                    resultTypeAdapter = new SearchResultTypeAdapter(getApplicationContext(), strb.getSearchList());
                                    lv_result.setAdapter(resultTypeAdapter);
                                    lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            Intent intent = new Intent();
                                            intent.putExtra("name", strb.getSearchList().get(position).getItemName());
                                            intent.putExtra("id", strb.getSearchList().get(position).getItemId());
                                            // setResult runs before the branch, so for type 1 the
                                            // name and id are already in the result while the
                                            // address request is in flight.
                                            setResult(2, intent);

                                            // For type 1 the screen is not closed here;
                                            // projectAddress closes it only when a usable address
                                            // arrives. Tapping again starts another address
                                            // request.
                                            if (type == 1) {
                                                projectAddress(intent, strb.getSearchList().get(position).getItemId());
                                            } else {
                                                finish();
                                            }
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

    //获取所属项目地址
    public void projectAddress(final Intent intent, int id) {
        // Posts the token and the picked item's id to the building-site address endpoint. The
        // screen closes only when the reply passes isGoodJson, has status 1 and a non-null
        // address, which is then added to the intent as "address". Otherwise the list stays on
        // screen with no message.
        showLoading();
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("token", LocalUser.getInstance().getToken()));
        params.add(new Param("id", String.valueOf(id)));
        OkHttpManager.getInstance().post(params, HttpUrls.GetBuildingSiteAddress, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                closeLoading();
                LogUtils.i("result = " + jsonObject);
                if (JsonUtil.isGoodJson(jsonObject.toString())) {
                    ProjectAddressBean projectAddressBean = jsonObject.toJavaObject(ProjectAddressBean.class);
                    // Any status other than 1, or a null address, leaves the activity open with
                    // the name and id already set as its result.
                    if (projectAddressBean.getStatus() == 1) {
                        if (projectAddressBean.getAddress() != null) {
                            intent.putExtra("address", projectAddressBean.getAddress());
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // A failure only hides the indicator; unlike the search, it shows no message and
                // does not close the screen.
                closeLoading();
            }
        });
    }
}
