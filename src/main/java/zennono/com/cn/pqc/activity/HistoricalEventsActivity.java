/*
 * Reuses the search screen for emergency events, with its own type and title.
 */
package zennono.com.cn.pqc.activity;

import android.os.Bundle;

/**
 * 关联事件：按关键字搜索应急事件，选中后以结果 2 返回 "name" 和 "id"（同 SearchInspectActivity）。
 */
public class HistoricalEventsActivity extends SearchInspectActivity {

    /** 应急事件的搜索类型 */
    public static final int TYPE = 31;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are set before super.onCreate, so they are on the intent when the inherited
        // setup runs.
        getIntent().putExtra("type", TYPE).putExtra("name", "关联事件");
        super.onCreate(savedInstanceState);
        // Then issues the first search for TYPE.
        getSeachByType(TYPE, "");
    }
}
