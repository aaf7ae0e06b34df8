/*
 * Reuses the search screen for receivers, with its own type and title.
 */
package zennono.com.cn.pqc.activity;

import android.os.Bundle;

/**
 * 选择收件人：按关键字搜索人员，选中后以结果 2 返回 "name" 和 "id"（同 SearchInspectActivity）。
 */
public class ChoiceReceiverActivity extends SearchInspectActivity {

    /** 收件人的搜索类型 */
    public static final int TYPE = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are put on the intent before super.onCreate, so they are present when the
        // inherited setup runs.
        getIntent().putExtra("type", TYPE).putExtra("name", "选择收件人");
        super.onCreate(savedInstanceState);
        // Then starts the first search for TYPE.
        getSeachByType(TYPE, "");
    }
}
