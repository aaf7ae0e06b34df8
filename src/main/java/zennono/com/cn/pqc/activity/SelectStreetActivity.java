/*
 * Reuses the search screen for streets by putting type 6 and a title into its own intent.
 */
package zennono.com.cn.pqc.activity;

import android.os.Bundle;

/**
 * 选择街道：搜索类型 6（街道），选中后以结果 2 返回 "name" 和 "id"（同 SearchInspectActivity）。
 */
public class SelectStreetActivity extends SearchInspectActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate, which reads these extras.
        getIntent().putExtra("type", 6).putExtra("name", "选择街道");
        super.onCreate(savedInstanceState);
    }
}
